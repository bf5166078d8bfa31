/*
 * Hands a printable pane and an int straight to GenericPrint's constructor.
 */
package za.co.quabero.tpfa.client.print;

import za.co.quabero.common.print.html.GenericPrint;

public class TpfaPanelPrint extends GenericPrint {

	public TpfaPanelPrint(TpfaPanelPrintablePane p, int i) {
		super(p, i);
	}

}
