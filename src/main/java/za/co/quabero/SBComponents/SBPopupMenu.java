/*
 * A popup menu that adds nothing to JPopupMenu.
 */
package za.co.quabero.SBComponents;

import javax.swing.JPopupMenu;

public class SBPopupMenu extends JPopupMenu {
    public SBPopupMenu() {
    }
}
