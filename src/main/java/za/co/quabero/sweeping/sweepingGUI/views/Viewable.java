/*
 * Contract for views that can be asked to load their data.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

public interface Viewable {
	public void requestData(boolean checkForClosedInstrumentsOnly);
}
