/*
 * Base for HTML fragments; subclasses render through toHtml and share a numeric alignment code.
 */
package za.co.quabero.util.html;

public abstract class HtmlElement {

	protected int alignment = 0;
	
	public abstract String toHtml();
	
	/**
	 * Any code not listed falls back to LEFT, so 4 gives LEFT.
	 */
	protected String getAlignmentName(int aAlignment) {
		String alignmentName = "LEFT";
		switch (aAlignment) {
		case 0:
			alignmentName = "LEFT";
			break;
		case 1:
			alignmentName = "CENTER";
			break;
		case 2:
		case 3:
		case 35:
			alignmentName = "RIGHT";
			break;
		default:
			alignmentName = "LEFT";
			break;
		}
		return alignmentName;
	}

	protected String getAlignmentName() {
		return getAlignmentName(alignment);
	}

}
