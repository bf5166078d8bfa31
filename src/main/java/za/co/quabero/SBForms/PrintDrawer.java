/*
 * Declares one callback that draws onto a panel and returns a PrintOffset.
 */
package za.co.quabero.SBForms;

import javax.swing.JPanel;

public interface PrintDrawer {

    public PrintOffset drawOn(JPanel panel, int maxY, int nextY) throws EndOfPageException;
}
