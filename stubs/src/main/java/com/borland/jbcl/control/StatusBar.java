/* Stand-in for JBCL's StatusBar: a line of status text at the foot of a window, written from the project's calls. */
package com.borland.jbcl.control;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class StatusBar extends JLabel {
    public StatusBar() {
        setBorder(BorderFactory.createLoweredBevelBorder());
        setOpaque(true);
    }
}
