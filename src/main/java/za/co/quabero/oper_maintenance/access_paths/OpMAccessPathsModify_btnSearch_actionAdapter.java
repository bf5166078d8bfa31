/*
 * Relays each action event to btnSearch_actionPerformed on the OpMAccessPathsModify instance
 * supplied to the constructor.
 */
package za.co.quabero.oper_maintenance.access_paths;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMAccessPathsModify_btnSearch_actionAdapter implements ActionListener {
    OpMAccessPathsModify adaptee;
    OpMAccessPathsModify_btnSearch_actionAdapter(OpMAccessPathsModify adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent _e) {
        // Hands on the same event object, keeping its source and command.
        adaptee.btnSearch_actionPerformed(_e);
    }
}
