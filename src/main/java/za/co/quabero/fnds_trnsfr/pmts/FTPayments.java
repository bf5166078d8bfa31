/*
 * Hosts the funds-transfer payment screens as cards in one CardLayout container and switches
 * between them by card name. Most show methods build their sub-panel once, passing this object in,
 * then reuse it. The create-payment and date/SDPS panels may be rebuilt, and the EFT report is
 * rebuilt on every call. The no-argument constructor builds the layout and then reads processing
 * options for all sub-systems from the host in one positional reply. Sub-panels read those options
 * back through the getters, along with the selected batch header and option code. The constructor
 * that takes a Vector skips the host query, so every option field keeps its declared default.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.DataRow;

import java.awt.CardLayout;
import java.util.Vector;

import javax.swing.BoxLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class FTPayments extends SBPanel {

    /**
     * Stored by showEFTReport and handed to each new report panel it builds.
     */
    private String internalRef;
    /**
     * Null until setBatchHeaderSelected is called; getRejOnHashErrs reads its "Sub System" and
     * "Batch Source" columns.
     */
    private DataRow drBatchHeaderSelected;
    /**
     * Only stored and returned here; OPTION_CREATE and OPTION_VIEW are the codes declared below.
     */
    private int iOptionSelected = 0;

    // Initialises different types of sub-panel
    private boolean initCreate = true;
    /**
     * Each flag starts true and is cleared by its show method once that panel has been added as a
     * card, so later calls reuse the panel.
     */
    private boolean initModify = true;
    private boolean initModifyDatedSDPS = true;
    private boolean initDelete = true;
    private boolean initDisplay = true;
    private boolean initDisplayDatedSDPS = true;
    private boolean initHistory = true;
    private boolean initDisplayHistory = true;
    private boolean initDisplayHistorySDPS = true;
    private boolean initModifyBEFT = true;
    private boolean initStatus = true;
    private boolean initSelection = true;
    private boolean initEFTReport = true;
    /**
     * Defaults to true; after a host load it is true only for host code B or C, in either case.
     */
    private boolean narr_date_cr = true;
    /**
     * Defaults to true; after a host load it is true only for host code C, in either case.
     */
    private boolean narr_date_sdps = true;
    private boolean initSARSDisplay = true;
    private boolean initSARSDisplayHistory = true;
    private boolean initSARSCreate = true;
    private boolean initSARSModify = true;
    private boolean initSARSDelete = true;
    /**
     * Set by showFTPaymentsDisplayBEFT and returned by getShowDelete.
     */
    private boolean showBEFTDel = false;
    private boolean initHistDispBEFT = true;
    /**
     * Record which variant the modify and display date/SDPS panels were built for; a request for
     * the other variant rebuilds the panel.
     */
    private boolean isSDPS, displIsSDPS;

    // host information
    private boolean hostIntAudSSVS = false;
    private boolean hostIntAudDATE = false;
    private boolean hostIntAudBEFT = false;
    private boolean hostFinAudSSVS = false;
    private boolean hostFinAudDATE = false;
    private boolean hostFinAudBEFT = false;
    private boolean hostSSVSReleasePast = false;
    /**
     * Recomputed on each getRejOnHashErrs call.
     */
    private boolean hostRejOnHashError = false;
    private boolean isGPG = false;
    /**
     * Index 0 is SSVS, 1 is SDPS, 2 is dated, and 3 is the fourth item of the host reply, in the
     * order it is read.
     */
    private char[] cUnlockPayInds = new char[4];
    private int[] iReleaseLevels = new int[4];
    /**
     * Index 0 is SSVS, 1 is SDPS and 2 is dated, matching the lookup in getRejOnHashErrs.
     */
    private boolean[] bRejOnHashErr = new boolean[3];
    /**
     * Raw host text, kept unparsed; null until a successful host load.
     */
    private String sSSVSReleaseCutoff;

    // sub-system ids
    private static final String SUB_SSVS = "SSVS";
    private static final String SUB_DATED = "DATE";
    private static final String SUB_SDPS = "SDPS";
    private static final String SUB_BEFT = "BEFT";
    /**
     * Only batches whose "Batch Source" equals this value can take their reject-on-hash-error flag
     * from the host options.
     */
    private static final String SOURCE_OFLN = "OFLN";


    SBXYLayout SBXYLayout1 = new SBXYLayout();

    // declaration of sub-panels
    SBBevelPanel bvpFTPayments = new SBBevelPanel();
    /**
     * Card names are the field names as strings, for example "bvpCreate"; show calls must use the
     * same string used in add.
     */
    CardLayout crdlPayments = new CardLayout();
    FTPaymentsStatus bvpStatus;
    FTPaymentsSARSDisplayHistory bvpSARSDisplayHistory;
    FTPaymentsSARSDisplay bvpSARSDisplay;
    FTPaymentsSARSCreate bvpSARSCreate;
    FTPaymentsSARSModify bvpSARSModify;
    FTPaymentsSARSDelete bvpSARSDelete;
    FTPaymentsCreate bvpCreate;
    FTPaymentsModify bvpModify;
    FTPaymentsDelete bvpDelete;
    FTPaymentsDisplay bvpDisplay;
    FTPaymentsDisplayBEFT bvpDisplayBEFT;
    FTPaymentsHistory bvpHistory;
    FTPaymentsEFTReport bvpEFTReport;
    FTPaymentsDisplayHistory bvpDisplayHistory;
    FTPaymentsDisplayHistorySDPS bvpDisplayHistorySDPS;
    FTPaymentsDisplayDatedSDPS bvpDisplayDatedSDPS;
    FTPaymentsModifyDatedSDPS bvpModifyDatedSDPS;
    FTPaymentsSelection bvpSelection;
    FTHistDisplayBEFT bvpDisplayHistBEFT;

    public static final int OPTION_CREATE = 0;
    public static final int OPTION_VIEW = 1;

    /**
     * Variant the current delete panel was built for; a request for a different value rebuilds it.
     */
    boolean isPayAlert;

    /**
     * Handed to the create panel when the Vector constructor is used.
     */
    Vector avs_data = new Vector();
    boolean is_avs = false;

    /**
     * Initialises fields for display
     */
    public FTPayments() {
        // jbInit runs before the host options are read. An exception in either step is only
        // printed, so the panel can end up half built or without options.
        try {
            jbInit();

            /* obtain processing options */
            obtainPOsForAllSubSystems();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The host options are never read on this path, so getters return defaults, for example
     * release levels of 0 and narrative flags of true.
     */
    public FTPayments(Vector avs_data) {
        try {
            this.avs_data = avs_data;
            this.is_avs = true;
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Initialise component instances
     */
    public void jbInit() throws Exception {
        // The single card container fills this panel horizontally and every sub-panel is a card
        // inside it.
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        bvpFTPayments.setLayout(crdlPayments);
        // Copies this panel's size at the moment jbInit runs as the container's preferred size.
        bvpFTPayments.setPreferredSize(getSize());
        this.add(bvpFTPayments);

        // The status message is shown and cleared within the same call.
        Session.showStatusMsg("Processing request...");

        int count = 1;
        String padding = "0000000000";
        Session.showStatusMsg("");

        // With data supplied, the first card is the create panel, set up with that data; otherwise
        // it is the selection panel.
        if (is_avs) {
            showFTPaymentsCreate(avs_data, true);
        } else {
            showFTPaymentsSelection();
        }
    }

    /**
     * Sets host information on all sub-systems
     */
    private void obtainPOsForAllSubSystems() {

        String temp;
        char ctemp;

        SBParams parameters = new SBParams();
        // The reply is a flat field sequence read by nextField in a fixed order below. Adding,
        // removing or reordering reads shifts every later value.
        parameters.setMessageId("N PROCESSING OPTIONS FOR ALL SUBSYSTEMS");
        parameters.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        parameters.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));

        SBData data = BebSession.getSBOrbClient(parameters).getData(parameters);

        // On a host error every option field keeps its previous value.
        if (data.hasError())
            SBException.showError(data.getError());
        else {
            /* FIRST ITEM */
            temp = data.nextField();    /* Release Level SSVS */
            // An empty field maps to -1; otherwise only the first character counts. For example,
            // "2X" gives 2 through Character.getNumericValue.
            if (temp.equals("")) {
                iReleaseLevels[0] = -1;
            } else {
                ctemp = temp.charAt(0);
                iReleaseLevels[0] = Character.getNumericValue(ctemp);
            }

            temp = data.nextField();    /* Unlock Payment Indicator SSVS  */
            // An empty indicator becomes a space rather than the char default.
            if (temp.equals("")) {
                cUnlockPayInds[0] = ' ';
            } else {
                cUnlockPayInds[0] = temp.charAt(0);
            }

            /* SECOND ITEM */
            temp = data.nextField();    /* Release Level SDPS  */
            if (temp.equals("")) {
                iReleaseLevels[1] = -1;
            } else {
                ctemp = temp.charAt(0);
                iReleaseLevels[1] = Character.getNumericValue(ctemp);
            }

            temp = data.nextField();    /* Unlock Payment Indicator SDPS */
            if (temp.equals("")) {
                cUnlockPayInds[1] = ' ';
            } else {
                cUnlockPayInds[1] = temp.charAt(0);
            }

            /* THIRD ITEM - DATED */
            temp = data.nextField();    /* Release Level */
            if (temp.equals("")) {
                iReleaseLevels[2] = -1;
            } else {
                ctemp = temp.charAt(0);
                iReleaseLevels[2] = Character.getNumericValue(ctemp);
            }

            temp = data.nextField();    /* Unlock Payment Indicator */
            if (temp.equals("")) {
                cUnlockPayInds[2] = ' ';
            } else {
                cUnlockPayInds[2] = temp.charAt(0);
            }

            String NarrCodeCr = data.nextField();    /* WHERE DATE IS NARRATIVE */
            NarrCodeCr = NarrCodeCr.toUpperCase();
            // For example, "b" is upper-cased to "B" and gives true, while "A" gives false.
            narr_date_cr = NarrCodeCr.equals("B") || NarrCodeCr.equals("C");

            String NarrCodeSDPS = data.nextField();    /* WHERE DATE IS NARRATIVE FOR SDPS */
            NarrCodeSDPS = NarrCodeSDPS.toUpperCase();
            narr_date_sdps = NarrCodeSDPS.equals("C");

            // FOURTH ITEM
            temp = data.nextField();    /* Release Level */
            if (temp.equals("")) {
                iReleaseLevels[3] = -1;
            } else {
                ctemp = temp.charAt(0);
                iReleaseLevels[3] = Character.getNumericValue(ctemp);
            }
            temp = data.nextField();    /* Unlock Payment Indicator */
            if (temp.equals("")) {
                cUnlockPayInds[3] = ' ';
            } else {
                cUnlockPayInds[3] = temp.charAt(0);
            }

            // two fields not used here
            data.nextField();
            data.nextField();

            // Internal Audit Indicator
            hostIntAudSSVS = (data.nextField().toUpperCase().equals("Y"));
            hostIntAudDATE = (data.nextField().toUpperCase().equals("Y"));
            hostIntAudBEFT = (data.nextField().toUpperCase().equals("Y"));

            // Finance Audit Indicator
            temp = data.nextField();
            temp = temp.toUpperCase();

            hostFinAudSSVS = (data.nextField().toUpperCase().equals("Y"));
            hostFinAudDATE = (data.nextField().toUpperCase().equals("Y"));
            hostFinAudBEFT = (data.nextField().toUpperCase().equals("Y"));

            // SSVS Release Past Closure Time Indicator
            temp = data.nextField();
            temp = temp.toUpperCase();
            hostSSVSReleasePast = (data.nextField().toUpperCase().equals("Y"));

            // Reject on Hash Error SSVS, SDPS and Dated
            temp = data.nextField();
            // These comparisons are case-sensitive, so "y" gives false, unlike the audit flags.
            bRejOnHashErr[0] = (temp.equals("Y")) == true;
            temp = data.nextField();
            bRejOnHashErr[1] = (temp.equals("Y")) == true;
            temp = data.nextField();
            bRejOnHashErr[2] = (temp.equals("Y")) == true;

            // SSVS_RELEASE_CUTOFF
            sSSVSReleaseCutoff = data.nextField();

            // GPG enabled
            temp = data.nextField();
            // "Y" or "G" turns GPG on; any other value leaves isGPG unchanged, which is false
            // unless an earlier load set it.
            if (temp.equals("Y") || temp.equals("G"))
                isGPG = true;
        }
    }

    /**
     * Returns the internal array itself, so a caller's writes change what later callers see; the
     * index order is as declared on the field.
     */
    public int[] getReleaseLevelsForSubSystems() {
        return iReleaseLevels;
    }

    /**
     * Returns the internal array itself; a space means the host sent no indicator.
     */
    public char[] getUnlockPaymentForSubSystems() {
        return cUnlockPayInds;
    }

    /**
     * With no header selected the answer is true. Otherwise it is false unless the source is OFLN
     * and the sub-system is SSVS, DATE or SDPS. For example, OFLN with DATE returns
     * bRejOnHashErr[2], and OFLN with BEFT returns false.
     */
    public boolean getRejOnHashErrs() {
        DataRow dr = this.getBatchHeaderSelected();

        hostRejOnHashError = true;
        if (dr == null)
            return hostRejOnHashError;

        String sub = dr.getString("Sub System");
        String source = dr.getString("Batch Source");
        hostRejOnHashError = false;

        if (source.equals(SOURCE_OFLN)) {
            if (sub.equals(SUB_SSVS))
                hostRejOnHashError = bRejOnHashErr[0];
            else if (sub.equals(SUB_DATED))
                hostRejOnHashError = bRejOnHashErr[2];
            else if (sub.equals(SUB_SDPS))
                hostRejOnHashError = bRejOnHashErr[1];
        }

        return hostRejOnHashError;

    }

    /**
     * @return host definitions for SSVS Realease Past Closure Time
     */
    public boolean getSSVSReleasePast() {
        return hostSSVSReleasePast;
    }

    /**
     * @return host definitions for SSVS Realease Cutoff Time
     */
    public String getSSVSReleaseCutoff() {
        return sSSVSReleaseCutoff;
    }

    /**
     * Sets the option selected
     */
    public void setOptionSelected(int opcode) {
        // Any int is stored without a range check.
        iOptionSelected = opcode;
    }


    /**
     * @return value of option selected
     */
    public int getOptionSelected() {
        return iOptionSelected;
    }

    /**
     * @return value of narr_date_cr. True if Where Date is Narrative
     */
    public boolean getNarrDateCr() {
        return narr_date_cr;
    }

    /**
     * @return value of narr_date_sdps. True if Where Date is Narrative
     */
    public boolean getNarrDateSDPS() {
        return narr_date_sdps;
    }


    /**
     * @return host definitions of internal audit indicators
     */
    public boolean getHostIntAudSSVS() {
        return hostIntAudSSVS;
    }

    public boolean getHostIntAudDATE() {
        return hostIntAudDATE;
    }

    public boolean getHostIntAudBEFT() {
        return hostIntAudBEFT;
    }

    /**
     * @return host definitions of finance audit indicators
     */
    public boolean getHostFinAudSSVS() {
        return hostFinAudSSVS;
    }

    public boolean getHostFinAudDATE() {
        return hostFinAudDATE;
    }

    public boolean getHostFinAudBEFT() {
        return hostFinAudBEFT;
    }

    /**
     * Displays the FT Create & View Status panel
     */
    public void showFTPaymentsStatus(boolean refresh, String pInternalRef) {
        // The refresh flag and reference are set before getHostInformation so that the load sees
        // them; only then is the card shown.
        if (initStatus) {
            bvpStatus = new FTPaymentsStatus(this);
            bvpFTPayments.add(bvpStatus, "bvpStatus");
            initStatus = false;
        }

        bvpStatus.setRefresh(refresh);
        bvpStatus.setInternalRef(pInternalRef);
        bvpStatus.getHostInformation();

        crdlPayments.show(bvpFTPayments, "bvpStatus");
    }

    /**
     * Displays the FT Create panel
     */
    public void showFTPaymentsCreate() {
        if (initCreate) {
            bvpCreate = new FTPaymentsCreate(this);
            bvpFTPayments.add(bvpCreate, "bvpCreate");
            initCreate = false;
        }

        bvpCreate.getHostInformation();
        crdlPayments.show(bvpFTPayments, "bvpCreate");
    }

    /**
     * Displays the FT Create panel
     */
    public void showFTPaymentsCreate(Vector data, boolean avs) {
        // Shares the card and init flag with the no-argument overload, so whichever runs first
        // builds the panel.
        if (initCreate) {
            bvpCreate = new FTPaymentsCreate(this);
            bvpFTPayments.add(bvpCreate, "bvpCreate");
            initCreate = false;
        }

        bvpCreate.getHostInformation();
        // The AVS mode is set before the card is shown, and the data is passed only after it is
        // visible.
        bvpCreate.setIsAVS(avs);
        crdlPayments.show(bvpFTPayments, "bvpCreate");
        bvpCreate.setAVSData(data);
    }

    public void showFTPaymentsSelection() {
        if (initSelection) {
            bvpSelection = new FTPaymentsSelection(this);
            bvpFTPayments.add(bvpSelection, "bvpSelection");
            initSelection = false;
        }

        crdlPayments.show(bvpFTPayments, "bvpSelection");
    }

    public void showFTPaymentsSARSModify() {
        if (initSARSModify) {
            bvpSARSModify = new FTPaymentsSARSModify(this);
            bvpFTPayments.add(bvpSARSModify, "bvpSARSModify");
            initSARSModify = false;
        }

        bvpSARSModify.getHostInformation();
        crdlPayments.show(bvpFTPayments, "bvpSARSModify");
    }

    public void showFTPaymentsSARSDisplay() {
        if (initSARSDisplay) {
            bvpSARSDisplay = new FTPaymentsSARSDisplay(this);
            bvpFTPayments.add(bvpSARSDisplay, "bvpSARSDisplay");
            initSARSDisplay = false;
        }

        bvpSARSDisplay.getHostInformation();
        crdlPayments.show(bvpFTPayments, "bvpSARSDisplay");
    }

    public void showFTPaymentsSARSDisplayHistory() {
        if (initSARSDisplayHistory) {
            bvpSARSDisplayHistory = new FTPaymentsSARSDisplayHistory(this);
            bvpFTPayments.add(bvpSARSDisplayHistory, "bvpSARSDisplayHistory");
            initSARSDisplayHistory = false;
        }

        bvpSARSDisplayHistory.getHostInformation();
        crdlPayments.show(bvpFTPayments, "bvpSARSDisplayHistory");
    }

    public void showFTPaymentsSARSDelete() {
        if (initSARSDelete) {
            bvpSARSDelete = new FTPaymentsSARSDelete(this);
            bvpFTPayments.add(bvpSARSDelete, "bvpSARSDelete");
            initSARSDelete = false;
        }

        bvpSARSDelete.getHostInformation();
        crdlPayments.show(bvpFTPayments, "bvpSARSDelete");
    }

    /**
     * Displays the FT Modify panel
     */
    public void showFTPaymentsModify() {
        // Unlike the create panel, the card is shown before getHostInformation runs.
        if (initModify) {
            bvpModify = new FTPaymentsModify(this);
            bvpFTPayments.add(bvpModify, "bvpModify");
            initModify = false;
        }

        crdlPayments.show(bvpFTPayments, "bvpModify");
        bvpModify.getHostInformation();
    }

    /**
     * Displays the FT Modify DATED & SDPS panel
     */
    public void showFTPaymentsModifyDatedSDPS(boolean aIsSDPS) {

        // A variant change builds a fresh panel and adds it under the same card name, so show then
        // displays the newest one.
        if (initModifyDatedSDPS || aIsSDPS != isSDPS) {
            bvpModifyDatedSDPS = new FTPaymentsModifyDatedSDPS(this, aIsSDPS);
            bvpFTPayments.add(bvpModifyDatedSDPS, "bvpModifyDatedSDPS");
            initModifyDatedSDPS = false;
            isSDPS = aIsSDPS;
        }

        crdlPayments.show(bvpFTPayments, "bvpModifyDatedSDPS");
        bvpModifyDatedSDPS.getHostInformation();
    }

    public void showFTPaymentsModifyDatedSDPS() {
        // Builds the panel only on first use; it neither checks nor updates isSDPS, so it reuses
        // whichever variant already exists.
        if (initModifyDatedSDPS) {
            bvpModifyDatedSDPS = new FTPaymentsModifyDatedSDPS(this);
            bvpFTPayments.add(bvpModifyDatedSDPS, "bvpModifyDatedSDPS");
            initModifyDatedSDPS = false;
        }

        crdlPayments.show(bvpFTPayments, "bvpModifyDatedSDPS");
        bvpModifyDatedSDPS.getHostInformation();
    }


    /**
     * Displays the FT Display BEFT panel
     */
    public void showFTPaymentsDisplayBEFT(boolean show_del) {
        // Stored before the panel loads, so getShowDelete already returns the new value during
        // getHostInformation.
        showBEFTDel = show_del;

        if (initModifyBEFT) {
            bvpDisplayBEFT = new FTPaymentsDisplayBEFT(this);
            bvpFTPayments.add(bvpDisplayBEFT, "bvpDisplayBEFT");
            initModifyBEFT = false;
        }

        bvpDisplayBEFT.getHostInformation();
        crdlPayments.show(bvpFTPayments, "bvpDisplayBEFT");
    }

    /**
     * Displays the FT Display BEFT History panel
     */
    public void showFTPaymentsDisplayHistBEFT() {
        if (initHistDispBEFT) {
            bvpDisplayHistBEFT = new FTHistDisplayBEFT(this);
            bvpFTPayments.add(bvpDisplayHistBEFT, "bvpDisplayHistBEFT");
            initHistDispBEFT = false;
        }

        bvpDisplayHistBEFT.getHostInformation();
        crdlPayments.show(bvpFTPayments, "bvpDisplayHistBEFT");
    }

    /**
     * Displays the FT Delete panel
     */
    public void showFTPaymentsDelete() {
        if (initDelete) {
            bvpDelete = new FTPaymentsDelete(this);
            bvpFTPayments.add(bvpDelete, "bvpDelete");
            initDelete = false;
        }

        crdlPayments.show(bvpFTPayments, "bvpDelete");
        bvpDelete.getHostInformation();
    }

    /**
     * Displays the FT Delete panel
     */
    public void showFTPaymentsDelete(boolean is_alert) {
        // Rebuilds when the alert variant differs from the one last built, reusing the "bvpDelete"
        // card name.
        if (initDelete || is_alert != isPayAlert) {
            bvpDelete = new FTPaymentsDelete(this, is_alert);
            bvpFTPayments.add(bvpDelete, "bvpDelete");
            initDelete = false;
            isPayAlert = is_alert;
        }

        crdlPayments.show(bvpFTPayments, "bvpDelete");
        bvpDelete.getHostInformation();
    }

    /**
     * Displays the FT Display panel
     */
    public void showFTPaymentsDisplay() {
        if (initDisplay) {
            bvpDisplay = new FTPaymentsDisplay(this);
            bvpFTPayments.add(bvpDisplay, "bvpDisplay");
            initDisplay = false;
        }

        crdlPayments.show(bvpFTPayments, "bvpDisplay");
        bvpDisplay.getHostInformation();
    }

    /**
     * Displays the FT Display DATED & SDPS panel
     */
    public void showFTPaymentsDisplayDatedSDPS() {
        if (initDisplayDatedSDPS) {
            bvpDisplayDatedSDPS = new FTPaymentsDisplayDatedSDPS(this);
            bvpFTPayments.add(bvpDisplayDatedSDPS, "bvpDisplayDatedSDPS");
            initDisplayDatedSDPS = false;
        }

        crdlPayments.show(bvpFTPayments, "bvpDisplayDatedSDPS");
        bvpDisplayDatedSDPS.getHostInformation();
    }

    /**
     * Displays the FT Display DATED & SDPS panel
     */
    public void showFTPaymentsDisplayDatedSDPS(boolean aDisplIsSDPS) {

        // Rebuilds when the SDPS variant differs from the one last built; the no-argument overload
        // leaves displIsSDPS unchanged.
        if (initDisplayDatedSDPS || displIsSDPS != aDisplIsSDPS) {
            bvpDisplayDatedSDPS = new FTPaymentsDisplayDatedSDPS(this, aDisplIsSDPS);
            bvpFTPayments.add(bvpDisplayDatedSDPS, "bvpDisplayDatedSDPS");
            initDisplayDatedSDPS = false;
            displIsSDPS = aDisplIsSDPS;
        }

        crdlPayments.show(bvpFTPayments, "bvpDisplayDatedSDPS");
        bvpDisplayDatedSDPS.getHostInformation();
    }

    /**
     * Displays the FT View History panel
     */
    public void showFTPaymentsHistory(boolean refresh) {
        if (initHistory) {
            bvpHistory = new FTPaymentsHistory(this);
            bvpFTPayments.add(bvpHistory, "bvpHistory");
            initHistory = false;
        }

        // The refresh flag is set before the load so that getHostInformation can use it.
        bvpHistory.setRefresh(refresh);
        bvpHistory.getHostInformation();
        crdlPayments.show(bvpFTPayments, "bvpHistory");
    }

    /**
     * Displays the FT Display History panel
     */
    public void showFTPaymentsDisplayHistory() {
        if (initDisplayHistory) {
            bvpDisplayHistory = new FTPaymentsDisplayHistory(this);
            bvpFTPayments.add(bvpDisplayHistory, "bvpDisplayHistory");
            initDisplayHistory = false;
        }

        crdlPayments.show(bvpFTPayments, "bvpDisplayHistory");
        bvpDisplayHistory.getHostInformation();
    }

    /**
     * Displays the FT Display History SDPS panel
     */
    public void showFTPaymentsDisplayHistorySDPS() {
        if (initDisplayHistorySDPS) {
            bvpDisplayHistorySDPS = new FTPaymentsDisplayHistorySDPS(this);
            bvpFTPayments.add(bvpDisplayHistorySDPS, "bvpDisplayHistorySDPS");
            initDisplayHistorySDPS = false;
        }

        crdlPayments.show(bvpFTPayments, "bvpDisplayHistorySDPS");
        bvpDisplayHistorySDPS.getHostInformation();
    }

    /**
     * Displays the EFT Report panel
     */
    public void showEFTReport(String _internalRef) {
        internalRef = _internalRef;
        // The previous report card is removed before a new one is built, so the container holds at
        // most one report and each call starts from the given reference.
        if (bvpEFTReport != null)
            bvpFTPayments.remove(bvpEFTReport);
        bvpEFTReport = new FTPaymentsEFTReport(this, internalRef);
        bvpFTPayments.add(bvpEFTReport, "bvpEFTReport");
        crdlPayments.show(bvpFTPayments, "bvpEFTReport");
    }

    public void stopPayments() {
    }

    /**
     * @return the drBatchHeaderSelected
     */
    public DataRow getBatchHeaderSelected() {
        return drBatchHeaderSelected;
    }

    /**
     * @param drheader the drBatchHeaderSelected to set
     */
    public void setBatchHeaderSelected(DataRow drheader) {
        // Changes what getRejOnHashErrs returns on its next call.
        drBatchHeaderSelected = drheader;
    }

    public boolean getShowDelete() {
        return showBEFTDel;
    }

    /**
     * @return the isGPG
     */
    public boolean getIsGPG() {
        return isGPG;
    }
}
