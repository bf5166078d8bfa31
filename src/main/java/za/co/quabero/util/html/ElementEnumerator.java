/*
 * Enumeration of HTML pieces that also reports a header, whether extra space is wanted, and a
 * border flag.
 */
package za.co.quabero.util.html;

import java.util.Enumeration;

public abstract class ElementEnumerator implements Enumeration {

	public ElementEnumerator() {
		super();
	}
	
	 public abstract String getHeader();
	 
	 public abstract boolean isExtraSpace();
	 
	 public abstract boolean isBorder();

}
