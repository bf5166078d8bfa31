/*
 * Builds a client holding one portfolio with one report and checks the first tree model that
 * getReportTreeModels returns. Each level holds a single child, in order: report type, frequency,
 * status, report date and report name. The leaf is an IAReportNode of node type "report" that
 * carries the report's URL. The second model in the returned array is expected to be null for this
 * input.
 */
package za.co.quabero.cc.clientinformation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

import za.co.quabero.cc.clientservercommon.valueobject.output.IAClientVO;
import za.co.quabero.cc.clientservercommon.valueobject.output.IAPortfolioVO;
import za.co.quabero.cc.clientservercommon.valueobject.output.IAReportVO;

/** A portfolio's reports become the Current tree, grouped type > frequency > status > date > report. */
class CCIAReportsControllerTest {
    @Test
    void reportsOfAPortfolioFormTheCurrentTree() throws Exception {
        IAReportVO report = new IAReportVO();
        report.setReportName("Cash Flow");
        report.setReportType("Valuation");
        report.setReportFrequency("DAILY");
        report.setStatus("Final");
        report.setReportDate("20240315");
        report.setReportURL("reports/cf.xml");
        report.setStartDate("20240315");
        report.setEndDate("20240315");
        report.setReportFormat("XML");
        IAPortfolioVO portfolio = new IAPortfolioVO();
        // Raw ArrayLists are what the value objects' setters take; each wraps exactly one element
        // here, so every tree level has one child.
        portfolio.setIAReportVOArray(new ArrayList(Arrays.asList(report)));
        IAClientVO client = new IAClientVO();
        client.setIAPortfolioVOArray(new ArrayList(Arrays.asList(portfolio)));

        // The controller is built with null and asked for the client's models with both index
        // arguments at 0.
        TreeModel[] trees = new CCIAReportsController(null).getReportTreeModels(client, 0, 0);

        // Only the first model is built from the portfolio's reports; the second stays null here.
        assertNull(trees[1]);
        Object node = trees[0].getRoot();
        // Walks down child 0 at each level; because each level has one child, this one path visits
        // every node, and toString gives the grouping value.
        for (String name : new String[] {"Valuation", "DAILY", "Final", "20240315", "Cash Flow"}) {
            node = trees[0].getChild(node, 0);
            assertEquals(name, node.toString());
        }
        // The leaf reached after the five steps is cast to IAReportNode, so a change in the node
        // class at the leaf fails here.
        assertEquals("report", ((IAReportNode) node).getNodeType());
        assertEquals("reports/cf.xml", ((IAReportNode) node).getURL());
    }
}
