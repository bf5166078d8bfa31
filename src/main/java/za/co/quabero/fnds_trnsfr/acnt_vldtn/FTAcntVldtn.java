package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import com.borland.dx.dataset.DataRow;

import java.awt.CardLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

/**
 * Hosts the account validation screens as cards of one panel, each card built on first use and
 * reused after that.
 */
public class FTAcntVldtn extends SBPanel
{
  private DataRow acntVldtnHeaderSelected;
  private String internalRef;

  private int iOptionSelected = 0;
  public static final int OPTION_CREATE = 0;
  public static final int OPTION_VIEW = 1;
  /**
   * Each init flag stays true until its card has been built and added, so a card is never added
   * twice under the same name.
   */
  private boolean initCreate = true;
  private boolean initStatus = true;
  private boolean initSelection = true;
  private boolean initDisplay = true;

  SBXYLayout xYLayout1 = new SBXYLayout();
  SBBevelPanel bvpFTAcntVldtn = new SBBevelPanel();
  CardLayout cardLayout1 = new CardLayout();
  FTAcntVldtnStatus bvpStatus;
  FTAcntVldtnCreate bvpCreate;
  FTAcntVldtnDisplay bvpDisplay;
  FTAcntVldtnSelection bvpSelection;

  /**
   * Constructor
   */
  public FTAcntVldtn()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Initializes the GUI interface
   * @throws Exception
   */
  public void jbInit() throws Exception
  {
    xYLayout1.setWidth(785);
    xYLayout1.setHeight(475);
    bvpFTAcntVldtn.setLayout(cardLayout1);
    this.setLayout(xYLayout1);
    // The card panel fills the whole 785 by 475 area set on the layout above.
    this.add(bvpFTAcntVldtn, new SBXYConstraints(0, 0, 785, 475));

    // Selection is the first card shown, so it is always built during construction.
    showFTAcntVldtnSelection();
  }

  /**
   * Routine to display the Account Validation status screen
   */
  public void showFTAcntVldtnStatus(boolean refresh, String internalRef)
  {
    // The status card is built once; later calls only pass it the new refresh flag and reference
    // before it is redrawn.
    if (initStatus)
    {
      bvpStatus = new FTAcntVldtnStatus(this);
      bvpFTAcntVldtn.add(bvpStatus, "bvpStatus");
      initStatus = false;
    }

    bvpStatus.setRefresh(refresh);
    bvpStatus.setInternalRef(internalRef);
    bvpStatus.initializeScreen();
    // The panel is hidden while the card changes and shown again after revalidate and repaint, so
    // the switch is drawn in one pass.
    bvpFTAcntVldtn.setVisible(false);
    cardLayout1.show(bvpFTAcntVldtn, "bvpStatus");
    bvpFTAcntVldtn.revalidate();
    bvpFTAcntVldtn.repaint();
    bvpFTAcntVldtn.setVisible(true);
  }

  /**
   * Routine to display the Account Validation selection screen
   */
  public void showFTAcntVldtnSelection()
  {
    if (initSelection)
    {
      bvpSelection = new FTAcntVldtnSelection(this);
      bvpFTAcntVldtn.add(bvpSelection, "bvpSelection");
      initSelection = false;
    }

    bvpFTAcntVldtn.setVisible(false);
    cardLayout1.show(bvpFTAcntVldtn, "bvpSelection");
    bvpFTAcntVldtn.revalidate();
    bvpFTAcntVldtn.repaint();
    bvpFTAcntVldtn.setVisible(true);
  }

  /**
   * Routine to display the Account Validation create screen
   */
  public void showFTAcntVldtnCreate()
  {
    if (initCreate)
    {
      bvpCreate = new FTAcntVldtnCreate(this);
      bvpFTAcntVldtn.add(bvpCreate, "bvpCreate");
      initCreate = false;
    }

    // initializeScreen runs on every show, but the create screen only resets its state when its
    // shown flag is false.
    bvpCreate.initializeScreen();
    bvpFTAcntVldtn.setVisible(false);
    cardLayout1.show(bvpFTAcntVldtn, "bvpCreate");
    bvpFTAcntVldtn.revalidate();
    bvpFTAcntVldtn.repaint();
    bvpFTAcntVldtn.setVisible(true);
  }

  /**
   * Routine to display the Account Validation display screen
   */
  public void showFTAcntVldtnDisplay()
  {
    if (initDisplay)
    {
      bvpDisplay = new FTAcntVldtnDisplay(this);
      bvpFTAcntVldtn.add(bvpDisplay, "bvpDisplay");
      initDisplay = false;
    }

    bvpDisplay.initializeScreen();
    bvpFTAcntVldtn.setVisible(false);
    cardLayout1.show(bvpFTAcntVldtn, "bvpDisplay");
    bvpFTAcntVldtn.revalidate();
    bvpFTAcntVldtn.repaint();
    bvpFTAcntVldtn.setVisible(true);
  }

  /**
   * Routine to get the Account Validation header selected
   * @return DataRow - account validation header selected
   */
  public DataRow getBatchHeaderSelected()
  {
    return acntVldtnHeaderSelected;
  }

  /**
   * Routine to set the account validation selected
   * @param acntVldtnHeaderSelected DataRow
   */
  public void setBatchHeaderSelected(DataRow acntVldtnHeaderSelected)
  {
    this.acntVldtnHeaderSelected = acntVldtnHeaderSelected;
  }

  /**
   * Stops the account validation screen
   */
  public void stopAcntVldtn()
  {
    //do nothing
  }

  /**
   * Routine used to set the option selected by the user
   * @param iOptionSelected int : option that the user selected
   */
  public void setOptionSelected(int iOptionSelected)
  {
    // No range check is made; callers are expected to pass OPTION_CREATE or OPTION_VIEW.
    this.iOptionSelected = iOptionSelected;
  }

  /**
   * Routine to get the option selected by the user (ie Create or View)
   * @return int : OPTION_CREATE or OPTION_VIEW
   */
  public int getOptionSelected()
  {
    return iOptionSelected;
  }
}
