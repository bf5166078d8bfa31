/*
 * Forwards each received action event, unchanged, to btnHelp_actionPerformed on the
 * OpMAccessPathsModify passed at construction.
 */
package za.co.quabero.oper_maintenance.access_paths;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMAccessPathsModify_btnHelp_actionAdapter implements ActionListener {
    /**
     * Must be non-null before any event arrives.
     */
    OpMAccessPathsModify adaptee;

    OpMAccessPathsModify_btnHelp_actionAdapter(OpMAccessPathsModify adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent _e) {
        adaptee.btnHelp_actionPerformed(_e);
    }
}
