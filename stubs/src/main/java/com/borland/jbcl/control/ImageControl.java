/* Stand-in for JBCL's ImageControl: shows an image, written from the project's calls. */
package com.borland.jbcl.control;

import javax.swing.JLabel;

public class ImageControl extends JLabel {
}
