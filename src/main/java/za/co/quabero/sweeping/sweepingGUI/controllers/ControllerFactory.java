/*
 * Keeps one SweepingController per session user key and creates each one the first time it is
 * asked for. The factory itself is a lazily built singleton. clearControllerList empties its
 * static map, so the next getController call builds a fresh controller.
 */
package za.co.quabero.sweeping.sweepingGUI.controllers;

import java.util.HashMap;

import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class ControllerFactory {

	private static ControllerFactory instance = null;
	private static HashMap controllerList;

	private ControllerFactory() {
		controllerList = new HashMap();
	}
	
	public static ControllerFactory getInstance() {
		if (instance == null) {
			instance = new ControllerFactory();
		}
		
		return instance;
	}

	public SweepingController getController() {
		SweepingController controller = null;
		String key = SweepingSession.getUserID();
		// A null or empty user ID falls back to the sweeping user ID. If that is null too, no
		// mapping is added and null is returned.
		if (key == null || key.equals("")) {
			key = SweepingSession.getSweepingUserID();
		}
		addMapping(key);
		controller = (SweepingController) controllerList.get(key);
		
		return controller;
	}
	
	private void addMapping(String key) {
		SweepingController tmpCtrlr;
		
		if (key != null) {
			if (!controllerList.containsKey(key)) {
				tmpCtrlr = new SweepingController();
				controllerList.put(key, tmpCtrlr);
			}
		}
		
	}
	
	public static void clearControllerList() {
		
		if (controllerList != null) {
			controllerList.clear();
		}
		
		
	}
	
}
