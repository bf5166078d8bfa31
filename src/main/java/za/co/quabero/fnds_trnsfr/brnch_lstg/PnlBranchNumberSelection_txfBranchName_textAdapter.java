/*
 * Routes every edit of the branch name document to txfBranchName_textValueChanged, so OK is
 * re-evaluated after typing, deletion or setText from the panel.
 */
package za.co.quabero.fnds_trnsfr.brnch_lstg;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Attribute changes, inserts and removals on the branch name document are all passed on.
 */
class PnlBranchNumberSelection_txfBranchName_textAdapter implements DocumentListener
{
  /**
   * The panel whose OK state is recalculated; set once in the constructor.
   */
  PnlBranchNumberSelection adaptee;

  PnlBranchNumberSelection_txfBranchName_textAdapter(PnlBranchNumberSelection
      adaptee)
  {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e)
  {
    adaptee.txfBranchName_textValueChanged(e);
  }

  public void insertUpdate(DocumentEvent e)
  {
    adaptee.txfBranchName_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e)
  {
    adaptee.txfBranchName_textValueChanged(e);
  }
}
