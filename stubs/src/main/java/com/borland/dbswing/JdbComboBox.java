/* Stand-in for dbSwing's JdbComboBox: a combo box of dbSwing, written from the project's calls. */
package com.borland.dbswing;

import javax.swing.JComboBox;

public class JdbComboBox extends JComboBox<Object> {
    public JdbComboBox() {
    }
}
