/*
 * A tabbed pane in fixed navy-on-light-gray colours. Per-tab background changes are ignored, and a
 * black tab foreground is swapped for the navy one.
 */
package za.co.melnovan.main.selfserv.acctlim.component;

import java.awt.Color;

import za.co.quabero.SBComponents.SBTabsetPanel;

public class TabbedPane extends SBTabsetPanel {

	public static final Color FOREGROUND = new Color(0,0,127);
	public static final Color BACKGROUND = Color.LIGHT_GRAY;
	
	public TabbedPane() {
		setForeground(FOREGROUND);
		setBackground(BACKGROUND);
	}
	
	
	@Override
	public void setBackgroundAt(int arg0, Color arg1) {
		// Tab backgrounds are intentionally left unchanged
	}
	
	@Override
	public void setForegroundAt(int arg0, Color arg1) {
		// Compared by reference, so only the Color.BLACK constant is replaced, not an equal black
		// created elsewhere.
		if(arg1 == Color.BLACK)
			arg1 = FOREGROUND;
		super.setForegroundAt(arg0, arg1);
	}

}
