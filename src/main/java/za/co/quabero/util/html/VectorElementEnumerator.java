/*
 * Enumerates the entries of a Vector and turns each into an HTML fragment on demand. Strings and
 * TextElements are each wrapped in a cell holding a nested full-width table, while an entry that
 * is itself a Vector becomes one row of its TextElements' cells. count is the position of the next
 * entry.
 */
package za.co.quabero.util.html;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class VectorElementEnumerator extends ElementEnumerator {
	
	private Vector sub;
	int count = 0;
	private boolean border = false;

	public VectorElementEnumerator(Vector sub) {
		super();
		this.sub = sub;
		// An empty Vector gets one empty string added, in the caller's Vector itself, so the
		// enumeration yields a single cell holding a non-breaking space.
		if (sub.size() == 0)
			sub.add("");
	}

	/* (non-Javadoc)
	 * @see java.util.Enumeration#hasMoreElements()
	 */
	
	public boolean hasMoreElements() {
		return (count < sub.size()) ?  true :  false;
	}

	/* (non-Javadoc)
	 * @see java.util.Enumeration#nextElement()
	 */
	
	public Object nextElement() {
		if (count < sub.size())
		  return getParsedSubElement(sub.elementAt(count++));
		else
		  throw new NoSuchElementException("Page Html Sub Element Enumeration");
	}

	private Object getParsedSubElement(Object obj) {
		String html = "";
		if (obj instanceof String) {
		  html = "<td class=normal_text><table border=0 cellspacing=0 width=100%><tr>" + ((obj.toString().equals("")) ? "&nbsp;" :  obj.toString()) + "</tr></table></td>";
		}
		else if (obj instanceof TextElement) {
		  html = "<td class=normal_text><table border=0 cellspacing=0 width=100%><tr>" + ((TextElement)obj).toHtml() + "</tr></table></td>";
		}
		else if (obj instanceof Vector) {
		  Enumeration en = ((Vector)obj).elements();
          StringBuffer buf = new StringBuffer("<tr>");
          // Every entry of a nested Vector is cast to TextElement.
          for (;en.hasMoreElements();)
			buf.append(((TextElement)en.nextElement()).toHtml());
          buf.append("</tr>");	
		  html = buf.toString();
		}
		// Entries of any other type produce an empty string.
		return html;
	}


	/* (non-Javadoc)
	 * @see za.co.quabero.util.html.ElementEnumerator#isExtraSpace()
	 */
	public boolean isExtraSpace() {
		return false;
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.util.html.ElementEnumerator#getHeader()
	 */
	public String getHeader() {
		return null;
	}

	public boolean isBorder() {
		return border;
	}
	
	public void setBorder(boolean border) {
		this.border = border;
	}

}
