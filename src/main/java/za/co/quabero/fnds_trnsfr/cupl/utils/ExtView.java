package za.co.quabero.fnds_trnsfr.cupl.utils;

import za.co.quabero.common.mvc.View;

/**
 * Interface to enable the abstraction of the retrieval from the model and the 
 * display on the GUI
 */

public interface ExtView extends View {

	/**
	 * Method setData()
	 * Sets the data of this View using the data obtained from the contained model
	 */

	public void setData(AbstractModelList model);

	/**
	 * Method getData()
	 * Gets and stores the data from this View into the contained model
	 */

	public void getData(AbstractModelList model);

}
