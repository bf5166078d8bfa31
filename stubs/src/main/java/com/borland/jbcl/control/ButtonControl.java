/* Stand-in for JBCL's ButtonControl: a push button with an optional image, written from the project's calls. */
package com.borland.jbcl.control;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ButtonControl extends JButton {
    public ButtonControl() {
    }

    public void setImageURL(URL url) {
        setIcon(url == null ? null : new ImageIcon(url));
    }
}
