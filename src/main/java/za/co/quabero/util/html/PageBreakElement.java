/*
 * Marker element with null HTML; every PageBreakElement equals every other.
 */
package za.co.quabero.util.html;

public class PageBreakElement extends HtmlElement {

	public String toHtml() {
		return null;
	}
	
     public boolean equals(Object obj) {
        return (obj instanceof PageBreakElement) ? true : false;
     }
}
