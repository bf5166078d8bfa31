/*
 * Checks how the guarantee list's button panel enables its request buttons for the selected row's
 * status and for a selection change. Buttons are found by their text anywhere in the view's
 * component tree.
 */
package za.co.quabero.tpfa.client.views;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

import za.co.quabero.tpfa.client.common.TpfaConstants;

class TpfaGteeListButtonPanelTest {

    /**
     * Depth-first search in which the first match in component order wins. A matching button is
     * returned before its own children are searched. It returns null when nothing matches, which
     * makes the asserts that use it throw.
     */
    private AbstractButton find(Container c, String text) {
        for (Component comp : c.getComponents()) {
            if (comp instanceof AbstractButton && text.equals(((AbstractButton) comp).getText())) {
                return (AbstractButton) comp;
            }
            if (comp instanceof Container) {
                AbstractButton b = find((Container) comp, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    void selectedStatusDecidesTheRequestButtons() {
        TpfaGteesListView view = new TpfaGteesListView(TpfaConstants.TPFA_GTEE);
        TpfaGteeListButtonPanel panel = (TpfaGteeListButtonPanel) view.pnlButtons;
        panel.enableValidOneRowButtons(true);
        // Issued must enable the payment and cancel requests but not the plain Request; Draft
        // reverses this.
        panel.checkButtonStatus(TpfaConstants.ISSUED);
        assertTrue(find(view, TpfaConstants.REQUEST_PAYMENT).isEnabled());
        assertTrue(find(view, TpfaConstants.REQUEST_CANCEL).isEnabled());
        assertFalse(find(view, "Request").isEnabled());
        panel.checkButtonStatus(TpfaConstants.DRAFT);
        assertTrue(find(view, "Request").isEnabled());
        assertFalse(find(view, TpfaConstants.REQUEST_PAYMENT).isEnabled());
        // Called with no event and 2, the panel must switch both Modify and Request off.
        panel.gridGteesSelectionChanged(null, 2);
        assertFalse(find(view, "Modify").isEnabled());
        assertFalse(find(view, "Request").isEnabled());
    }
}
