package za.co.quabero.forex.FXQueries.view;

import java.util.ArrayList;

import za.co.quabero.common.mvc.View;

/**
 * The indicative rates panels as their timer tasks see them: each fetch hands over the rates, or
 * the error that stopped it.
 */
public interface FXIndRatesView extends View {

	public void dataChanged(ArrayList rates);

	public void dataRetrievalError(Exception ex);
}
