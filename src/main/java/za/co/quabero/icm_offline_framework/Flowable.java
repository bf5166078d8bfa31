package za.co.quabero.icm_offline_framework;

import za.co.quabero.screens.SBPanel;

/**
 * Interface for classes that will do like
 * standard screen flows.
 */
public interface Flowable {
	 /**
	  * Called when the OK button is clicked.
	  */
	 public void flowOK();
	 /**
	  * Called when the Cancel button is clicked.
	  */
	 public void flowCancel();
	 /**
	  * Used by the Builder to add a panel.
	  */
	 public void addPanel(SBPanel panel);
	 /**
	  * Used by the Builder to show a panel.
	  */
	 public void showPanel(String panelName);
}
