/* Stand-in for JBCL's GroupBox: a framed panel, written from the project's calls. */
package com.borland.jbcl.control;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class GroupBox extends JPanel {
    public GroupBox() {
        setBorder(BorderFactory.createEtchedBorder());
    }
}
