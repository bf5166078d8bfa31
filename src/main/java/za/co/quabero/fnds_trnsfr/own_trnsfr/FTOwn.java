package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.CardLayout;

import javax.swing.BoxLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

/**
 * Container that swaps between the own-transfer screens (selection, create, modify, delete,
 * display, status) through one card layout; child screens receive this instance so they can switch
 * screens.
 */
public class FTOwn extends SBPanel {

  // Option indicating whether the user is creating or viewing
  private int iOptionSelected = 0;
  
  /**
   * Each flag is true until its screen has been built and added as a card; that screen is created
   * only once and reused afterwards.
   */
  private boolean initCreate    = true;
  private boolean initModify    = true;
  private boolean initDelete    = true;
  private boolean initDisplay   = true;
  private boolean initStatus    = true;
  private boolean initSelection = true;

  SBXYLayout xYLayout1 = new SBXYLayout();

  SBBevelPanel bvpFTOwn = new SBBevelPanel();
  CardLayout cardLayout1 = new CardLayout();

  // Batch details
  String strTransferRef    = new String (); // Batch Reference Number
  String strActionDate     = new String (); // Action Date
  String strTransferDesc   = new String (); // Batch Description
  String strNoTransactions = new String (); // Batch Size
  String strBatchType      = new String (); // Batch Type
  String strBatchStatus    = new String (); // Batch Status
  String strAllowReleaseInd= new String (); // Allow Batch Release Indicator
  String strReleaseLevel   = new String (); // Batch Release Level

  // Service data
  int statusRows    = 0;
  int currentRow    = 0;
  boolean first     = true;
  boolean existingBatches = true;
  boolean refreshBatches = true;

  SBBevelPanel bvpFirstBlankScreen;

  FTOwnStatus    bvpStatus;
  FTOwnCreate    bvpCreate;
  FTOwnModify    bvpModify;
  FTOwnDelete    bvpDelete;
  FTOwnDisplay   bvpDisplay;
  FTOwnSelection bvpSelection;

  /**
   * Public declaration for the Create dialogue.
   */
  public static final int OPTION_CREATE = 0;

  /**
   * Public declaration for the View dialogue.
   */
  public static final int OPTION_VIEW   = 1;

    public FTOwn() {

        bvpFirstBlankScreen = new SBBevelPanel();

        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    public void jbInit() throws Exception {

        // Set up the initial layout of the screen
        this.setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
        // Every child screen is a card on this panel, shown by the name it was added under.
        bvpFTOwn.setLayout(cardLayout1);
        // Uses the size this panel has at that point, before it has been laid out.
        bvpFTOwn.setPreferredSize(getSize());
   
        this.add(bvpFTOwn);

            // The selection screen is the first card shown, so it is built during construction.
            showFTOwnSelection();
    }

  /**
   * Method used to display the status panel.
   */
  public void showFTOwnStatus() {

    // Builds and registers the card on first use only; adding it again would put a second card
    // with the same name on the panel.
    if(initStatus) {

      bvpStatus = new FTOwnStatus(this);
      bvpFTOwn.add (bvpStatus,"bvpStatus");
      initStatus = false;
    }
    // Runs on every showing, so the screen resets each time even though the object is reused.
    bvpStatus.initializeScreen();
    cardLayout1.show(bvpFTOwn,"bvpStatus");
  }

  /**
   * Method used to display the create panel.
   */
  public void showFTOwnCreate() {

    if(initCreate) {

      bvpCreate = new FTOwnCreate(this);
      bvpFTOwn.add (bvpCreate,"bvpCreate");
      initCreate = false;
    }
    // Resets the reused create screen each time before it becomes visible.
    bvpCreate.initializeScreen();
    cardLayout1.show(bvpFTOwn,"bvpCreate");
  }

  /**
   * Method used to display the modify panel.
   */
  public void showFTOwnModify() {

    if(initModify) {

      bvpModify = new FTOwnModify(this);
      bvpFTOwn.add(bvpModify,"bvpModify");
      initModify = false;
    }

        // Resets the reused modify screen each time before it becomes visible.
        bvpModify.initializeScreen();
        cardLayout1.show(bvpFTOwn,"bvpModify");
    }

  /**
   * Method used to display the delete panel.
   */
  public void showFTOwnDelete() {

    if(initDelete) {

      bvpDelete = new FTOwnDelete(this);
      bvpFTOwn.add (bvpDelete,"bvpDelete");
      initDelete = false;
    }
    // Resets the reused delete screen each time before it becomes visible.
    bvpDelete.initializeScreen();
    cardLayout1.show(bvpFTOwn,"bvpDelete");
  }

  /**
   * Method used to display the view panel.
   */
  public void showFTOwnDisplay() {

    if(initDisplay) {

      bvpDisplay = new FTOwnDisplay(this);
      bvpFTOwn.add (bvpDisplay,"bvpDisplay");
      initDisplay = false;
    }
    // Resets the reused display screen each time before it becomes visible.
    bvpDisplay.initializeScreen();
    cardLayout1.show(bvpFTOwn,"bvpDisplay");
  }

  /**
   * Method used to display the selection panel.
   */
  public void showFTOwnSelection() {

    if(initSelection) {

      bvpSelection = new FTOwnSelection(this);
      bvpFTOwn.add (bvpSelection,"bvpSelection");
      initSelection = false;
    }
    // Unlike the other screens, selection is not reset when shown again, so its earlier state
    // remains.
    cardLayout1.show(bvpFTOwn,"bvpSelection");
  }

  /**
   * Expected to hold OPTION_CREATE or OPTION_VIEW; any int is accepted without a check.
   */
  public void setOptionSelected(int iOptionSelected) {

    this.iOptionSelected = iOptionSelected;
  }

  public int getOptionSelected() {

    return iOptionSelected;
  }
}
