/*
 * Shows the CFC exposure enquiry as one panel that switches between three cards: a facility list,
 * a facility view and a details screen. Each display method asks the model for an SBData result.
 * On the first success it builds the matching screen, on later ones it reloads that screen, and
 * then it shows the card; a null result leaves the current card on display. The two report objects
 * read their grids and header values back through the getters here, which go straight to the
 * screen fields. So a screen must have been built before its getters or its print method are used.
 */
package za.co.quabero.icm_acc_mangmt.exposures.cfc_exposures;

import java.awt.CardLayout;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;

public class IcmCFCExposureEnquiry extends SBPanel {
    public static final String FACILITY_VIEW_IN_USD = "U";
    public static final String FACILITY_VIEW_IN_ZAR = "Z";
    public static final String FACILITY_VIEW_IN_ACCOUNT_CURRENCY = "C";
    /**
     * Each card is added under a name string that the show calls must repeat exactly; this panel
     * links add and show only through those strings.
     */
    CardLayout cardLayout = new CardLayout();
    JFrame frame;
    /**
     * Holds the latest SBData from the model and is overwritten by every fetch, including
     * getFacilityView, so it can hold data that no card shows.
     */
    SBData result;
    IcmCFCExposureEnquiryModel model;

    //report classes
    IcmCFCExposureEnquiryViewReport viewReport;
    IcmCFCExposureEnquiryDetailsReport detailsReport;

    //card screens
    IcmCFCExposureEnquirySelection bvpSelectionScreen;
    IcmCFCExposureEnquiryView bvpViewScreen;
    IcmCFCExposureEnquiryDetails bvpDetailsScreen;

    public IcmCFCExposureEnquiry(JFrame frame) {
        this.frame = frame;
        jbInit();
    }

    /**
     * The model must exist before displaySelectionScreen fetches facilities; the reports only keep
     * this panel and read the screens later, when printing.
     */
    private void jbInit() {
        this.setLayout(cardLayout);
        model = new IcmCFCExposureEnquiryModel(frame);
        viewReport = new IcmCFCExposureEnquiryViewReport(this);
        detailsReport = new IcmCFCExposureEnquiryDetailsReport(this);
        displaySelectionScreen();
    }

    public void displaySelectionScreen() {
        // The selection screen is built once; if the first fetch returns null nothing is added and
        // the next call fetches again.
        if (bvpSelectionScreen==null) {
            result = model.getFacilities();
            if (result != null) {
                bvpSelectionScreen = new IcmCFCExposureEnquirySelection(this, frame, result);
                this.add(bvpSelectionScreen, "bvpSelectionScreen");
            }
        }
        if (bvpSelectionScreen!=null) cardLayout.show(this, "bvpSelectionScreen");
    }

    public void displayViewScreen(String facilityNo, String exposureDate, String viewCurrency) {
        result = model.getFacilityView(facilityNo, exposureDate, viewCurrency);
        if (result != null) {
            // The first successful fetch creates and adds the view card; later fetches refill it
            // through loadScreen, so this class adds one view card at most.
            if (bvpViewScreen==null) {
                bvpViewScreen = new IcmCFCExposureEnquiryView(this, frame, result);
                this.add(bvpViewScreen, "bvpViewScreen");
            }
            else {
                bvpViewScreen.loadScreen(result);
            }
            cardLayout.show(this, "bvpViewScreen");
        }
    }

    /*force display**/
    public void displayViewScreen() {
        // Shows the view card as it was last loaded, with no fetch; CardLayout ignores a name it
        // was never given, so before any successful view fetch this does nothing.
        cardLayout.show(this, "bvpViewScreen");
    }


    public void displayDetailsScreen(String facilityNo, String exposureDate, String currency) {
        // Same pattern as the view card: a null result keeps whatever card is showing and leaves
        // an existing details screen holding its earlier data.
        result = model.getFacilityDetails(facilityNo, exposureDate, currency);
        if (result != null) {
            if (bvpDetailsScreen==null) {
                bvpDetailsScreen = new IcmCFCExposureEnquiryDetails(this, frame, result);
                this.add(bvpDetailsScreen, "bvpDetailsScreen");
            }
            else {
                bvpDetailsScreen.loadScreen(result);
            }
            cardLayout.show(this, "bvpDetailsScreen");
        }

    }

    public void printViewScreen() {
        try {
            viewReport.printViewScreen();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printDetailsScreen() {
        // Any exception, including a NullPointerException from a details screen that was never
        // built, is only printed to the stack trace, so the caller is not told that the print
        // failed.
        try {
            detailsReport.printDetailsScreen();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get grids
     */

    public SBDisplayGrid getSelectionGrid() {
        // Each getter reads a screen field directly and throws NullPointerException if that screen
        // has not been built yet.
        return bvpSelectionScreen.grcAccountTable;
    }

    public SBDisplayGrid getExposureGrid() {
        return bvpViewScreen.grcExposure;
    }

    public SBDisplayGrid getLimitsGrid() {
        return bvpViewScreen.grcLimits;
    }

    public SBDisplayGrid getBalancesGrid() {
        return bvpDetailsScreen.grcBalance;
    }

    public SBDisplayGrid getCFCAGrid() {
        return bvpDetailsScreen.grcCFCA;
    }

    public SBDisplayGrid getFinanceGrid() {
        return bvpDetailsScreen.grcFinance;

    }


    /**
    get fields
    */
    public String getViewExposureDate() {
        return bvpViewScreen.getExposureDate();
    }

    public String getViewDateTime() {
        return bvpViewScreen.getDateTime();
    }

    public String getViewFacilityNo() {
        return bvpViewScreen.getFacilityNo();
    }

    public String getFacilityBranch() {
        return  bvpSelectionScreen.getFacilityBranch();
    }


    public SBData getFacilityView(String facilityNo, String exposureDate, String viewCurrency) {
        // Fetches a facility view for the caller without touching the view card, but still
        // replaces result.
        result = model.getFacilityView(facilityNo,exposureDate, viewCurrency);
        return result;
    }
    public String getTextOnExposureLabel() {
        return bvpViewScreen.getTextOnExposureLabel();
    }
    public String getViewZarUsdRate() {
        return bvpViewScreen.getZarUsdRate();
    }
    public String getViewFacilityLimit() {
        return bvpViewScreen.getFacilityLimit();
    }

    public String getDetailsDateTime() {
        return bvpDetailsScreen.getDateTime();
    }

    public String getDetailsFacilityNo() {
        return bvpDetailsScreen.getFacilityNo();
    }

    public String getDetailsCurrency() {
        return bvpDetailsScreen.getCurrency();
    }

    public String getDetailsExposureDate() {
        return bvpDetailsScreen.getExposureDate();
    }

}
