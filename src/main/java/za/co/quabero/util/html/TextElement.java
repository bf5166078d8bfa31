/*
 * Renders a labelled or plain value as the HTML cells of one table row.
 */
package za.co.quabero.util.html;

public class TextElement extends HtmlElement {
	
	private boolean justText = false;
	private String name = null;
	private String value = null;

	public TextElement(String name,String value,int alignment) {
		this.name = name;
		this.value = value;
		this.alignment = alignment;
	}

	/**
	 * Plain-text form: toHtml omits the label cells.
	 */
	public TextElement(String aValue,int aAlignment) {
		justText = true;
		this.value = aValue;
		this.alignment = aAlignment;
	}
	
	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	public String toHtml() {
		// The label part is a bold cell plus a 5-wide spacer; the value cell takes its alignment
		// from getAlignmentName and is followed by a 20-wide spacer. A null name or value renders
		// as a non-breaking space.
		return ((justText) ? "" : "<td class=bold align=LEFT width=1>" + ((name == null) ? "&nbsp;" : name) + "&nbsp;</td><td class=normal_text width=5>&nbsp;</td>") + "<td class=normal_text align=" + getAlignmentName() + " >" + ((value == null) ? "&nbsp;" : value) + "</td><td class=normal_text width=20>&nbsp;</td>";
	}

}
