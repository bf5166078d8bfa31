/*
 * Reuses the verification display screen for the chosen batch and adds Select All plus four create
 * buttons to its button row. Each create button gathers, through getVerifiedSelection, the
 * selected rows whose ID and account statuses are both "Y". It then adds the matching creditor,
 * debtor, payment or collection panel, built from those rows, to the main frame under its own
 * title. initializeScreen reloads through the display screen, unticks Select All and records in
 * hasValidData whether the batch has any rows.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import com.borland.dx.dataset.DataRow;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.Box;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.fnds_trnsfr.clctns.FTCollections;
import za.co.quabero.fnds_trnsfr.crdtr.FTCreditors;
import za.co.quabero.fnds_trnsfr.dbtr.FTDebtors;
import za.co.quabero.fnds_trnsfr.pmts.FTPayments;
import za.co.quabero.util.MessageBox;

/**
 * Integrate screen of account verification: the rows of the selected batch, as the display screen
 * shows them, of which the selected, verified ones open as new creditors, debtors, payments or
 * collections.
 */
public class FTAcntVrfcnIntegrate extends FTAcntVrfcnDisplay
{
  /**
   * Status value that marks an ID or account as verified. It is compared after trimming and
   * ignoring case.
   */
  static final String Y = "Y";

  /**
   * False when the batch has no rows; the owner then keeps the current card.
   */
  boolean hasValidData = false;

  SBCheckBox chbSelectAll = new SBCheckBox();
  SBGroupBox grbCreate = new SBGroupBox();
  SBGroupBox grbCreateAdhoc = new SBGroupBox();
  SBButton btnCreateCreditor = new SBButton();
  SBButton btnCreateDebtor = new SBButton();
  SBButton btnCreateAdhocPayment = new SBButton();
  SBButton btnCreateAdhocCollection = new SBButton();

  public FTAcntVrfcnIntegrate(FTAcntVrfcn owner)
  {
    super(owner);
    // Title and Print are changed on the inherited components after super(owner) has built them.
    lblDisplay.setText("Account Verification - Integrate");
    btnPrint.setVisible(false);
    chbSelectAll.setText("Select All");
    chbSelectAll.addItemListener(new FTAcntVrfcnIntegrate_chbSelectAll_itemAdapter(this));
    grbCreate.setLayout(new SBXYLayout());
    grbCreate.setLabel("Create");
    btnCreateCreditor.setLabel("Creditor");
    btnCreateCreditor.addActionListener(new FTAcntVrfcnIntegrate_btnCreateCreditor_actionAdapter(this));
    btnCreateDebtor.setLabel("Debtor");
    btnCreateDebtor.addActionListener(new FTAcntVrfcnIntegrate_btnCreateDebtor_actionAdapter(this));
    grbCreate.add(btnCreateCreditor, new SBXYConstraints(5, 1, 80, 20));
    grbCreate.add(btnCreateDebtor, new SBXYConstraints(95, 1, 80, 20));
    grbCreateAdhoc.setLayout(new SBXYLayout());
    grbCreateAdhoc.setLabel("Create Adhoc");
    btnCreateAdhocCollection.setLabel("Collection");
    btnCreateAdhocCollection.addActionListener(new FTAcntVrfcnIntegrate_CreateAdhocCollection_actionAdapter(this));
    btnCreateAdhocPayment.setLabel("Payment");
    btnCreateAdhocPayment.addActionListener(new FTAcntVrfcnIntegrate_btnCreateAdhocPayment_actionAdapter(this));
    grbCreateAdhoc.add(btnCreateAdhocCollection, new SBXYConstraints(5, 1, 80, 20));
    grbCreateAdhoc.add(btnCreateAdhocPayment, new SBXYConstraints(95, 1, 80, 20));
    // Placed before the Search button, which follows the horizontal glue
    java.awt.Container buttons = btnSearch.getParent();
    buttons.add(chbSelectAll, 0);
    buttons.add(grbCreate, 2);
    buttons.add(grbCreateAdhoc, 3);
    // Caps the group boxes at 190 by 50 so the box layout does not stretch them. The two 80-wide
    // buttons at x 5 and 95 end at 175, inside that width.
    grbCreate.setMaximumSize(new Dimension(190, 50));
    grbCreateAdhoc.setMaximumSize(new Dimension(190, 50));
    buttons.add(Box.createRigidArea(new Dimension(10, 0)), 4);
    setAllComponentsToWhiteBg(this);
  }

  public void initializeScreen()
  {
    super.initializeScreen();
    // Unticked so each showing starts with Select All off, whatever was chosen for the previous
    // batch.
    chbSelectAll.setSelected(false);
    hasValidData = tdsAcntVrfcn.getRowCount() > 0;
  }

  void chbSelectAll_itemStateChanged(ItemEvent e)
  {
    // Any previous highlight is cleared first. When ticked, the range from cell (0,0) to the last
    // row and column highlights every cell. Unticking leaves nothing selected.
    grcAcntVrfcn.getSelection().removeAll();
    if (chbSelectAll.isSelected())
      grcAcntVrfcn.getSelection().addRange(0, 0, grcAcntVrfcn.getRowCount() - 1, grcAcntVrfcn.getColumnCount() - 1);
  }

  /**
   * Initials, name, account number and branch number of each selected row whose ID and account
   * were verified ("Y"); other rows are left out without notice.
   */
  Vector getVerifiedSelection()
  {
    Vector vect = new Vector();
    Vector selectedRows = grcAcntVrfcn.getSelectedRows();
    // For example, three selected rows of which one has ID Status "N" give a vector of two
    // entries.
    for (int i = 0; i < selectedRows.size(); i++)
    {
      DataRow dr = (DataRow) selectedRows.elementAt(i);
      // Both statuses are trimmed and compared ignoring case, so "y " counts. Each entry is a
      // String[4]. Account and branch are read as long and int and turned back into text, so an
      // account held as 12345 becomes "12345".
      if (Y.equalsIgnoreCase(dr.getString("ID Status").trim()) && Y.equalsIgnoreCase(dr.getString("Accnt Status").trim()))
        vect.add(new String[] {dr.getString("Initials"), dr.getString("Surname / Company Name"),
            String.valueOf(dr.getLong("Account No")), String.valueOf(dr.getInt("Branch No"))});
    }
    // The message is shown here, so callers only test the size and open nothing on an empty
    // vector.
    if (vect.size() == 0)
      MessageBox.information(this, "No valid records selected");
    return vect;
  }

  void btnCreateAdhocPayment_actionPerformed(ActionEvent e)
  {
    Vector vect = getVerifiedSelection();
    // Each create path passes the same verified rows to a different panel, added to the main frame
    // under its own title.
    if (vect.size() > 0)
      MainFrame.getInstance().addSBPanel(new FTPayments(vect), "Payments - All Payments");
  }

  void btnCreateCreditor_actionPerformed(ActionEvent e)
  {
    Vector vect = getVerifiedSelection();
    if (vect.size() > 0)
      MainFrame.getInstance().addSBPanel(new FTCreditors(vect), "Creditor Details");
  }

  void CreateAdhocCollection_actionPerformed(ActionEvent e)
  {
    Vector vect = getVerifiedSelection();
    if (vect.size() > 0)
      MainFrame.getInstance().addSBPanel(new FTCollections(vect), "Collections");
  }

  void btnCreateDebtor_actionPerformed(ActionEvent e)
  {
    Vector vect = getVerifiedSelection();
    if (vect.size() > 0)
      MainFrame.getInstance().addSBPanel(new FTDebtors(vect), "Debtor Details");
  }
}
