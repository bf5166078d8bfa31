/*
 * A label whose text gets a trailing colon by default; for example, setText("Name") shows "Name:".
 * The endWithColon flag turns this off.
 */
package za.co.melnovan.main.selfserv.acctlim.component;

import javax.swing.Icon;

import za.co.quabero.SBComponents.SBLabel;

public class Label extends SBLabel {

	private boolean endWithColon = true;

	public Label() {

	}

	public Label(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);

	}

	public Label(Icon image) {
		super(image);

	}

	public Label(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);

	}

	public Label(String text, int horizontalAlignment, int verticalAlignment) {
		super(text, horizontalAlignment, verticalAlignment);

	}

	public Label(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);

	}

	public Label(String text) {
		super(text);
		// Reapplies the text through the overridden setText so the colon rule takes effect.
		setText(text);

	}

	public Label(String text, boolean endWithColon) {
		super(text);
		this.endWithColon = endWithColon;
		// The flag is assigned before setText runs here, so passing false keeps the text free of a
		// colon.
		setText(text);
	}

	@Override
	public void setText(String text) {
		super.setText(isEndWithColon() ? text + ":" : text);
	}

	/**
	 * @return endWithColon
	 */
	public boolean isEndWithColon() {
		return endWithColon;
	}

	/**
	 * @param endWithColon endWithColon
	 */
	public void setEndWithColon(boolean endWithColon) {
		// Only later setText calls see the new value; the text already shown is not changed.
		this.endWithColon = endWithColon;
	}

}
