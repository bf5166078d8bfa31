/*
 * Hosts the account verification screens as cards of one CardLayout panel: the selection card is
 * shown on construction, and the create and status cards are built the first time they are
 * requested. Each sub-panel receives this object as its owner, so it can switch cards through the
 * show methods and read or set the shared selected option and header row. Every show method hides
 * the card panel, flips to the named card, revalidates and repaints, then shows it again.
 */
package za.co.quabero.fnds_trnsfr.acnt_vrfcn_realtime;

import com.borland.dx.dataset.DataRow;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

public class FTAcntVrfcnRltm extends SBPanel {

    private DataRow acntVldtnHeaderSelected;
    private String internalRef;
    private int iOptionSelected = 0;
    /**
     * Each init flag stays true until its card has been created and added, after which the show
     * method reuses that same panel.
     */
    private boolean initCreate = true;
    private boolean initStatus = true;
    private boolean initSelection = true;
    private boolean initDisplay = true;
    private boolean initIntegrate = true;
    SBXYLayout xYLayout1 = new SBXYLayout();
    SBBevelPanel bvpFTAcntVrfcn = new SBBevelPanel();
    CardLayout cardLayout1 = new CardLayout();
    FTAcntVrfcnRltmStatus bvpStatus;
    FTAcntVrfcnRltmCreate bvpCreate;
    FTAcntVrfcnRltmSelection bvpSelection;
    public static final int OPTION_CREATE = 0;
    public static final int OPTION_VIEW = 1;

    public FTAcntVrfcnRltm() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        this.add(bvpFTAcntVrfcn);
        bvpFTAcntVrfcn.setLayout(cardLayout1);
        showFTAcntVrfcnRltmSelection();
    }

    /**
     * The refresh flag and internal reference are set before initializeScreen runs, so that call
     * sees the values for this visit; initializeScreen runs on every visit, not only the first.
     */
    public void showFTAcntVrfcnRltmStatus(boolean refresh, String intRef) {
        if (initStatus) {
            bvpStatus = new FTAcntVrfcnRltmStatus(this);
            bvpFTAcntVrfcn.add(bvpStatus, "bvpStatus");
            initStatus = false;
        }
        bvpStatus.setRefresh(refresh);
        bvpStatus.setInternalRef(intRef);
        bvpStatus.initializeScreen();
        bvpFTAcntVrfcn.setVisible(false);
        cardLayout1.show(bvpFTAcntVrfcn, "bvpStatus");
        bvpFTAcntVrfcn.revalidate();
        bvpFTAcntVrfcn.repaint();
        bvpFTAcntVrfcn.setVisible(true);
    }

    public void showFTAcntVrfcnRltmSelection() {
        if (initSelection) {
            bvpSelection = new FTAcntVrfcnRltmSelection(this);
            bvpFTAcntVrfcn.add(bvpSelection, "bvpSelection");
            initSelection = false;
        }
        bvpFTAcntVrfcn.setVisible(false);
        cardLayout1.show(bvpFTAcntVrfcn, "bvpSelection");
        bvpFTAcntVrfcn.revalidate();
        bvpFTAcntVrfcn.repaint();
        bvpFTAcntVrfcn.setVisible(true);
    }

    /**
     * Unlike the selection card, the create card is reinitialised through initializeScreen each
     * time it is shown.
     */
    public void showFTAcntVrfcnRltmCreate() {
        if (initCreate) {
            bvpCreate = new FTAcntVrfcnRltmCreate(this);
            bvpFTAcntVrfcn.add(bvpCreate, "bvpCreate");
            initCreate = false;
        }
        bvpCreate.initializeScreen();
        bvpFTAcntVrfcn.setVisible(false);
        cardLayout1.show(bvpFTAcntVrfcn, "bvpCreate");
        bvpFTAcntVrfcn.revalidate();
        bvpFTAcntVrfcn.repaint();
        bvpFTAcntVrfcn.setVisible(true);
    }

    public DataRow getBatchHeaderSelected() {
        return acntVldtnHeaderSelected;
    }

    public void setBatchHeaderSelected(DataRow headerRowSelected) {

        this.acntVldtnHeaderSelected = headerRowSelected;

    }

    public void stopAcntVrfcn() {
        // nothing to clean up
    }

    public void setOptionSelected(int iOption) {
        iOptionSelected = iOption;
    }

    public int getOptionSelected() {
        return iOptionSelected;
    }

}
