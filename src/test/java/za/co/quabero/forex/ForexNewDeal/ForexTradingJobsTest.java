package za.co.quabero.forex.ForexNewDeal;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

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
import za.co.quabero.forex.FXDealManagement.FXMgrNewTimeout;
import za.co.quabero.forex.FXDealManagement.FXSurrenderDet;
import za.co.quabero.forex.ForexOrders.FXOrderCcy;
import za.co.quabero.forex.ForexOrders.FXOrderMain;
import za.co.quabero.forex.framework_forex.ForexMain;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyTextField;
import za.co.quabero.util.ScreenAid;

/** The forex trading screens, opened from the running client's FX Trading menus, on the stand-in's forex data. */
@org.junit.jupiter.api.TestMethodOrder(org.junit.jupiter.api.MethodOrderer.MethodName.class)
class ForexTradingJobsTest {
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
    void newSpotDealOffersTheStandInsAccountsAndCurrencies() throws Exception {
        open(0, "Spot");
        await(() -> combo("1234567 (ACME TRADING FX)") != null && combo("USD") != null ? true : null);
    }

    @Test
    @Timeout(90)
    void profitTakeOrderAsksForThePairThenGetsTheStandInsNextOrderNumber() throws Exception {
        open(2, "New Order", "Profit Take");
        AbstractButton submit = await(() -> showing(frame, AbstractButton.class, "Submit"));
        assertTrue(ScreenAid.messageDuring(submit::doClick).contains("Invalid Currency pair. Please, re-enter."));
        FXOrderCcy ccy = showing(frame, FXOrderCcy.class, null);
        java.util.List<java.awt.Component> c = all(ccy), f = all(ccy), m = all(showing(frame, FXOrderMain.class, null));
        c.removeIf(k -> !(k instanceof JComboBox));
        f.removeIf(k -> !(k instanceof VerifyCurrencyField));
        m.removeIf(k -> !(k instanceof VerifyCurrencyField));
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox<?>) c.get(0)).setSelectedItem("USD");
            ((JComboBox<?>) c.get(2)).setSelectedItem("ZAR");
        });
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox<?>) c.get(1)).setSelectedItem("USD");
            ((VerifyCurrencyField) f.get(0)).setText("25000");
            ((VerifyCurrencyField) m.get(0)).setText("18.05");
            combo("1234567 (ACME TRADING FX)").setSelectedItem("1234567 (ACME TRADING FX)");
        });
        AbstractButton buy = await(() -> showing(frame, AbstractButton.class, "Client buys USD"));
        SwingUtilities.invokeAndWait(buy::doClick);
        press(frame, "Submit");
        await(() -> text(frame).contains("Order successfully created") && text(frame).contains("70003") ? true : null);
    }

    @Test
    @Timeout(90)
    void spotDealIsQuotedFromTheStandInsRatesAcceptedAndListedInTodaysDeals() throws Exception {
        quoteSpot();
        FXTxnNewTimeout quote = showing(frame, FXTxnNewTimeout.class, null);
        assertEquals("18.2600", quote.txfQuote.getText());     // the client buys USD at the bank's offer
        click(await(() -> showing(quote, AbstractButton.class, "Accept")));
        await(() -> text(frame).contains("4100023") ? true : null);
        open(-2, "Query Deals", "Today's Deals");
        choose("1234567 (ACME TRADING FX)", "SPOT");
        press(frame, "Display");
        await(() -> text(frame).contains("4100023") ? true : null);
    }

    @Test
    @Timeout(90)
    void rejectedSpotQuoteIsCancelledAndTheDealCanBeCapturedAgain() throws Exception {
        quoteSpot();
        AbstractButton reject = await(() -> showing(frame, AbstractButton.class, "Reject"));
        assertTrue(ScreenAid.messageDuring(() -> click(reject)).contains("Transaction Rejected at your request"));
        await(() -> showing(frame, AbstractButton.class, "Submit"));
    }

    /** A new spot deal: the client buys USD 25 000 against ZAR, quoted, submitted until the quote shows. */
    void quoteSpot() throws Exception {
        open(0, "Spot");
        FXDealChoice choice = await(() -> showing(frame, FXDealChoice.class, null));
        SwingUtilities.invokeAndWait(() -> {
            choice.chcClientBuys.setSelectedItem("USD");
            choice.chcClientSells.setSelectedItem("ZAR");
        });
        SwingUtilities.invokeAndWait(() -> {
            choice.chcAmount.setSelectedItem("USD");
            choice.txcAmount.setText("25000");
            choice.chbClientBuys.doClick();
        });
        choose("1234567 (ACME TRADING FX)");
        FXSpotLeg leg = showing(frame, FXSpotLeg.class, null);
        SwingUtilities.invokeAndWait(() -> {
            if (leg.chcProductType.getItemCount() > 0) leg.chcProductType.setSelectedIndex(0);
            if (leg.chcSettlBank.getItemCount() > 0) leg.chcSettlBank.setSelectedIndex(0);
        });
        press(frame, "Submit");
        await(() -> showing(frame, FXTxnNewTimeout.class, null));
    }

    /** The showing combo box that holds the item, or null. */
    JComboBox<?> combo(String item) {
        for (java.awt.Component k : all(frame))
            if (k instanceof JComboBox && k.isShowing() && ((DefaultComboBoxModel<?>) ((JComboBox<?>) k).getModel()).getIndexOf(item) >= 0) return (JComboBox<?>) k;
        return null;
    }

    /** Picks the items in the showing combo boxes that hold them. */
    void choose(String... items) throws Exception {
        for (String i : items) {
            JComboBox<?> box = await(() -> combo(i));
            SwingUtilities.invokeAndWait(() -> box.setSelectedItem(i));
        }
    }

    /** Clicks the item of the module's entry point (0 New Deal, 1 Management, 2 Orders; -2 Enquiries, counted from the end). */
    void open(int point, String... path) throws Exception {
        Object forex = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof ForexMain).findFirst().get();
        var points = ((ForexMain) forex).getEntryPoints();
        JMenuItem item = await(() -> item(points[point < 0 ? points.length + point : point].getPopupMenu(), path));
        SwingUtilities.invokeAndWait(item::doClick);
    }
}
