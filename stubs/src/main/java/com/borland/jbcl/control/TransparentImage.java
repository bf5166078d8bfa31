/* Stand-in for JBCL's TransparentImage: shows an image, optionally with an edge, written from the project's calls. */
package com.borland.jbcl.control;

import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class TransparentImage extends JLabel {
    public TransparentImage() {
        setOpaque(false);
    }

    public void setImage(Image image) throws java.io.IOException {
        setIcon(image == null ? null : new ImageIcon(image));
    }

    /** Loads the image from a file of that name. */
    public void setImageName(String name) {
        setIcon(name == null ? null : new ImageIcon(name));
    }

    public void setDrawEdge(boolean drawEdge) {
        setBorder(drawEdge ? BorderFactory.createEtchedBorder() : null);
    }
}
