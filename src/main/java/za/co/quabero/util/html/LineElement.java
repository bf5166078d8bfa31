/*
 * Renders a full-width, one-pixel-high black cell, drawing a horizontal line.
 */
package za.co.quabero.util.html;

public class LineElement extends HtmlElement {
	
	
	public String toHtml() {
		 return "<td width=100% height=1 bgcolor=black><table border=0></table></td>";
	}

}
