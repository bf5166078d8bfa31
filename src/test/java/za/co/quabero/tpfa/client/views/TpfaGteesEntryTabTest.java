/*
 * Checks that after a panel is removed from the guarantees entry tab, moving to the previous panel
 * shows the remaining list panel and leaves the removed one hidden.
 */
package za.co.quabero.tpfa.client.views;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import za.co.quabero.screens.SBPanel;

class TpfaGteesEntryTabTest {

    @Test
    void aRemovedPanelIsNoLongerShownByPrevious() {
        TpfaGteesEntryTab tab = new TpfaGteesEntryTab("Guarantees");
        SBPanel list = new SBPanel(), issue = new SBPanel();
        list.setName("TPFA Guarantee");
        issue.setName("Issue Guarantee");
        tab.add("TPFA Guarantee", list);
        tab.add("Issue Guarantee", issue);
        // The last panel added is removed before previous is called, so previous must not land on
        // it.
        tab.removePanel(issue);
        tab.previous();
        assertFalse(issue.isVisible());
        assertTrue(list.isVisible());
    }
}
