/*
 * Component listener that calls pnlStmnt_componentShown on the given BICallDepStmt whenever the
 * component is shown; other component events keep ComponentAdapter's empty defaults.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class BICallDepStmt_pnlStmnt_componentAdapter
    extends ComponentAdapter
{

    BICallDepStmt adaptee;

    BICallDepStmt_pnlStmnt_componentAdapter(BICallDepStmt adaptee)
  {
    this.adaptee = adaptee;
  }

    public void componentShown(ComponentEvent componentEvent)
  {
    adaptee.pnlStmnt_componentShown(componentEvent);
  }
}
