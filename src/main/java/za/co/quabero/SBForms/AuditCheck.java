package za.co.quabero.SBForms;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;

/**
 * Class AuditCheck - shows the audit check info for auditers.
 *
 */
public class   AuditCheck implements PrintDrawer {

    /**
     * Method drawOn - draws the audit check section (signature and date lines)
     * on the JPanel at coordinates x,y
     * @throws EndOfPageException
     */
    @Override
    public PrintOffset drawOn(JPanel panel, int x, int y)
    throws EndOfPageException     {

        // Check we have space left on the page:
        if (y + 90 > 770)		// Height Page - (All other offsets) =
        				// 845 - (20 + 20 + 10 + 10 + 15)
          throw new EndOfPageException("Audit Check information will not fit on this page.");
        else {

          // Check Label
          SBPrintLabel checkLabel = new SBPrintLabel("Audit Report Checked: ");
          // Font style 0 is Font.PLAIN.
          checkLabel.setFont(new Font("Helvetica", 0, 10));
          // Every element in this section is placed relative to y, so the whole block moves down
          // together with the offset the caller passes in.
          checkLabel.setBounds(25, y + 20, 120, 13);
          panel.add(checkLabel);

          // Signature Box
          SBPrintBorder sigBorder = new SBPrintBorder();
          sigBorder.setBackground(Color.white);
          // A border with a height of 0 draws as a plain horizontal rule that serves as the
          // signature line. The caption under it at y + 31 sits 2 pixels below it.
          sigBorder.setBounds(135, y + 29, 120, 0);
          panel.add(sigBorder);

          // Date Box
          SBPrintBorder dateBorder = new SBPrintBorder();
          dateBorder.setBackground(Color.white);
          // The date line starts at x 285, which leaves a 30 pixel gap after the signature line
          // that ends at 135 + 120 = 255.
          dateBorder.setBounds(285, y + 29, 65, 0);
          panel.add(dateBorder);

          // Signature
          SBPrintLabel headerSig = new SBPrintLabel("Signature");
          headerSig.setFont(new Font("Helvetica", 0, 10));
          headerSig.setBounds(135, y + 31, 100, 13);
          panel.add(headerSig);

          // Date
          SBPrintLabel headerDate = new SBPrintLabel("Date");
          headerDate.setFont(new Font("Helvetica", 0, 10));
          headerDate.setBounds(285, y + 31, 340, 13);
          panel.add(headerDate);

          // Border around Panel
          SBPrintBorder panelBorder = new SBPrintBorder();
          // This closing rule at y + 58 lies well inside the 90 pixel block that was reserved by
          // the space check.
          panelBorder.setBounds(15, y + 58, 545, 1);
          panel.add(panelBorder);
          // Offset to return:
          return new PrintOffset(25, y + 90);

        }
    }
}
