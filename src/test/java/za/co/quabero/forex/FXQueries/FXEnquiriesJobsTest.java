/*
 * Signs a forex user on to a client connected to a local test server and works the forex enquiries
 * through the module's menu. It checks the deals, orders and deliveries listed, the detail and
 * print screens behind them, the indication rates and the euro calculator. The open helper finds
 * the forex module among the user's modules and clicks a path in the popup menu of its second-last
 * entry point. The cells and under helpers read the first showing table, and orders and
 * originalTrade hold steps that several tests share. Tests needing records dated today set those
 * stored dates first, and the rate test restores its changed rates in a finally block.
 */
package za.co.quabero.forex.FXQueries;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Dialog;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.forex.framework_forex.ForexMain;
import za.co.quabero.util.ScreenAid;

/** The forex enquiries, opened from the running client's FX Trading Enquiries menu, on the stand-in's rows. */
class FXEnquiriesJobsTest {
    /**
     * The client's main window, taken from the sign-on before each test.
     */
    MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @BeforeEach
    void signOnForex() throws Exception {
        new LogonJobsTest().startClient();
        frame = signOn("DEMFX", "SECRETFX");
    }

    @Test
    @Timeout(90)
    void todaysDealsListTheDealsOfTheRunDateAndShowADealsDetail() throws Exception {
        for (String deal : new String[] {"4100021", "4100022"}) store.row("fxdeals", "TRADENO", deal).put("TRADEDATE", java.time.LocalDate.now().toString());   // dealt on the run date, today
        open("Query Deals", "Today's Deals");
        // The account and the SPOT transaction type are chosen in the filter before Display.
        choose(frame, "1234567 (ACME TRADING FX)", "SPOT");
        press(frame, "Display");
        String t = await(() -> text(frame).contains("4100021") ? text(frame) : null);
        assertFalse(t.contains("4099870") || t.contains("4100022"), t);   // nor today's forward deal
        // The first listed deal is picked, and its details are expected to show the dealer's name.
        pick(frame, 0);
        press(frame, "Details");
        await(() -> text(frame).contains("J SMITH") ? true : null);
    }

    @Test
    @Timeout(90)
    void orderEnquiriesListTheirOwnOrdersAndDeleteTakesOneOffTheCurrentOnes() throws Exception {
        String t = orders("Terminated Orders", "69990");    // the stand-in's filled order
        assertFalse(t.contains("7000"), t);
        store.row("fxorders", "ORDERNO", "70001").put("CAPTURED", java.time.LocalDate.now().toString());   // captured on the run date, today
        t = orders("Today's Orders", "70001");              // its type by name
        assertTrue(!t.contains("70002") && !t.contains("69990") && t.contains("PROFIT TAKE"), t);
        t = orders("Current Orders", "70002");
        assertTrue(t.contains("70001") && !t.contains("69990"), t);
        // The first current order is opened and then deleted, which needs the confirmation dialog
        // answered with OK.
        pick(frame, 0);
        press(frame, "Details");
        await(() -> text(frame).contains("BUY USD BELOW 18.10") ? true : null);
        press(frame, "Delete");
        Dialog sure = await(() -> showing(null, Dialog.class, null));
        // The confirmation is found as any showing Dialog, and its OK button is clicked on the
        // event thread.
        SwingUtilities.invokeAndWait(ScreenAid.find(sure, AbstractButton.class, "OK")::doClick);
        // The message shown after the delete must report it. The list it returns to must then hold
        // the other order only.
        assertTrue(ScreenAid.messageDuring(() -> { }).contains("Order Deleted."));
        await(() -> cells().contains("70002") && !cells().contains("70001") ? true : null);   // the list it goes back to
    }

    @Test
    @Timeout(90)
    void markToMarketReportStillPrintsEachPairsTotalAfterAnExport() throws Exception {
        open("Query Deals", "Mark To Market Rpt");
        choose(frame, "1234567 (ACME TRADING FX)", "All");
        FXEnquiriesMarketDealFilterPanel filter = await(() -> showing(frame, FXEnquiriesMarketDealFilterPanel.class, null));
        // The run date is typed straight into the filter field before Display.
        SwingUtilities.invokeAndWait(() -> filter.vfldRunDate.setText("20261211"));
        press(frame, "Display");
        await(() -> cells().contains("4099990") ? true : null);
        // A temporary name is taken and the file deleted, so any content read later can only come
        // from the export.
        java.io.File file = java.io.File.createTempFile("mtm", ".csv");
        file.delete();
        press(frame, "Export");   // drops the hidden columns from the grid's data set
        // fileChosen answers the save chooser with that file.
        fileChosen(file);
        // The export counts as finished once the file holds the deal and no dialog is still
        // showing.
        await(() -> read(file).contains("4100021") && Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof Dialog && w.isShowing()) ? true : null);
        press(frame, "Print");
        Window preview = dialog("Print Preview");
        // The preview text is awaited until it contains a Total.
        String printed = await(() -> text(preview).contains("Total:") ? text(preview) : null);
        SwingUtilities.invokeAndWait(preview::dispose);
        file.delete();
        // Non-breaking space entities become spaces and whitespace is collapsed, so the pattern
        // can match across lines. Using [^:]* keeps each match within one pair's section, which
        // ends at that pair's "Total:".
        String p = printed.replace("&#160;", " ").replaceAll("\\s+", " ");
        assertTrue(p.matches(".*Against: USD [^:]* 4100021 [^:]* IMPORT 77 Total: 1200\\.0 .*"), p);
    }

    /** The cells the order enquiry lists for the stand-in's account, once they hold the order. */
    String orders(String enquiry, String order) throws Exception {
        // Opens the enquiry, chooses only the account and waits until the table holds the given
        // order, then returns all its cells joined by vertical bars.
        open("Query Orders", enquiry);
        choose(frame, "1234567 (ACME TRADING FX)");
        press(frame, "Display");
        return await(() -> cells().contains(order) ? cells() : null);
    }

    @Test
    @Timeout(90)
    void singleDealDisplaysTheDealOfItsNumberOnlyAndPrintsItsDetails() throws Exception {
        // The menu caption is matched as it stands, with two spaces.
        open("Query Deals", "Single  Deal");
        choose(frame, "1234567 (ACME TRADING FX)");
        FXEnquiriesSingleDealFilterPanel filter = await(() -> showing(frame, FXEnquiriesSingleDealFilterPanel.class, null));
        // Only the trade number is typed, so the list must hold that one deal and no other.
        SwingUtilities.invokeAndWait(() -> filter.vfldTradeNo.setText("4100022"));
        press(frame, "Display");
        String t = await(() -> cells().contains("4100022") ? cells() : null);
        assertFalse(t.contains("4100021"), t);
        pick(frame, 0);
        press(frame, "Details");
        await(() -> text(frame).contains("J SMITH") ? true : null);
        await(() -> showing(frame, AbstractButton.class, "Details") == null ? true : null);   // the list's own Print gone with it
        press(frame, "Print");
        Window preview = dialog("Print Preview");
        String printed = await(() -> text(preview).contains("SINGLE DEAL REPORT") ? text(preview) : null);
        SwingUtilities.invokeAndWait(preview::dispose);
        String p = printed.replace("&#160;", " ").replaceAll("\\s+", " ");   // the client bought the ZAR and sold the EUR
        assertTrue(p.contains("Client Sold : EUR 500000.00 Client Bought : ZAR 9340000.00"), p);
    }

    @Test
    @Timeout(90)
    void historicDealsWithoutDatesSelectThePairAndTheSideTheClientTook() throws Exception {
        open("Query Deals", "Historic Deals");
        choose(frame, "1234567 (ACME TRADING FX)", "SPOT");
        FXEnquiriesFilterPanel filter = await(() -> showing(frame, FXEnquiriesFilterPanel.class, null));
        SwingUtilities.invokeAndWait(() -> {   // both combinations: either side
            filter.bvpCurrency.chcCurrencyList1.setSelectedItem("USD");
            filter.bvpCurrency.chcCurrencyList2.setSelectedItem("ZAR");
        });
        // With no dates, the pair alone selects deals of either side.
        press(frame, "Display");
        String t = await(() -> cells().contains("4100021") ? cells() : null);
        assertTrue(t.contains("4100005") && !t.contains("4099870"), t);   // not the GBP deal
        press(frame, "Back");
        // After Back, the side option narrows the list to the deal where the client sold USD.
        AbstractButton sells = await(() -> showing(frame, AbstractButton.class, "Client sells USD and buys ZAR"));
        SwingUtilities.invokeAndWait(sells::doClick);
        press(frame, "Display");
        await(() -> cells().contains("4100005") && !cells().contains("4100021") ? true : null);
    }

    @Test
    @Timeout(90)
    void unsettledDealsListOnlyTheDealsWithABalanceLeft() throws Exception {
        open("Query Deals", "Unsettled Deals");
        choose(frame, "1234567 (ACME TRADING FX)", "SPOT");
        FXEnquiriesFilterPanel filter = await(() -> showing(frame, FXEnquiriesFilterPanel.class, null));
        SwingUtilities.invokeAndWait(() -> {
            // Value dates bound the search, and deals delivered in full are expected to be left
            // out.
            filter.bvpValueDate.vfldFromDate.setText("20261201");
            filter.bvpValueDate.vfldToDate.setText("20261231");
        });
        press(frame, "Display");
        String t = await(() -> cells().contains("4100021") ? cells() : null);
        assertFalse(t.contains("4100005") || t.contains("4099870"), t);   // delivered in full
    }

    @Test
    @Timeout(90)
    void currentOrdersSelectOnTypeCurrenciesAndRate() throws Exception {
        open("Query Orders", "Current Orders");
        // STOP LOSS is chosen as the order type for the first list.
        choose(frame, "1234567 (ACME TRADING FX)", "STOP LOSS");
        press(frame, "Display");
        String t = await(() -> cells().contains("70002") ? cells() : null);
        assertTrue(t.contains("69995") && !t.contains("70001"), t);
        press(frame, "Back");
        FXEnquiriesOrderFilterPanel filter = await(() -> showing(frame, FXEnquiriesOrderFilterPanel.class, null));
        // The type is then widened to ALL, and the pair and rate range narrow the list to one
        // order.
        SwingUtilities.invokeAndWait(() -> {
            filter.bvpOrderType.chcOrderType.setSelectedItem("ALL");
            filter.bvpCurrency.chcCurrencyList1.setSelectedItem("USD");
            filter.bvpCurrency.chcCurrencyList2.setSelectedItem("ZAR");
            filter.bvpOrderRate.vfldFromRate.setText("18.30");
            filter.bvpOrderRate.vfldToRate.setText("18.50");
        });
        press(frame, "Display");
        await(() -> cells().contains("69995") && !cells().contains("70002") && !cells().contains("70001") ? true : null);
    }

    @Test
    @Timeout(90)
    void allDeliveriesSelectOnDatesCurrencyAndAmountAndShowOnesTrade() throws Exception {
        open("Query Deliveries", "All");
        choose(frame, "1234567 (ACME TRADING FX)");
        AbstractButton display = await(() -> showing(frame, AbstractButton.class, "Display"));
        // Display with only the account chosen must be refused with the message asking for another
        // filter.
        assertTrue(ScreenAid.messageDuring(() -> click(display)).contains("At least one filter in addition to Account/IBT"));
        // The filter panel is found without waiting, since it is showing already when the message
        // has been read.
        FXEnquiriesDeliveryFilterPanel filter = showing(frame, FXEnquiriesDeliveryFilterPanel.class, null);
        SwingUtilities.invokeAndWait(() -> {
            filter.bvpTradeDate.vfldFromDate.setText("20261205");
            filter.bvpTradeDate.vfldToDate.setText("20261231");
            filter.bvpCurrency.chcCurrencyList1.setSelectedItem("USD");
            // The amount range sits inside the currency panel and is set along with the currency
            // chosen there.
            filter.bvpCurrency.bvpDeliveryAmount.vfldFromAmount.setText("30000");
            filter.bvpCurrency.bvpDeliveryAmount.vfldToAmount.setText("50000");
        });
        press(frame, "Display");
        String t = await(() -> cells().contains("8800011") ? cells() : null);
        assertFalse(t.contains("8800010") || t.contains("8800009"), t);   // traded earlier; USD 20,000
        pick(frame, 0);
        press(frame, "Details");
        await(() -> text(frame).contains("5100011") ? true : null);
    }

    @Test
    @Timeout(90)
    void originalTradeListsTheDeliveriesOfItsTradeOnly() throws Exception {
        // The helper types the trade number and waits for its delivery to be listed.
        String t = originalTrade("4100021", "8800011");
        assertFalse(t.contains("8800010"), t);  // the delivery of another trade
        pick(frame, 0);
        press(frame, "Details");
        // The detail cells are expected to begin with the trade number and type, joined by
        // vertical bars as cells builds them.
        await(() -> cells().matches("4100021\\|SPOT\\|.*\\|5100011\\|.*") ? true : null);
    }

    @Test
    @Timeout(90)
    void deliveryDetailsArePrintedWithTheDeliveryAndItsTrade() throws Exception {
        originalTrade("4100021", "8800011");
        pick(frame, 0);
        press(frame, "Details");
        await(() -> cells().startsWith("4100021|") ? true : null);
        press(frame, "Print");
        Window preview = dialog("Print Preview");
        String printed = await(() -> text(preview).contains("DELIVERY DETAIL REPORT") ? text(preview) : null);
        SwingUtilities.invokeAndWait(preview::dispose);
        String p = printed.replace("&#160;", " ").replaceAll("\\s+", " ");   // the delivery's fields, then its trade's
        assertTrue(p.contains("DELIVERY DETAIL REPORT Delivery No 8800011 Amount USD 40000.00 Trade Date 2026-12-12")
                && p.contains("Trade Number 4100021 Trans Type SPOT"), p);
    }

    /** The cells Original Trade lists for the trade number of the stand-in's account, once they hold the delivery. */
    String originalTrade(String trade, String delivery) throws Exception {
        open("Query Deliveries", "Original Trade");
        choose(frame, "1234567 (ACME TRADING FX)");
        FXEnquiriesSingleSwapFilterPanel filter = await(() -> showing(frame, FXEnquiriesSingleSwapFilterPanel.class, null));
        SwingUtilities.invokeAndWait(() -> { // typed: the key's release enables Display
            filter.vfldSwapNo.setText(trade);
            // A key-released event is dispatched after the text is set, because setText alone
            // fires no key events.
            filter.vfldSwapNo.dispatchEvent(new java.awt.event.KeyEvent(filter.vfldSwapNo, java.awt.event.KeyEvent.KEY_RELEASED,
                    System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_1, '1'));
        });
        press(frame, "Display");
        // Returns the joined cells once they contain the delivery.
        return await(() -> cells().contains(delivery) ? cells() : null);
    }

    @Test
    @Timeout(90)
    void indicationRatesShowTheSpotAndForwardRatesOfTheSetUpPairs() throws Exception {
        open("Indication Rates");
        // The tabbed pane is found as the component that has a forward tab.
        JTabbedPane tabs = await(() -> (JTabbedPane) all(frame).stream().filter(k -> k instanceof JTabbedPane
                && ((JTabbedPane) k).indexOfTab("Indication Rates - Forward") >= 0).findFirst().orElse(null));
        // each tab polls only while shown, and the menu leaves the spot tab shown: the forward tab is shown as a user shows it
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab("Indication Rates - Forward")));
        // Forward rates are awaited once that tab is selected. Selecting spot again shows the spot
        // rates, and its buy button opens a spot transaction screen.
        await(() -> text(frame).contains("18.2520/18.2740") ? true : null);
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab("Indication Rates - Spot")));
        await(() -> text(frame).contains("18.2400/18.2600") ? true : null);
        press(frame, "Client Buys USD");
        await(() -> text(frame).contains("Foreign Exchange - Spot Transaction") ? true : null);
    }

    @Test
    @Timeout(90)
    void euroCalculatorConvertsALegacyAmountAndAsksForOne() throws Exception {
        open("Euro Calculator");
        FXEnquiriesEuroCalculatorPanel calc = await(() -> showing(frame, FXEnquiriesEuroCalculatorPanel.class, null));
        // Calculate with no amount must ask for either amount.
        assertTrue(ScreenAid.messageDuring(() -> click(calc.btnCalculate)).contains("Enter either Legacy or Euro amount."));
        // A legacy currency is chosen and an amount typed, and the euro field is then expected to
        // hold the converted value.
        choose(frame, "DEM");
        SwingUtilities.invokeAndWait(() -> calc.txcLegacy.setText("100"));
        press(frame, "Calculate");
        await(() -> calc.txcEuro.getText().equals("51.13") ? true : null);
    }

    @Test
    @Timeout(90)
    void markToMarketReportListsTheDealsOpenOnABusinessDateOnly() throws Exception {
        open("Query Deals", "Mark To Market Rpt");
        choose(frame, "1234567 (ACME TRADING FX)", "All");
        FXEnquiriesMarketDealFilterPanel filter = await(() -> showing(frame, FXEnquiriesMarketDealFilterPanel.class, null));
        SwingUtilities.invokeAndWait(() -> filter.vfldRunDate.setText("20261216"));
        // The filter's Display button refuses a report date that is not a business date. A
        // business date is then set.
        assertTrue(ScreenAid.messageDuring(() -> click(filter.btnDisplay)).contains("Report Date Must Be a Business Date"));
        SwingUtilities.invokeAndWait(() -> filter.vfldRunDate.setText("20261211"));
        press(frame, "Display");
        String t = await(() -> cells().contains("4100021") ? cells() : null);
        assertTrue(t.contains("4099990") && !t.contains("4099870"), t);   // every currency; not the GBP deal matured on the 3rd
    }

    @Test
    @Timeout(90)
    void markToMarketReportShowsEachValueUnderItsHeadingAndPrintsEachPairsTotal() throws Exception {
        open("Query Deals", "Mark To Market Rpt");
        choose(frame, "1234567 (ACME TRADING FX)", "All");
        FXEnquiriesMarketDealFilterPanel filter = await(() -> showing(frame, FXEnquiriesMarketDealFilterPanel.class, null));
        SwingUtilities.invokeAndWait(() -> filter.vfldRunDate.setText("20261211"));
        press(frame, "Display");
        await(() -> cells().contains("4099990") ? true : null);
        // under reads cells by column caption, so these checks hold in any column order.
        assertEquals("IMPORT 77", under("4100021", "Client Ref"));
        assertEquals("1200.00", under("4100021", "MTM(ZAR)"));
        assertEquals("18.5100", under("4099990", "MTM Rate"));
        press(frame, "Print");
        Window preview = dialog("Print Preview");
        String printed = await(() -> text(preview).contains("Total:") ? text(preview) : null);
        SwingUtilities.invokeAndWait(preview::dispose);
        String p = printed.replace("&#160;", " ").replaceAll("\\s+", " ");   // each pair's deals and its MTM total
        // Each of the two pairs must end with its own total, one positive and one negative.
        assertTrue(p.matches(".*Against: USD [^:]* 4100021 [^:]* IMPORT 77 Total: 1200\\.0 .*")
                && p.matches(".*Against: ZAR [^:]* 4099990 [^:]* EXPORT 11 Total: -2000\\.0 .*"), p);
    }

    /** The cell of the showing table under the heading, in the row of the trade number. */
    String under(String trade, String heading) {
        // Finds the heading's column and the trade-number column by their header values. If a
        // caption is missing, its index stays 0, the first column. Returns the cell in the
        // heading's column of the first row whose trade-number cell equals the trade, or null when
        // no row matches.
        JTable t = table(frame, 0);
        int c = 0, no = 0;
        for (int k = 0; k < t.getColumnCount(); k++) {
            c = heading.equals(t.getColumnModel().getColumn(k).getHeaderValue()) ? k : c;
            no = "Contract/Trade No".equals(t.getColumnModel().getColumn(k).getHeaderValue()) ? k : no;
        }
        for (int r = 0; r < t.getRowCount(); r++) if (trade.equals(t.getValueAt(r, no))) return String.valueOf(t.getValueAt(r, c));
        return null;
    }

    /** The cells of the showing table. */
    String cells() {
        JTable t = table(frame, 0);
        StringBuilder s = new StringBuilder();
        // Rows are read left to right with a bar after every cell, so a row of a and b reads a|b|.
        // With no showing table the result is empty.
        for (int r = 0; t != null && r < t.getRowCount(); r++)
            for (int c = 0; c < t.getColumnCount(); c++) s.append(t.getValueAt(r, c)).append('|');
        return s.toString();
    }

    /** Clicks the item of the Enquiries menu (the module's last but one entry point). */
    void open(String... path) throws Exception {
        // The forex module is picked from the user's available modules by its type, and get throws
        // if there is none.
        Object forex = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof ForexMain).findFirst().get();
        var points = ((ForexMain) forex).getEntryPoints();
        // The item is awaited until the path resolves in the popup menu of the second-last entry
        // point.
        JMenuItem item = await(() -> item(points[points.length - 2].getPopupMenu(), path));
        SwingUtilities.invokeAndWait(item::doClick);
    }

    @Test
    @Timeout(90)
    void detailsOfAnEmptyDealListAreRefusedAndBackReturnsToTheFilter() throws Exception {
        open("Query Deals", "Historic Deals");
        choose(frame, "1234567 (ACME TRADING FX)", "SPOT");
        FXEnquiriesFilterPanel filter = await(() -> showing(frame, FXEnquiriesFilterPanel.class, null));
        SwingUtilities.invokeAndWait(() -> {   // no deal traded or valued then
            filter.bvpTradeDate.vfldFromDate.setText("20000103");
            filter.bvpTradeDate.vfldToDate.setText("20000104");
            filter.bvpValueDate.vfldFromDate.setText("20000105");
            filter.bvpValueDate.vfldToDate.setText("20000106");
        });
        press(frame, "Display");
        // Details is awaited until it is enabled, even though the list is empty. Pressing it must
        // then report that the selected row could not be read.
        AbstractButton details = await(() -> enabled(showing(frame, AbstractButton.class, "Details")));
        assertTrue(ScreenAid.messageDuring(() -> click(details)).contains("Error occurred while reading the selected row"));
        // Back is expected to return to the filter panel.
        press(frame, "Back");
        await(() -> showing(frame, FXEnquiriesFilterPanel.class, null));
    }

    @Test
    @Timeout(90)
    void indicationRatesSayNotAvailableWhenAPairsRatesAreWithdrawn() throws Exception {
        open("Indication Rates");
        JTabbedPane tabs = await(() -> (JTabbedPane) all(frame).stream().filter(k -> k instanceof JTabbedPane
                && ((JTabbedPane) k).indexOfTab("Indication Rates - Spot") >= 0).findFirst().orElse(null));
        await(() -> text(frame).contains("18.2400/18.2600") ? true : null);
        // The stored USD/ZAR spot row is found among the USD rows by its second currency.
        var usdZar = store.rows("fxspotrates", "CCY1", "USD").stream().filter(r -> "ZAR".equals(r.get("CCY2"))).findFirst().get();
        try {
            // Both rates are set to N for the pair and put back in the finally block, so later
            // tests see the earlier rates.
            usdZar.put("BID", "N");
            usdZar.put("OFFER", "N");
            await(() -> {   // the spot tab polls again each time it is shown again
                // Each pass switches away from the spot tab and back so that it polls again, but
                // only while no dialog is showing. This goes on until Not Available appears.
                if (showing(null, Dialog.class, null) == null) SwingUtilities.invokeLater(() -> {
                    tabs.setSelectedIndex(tabs.indexOfTab("Indication Rates - Forward"));
                    tabs.setSelectedIndex(tabs.indexOfTab("Indication Rates - Spot"));
                });
                return text(frame).contains("Not Available") ? true : null;
            });
        } finally {
            usdZar.put("BID", "18.2400");
            usdZar.put("OFFER", "18.2600");
        }
    }
}
