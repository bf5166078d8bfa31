package za.co.quabero.SBForms;

/**
 * The position on the page where a drawer stopped drawing. The batch audit pages carry on
 * drawing from getY(), the next free y; the x the drawers pass is not read.
 */
public class PrintOffset {
	private int y;

	public PrintOffset(int x, int y) {
		this.y = y;
	}

	public int getY() {
		return y;
	}
}
