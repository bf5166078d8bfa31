package za.co.quabero.SBForms;

/**
 * The position on the page where a drawer stopped drawing: the right-hand x and the next free y.
 * The batch audit pages carry on drawing from getY().
 */
public class PrintOffset {
	private int x;
	private int y;

	public PrintOffset(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getY() {
		return y;
	}
}
