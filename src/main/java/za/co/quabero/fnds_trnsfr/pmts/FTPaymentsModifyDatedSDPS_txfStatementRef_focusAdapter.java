package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus loss is forwarded; focus gained keeps FocusAdapter's empty default.
 */
class FTPaymentsModifyDatedSDPS_txfStatementRef_focusAdapter
    extends FocusAdapter
{
  FTPaymentsModifyDatedSDPS adaptee;

  FTPaymentsModifyDatedSDPS_txfStatementRef_focusAdapter(FTPaymentsModifyDatedSDPS
      adaptee)
  {
    this.adaptee = adaptee;
  }

  /**
   * Runs each time the statement reference field loses focus, including when the user simply tabs
   * through it.
   */
  public void focusLost(FocusEvent e)
  {
    adaptee.txfStatementRef_focusLost(e);
  }
}
