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
import za.co.quabero.forex.FXDealManagement.FXContractDetails;
import za.co.quabero.forex.FXDealManagement.FXDealType;
import za.co.quabero.forex.FXDealManagement.FXFinalView;
import za.co.quabero.forex.ForexOrders.FXOrderCcy;
import za.co.quabero.forex.ForexOrders.FXOrderLinked;
import za.co.quabero.forex.ForexOrders.FXOrderMain;
import za.co.quabero.forex.framework_forex.ForexMain;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;
import za.co.quabero.util.ScreenAid;

/** The forex trading screens, opened from the running client's FX Trading menus, on the stand-in's forex data. */
@org.junit.jupiter.api.TestMethodOrder(org.junit.jupiter.api.MethodOrderer.MethodName.class)
class ForexTradingJobsTest {
    MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        startServer();
        store.table("fxholidays").removeIf(h -> h.get("DATE").equals(java.time.LocalDate.now().toString()));   // the tests deal cash today: a shipped holiday on the run day (16 or 25 December) taken out
        for (java.util.Map<String, String> deal : store.table("fxdeals"))   // the shipped deals' first surrender/extension and delivery dates: tom, as the host works them out from the run date
            for (String c : new String[] {"SUREXDATE1", "EDELDATE1", "NDELDATE1"})
                if (!deal.get(c).isBlank()) deal.put(c, offered("TOM"));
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
        await(() -> combo(frame, "1234567 (ACME TRADING FX)") != null && combo(frame, "USD") != null ? true : null);
    }

    @Test
    @Timeout(90)
    void profitTakeOrderAsksForThePairThenGetsTheStandInsNextOrderNumber() throws Exception {
        open(2, "New Order", "Profit Take");
        AbstractButton submit = await(() -> showing(frame, AbstractButton.class, "Submit"));
        assertTrue(ScreenAid.messageDuring(() -> click(submit)).contains("Invalid Currency pair. Please, re-enter."));
        order("25000");
        press(frame, "Submit");
        // the next number after fxorders' last (the linked and call orders take some too), in today's orders
        String number = await(() -> {
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("\\n(700\\d\\d)\\nOrder successfully created").matcher(text(frame));
            return n.find() ? n.group(1) : null;
        });
        open(-2, "Query Orders", "Today's Orders");
        choose(frame, "1234567 (ACME TRADING FX)");
        press(frame, "Display");
        String listed = await(() -> table(frame, 0) != null && text(table(frame, 0)).contains(number) ? text(table(frame, 0)) : null);
        // its type, captured on the run date
        assertTrue(listed.matches("(?s).*\\n" + number + "\\nPROFIT TAKE\\nUSD\\nZAR\\n[^\\n]*\\n[^\\n]*\\n" + java.time.LocalDate.now() + "\\n.*"), listed);
    }

    @Test
    @Timeout(90)
    void linkedOrderTakesItsProfitTakeAndStopLossAmountsFromTheOrderAmount() throws Exception {
        open(2, "New Order", "Linked");
        await(() -> showing(frame, AbstractButton.class, "Submit"));
        VerifyCurrencyField amount = order("25000");
        java.util.List<java.awt.Component> l = all(showing(frame, FXOrderLinked.class, null));
        l.removeIf(k -> !(k instanceof VerifyCurrencyField)); // the five rates, then the five amounts
        SwingUtilities.invokeAndWait(() -> {
            amount.dispatchEvent(new java.awt.event.KeyEvent(amount, java.awt.event.KeyEvent.KEY_RELEASED,
                    System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_0, '0'));
            ((VerifyCurrencyField) l.get(0)).setText("17.95");
            ((VerifyCurrencyField) l.get(1)).setText("18.45");
        });
        assertEquals("25000", ((VerifyCurrencyField) l.get(6)).getText().replaceAll("[,.]00$|,", ""));
        press(frame, "Submit");
        await(() -> text(frame).matches("(?s).*\\n700\\d\\d\\nOrder successfully created.*") ? true : null);
    }

    @Test
    @Timeout(90)
    void callOrderWithoutAnAmountAsksForTheContactNumbersThenIsPlaced() throws Exception {
        open(2, "New Order", "Call");
        await(() -> showing(frame, AbstractButton.class, "Submit"));
        order("");
        AbstractButton submit = showing(frame, AbstractButton.class, "Submit");
        assertTrue(ScreenAid.messageDuring(() -> click(submit)).contains("Invalid or missing contact numbers"));
        java.util.List<java.awt.Component> m = all(showing(frame, FXOrderMain.class, null));
        m.removeIf(k -> !(k instanceof za.co.quabero.SBComponents.SBTextField) || !k.isShowing());
        SwingUtilities.invokeAndWait(() -> ((javax.swing.text.JTextComponent) m.get(m.size() - 1)).setText("011 555 0199"));
        press(frame, "Submit");
        await(() -> text(frame).matches("(?s).*\\n700\\d\\d\\nOrder successfully created.*") ? true : null);
    }

    @Test
    @Timeout(90)
    void orderExpiryTimeTypedBeforeItsDateIsSentWithTheOrder() throws Exception {
        open(2, "New Order", "Profit Take");
        await(() -> showing(frame, AbstractButton.class, "Submit"));
        order("25000");
        FXOrderMain main = showing(frame, FXOrderMain.class, null);
        javax.swing.text.JTextComponent time = (javax.swing.text.JTextComponent) field(main, "sBExpiryTimeField"),
                date = (javax.swing.text.JTextComponent) field(main, "sBExpiryDateField");
        SwingUtilities.invokeAndWait(() -> { // the time first, then the date typed (a key pressed in it)
            time.setText("14:30");
            date.dispatchEvent(new java.awt.event.KeyEvent(date, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                    java.awt.event.KeyEvent.VK_2, '2'));
            date.setText(monthsAhead(1));
        });
        press(frame, "Submit");
        String number = await(() -> {
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("\\n(700\\d\\d)\\nOrder successfully created").matcher(text(frame));
            return n.find() ? n.group(1) : null;
        });
        Object sent = za.co.quabero.forex.state.GenericState.createClassFromState(javax.mail.internet.MimeUtility.decode(new java.io.ByteArrayInputStream(
                store.row("fxorders", "ORDERNO", number).get("DATA").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)), "uuencode").readAllBytes());
        assertEquals("14:30", field(sent, "expiryTime"));
    }

    /** Fills the new order: the client buys USD against ZAR, the amount in USD, at 18.05, for the stand-in's account. */
    VerifyCurrencyField order(String amount) throws Exception {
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
            ((VerifyCurrencyField) f.get(0)).setText(amount);
            ((VerifyCurrencyField) m.get(0)).setText("18.05");
            combo(frame, "1234567 (ACME TRADING FX)").setSelectedItem("1234567 (ACME TRADING FX)");
        });
        AbstractButton buy = await(() -> showing(frame, AbstractButton.class, "Client buys USD"));
        SwingUtilities.invokeAndWait(buy::doClick);
        return (VerifyCurrencyField) f.get(0);
    }

    @Test
    @Timeout(90)
    void spotDealIsQuotedFromTheStandInsRatesAcceptedAndListedInTodaysDeals() throws Exception {
        quoteSpot();
        FXTxnNewTimeout quote = showing(frame, FXTxnNewTimeout.class, null);
        assertEquals("18.2600", quote.txfQuote.getText());     // the client buys USD at the bank's offer
        click(await(() -> showing(quote, AbstractButton.class, "Accept")));
        java.util.regex.Matcher dealt = await(() -> { // the next trade number (the management jobs deal some too)
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\n(410\\d{4})\\n").matcher(text(frame));
            return m.find() ? m : null;
        });
        open(-2, "Query Deals", "Today's Deals");
        choose(frame, "1234567 (ACME TRADING FX)", "SPOT");
        press(frame, "Display");
        await(() -> text(frame).contains(dealt.group(1)) ? true : null);
    }

    @Test
    @Timeout(90)
    void spotDealIsPrintedFromItsDoneScreen() throws Exception {
        quoteSpot();
        click(await(() -> showing(showing(frame, FXTxnNewTimeout.class, null), AbstractButton.class, "Accept")));
        FXFinalView done = await(() -> showing(frame, FXFinalView.class, null));
        String dealt = await(() -> { // the deal's trade number
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\n(410\\d{4})\\n").matcher(text(done));
            return m.find() ? m.group(1) : null;
        });
        press(done, "Print");
        java.awt.Window preview = dialog("Print Preview");
        String printed = await(() -> text(preview).contains("END OF REPORT") ? text(preview) : null);
        SwingUtilities.invokeAndWait(preview::dispose);
        assertTrue(printed.contains("Spot Confirmation") && printed.contains(dealt) && printed.contains("USD 25,000.00")
                && printed.contains("USD / ZAR"), printed);
    }

    @Test
    @Timeout(90)
    void rejectedSpotQuoteIsCancelledAndTheDealCanBeCapturedAgain() throws Exception {
        quoteSpot();
        AbstractButton reject = await(() -> showing(frame, AbstractButton.class, "Reject"));
        assertTrue(ScreenAid.messageDuring(() -> click(reject)).contains("Transaction Rejected at your request"));
        await(() -> showing(frame, AbstractButton.class, "Submit"));
    }

    @Test
    @Timeout(90)
    void swapDealIsQuotedOnBothLegsAndAcceptedAsTwoRelatedTrades() throws Exception {
        open(0, "Swap");
        deal("USD", "ZAR", "25000");
        FXSwap swap = showing(frame, FXSwap.class, null);
        SwingUtilities.invokeAndWait(() -> {
            swap.txcValueDate.setText(offered("TOM"));
            swap.txcValueDate2.setText(monthsAhead(3));
            if (swap.chcProductType.getItemCount() > 0) swap.chcProductType.setSelectedIndex(0);
            if (swap.chcSettlBank.getItemCount() > 0) swap.chcSettlBank.setSelectedIndex(0);
        });
        press(frame, "Submit");
        FXTxnNewTimeout quote = await(() -> showing(frame, FXTxnNewTimeout.class, null));
        assertTrue(text(quote).contains("Swap Price"), text(quote));
        click(await(() -> showing(quote, AbstractButton.class, "Accept")));
        // the near leg spot and the far leg forward, each with its own trade number
        await(() -> text(frame).matches("(?s).*\\n410\\d{4}\\n410\\d{4}\\nSPOT\\nFORWARD\\n.*") ? true : null);
    }

    @Test
    @Timeout(90)
    void tomDealOverAPairHolidayIsValuedOnTheNextBusinessDay() throws Exception {
        java.time.LocalDate cash = java.time.LocalDate.now(), holiday = businessDayAfter(businessDayAfter(cash.minusDays(1)));
        java.util.Map<String, String> h = new java.util.LinkedHashMap<>(java.util.Map.of("DATE", holiday.toString(), "MAJOR", "USD", "MINOR", "ZAR", "NAME", "TEST HOLIDAY"));
        store.table("fxholidays").add(h);   // the day tom would be a USD/ZAR holiday: tom and spot the two business days after it
        try {
            java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
            String tom = businessDayAfter(holiday).format(day), spot = businessDayAfter(businessDayAfter(holiday)).format(day);
            signOnForex();   // the pairs' dates read at sign-on
            open(0, "Spot");
            deal("USD", "ZAR", "17180");
            FXSpotLeg leg = showing(frame, FXSpotLeg.class, null);
            await(() -> leg.chcValueDate.getItemCount() == 3 ? true : null);
            java.util.List<String> offered = new java.util.ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                for (int i = 0; i < 3; i++) offered.add(leg.chcValueDate.getItemAt(i).toString().trim());
            });
            assertEquals(java.util.List.of(cash.format(day), tom, spot), offered);
            SwingUtilities.invokeAndWait(() -> {
                leg.chcValueDate.setSelectedItem(tom);
                if (leg.chcProductType.getItemCount() > 0) leg.chcProductType.setSelectedIndex(0);
                if (leg.chcSettlBank.getItemCount() > 0) leg.chcSettlBank.setSelectedIndex(0);
            });
            press(frame, "Submit");
            FXTxnNewTimeout quote = await(() -> showing(frame, FXTxnNewTimeout.class, null));
            click(await(() -> showing(quote, AbstractButton.class, "Accept")));
            String dealt = await(() -> {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\n(410\\d{4})\\n").matcher(text(frame));
                return m.find() ? m.group(1) : null;
            });
            assertEquals(businessDayAfter(holiday).toString(), store.row("fxdeals", "TRADENO", dealt).get("VALUEDATE"));
        } finally {
            store.table("fxholidays").remove(h);
        }
    }

    @Test
    @Timeout(90)
    void spotDealOnAPairHolidayOffersNoCashDateAndTomAndSpotTheNextTwoBusinessDays() throws Exception {
        java.time.LocalDate today = java.time.LocalDate.now();
        java.util.Map<String, String> h = new java.util.LinkedHashMap<>(java.util.Map.of("DATE", today.toString(), "MAJOR", "USD", "MINOR", "ZAR", "NAME", "TEST HOLIDAY"));
        store.table("fxholidays").add(h);   // the run day a USD/ZAR holiday: no cash that day
        try {
            java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
            signOnForex();   // the pairs' dates read at sign-on
            open(0, "Spot");
            deal("USD", "ZAR", "17190");
            FXSpotLeg leg = showing(frame, FXSpotLeg.class, null);
            java.util.List<String> offered = await(() -> {
                java.util.List<String> l = new java.util.ArrayList<>();
                for (int i = 0; i < leg.chcValueDate.getItemCount(); i++) l.add(leg.chcValueDate.getItemAt(i).toString().trim());
                return l.size() > 1 ? l : null;
            });
            assertEquals(java.util.List.of(businessDayAfter(today).format(day), businessDayAfter(businessDayAfter(today)).format(day)), offered);
        } finally {
            store.table("fxholidays").remove(h);
        }
    }

    @Test
    @Timeout(90)
    void spotDealIsQuotedWhenTheHostPadsACurrencysDecimals() throws Exception {
        java.util.Map<String, String> usd = store.row("fxcurrencies", "CCY", "USD");
        usd.put("DECIMALS", "2 ");   // a fixed-width field as the host may send it
        try {
            signOnForex();   // the currencies read at sign-on
            quoteSpot();
            click(await(() -> showing(showing(frame, FXTxnNewTimeout.class, null), AbstractButton.class, "Accept")));
            await(() -> showing(frame, FXFinalView.class, null));
        } finally {
            usd.put("DECIMALS", "2");
        }
    }

    /** The first weekday after the day that fxholidays does not hold for USD/ZAR. */
    static java.time.LocalDate businessDayAfter(java.time.LocalDate day) {
        do day = day.plusDays(1);
        while (day.getDayOfWeek().getValue() > 5 || store.rows("fxholidays", "DATE", day.toString()).stream()
                .anyMatch(h -> h.get("MAJOR").equals("USD") && h.get("MINOR").equals("ZAR")));
        return day;
    }

    @Test
    @Timeout(90)
    void spotQuoteLeftToTheEndOfItsLeaseTimesOutAndKeepsTheDealToSubmitAgain() throws Exception {
        quoteSpot();
        String shown = ScreenAid.messageDuring(() -> { // the quote stands for the lease of the stand-in's fxquotes
            for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end
                    && showing(frame, AbstractButton.class, "Submit") == null; )
                try { Thread.sleep(200); } catch (InterruptedException e) { break; }
        });
        assertTrue(String.valueOf(shown).contains("Response Time Out"), shown);
        FXDealChoice choice = await(() -> showing(frame, AbstractButton.class, "Submit") != null ? showing(frame, FXDealChoice.class, null) : null);
        assertEquals("25000.00", choice.txcAmount.getText().trim());
    }

    @Test
    @Timeout(90)
    void surrenderOfAForwardDealIsDealtAndLowersTheBalanceTheNextSurrenderFinds() throws Exception {
        manage("Surrender", "4100022", "600000", offered("TOM"));
        String contract = text(showing(frame, FXContractDetails.class, null));     // the client sold EUR 500 000
        assertTrue(contract.contains("Client Sold") && contract.contains("EUR 500000.00"), contract);
        AbstractButton submit = showing(frame, AbstractButton.class, "Submit");
        assertTrue(ScreenAid.messageDuring(() -> click(submit)).contains("The amount you entered exceeds the available balance"));
        manage(null, null, "100000", null);
        String done = dealQuoted();
        // the client sold EUR at 18.6800 and buys them back at the offer, 18.6300
        assertTrue(done.contains("Surrender") && done.contains("EUR  100,000.00") && done.contains("ZAR  5,000.00"), done);
        press(frame, "OK");
        manage(null, "4100022", "400000", offered("TOM"));
        assertTrue(text(showing(frame, FXContractDetails.class, null)).contains("EUR 400000.00"));
    }

    @Test
    @Timeout(90)
    void surrenderTheBankSendsNoCashFlowForShowsItsDoneDeal() throws Exception {
        manage("Surrender", "4100022", "100000", offered("TOM"));
        java.util.Map<String, String> deal = store.row("fxdeals", "TRADENO", "4100022");
        deal.put("TRADENO", "4100022X");   // the bank finds no deal to settle it against: no profit or loss comes back
        try {
            String done = dealQuoted();
            assertTrue(done.contains("Surrender") && !done.contains("CashFlow"), done);
        } finally {
            deal.put("TRADENO", "4100022");
        }
    }

    @Test
    @Timeout(90)
    void extensionOfAForwardDealIsDealtToTheNewValueDate() throws Exception {
        typeFirst(manage("Extension", "4099990", "50000", offered("TOM")), VerifyDateField.class, monthsAhead(4));
        String done = dealQuoted();
        assertTrue(done.contains(monthsAhead(4)) && done.contains("ZAR  -6,500.00"), done);   // sold at 18.5000, bought back at 18.6300
    }

    @Test
    @Timeout(90)
    void extensionWhoseFarLegCannotBeBuiltIsRefusedWithAMessageNotSent() throws Exception {
        java.util.Map<String, String> deal = store.row("fxdeals", "TRADENO", "4099990");
        String side = deal.put("DEALTYPE", " ");   // a deal without the bank's side: the extension's far leg has none to invert
        try {
            typeFirst(manage("Extension", "4099990", "50000", offered("TOM")), VerifyDateField.class, monthsAhead(4));
            int dealt = store.table("fxdeals").size();
            AbstractButton submit = showing(frame, AbstractButton.class, "Submit");
            String shown = ScreenAid.messageDuring(() -> click(submit));
            assertTrue(String.valueOf(shown).contains("There was an exception during the submission of the transaction"), shown);
            assertEquals(dealt, store.table("fxdeals").size());
            await(() -> showing(frame, AbstractButton.class, "Submit"));
        } finally {
            deal.put("DEALTYPE", side);
        }
    }

    @Test
    @Timeout(90)
    void earlyDeliveryOfAForwardDealIsDeliveredAtTheDealsRate() throws Exception {
        manage("Early Delivery", "4099990", "50000", offered("TOM"));
        String done = dealQuoted();
        assertTrue(done.matches("(?s).*\\n88000\\d\\d\\n.*") && done.contains("ZAR  925,000.00"), done);
    }

    @Test
    @Timeout(90)
    void normalDeliveryOfASpotDealIsDeliveredAtTheDealsRate() throws Exception {
        manage("Normal Delivery", "4100021", "50000", offered("TOM"));
        dealQuoted();
        FXFinalView view = showing(frame, FXFinalView.class, null);
        String done = await(() -> text(view).contains("ZAR  912,500.00") ? text(view) : null);   // the equivalent may show after the number
        assertTrue(done.matches("(?s).*\\n88000\\d\\d\\n.*"), done);
    }

    @Test
    @Timeout(90)
    void normalDeliveryShowsOnItsDoneScreenTheRateItPrints() throws Exception {
        manage("Normal Delivery", "4100021", "50000", offered("TOM"));
        dealQuoted();
        FXFinalView done = showing(frame, FXFinalView.class, null);
        press(done, "Print");
        java.awt.Window preview = dialog("Print Preview");
        String printed = await(() -> text(preview).contains("Delivery Confirmation") ? text(preview) : null);
        SwingUtilities.invokeAndWait(preview::dispose);
        assertTrue(printed.replace("&#160;", " ").replaceAll("\\s+", " ").contains(" Rate 18.25 "), printed);   // the deal's rate
        assertEquals("Rate 18.25", ((JLabel) field(done, "lblTradeRate")).getText() + " "
                + ((javax.swing.text.JTextComponent) field(done, "txfRate1")).getText());
    }

    @Test
    @Timeout(90)
    void forwardDealBookedInTheRunIsSurrenderedExtendedAndDeliveredOnItsOwnDates() throws Exception {
        String forward = monthsAhead(3);   // a 3 months forward
        String dealt = bookForward("USD", "ZAR", "40000", forward);
        manage("Surrender", dealt, "10000", offered("TOM"));
        // the deal's value date as booked, and the client's side of its amount
        String contract = text(showing(frame, FXContractDetails.class, null));
        assertTrue(contract.contains(forward) && contract.contains("Client Bought") && contract.contains("USD 40000.00"), contract);
        String done = dealQuoted();   // bought at 18.2600 and 3 months' 0.1580, sold back at the bid and 1 week's 0.0120
        assertTrue(done.contains("Surrender") && done.contains("ZAR  -1,660.00"), done);
        press(frame, "OK");
        typeFirst(manage("Extension", dealt, "10000", offered("TOM")), VerifyDateField.class, monthsAhead(4));
        assertTrue(dealQuoted().contains(monthsAhead(4)));
        manage("Early Delivery", dealt, "10000", offered("CASH"));
        assertTrue(dealQuoted().matches("(?s).*\\n88000\\d\\d\\n.*"));
        manage("Normal Delivery", dealt, "5000", forward);
        assertTrue(dealQuoted().contains("ZAR  92,090.00"));   // USD 5 000 at the deal's rate, 18.2600 and 3 months' 0.1580
        manage("Surrender", dealt, "1", null);
        assertTrue(text(showing(frame, FXContractDetails.class, null)).contains("USD 5000.00"));
    }

    @Test
    @Timeout(90)
    void crossCurrencyForwardIsDeliveredSurrenderedAndExtendedWithItsUsdZarSpotLeg() throws Exception {
        String forward = monthsAhead(3);   // a 3 months forward
        String dealt = bookForward("EUR", "USD", "20000", forward);
        manage("Early Delivery", dealt, "5000", offered("CASH"));
        assertTrue(text(frame).contains("Spot deal for USD/ZAR leg?"));
        dealQuoted();
        conversionShown();
        manage("Normal Delivery", dealt, "5000", forward);
        dealQuoted();
        conversionShown();
        // a surrender's USD loss (EUR 5 000 bought at 1.0420, sold back at 1.0410) bought with ZAR at 18.2600
        manage("Surrender", dealt, "5000", offered("TOM"));
        String done = dealQuoted();
        assertTrue(done.contains("ZAR  -91.30"), done);
        assertEquals("18.2600", ((javax.swing.text.JTextComponent) field(showing(frame, FXFinalView.class, null), "txfRate2")).getText());   // the cash flow's rate
        typeFirst(manage("Extension", dealt, "2000", offered("TOM")), VerifyDateField.class, monthsAhead(4));    // and an extension's, of EUR 2 000
        done = dealQuoted();
        assertTrue(done.contains("ZAR  -36.52"), done);
        // both deliveries of the deal, with their bank's name and their spot legs' USD, and the deal's number in their details
        open(-2, "Query Deliveries", "Original Trade");
        choose(frame, "1234567 (ACME TRADING FX)");
        VerifyTextField no = await(() -> showing(frame, VerifyTextField.class, null));
        SwingUtilities.invokeAndWait(() -> { // typed: the key's release enables Display
            no.setText(dealt);
            no.dispatchEvent(new java.awt.event.KeyEvent(no, java.awt.event.KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                    java.awt.event.KeyEvent.VK_1, '1'));
        });
        press(frame, "Display");
        await(() -> table(frame, 0) != null && text(table(frame, 0)).matches("(?s)(.*\\nACME BANK FRANKFURT EUR NOSTRO\\n[^\\n]*\\nUSD 5210\\.00\\n){2}.*") ? true : null);
        pick(frame, 0);
        press(frame, "Details");
        await(() -> text(table(frame, 0)).contains(dealt + "\nFORWARD\n") ? true : null);
    }

    /** The done deal's screen shows its USD/ZAR spot leg: EUR 5 000 at the deal's 1.0420 in USD. */
    void conversionShown() {
        await(() -> text(showing(frame, FXFinalView.class, null)).matches("(?s).*Spot USD/ZAR.*USD  5,210\\.00.*") ? true : null);
    }

    /**
     * Opens the Management item (a null job: the filter shown) and asks for the deal of the
     * stand-in's account (a null trade: the deal shown), then fills in the amount and the date the
     * deal offers.
     */
    FXDealType manage(String job, String tradeNo, String amount, String date) throws Exception {
        if (job != null) {
            open(1, job);
            choose(frame, "1234567 (ACME TRADING FX)");
        }
        if (tradeNo != null) {
            VerifyTextField no = await(() -> showing(frame, VerifyTextField.class, null));
            SwingUtilities.invokeAndWait(() -> no.setText(tradeNo));
            for (String b : new String[] {"Surrender", "Extend", "Early Deliver", "Deliver"})
                if (showing(frame, AbstractButton.class, b) != null) press(frame, b);
        }
        FXDealType det = await(() -> showing(frame, FXDealType.class, null));
        typeFirst(det, VerifyCurrencyField.class, amount);
        if (date != null) choose(frame, date);
        return det;
    }

    /** The date the stand-in's pairs offer (fxpairs): CASH today, TOM the next business day. */
    static String offered(String column) {
        return store.row("fxpairs", "PRI", "USD").get(column);
    }

    /** A weekday about the months ahead (yyyyMMdd): a forward value date in the tenor of that many months from spot. */
    static String monthsAhead(int months) {
        java.time.LocalDate d = java.time.LocalDate.now().plusMonths(months);
        while (d.getDayOfWeek().getValue() > 5) d = d.plusDays(1);
        return d.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** Types the text into the first field of the type in the container (a deal's amount, an extension's or a forward leg's date). */
    static void typeFirst(java.awt.Container c, Class<? extends javax.swing.text.JTextComponent> type, String text) throws Exception {
        java.util.List<java.awt.Component> f = all(c);
        f.removeIf(k -> !type.isInstance(k));
        SwingUtilities.invokeAndWait(() -> ((javax.swing.text.JTextComponent) f.get(0)).setText(text));
    }

    /** Submits the managed deal, accepts its quote if it is quoted, and gives the text of the done deal's screen. */
    String dealQuoted() throws Exception {
        click(showing(frame, AbstractButton.class, "Submit"));
        Object shown = await(() -> showing(frame, FXFinalView.class, null) != null ? showing(frame, FXFinalView.class, null)
                : showing(frame, FXMgrNewTimeout.class, null));
        if (shown instanceof FXMgrNewTimeout) // a pre-accepted job (a delivery) is dealt without this quote
            click(await(() -> showing((FXMgrNewTimeout) shown, AbstractButton.class, "Accept")));
        FXFinalView done = await(() -> showing(frame, FXFinalView.class, null));
        return await(() -> text(done).matches("(?s).*\\n(410|880)\\d{4}\\n.*") ? text(done) : null);
    }

    /** A new forward deal of the client to the value date, quoted and accepted: its trade number. */
    String bookForward(String buys, String sells, String amount, String valueDate) throws Exception {
        open(0, "Forward");
        deal(buys, sells, amount);
        typeFirst(showing(frame, FXForwardLeg.class, null), VerifyDateField.class, valueDate);
        press(frame, "Submit");
        FXTxnNewTimeout quote = await(() -> showing(frame, FXTxnNewTimeout.class, null));
        click(await(() -> showing(quote, AbstractButton.class, "Accept")));
        FXFinalView done = await(() -> showing(frame, FXFinalView.class, null));
        return await(() -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\n(410\\d{4})\\n").matcher(text(done));
            return m.find() ? m.group(1) : null;
        });
    }

    /** A new spot deal: the client buys USD 25 000 against ZAR, quoted, submitted until the quote shows. */
    void quoteSpot() throws Exception {
        open(0, "Spot");
        deal("USD", "ZAR", "25000");
        FXSpotLeg leg = showing(frame, FXSpotLeg.class, null);
        SwingUtilities.invokeAndWait(() -> {
            if (leg.chcProductType.getItemCount() > 0) leg.chcProductType.setSelectedIndex(0);
            if (leg.chcSettlBank.getItemCount() > 0) leg.chcSettlBank.setSelectedIndex(0);
        });
        press(frame, "Submit");
        await(() -> showing(frame, FXTxnNewTimeout.class, null));
    }

    /** The new deal's choice: the client buys the amount of one currency against the other, for the stand-in's account. */
    void deal(String buys, String sells, String amount) throws Exception {
        FXDealChoice choice = await(() -> showing(frame, FXDealChoice.class, null));
        SwingUtilities.invokeAndWait(() -> {
            choice.chcClientBuys.setSelectedItem(buys);
            choice.chcClientSells.setSelectedItem(sells);
        });
        SwingUtilities.invokeAndWait(() -> {
            choice.chcAmount.setSelectedItem(buys);
            choice.txcAmount.setText(amount);
            choice.chbClientBuys.doClick();
        });
        choose(frame, "1234567 (ACME TRADING FX)");
    }

    /** Clicks the item of the module's entry point (0 New Deal, 1 Management, 2 Orders; -2 Enquiries, counted from the end). */
    void open(int point, String... path) throws Exception {
        Object forex = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof ForexMain).findFirst().get();
        var points = ((ForexMain) forex).getEntryPoints();
        JMenuItem item = await(() -> item(points[point < 0 ? points.length + point : point].getPopupMenu(), path));
        SwingUtilities.invokeAndWait(item::doClick);
    }
}
