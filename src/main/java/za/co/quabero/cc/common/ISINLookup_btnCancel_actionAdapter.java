/*
 * ActionListener that forwards each action event to the dialog's shared btn_actionPerformed
 * handler, which tells Ok from Cancel by the command.
 */
package za.co.quabero.cc.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ISINLookup_btnCancel_actionAdapter implements ActionListener {
    ISINLookup adaptee;
    ISINLookup_btnCancel_actionAdapter(ISINLookup adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btn_actionPerformed(e);
    }
}
