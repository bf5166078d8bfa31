/*
 * An SBPanel subclass with a package-private constructor that does nothing else.
 */
package za.co.melnovan.main;

import za.co.quabero.screens.SBPanel;

public class TrackOrderPanel extends SBPanel {

	TrackOrderPanel() {
	}

}
