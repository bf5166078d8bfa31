/*
 * End-to-end tests of the beneficiary, third-party, export and import jobs, reached from the
 * running client's International Funds Transfer menu. startServer runs once before all tests and
 * stopServer once after them; before each test a fresh client is started and signed on. The tests
 * seed or edit rows directly in the shared store, then check the outcome on screen, in message
 * text captured by ScreenAid, in printed output, or back in the store. The helpers are meant to be
 * chained: open clicks a menu path, list or maintainAllBeneficiaries fills the selection screen,
 * and row and choose pick a grid row. await is always given a lambda that returns null until its
 * condition holds. Store changes outlive the test that made them, so some tests restore or reset
 * the rows they rely on.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBeneficiarySingleMap;
import za.co.quabero.icm_fnds_trnsfr.bic_enquiry.ICMBICFilter;
import za.co.quabero.icm_fnds_trnsfr.bic_enquiry.View.ICMBICView;
import za.co.quabero.icm.IcmMain;
import za.co.quabero.util.ScreenAid;

/** ICM beneficiary, third party and export jobs, opened from the running client's International Funds Transfer menu, on the stand-in's rows. */
public class IcmFundsJobsTest {
    /**
     * Main window returned by signOn for the current test; most lookups, presses and grid reads
     * search under it.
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
    void signOnDemo1() throws Exception {
        // Each test gets a newly started client and a fresh sign-on, so screens left open by the
        // previous test do not carry over.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void thirdPartiesAreListedAndOneIsDisplayed() throws Exception {
        listThirdParties();
        choose(row("GLOBEX SHIPPING LTD"));
        press(frame, "Display");
        ICMThirdPartyDetailSingleMap map = await(() -> showing(frame, ICMThirdPartyDetailSingleMap.class, null));
        // The map can appear before its fields are filled, so the lambda returns null while the
        // registration field is empty and only hands back the text once it arrives.
        assertEquals("2005/123456/07", await(() -> map.txfThirdPartyDetailRegistrationNumber.getText().isEmpty() ? null : map.txfThirdPartyDetailRegistrationNumber.getText()));
    }

    @Test
    @Timeout(90)
    void modifiedThirdPartyShowsInTheNextList() throws Exception {
        listThirdParties();
        choose(row("GLOBEX SHIPPING LTD"));
        press(frame, "Modify");
        ICMThirdPartyDetailSingleMap map = await(() -> showing(frame, ICMThirdPartyDetailSingleMap.class, null));
        // Both edits run on the event dispatch thread through invokeAndWait, so they are complete
        // before the OK button is looked up and clicked.
        SwingUtilities.invokeAndWait(() -> {
            map.txfThirdPartyDetailRegistrationNumber.setText("2005/999999/07");
            map.txfThirdPartyDetailAddressLine1.setText("12 Harbour Rd"); // the list carries no address
        });
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("saved successfully"), shown);
        press(frame, "Back");
        // After Back, list() again clicks Maintain, All and OK on the selection screen, so the
        // list is fetched anew rather than reused.
        list();
        // row() compares every cell of every column, so the new registration number can be found
        // even though it is not the name column.
        await(() -> listed("2005/999999/07") ? true : null);
    }

    @Test
    @Timeout(90)
    void unchangedModifyShowsAndKeepsTheSavedPassportCountryGenderBirthDateAndAddresses() throws Exception {
        thirdParty("1906", "I", "WANJIRU", "KAMAU");   // one of its own, as created
        // columns and values are parallel arrays: values[i] is written into columns[i] of the
        // stored row, 15 pairs in all.
        String[] columns = {"PCOUNTRY", "GENDER", "DOB", "ADDR1", "ADDR2", "SUBURB", "CITY", "PROVINCE", "POSTCODE", "PADDR1", "PADDR2", "PSUBURB", "PCITY", "PPROVINCE", "PPOSTCODE"},
                values = {"KE", "F", "1988-03-14", "14 Jan Smuts Ave", "Unit 3", "Parktown", "Johannesburg", "Gauteng", "2193", "PO Box 4410", "Parklands", "Parklands", "Johannesburg", "Gauteng", "2121"};
        // The stored map is changed in place after thirdParty seeded it and before the list is
        // fetched, so the modify card should load these values.
        java.util.Map<String, String> record = store.rows("icmthirdparties", "CODE", "1906").get(0);
        record.put("PASSPORT", "A1234567");
        for (int i = 0; i < columns.length; i++) record.put(columns[i], values[i]);
        listThirdParties();
        choose(row("KAMAU"));
        press(frame, "Modify");
        ICMThirdPartyDetailSingleMap map = await(() -> showing(frame, ICMThirdPartyDetailSingleMap.class, null));
        String[] shown = new String[1];
        SwingUtilities.invokeAndWait(() -> shown[0] = String.join("|", (String) map.chcThirdPartyDetailPassporCountry.getSelectedItem(), (String) map.chcThirdPartyDetailGender.getSelectedItem(),
                map.txfThirdPartyDetailDOB.getText(), map.txfThirdPartyDetailAddressLine1.getText(), map.txfThirdPartyDetailAddressLine2.getText(), map.txfThirdPartyDetailSuburb.getText(),
                map.txfThirdPartyDetailCity.getText(), (String) map.chcThirdPartyDetailProvince.getSelectedItem(), map.txfThirdPartyDetailPostalCode.getText(),
                map.txfThirdPartyDetailPostAddressLine1.getText(), map.txfThirdPartyDetailPostAddressLine2.getText(), map.txfThirdPartyDetailPostSuburb.getText(),
                map.txfThirdPartyDetailPostCity.getText(), (String) map.chcThirdPartyDetailPostProvince.getSelectedItem(), map.txfThirdPartyDetailPostPostalCode.getText()));
        // Worked example: the codes KE and F must appear as KENYA and Female, while the remaining
        // 13 values, from index 2 onward, must show exactly as stored, with the province combos'
        // selected items matching the stored text.
        assertEquals("KENYA|Female|" + String.join("|", Arrays.copyOfRange(values, 2, values.length)), shown[0]);
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String saved = ScreenAid.messageDuring(() -> click(ok));   // nothing changed
        assertTrue(saved.contains("saved successfully"), saved);
        java.util.Map<String, String> kept = store.rows("icmthirdparties", "CODE", "1906").get(0);
        // The same row is read back after the unchanged save, and every one of the 15 columns must
        // still hold its seeded value in the same order.
        assertEquals(String.join("|", values), String.join("|", Arrays.stream(columns).map(kept::get).toArray(String[]::new)));
    }

    @Test
    @Timeout(90)
    void deletedThirdPartyLeavesTheNextList() throws Exception {
        listThirdParties();
        choose(row("MOKOENA"));
        press(frame, "Delete");
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("saved successfully"), shown);
        press(frame, "Back");
        list();
        // The wait ends only when the other third party is still listed and the deleted one is
        // gone; a list that has not yet reloaded keeps it polling.
        await(() -> listed("GLOBEX SHIPPING LTD") && !listed("MOKOENA") ? true : null);
    }

    @Test
    @Timeout(90)
    void createdThirdPartyShowsInTheNextList() throws Exception {
        open("Third Party");
        ICMThirdPartyDetailSelection selection = await(() -> showing(frame, ICMThirdPartyDetailSelection.class, null));
        click(selection.chbCreate);
        click(selection.btnThirdPartyDetailDetSelOK);
        ICMThirdPartyDetailSingleMap map = await(() -> showing(frame, ICMThirdPartyDetailSingleMap.class, null));
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> click(ok));
        // OK pressed with no type chosen must first raise the type message; the same OK button is
        // then reused for the real save below.
        assertTrue(shown.contains("Please select the third party type"), shown);
        SwingUtilities.invokeAndWait(() -> {
            // The name is typed in mixed case and is expected upper-cased in the list that
            // follows.
            map.chcThirdPartyDetailThirdPartyType.setSelectedItem("Entity");
            map.txfThirdPartyDetailNameInd.setText("Initech Trading");
            map.txfThirdPartyDetailRegistrationNumber.setText("2010/555555/07");
            map.txfThirdPartyDetailAddressLine1.setText("9 Long St");
        });
        shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("saved successfully"), shown);
        press(frame, "Back");
        list();
        await(() -> listed("INITECH TRADING") ? true : null);
    }

    @Test
    @Timeout(90)
    void thirdPartyCreateCancelAnsweredNoKeepsTheEnteredDetails() throws Exception {
        open("Third Party");
        ICMThirdPartyDetailSelection selection = await(() -> showing(frame, ICMThirdPartyDetailSelection.class, null));
        click(selection.chbCreate);
        click(selection.btnThirdPartyDetailDetSelOK);
        ICMThirdPartyDetailSingleMap map = await(() -> showing(frame, ICMThirdPartyDetailSingleMap.class, null));
        SwingUtilities.invokeAndWait(() -> {
            map.chcThirdPartyDetailThirdPartyType.setSelectedItem("Entity");
            map.txfThirdPartyDetailNameInd.setText("Initech Trading");
        });
        press(frame, "Cancel");
        java.awt.Dialog question = dialog("Confirm");   // "Entered details will be lost. Do you want to continue?"
        press(question, "No");
        // Waits for the question dialog to close before reading the map, so the check sees the
        // screen as it stands after No.
        await(() -> question.isShowing() ? null : true);
        boolean[] kept = new boolean[1];
        // Visibility and text are read together on the event thread, and the one-element array
        // carries the result out of the lambda.
        SwingUtilities.invokeAndWait(() -> kept[0] = map.isShowing() && "Initech Trading".equals(map.txfThirdPartyDetailNameInd.getText()));
        assertTrue(kept[0], "the create screen and the name typed are left");
    }

    @Test
    @Timeout(90)
    void thirdPartyCreateScreenFitsTheMainWindow() throws Exception {
        open("Third Party");
        ICMThirdPartyDetailSelection selection = await(() -> showing(frame, ICMThirdPartyDetailSelection.class, null));
        click(selection.chbCreate);
        click(selection.btnThirdPartyDetailDetSelOK);
        ICMThirdPartyDetailSingleMap map = await(() -> showing(frame, ICMThirdPartyDetailSingleMap.class, null));
        // Component 0 of the type combo's parent is taken as the Third Party Type label, the left
        // edge of the row; the name field marks the right edge.
        java.awt.Component label = map.chcThirdPartyDetailThirdPartyType.getParent().getComponent(0), name = map.txfThirdPartyDetailNameInd;
        SwingUtilities.invokeAndWait(() -> { map.txfThirdPartyDetailNameInd.setText("DRAKENSBERG MOUNTAIN OUTFITTERS LTD"); frame.validate(); });   // a long name typed, the fields laid out again
        // convertPoint maps both edges into frame coordinates: the label's origin gives the left
        // edge and the name field's width gives its right end. The two must lie within 0 and the
        // frame width.
        int left = SwingUtilities.convertPoint(label, 0, 0, frame).x, right = SwingUtilities.convertPoint(name, name.getWidth(), 0, frame).x;
        assertTrue(left >= 0 && right <= frame.getWidth(), "Third Party Type label at " + left + ", Name field ends at " + right + ", window " + frame.getWidth() + " wide");
    }

    @Test
    @Timeout(90)
    void searchListsOnlyTheThirdPartiesOfTheNameTyped() throws Exception {
        thirdParty("1901", "E", "Zenith Foods", "");   // third parties of its own, beside the shipped ones
        thirdParty("1902", "I", "Thandi", "Ndlovu");
        thirdParty("1903", "I", "Sipho", "Ndlovu");
        open("Third Party");
        // Search text is typed in lower case, while the list shows the names upper-cased, so a
        // match is expected regardless of case.
        click(search("Entity Name", "zenith foods"));
        assertEquals("[ZENITH FOODS]", names("ZENITH FOODS"));
        press(frame, "Back");
        click(search("Individual Name", "thandi"));
        assertEquals("[THANDI]", names("THANDI"));
        press(frame, "Back");
        click(search("Individual Surname", "ndlovu"));
        // A surname search returns both individuals who share it, in grid order; names() reads
        // model column 1, which holds their first names.
        assertEquals("[THANDI, SIPHO]", names("SIPHO"));
        press(frame, "Back");
        AbstractButton ok = search("Individual Name", "zenith foods");   // an entity's name is no individual's
        String shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("No third parties found"), shown);
    }

    @Test
    @Timeout(90)
    void searchFindsALongNameByTheSixteenCharactersTheFieldTakes() throws Exception {
        // The seeded entity name is 26 characters long, longer than the 16 the search field takes.
        thirdParty("1904", "E", "Tsitsikamma Timber Traders", "");
        thirdParty("1905", "I", "Anri", "Vorster-Oosthuizen");
        open("Third Party");
        // invokeLater starts doClick on the event thread without the test waiting for it. The
        // search text is 16 characters, a prefix of the 26-character name, and names() then polls
        // for the result.
        SwingUtilities.invokeLater(search("Entity Name", "tsitsikamma timb")::doClick);   // as far as the field takes
        assertEquals("[TSITSIKAMMA TIMBER TRADERS]", names("TSITSIKAMMA TIMBER TRADERS"));
        press(frame, "Back");
        // Also 16 characters, a prefix of the hyphenated surname.
        SwingUtilities.invokeLater(search("Individual Surname", "vorster-oosthuiz")::doClick);
        assertEquals("[ANRI]", names("ANRI"));
    }

    @Test
    @Timeout(90)
    void beneficiariesAreListedAndOneIsDisplayed() throws Exception {
        listBeneficiaries();
        choose(row("PACIFIC COMPONENTS INC"));
        press(frame, "Display");
        // text(frame) is read twice: once to detect the display title and once as the value
        // returned, so t holds the whole screen text once the display is up.
        String t = await(() -> text(frame).contains("Beneficiary Details - Display") ? text(frame) : null);
        // The display must show both the account number and the limit of the chosen beneficiary.
        assertTrue(t.contains("26009593123456") && t.contains("100000.00"), t);
    }

    @Test
    @Timeout(90)
    void allBeneficiariesOfAUserWithNoneAnswersNoneFound() throws Exception {
        // Keeps the removed map objects, so the finally block puts the same rows back even when an
        // assertion fails, and later tests still find them.
        java.util.List<java.util.Map<String, String>> own = store.rows("icmbeneficiaries", "USER", "CORP1");
        store.table("icmbeneficiaries").removeAll(own);   // DEMO1's user with no beneficiary, its own put back after
        try {
            open("Beneficiaries");
            click(await(() -> showing(frame, AbstractButton.class, "Maintain Beneficiaries")));
            click(await(() -> showing(frame, AbstractButton.class, "All Beneficiaries")));
            AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
            String shown = ScreenAid.messageDuring(() -> click(ok));
            // shown is checked for null before contains, because no message may have been
            // captured.
            assertTrue(shown != null && shown.contains("No beneficiaries found"), shown);
        } finally {
            store.table("icmbeneficiaries").addAll(own);
        }
    }

    @Test
    @Timeout(90)
    void printedBeneficiaryListHoldsEveryBeneficiary() throws Exception {
        listBeneficiaries();
        // Printing waits until a known row is listed, so the grid already holds the rows being
        // checked against the printed text.
        JTable grid = await(() -> listed("LISBON CORK SUPPLIES LDA") ? table(frame, 0) : null);
        String printed = ScreenAid.printedGrid(grid, "MY BENEFICIARIES");
        for (int r = 0; r < grid.getRowCount(); r++)   // the list prints some of its columns, each row under them
            assertTrue(printed.contains("\n" + grid.getValueAt(r, 0) + " "), printed);
    }

    @Test
    @Timeout(90)
    void printedListOfThirtyBeneficiariesTakesOnePage() throws Exception {
        for (int i = store.rows("icmbeneficiaries", "USER", "CORP1").size(); i < 30; i++) {   // beneficiaries of its own, LISBON CORK SUPPLIES LDA's as BEN2nn, up to 30
            // Copies an existing row into a mutable LinkedHashMap and replaces only CODE and NAME.
            // Worked example: with 27 rows already present, i runs from 27 to 29 and gives codes
            // BEN227, BEN228 and BEN229; at 30 or more rows, nothing is added.
            java.util.Map<String, String> own = new java.util.LinkedHashMap<>(store.row("icmbeneficiaries", "CODE", "BEN008"));
            own.putAll(java.util.Map.of("CODE", "BEN2" + i, "NAME", "I154 SUPPLIER " + i));
            store.table("icmbeneficiaries").add(own);
        }
        listBeneficiaries();
        // Waits for exactly 30 rows, the count the one-page assertion depends on.
        JTable grid = await(() -> table(frame, 0) != null && table(frame, 0).getRowCount() == 30 ? table(frame, 0) : null);
        ScreenAid.offerPrinter();   // the PostScript printer of the print aids, for the print to reach
        // The capture buffer is cleared, so output from earlier prints does not add pages to this
        // count.
        ScreenAid.printed.reset();
        ScreenAid.printedGrid(grid, "MY BENEFICIARIES");
        // The print is asynchronous; %%EOF, the PostScript end-of-document comment, marks the
        // output as complete.
        String ps = await(() -> ScreenAid.printed.toString().contains("%%EOF") ? ScreenAid.printed.toString() : null);
        // Splitting on the page marker yields one more piece than there are markers, so a single
        // page gives two pieces and a result of 1.
        assertEquals(1, ps.split("%%Page:").length - 1, "pages printed");   // 30 rows fill the first page; no page of headings only after it
    }

    @Test
    @Timeout(90)
    void deletedBeneficiaryLeavesTheNextList() throws Exception {
        listBeneficiaries();
        choose(row("HAMBURG MACHINERY GMBH"));
        press(frame, "Delete");
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("deleted successfully"), shown);
        press(frame, "Back");
        // The menu is not opened again: Maintain, All and OK are clicked on the screen that Back
        // returns to.
        maintainAllBeneficiaries();
        await(() -> listed("PACIFIC COMPONENTS INC") && !listed("HAMBURG MACHINERY GMBH") ? true : null);
    }

    @Test
    @Timeout(90)
    void beneficiaryCreatedAfterTheTypeMessageShowsInTheNextList() throws Exception {
        open("Beneficiaries");
        click(await(() -> showing(frame, AbstractButton.class, "Create Beneficiary")));
        // This first OK confirms the create choice; the OK found after the map appears is the save
        // button.
        click(await(() -> showing(frame, AbstractButton.class, "OK")));
        ICMBeneficiarySingleMap map = await(() -> showing(frame, ICMBeneficiarySingleMap.class, null));
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("Beneficiary Type is required"), shown);
        // fill runs on the event thread. Each entry names a declared field of the map: combo
        // entries select an item and text entries set the text.
        SwingUtilities.invokeAndWait(() -> fill(map, "chcBenType=Entity", "chcSbsaInd=SBSA", "txfBeneficiaryCode=BEN003",
                "txfBeneficiaryAccountNo=123456789", "txfBeneficiaryName=CAPE FRUIT EXPORTERS", "chcItemCurrency=USD",
                "txfItemLimit=5000.00", "txfBeneficiaryAddress1=1 DOCK RD", "txfBeneficiaryCity=CAPE TOWN",
                "txfBeneficiaryState=WC", "txfBeneficiaryZipCode=8001", "txfBeneficiaryCountry=ZA"));
        shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("Beneficiary created successfully"), shown);
        press(frame, "Cancel");
        maintainAllBeneficiaries();
        await(() -> listed("CAPE FRUIT EXPORTERS") ? true : null);
    }

    @Test
    @Timeout(90)
    void individualBeneficiaryWithTheBlankGenderIsRefused() throws Exception {
        open("Beneficiaries");
        click(await(() -> showing(frame, AbstractButton.class, "Create Beneficiary")));
        click(await(() -> showing(frame, AbstractButton.class, "OK")));
        ICMBeneficiarySingleMap map = await(() -> showing(frame, ICMBeneficiarySingleMap.class, null));
        // chcBeneficiaryGender= passes an empty string as the gender item, so the gender is left
        // blank for the required-field check.
        SwingUtilities.invokeAndWait(() -> fill(map, "chcBenType=Individual", "chcSbsaInd=SBSA", "txfBeneficiaryCode=BEN009",
                "txfBeneficiaryAccountNo=123456789", "txfBeneficiaryName=THANDI", "txfBeneficiarySurname=NDLOVU",
                "chcBeneficiaryGender=", "chcBeneficiaryStatus=Resident", "chcItemCurrency=USD", "txfItemLimit=5000.00",
                "txfBeneficiaryAddress1=1 DOCK RD", "txfBeneficiaryCity=CAPE TOWN", "txfBeneficiaryState=WC",
                "txfBeneficiaryZipCode=8001", "txfBeneficiaryCountry=ZA"));
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("The Beneficiary Gender is required"), shown);
        // The refused create must leave no stored row for its code.
        assertNull(store.row("icmbeneficiaries", "CODE", "BEN009"));
    }

    @Test
    @Timeout(90)
    void modifiedBeneficiaryShowsInTheNextList() throws Exception {
        listBeneficiaries();
        choose(row("PACIFIC COMPONENTS INC"));
        press(frame, "Modify");
        ICMBeneficiarySingleMap map = await(() -> showing(frame, ICMBeneficiarySingleMap.class, null));
        SwingUtilities.invokeAndWait(() -> fill(map, "txfBeneficiaryBankersName=WELLS FARGO BANK"));
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("Beneficiary modified successfully"), shown);
        press(frame, "Back");
        maintainAllBeneficiaries();
        // The new bankers name has to appear in some cell of the reloaded list for the wait to
        // end.
        await(() -> listed("WELLS FARGO BANK") ? true : null);
    }

    @Test
    @Timeout(90)
    void verifiedBeneficiaryShowsInTheNextList() throws Exception {
        listBeneficiaries();
        choose(row("NAIROBI TEA BROKERS LTD"));
        // Waits until the Verify button for the chosen row is showing and usable, then clicks it.
        click(await(() -> enabled(showing(frame, AbstractButton.class, "Verify"))));
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        // OK is clicked through invokeLater, so the click does not block while messageDuring
        // captures the confirmation.
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(ok::doClick));
        assertTrue(shown.contains("verified"), shown);
        JTable grid = await(() -> listed("NAIROBI TEA BROKERS LTD") ? table(frame, 0) : null);
        // The status column is found by its header through the column model, and row() scans the
        // grid again on each poll until the new status appears.
        await(() -> "VERIFIED".equals(grid.getValueAt(row("NAIROBI TEA BROKERS LTD"), grid.getColumnModel().getColumnIndex("Status"))) ? true : null);
    }

    @Test
    @Timeout(90)
    void beneficiaryAuthorisedForChangeShowsInTheNextList() throws Exception {
        listBeneficiaries();
        choose(row("LISBON CORK SUPPLIES LDA"));
        click(await(() -> enabled(showing(frame, AbstractButton.class, "Authorise Change"))));
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(ok::doClick));
        assertTrue(shown.contains("Authorise Change completed successfully"), shown);
        JTable grid = await(() -> listed("LISBON CORK SUPPLIES LDA") ? table(frame, 0) : null);
        // Same polling as for verify: the Status cell of the chosen row must read the
        // changed-authorised text.
        await(() -> "CHANGE AUTHORISED".equals(grid.getValueAt(row("LISBON CORK SUPPLIES LDA"), grid.getColumnModel().getColumnIndex("Status"))) ? true : null);
    }

    @Test
    @Timeout(90)
    void changedBeneficiaryLimitShowsInTheNextList() throws Exception {
        listBeneficiaries();
        choose(row("SYDNEY WOOL TRADERS"));
        click(await(() -> enabled(showing(frame, AbstractButton.class, "Modify Limit"))));
        ICMBeneficiarySingleMap map = await(() -> showing(frame, ICMBeneficiarySingleMap.class, null));
        SwingUtilities.invokeAndWait(() -> fill(map, "txfItemLimit=85000.00"));
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("Beneficiary limit modified successfully"), shown);
        press(frame, "Back");
        maintainAllBeneficiaries();
        choose(row("SYDNEY WOOL TRADERS"));
        press(frame, "Display");
        String t = await(() -> text(frame).contains("Beneficiary Details - Display") ? text(frame) : null);
        // The display must show both the new limit and the status text recorded for a limit
        // change.
        assertTrue(t.contains("85000.00") && t.contains("LIMIT CHANGED"), t);
    }

    @Test
    @Timeout(90)
    void printedBeneficiaryAuditShowsAuditedInTheNextList() throws Exception {
        listBeneficiaries();
        choose(row("OSAKA PRECISION KK"));
        click(await(() -> enabled(showing(frame, AbstractButton.class, "Audit"))));
        java.awt.Dialog preview = dialog("Print Preview");
        // The preview's text is polled until the report heading shows, and then the beneficiary
        // and its bank are looked for in it.
        String t = await(() -> text(preview).contains("BENEFICIARY AUDIT REPORT") ? text(preview) : null);
        assertTrue(t.contains("OSAKA PRECISION KK") && t.contains("MIZUHO BANK"), t);
        ScreenAid.print(preview);   // printed, so the preview closes and the audit is confirmed
        // An empty action is passed, so messageDuring only picks up the message that the print
        // itself triggers.
        String shown = ScreenAid.messageDuring(() -> { });
        assertTrue(shown.contains("Beneficiary audited successfully"), shown);
        JTable grid = table(frame, 0);
        // After printing, the chosen row's Status must turn to the audited-addition text.
        await(() -> "AUDITED ADDITION".equals(grid.getValueAt(row("OSAKA PRECISION KK"), grid.getColumnModel().getColumnIndex("Status"))) ? true : null);
    }

    @Test
    @Timeout(90)
    void beneficiaryAuditOfOneLoggedChangeEndsWithTheSignatureRows() throws Exception {
        store.row("icmbeneficiaries", "CODE", "BEN007").putAll(java.util.Map.of("STATUS", "YA", "STATUSDESC", "AUTHORISED"));   // awaiting audit, whichever case ran first
        listBeneficiaries();
        choose(row("OSAKA PRECISION KK"));   // one change in its log: a row count no multiple of 3
        click(await(() -> enabled(showing(frame, AbstractButton.class, "Audit"))));
        java.awt.Dialog preview = dialog("Print Preview");
        String t = await(() -> text(preview).contains("END OF REPORT") ? text(preview) : null);
        // The signature rows must come before the disclaimer; indexOf compares where each first
        // occurs in the preview text.
        assertTrue(t.contains("Audit Report checked") && t.contains("Signature") && t.indexOf("Signature") < t.indexOf("DISCLAIMER"), t);
        press(preview, "Cancel");   // not printed, so the beneficiary stays awaiting audit
        await(() -> preview.isShowing() ? null : true);
        String shown = ScreenAid.messageDuring(() -> { });
        // Cancelling the preview is expected to report the cancelled audit rather than a success.
        assertTrue(shown != null && shown.contains("Audit cancelled"), shown);
    }

    @Test
    @Timeout(90)
    void beneficiariesAreExportedToTheChosenFile() throws Exception {
        // A fresh temp file is the export target; deleteOnExit removes it when the JVM ends.
        File file = File.createTempFile("icmben", ".txt");
        file.deleteOnExit();
        open("Export Data", "Beneficiaries");
        // fileChosen answers the file chooser with the temp file; the test then waits for the
        // chooser to close.
        JFileChooser chooser = fileChosen(file);
        await(() -> chooser.isShowing() ? null : true);
        String shown;
        do shown = ScreenAid.messageDuring(() -> { }); while (shown == null || shown.startsWith("Exporting")); // the progress box first, when it is still up
        assertTrue(shown.contains("Beneficiaries Exported Successfully"), shown);
        // The exported file must contain a known beneficiary's name; read(file) is called again to
        // supply the failure message.
        assertTrue(read(file).contains("PACIFIC COMPONENTS INC"), read(file));
    }

    @Test
    @Timeout(90)
    void importedBeneficiaryShowsInTheNextList() throws Exception {
        String shown = importBeneficiary("NILECOTTON");
        assertTrue(shown.contains("imported successfully"), shown);
        maintainAllBeneficiaries();
        await(() -> listed("NILECOTTON") ? true : null);
        choose(row("NILECOTTON"));
        press(frame, "Display");
        ICMBeneficiarySingleMap map = await(() -> text(frame).contains("Beneficiary Details - Display") ? showing(frame, ICMBeneficiarySingleMap.class, null) : null);
        // Four text fields are read by reflection and trimmed. The expected city, postcode,
        // account number and SWIFT code are all taken from the single imported line.
        String t = Arrays.stream(new String[] {"txfBeneficiaryCity", "txfBeneficiaryZipCode", "txfBeneficiaryAccountNo", "txfAddSWIFTAddress"})
                .map(f -> text((JTextComponent) field(map, f)).trim()).toList().toString();   // the destination SWIFT shows as the Alternate Destination Address
        assertEquals("[CAIRO, 11511, EG380019000500000000263180002, MISREGCAXXX]", t);
    }

    @Test
    @Timeout(90)
    void importedNameWithABlankIsRefused() throws Exception {
        // The same line with a blank inside the name must be refused at import with the
        // SWIFT-character message.
        String shown = importBeneficiary("NILE COTTON");
        assertTrue(shown.contains("Invalid swift characters in field BeneficiaryName"), shown);
    }

    @Test
    @Timeout(90)
    void bicEnquiryOfACityPutsTheChosenBankInTheSwiftAddress() throws Exception {
        open("Beneficiaries");
        click(await(() -> showing(frame, AbstractButton.class, "Create Beneficiary")));
        click(await(() -> showing(frame, AbstractButton.class, "OK")));
        ICMBeneficiarySingleMap map = await(() -> showing(frame, ICMBeneficiarySingleMap.class, null));
        press(frame, "Swift Address");
        // The filter and the bank view are looked up with a null root instead of frame.
        ICMBICFilter filter = await(() -> showing(null, ICMBICFilter.class, null));
        // The SWIFT number and institution are cleared, so only the city narrows the search.
        SwingUtilities.invokeAndWait(() -> fill(filter, "txfSwiftNo=", "txfInstName=", "txfCityName=london"));
        press(filter, "OK");
        ICMBICView banks = await(() -> showing(null, ICMBICView.class, null));
        JTable grid = await(() -> table(banks, 0) != null && table(banks, 0).getRowCount() > 0 ? table(banks, 0) : null);
        String t = text(grid);
        // The listed banks must include two in the searched city and exclude one that is not
        // there.
        assertTrue(t.contains("NATIONAL WESTMINSTER BANK PLC") && t.contains("BARCLAYS BANK PLC") && !t.contains("DEUTSCHE BANK AG"), t);
        // Worked example: if row 0 holds the wanted BIC, row 0 is chosen, otherwise row 1; this
        // relies on the BIC being in one of the first two rows.
        int barclays = "BARCGB22XXX".equals(grid.getValueAt(0, 0)) ? 0 : 1;
        SwingUtilities.invokeAndWait(() -> grid.changeSelection(barclays, 0, false, false));
        press(banks, "OK");
        // The destination SWIFT field is read through getDeclaredField with setAccessible, the
        // same way fill reaches fields.
        Field f = ICMBeneficiarySingleMap.class.getDeclaredField("txfDestinationSWIFTAddress");
        f.setAccessible(true);
        JTextComponent swift = (JTextComponent) f.get(map);
        // Polls until the chosen bank's BIC, trimmed, appears in the beneficiary's destination
        // SWIFT field.
        await(() -> "BARCGB22XXX".equals(swift.getText().trim()) ? true : null);
    }

    /** Imports a beneficiary file of one beneficiary of the name; the message the import ends with. */
    String importBeneficiary(String name) throws Exception {
        File file = File.createTempFile("icmbenimp", ".txt");
        file.deleteOnExit();
        // Writes a 001 line, a single 002 line carrying the beneficiary with the given name as its
        // fourth comma-separated field, and a 003 line.
        Files.writeString(file.toPath(), "001,BEN,01.02\n002,BEN004,E," + name + ",,,,,CORNICHE,,,MISREGCAXXX,1,,CAIRO,,11511,"
                + "EG380019000500000000263180002,,,,BANQUEMISR,75000.00,OUR,USD,A,,,EG,N\n003,1\n");
        open("Beneficiaries");
        click(await(() -> showing(frame, AbstractButton.class, "Import Beneficiaries")));
        // The OK that follows Import Beneficiaries opens the file chooser, which fileChosen then
        // answers.
        press(frame, "OK");
        JFileChooser chooser = fileChosen(file);
        await(() -> chooser.isShowing() ? null : true);
        String shown;
        do shown = ScreenAid.messageDuring(() -> { }); while (shown == null || shown.contains(" in progress")); // the progress boxes (verification, import) first, when still up
        return shown;
    }

    /** Sets the map's fields ("field=value": a text field's text, a list's item). */
    public static void fill(Object map, String... values) {
        try {
            for (String v : values) {
                // The field name is the text before the first '='. The value is split with limit
                // 2, so a value containing '=' stays whole and an empty value gives an empty
                // string.
                Field f = map.getClass().getDeclaredField(v.split("=")[0]);
                f.setAccessible(true);
                Object c = f.get(map);
                // Combo fields get the value as their selected item; anything else is cast to
                // JTextComponent, so a field of any other type throws ClassCastException.
                if (c instanceof JComboBox) ((JComboBox<?>) c).setSelectedItem(v.split("=", 2)[1]);
                else ((JTextComponent) c).setText(v.split("=", 2)[1]);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as an unknown field name, are rethrown unchecked, so fill
            // can run inside invokeAndWait lambdas that cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    void listBeneficiaries() throws Exception {
        open("Beneficiaries");
        maintainAllBeneficiaries();
    }

    /**
     * Three buttons in order, each awaited until it is showing: the maintain option, the all
     * option, then the OK that fetches the list.
     */
    void maintainAllBeneficiaries() throws Exception {
        click(await(() -> showing(frame, AbstractButton.class, "Maintain Beneficiaries")));
        click(await(() -> showing(frame, AbstractButton.class, "All Beneficiaries")));
        click(await(() -> showing(frame, AbstractButton.class, "OK")));
    }

    void listThirdParties() throws Exception {
        open("Third Party");
        list();
    }

    /**
     * Expects the third-party selection screen to be showing, then clicks Maintain, All and OK.
     */
    void list() throws Exception {
        ICMThirdPartyDetailSelection selection = await(() -> showing(frame, ICMThirdPartyDetailSelection.class, null));
        click(selection.chbMaintain);
        click(selection.chbAll);
        click(selection.btnThirdPartyDetailDetSelOK);
    }

    /** Maintain > Search Type: the type and text chosen; the OK button that searches. */
    AbstractButton search(String type, String text) throws Exception {
        // Returns OK without clicking it, so the caller can choose click, invokeLater or
        // messageDuring.
        ICMThirdPartyDetailSelection selection = await(() -> showing(frame, ICMThirdPartyDetailSelection.class, null));
        click(selection.chbMaintain);
        click(selection.chbSearchType);
        SwingUtilities.invokeAndWait(() -> {
            // The search type goes into the combo and the search text into the code field, both on
            // the event thread before OK is returned.
            selection.chcThirdPartyType.setSelectedItem(type);
            selection.txfThirdPartyCode.setText(text);
        });
        return selection.btnThirdPartyDetailDetSelOK;
    }

    /** The names the list shows, once it shows the one given. */
    String names(String shown) {
        // Waits until the given name is listed, then reads column 1 of the model for each row; the
        // result is the list's toString, for example [THANDI, SIPHO].
        await(() -> listed(shown) ? true : null);
        JTable grid = table(frame, 0);
        java.util.List<Object> names = new java.util.ArrayList<>();
        for (int r = 0; r < grid.getRowCount(); r++) names.add(grid.getModel().getValueAt(r, 1));
        return names.toString();
    }

    /** A third party of DEMO1's user in the stand-in's store. */
    static void thirdParty(String code, String type, String name, String surname) {
        // The Map.of values are copied into a HashMap because Map.of is immutable and tests later
        // put further columns into these rows.
        store.table("icmthirdparties").add(new java.util.HashMap<>(java.util.Map.of("USER", "CORP1", "CODE", code, "TYPE", type, "NAME", name, "SURNAME", surname)));
    }

    boolean listed(String text) {
        // row() itself waits for a table with at least one row, so listed also blocks until the
        // list is non-empty.
        return table(frame, 0) != null && row(text) >= 0;
    }

    int row(String text) {
        // Returns the first row in which any cell equals text exactly, scanning rows top to
        // bottom; if no cell matches, it returns -1.
        JTable grid = await(() -> table(frame, 0) != null && table(frame, 0).getRowCount() > 0 ? table(frame, 0) : null);
        for (int r = 0; r < grid.getRowCount(); r++)
            for (int c = 0; c < grid.getColumnCount(); c++) if (text.equals(grid.getValueAt(r, c))) return r;
        return -1;
    }

    void choose(int row) throws Exception {
        // Waits until the grid has more than row rows, then selects that row on the event thread,
        // with toggle and extend both false so any earlier selection is cleared.
        JTable grid = await(() -> table(frame, 0) != null && table(frame, 0).getRowCount() > row ? table(frame, 0) : null);
        SwingUtilities.invokeAndWait(() -> grid.changeSelection(row, 0, false, false));
    }

    void open(String... path) throws Exception {
        // Takes the first available module that is an IcmMain; get() throws NoSuchElementException
        // when there is none.
        Object icm = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof IcmMain).findFirst().get();
        // The menu path is looked up in the popup menu of entry point 1.
        JPopupMenu menu = ((IcmMain) icm).getEntryPoints()[1].getPopupMenu();
        JMenuItem item = await(() -> item(menu, path));
        // The menu item is clicked through invokeLater, so the test does not block; the screen it
        // opens is awaited by the caller.
        SwingUtilities.invokeLater(item::doClick);
    }
}
