/*
 * Builds a customer statement of 40 deposit rows, lays it out with DTFMStatementReport, and counts
 * every "DEPOSIT n" label on all of its pages that ends at or above the footer line, expecting
 * each row exactly once.
 */
package za.co.quabero.dtfm_reports;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import za.co.quabero.dtfm_statements.models.StateEnqModel;

class DTFMStatementReportTest {

	@Test
	void everyRowOfALongStatementIsPrintedAboveItsPagesFooter() {
		StateEnqModel statement = new StateEnqModel();
		statement.strCustomerNo = "000123456";
		statement.strCustomerName = "ACME TRADING";
		statement.strAccountNo = "70123456";
		statement.vData = new Vector();
		// Each row holds seven string columns; the second one, "DEPOSIT 1" to "DEPOSIT 40", is
		// what the count looks for.
		for (int i = 1; i <= 40; i++)
			statement.vData.add(new Vector(Arrays.asList("20261101", "DEPOSIT " + i, "7.50", "30", "1000.00", "6.16", "1000.00")));
		DTFMStatementReport report = new DTFMStatementReport(statement, "TREASURY ACCOUNTS - CURRENT STATEMENT");
		int printed = 0;
		for (JPanel page : report.getPages())
			for (Component c : page.getComponents())
				// the footer rule of the landscape page lies at 520, below it the date and page number
				if (c instanceof JLabel && ((JLabel) c).getText().startsWith("DEPOSIT ") && c.getY() + c.getHeight() <= 520)
					printed++;
		// Fewer than 40 means a row was lost or ran into the footer; more means a row was printed
		// twice.
		assertEquals(40, printed);
	}
}
