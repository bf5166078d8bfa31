/*
 * Marker element whose toHtml returns null rather than markup.
 */
package za.co.quabero.util.html;

public class RepeatableHeaderElement extends HtmlElement {
	
	public String toHtml() {
		return null;
	}

}
