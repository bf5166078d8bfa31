/*
 * Callbacks that replace a panel in the main window. Each one receives the old panel together with
 * the new component, its layout constraints, or both.
 */
package za.co.melnovan.main.logon.auth;

import com.borland.jbcl.layout.XYConstraints;

import javax.swing.JComponent;

import za.co.quabero.screens.SBPanel;

public interface MainView {

	void updateUiForSecurity(SBPanel oldPanel, XYConstraints xyConstraints);

	void updateUi(SBPanel oldPanel, XYConstraints xyConstraints, JComponent newComp);

	void updateUIForSignIn(SBPanel oldPanel, JComponent newPnl);

	void updateUIForPasswordUser(SBPanel oldPanel, JComponent newPnl);
}
