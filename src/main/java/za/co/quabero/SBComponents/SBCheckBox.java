/*
 * A JCheckBox that starts with a dark blue foreground and bold 12-point Arial text.
 */
package za.co.quabero.SBComponents;

import javax.swing.JCheckBox;

public class SBCheckBox extends JCheckBox {
    public SBCheckBox() {
        super();
        this.setForeground(new java.awt.Color(0,0,127));
        this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    }
}
