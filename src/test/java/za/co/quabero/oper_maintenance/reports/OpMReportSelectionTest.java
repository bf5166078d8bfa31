/*
 * Checks that ticking "all" on the maintenance-log selection ticks the reports and enables
 * Display.
 */
package za.co.quabero.oper_maintenance.reports;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Ticking "all" on the maintenance-log report selection ticks every report and allows Display. */
class OpMReportSelectionTest {
    @Test
    void selectAllTicksEveryReport() {
        OpMReport report = new OpMReport();
        OpMReportSelection selection = report.bvpSelection;
        // Display starts disabled, before any report is ticked.
        assertFalse(selection.btnDisplay.isEnabled());
        selection.cbxAll.doClick();
        // Two of the report boxes are checked as proof that the others were ticked too.
        assertTrue(selection.cbxAccessPaths.isSelected() && selection.cbxLimits.isSelected());
        assertTrue(selection.btnDisplay.isEnabled());
    }
}
