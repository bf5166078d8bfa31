/*
 * Implements PrintDrawer by adding the standard heading labels to the caller's panel, starting at
 * a given vertical position. drawOn places the large title with the copy marker to its right, then
 * a registration line beneath. It returns a PrintOffset whose second value lies just below the
 * heading, for the caller to continue from.
 */
package za.co.quabero.SBForms;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBPrintLabel;

public class DefaultHeading implements PrintDrawer {
	public DefaultHeading() {
	}

	@Override
	public PrintOffset drawOn(JPanel panel, int pageWidth, int top) {
		SBPrintLabel lblHeading1 = new SBPrintLabel("Acme Financial Services");
		SBPrintLabel lblVat_Mandatory = new SBPrintLabel("Computer Generated Copy");
		SBPrintLabel lblHeading2 = new SBPrintLabel("Acme Financial Services Ltd, Registered Financial Institution Reg. No. 0000/000000/00");
        
        int v = top;

		lblHeading1.setFont(new Font("Helvetica", Font.BOLD, 24));
		lblHeading1.setBounds(new Rectangle(15, v, 370, 27));
        
		lblVat_Mandatory.setFont(new Font("Helvetica", Font.BOLD, 12));
		lblVat_Mandatory.setBounds(new Rectangle(410, v + 4, 158, 20));

        // The registration line starts 20 below top, overlapping the 27-high title box by 7.
        v+=20;

		lblHeading2.setFont(new Font("Helvetica", 0, 9));
		lblHeading2.setBounds(new Rectangle(15, v, 363, 18));

		panel.setBackground(Color.white);
		panel.setToolTipText("");
		panel.add(lblHeading1, null);
        panel.add(lblVat_Mandatory, null);
		panel.add(lblHeading2, null);
        panel.setSize(560,810);

		// With top 15, v is 35 here, so the second value is 63.
		return new PrintOffset(578,v+28);
	}
}
