/* Stand-in for JBCL's TextControl: a line of text, written from the project's calls. */
package com.borland.jbcl.control;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class TextControl extends JLabel {
    public TextControl() {
    }

    /** Horizontal part in the low two bits: 1 left, 2 centre, 3 right. */
    public void setAlignment(int alignment) {
        int h = alignment & 3;
        setHorizontalAlignment(h == 2 ? SwingConstants.CENTER : h == 3 ? SwingConstants.RIGHT : SwingConstants.LEFT);
    }
}
