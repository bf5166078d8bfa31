/*
 * Builds a panel that shows one beneficiary record in an ICMBeneficiarySingleMap with its fields
 * protected, plus OK and Cancel buttons, and hands a delete request to that map. Callers load the
 * record through one of the setData overloads, which all pass straight to the map, and may call
 * setPreviousScreen to choose whether the buttons return to the details view. Pressing OK sets the
 * map's function to "D" and calls its maintainBeneficiary between two status-bar messages, then
 * shows the owner's details view when previousScreen is "Details". Cancel sends no request and,
 * under the same condition, shows the details view at the owner's selected row.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import com.borland.dx.dataset.DataRow;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;

public class ICMBeneficiaryDelete
  extends SBPanel
{
  /**
   * Parent screen that the OK and Cancel handlers call back into to show the beneficiary details
   * view.
   */
  private ICMBeneficiary owner;
  /**
   * Map holding the displayed record; every setData overload and the delete request go through it,
   * so the constructor creates it before jbInit uses it.
   */
  private ICMBeneficiarySingleMap BenMap;
  /**
   * Only the value "Details" makes OK and Cancel navigate; with the default "Selection" both
   * buttons leave the screen as it is, so a caller must call setPreviousScreen("Details") for them
   * to return.
   */
  private String previousScreen = "Selection";
  private Vector vResult = new Vector();
  private String branchNo;
  private String branchName;
  private String sBeneficiaryCode = "all";
  private String sFocusOnCode;
  private String tranType;
  private String rangeFrom;
  private String rangeTo;
  private String fromDate;
  private String toDate;
  private String benStatus;
  private SBData result;
  /**
   * Title passed to the map's constructor; field initialisers run before the constructor body, so
   * it is already set when the map is created.
   */
  private String displayFunction = "Beneficiary Details - Delete";
  private int newChoice;
  private boolean someWereNotSuccessful = false;
  private boolean someWereSuccessful = false;
  private boolean credCodeFine = true;
  private boolean credNameFine = false;
  private boolean credBranchFine = false;
  private boolean credItemLimFine = false;
  private boolean credCredAccFine = false;
  protected static final int CURRENT_ROW = -1;
  static final int SUCCESSFUL = 0;
  static final int UNSUCCESSFUL = -1;
  static final int isAlphaNumeric = 0;
  static final int isNumeric = 1;
  XYLayout xYLayout1 = new XYLayout();
  SBLabel lblAdd = new SBLabel();
  SBTableDataSet tdsBeneficiaryStatus = new SBTableDataSet();
  SBButton btnBeneficiaryDetOK = new SBButton();
  SBButton btnBeneficiaryDetCancel = new SBButton();
  
  public ICMBeneficiaryDelete(ICMBeneficiary owner)
  {
    try
    {
      this.owner = owner;
      this.BenMap = new ICMBeneficiarySingleMap(owner, this.displayFunction);
      jbInit();
    }
    catch (Exception e)
    {
      // A failure in jbInit is only printed, so the panel can be left with part of its layout
      // built.
      e.printStackTrace();
    }
  }
  
  public void jbInit()
    throws Exception
  {
    setLayout(new BorderLayout());
    // Marks each listed field of the map as protected before the map is added to the panel; the
    // only handlers wired on this screen are the OK and Cancel buttons below.
    this.BenMap.setBeneficiaryCodeProtected();
    this.BenMap.setAccountNoProtected();
    this.BenMap.setAddSWIFTAddressProtected();
    this.BenMap.setBeneficiaryAddress1Protected();
    this.BenMap.setBeneficiaryAddress2Protected();
    this.BenMap.setDestinationSWIFTAddressProtected();
    this.BenMap.setReceiversCorresAddrProtected();
    this.BenMap.setBeneficiaryAddress3Protected();
    this.BenMap.setBeneficiaryBankerAddress1Protected();
    this.BenMap.setBeneficiaryBankerAddress2Protected();
    this.BenMap.setBeneficiaryBankerBranchProtected();
    this.BenMap.setBeneficiaryBankNameProtected();
    this.BenMap.setBeneficiaryFaxNoProtected();
    this.BenMap.setBeneficiaryNameProtected();
    this.BenMap.setBeneficiaryStatusProtected();
    this.BenMap.setItemCurrencyProtected();
    this.BenMap.setItemLimitProtected();
    this.BenMap.setSortCodeProtected();
    this.BenMap.setChargesProtected();
    this.BenMap.setBankersAccountProtected();
    this.BenMap.setSortCodeRadioProtected();
    this.BenMap.setCountryProtected();
    this.BenMap.setBeneficiaryCityProtected();
    this.BenMap.setBeneficiaryGenderProtected();
    this.BenMap.setBeneficiaryStateProtected();
    this.BenMap.setBeneficiarySurnameProtected();
    this.BenMap.setBenTypeProtected();
    this.BenMap.setBeneficiaryZipCodeProtected();
    this.BenMap.setPassportIDProtected();
    this.BenMap.setPassportCountryProtected();
    this.btnBeneficiaryDetOK.setLabel("OK");
    this.btnBeneficiaryDetOK.addActionListener(new ICMBeneficiaryDelete_btnBeneficiaryDetOK_actionAdapter(this));
    this.btnBeneficiaryDetCancel.setLabel("Cancel");
    this.btnBeneficiaryDetCancel.addActionListener(new ICMBeneficiaryDelete_btnBeneficiaryDetCancel_actionAdapter(this));
    
    JPanel jPanelBeneficiaryCentre = new JPanel();
    jPanelBeneficiaryCentre.add(this.lblAdd);
    
    JPanel jpanelBeneficiary = new JPanel();
    jpanelBeneficiary.add(this.BenMap);
    
    JPanel jPanelBeneficiarySouth = new JPanel();
    // Alignment 4 is FlowLayout.TRAILING, so the buttons sit at the trailing edge of the bottom
    // strip.
    jPanelBeneficiarySouth.setLayout(new FlowLayout(4));
    jPanelBeneficiarySouth.add(this.btnBeneficiaryDetOK, null);
    jPanelBeneficiarySouth.add(this.btnBeneficiaryDetCancel, null);
    

    // "First" and "Last" are BorderLayout's PAGE_START and PAGE_END, placing the label strip above
    // the map and the buttons below it.
    add(jPanelBeneficiaryCentre, "First");
    add(jpanelBeneficiary, "Center");
    add(jPanelBeneficiarySouth, "Last");
    // Runs after every child is added, since the walk only reaches components present at the time
    // of the call.
    setAllComponentsToWhiteBg(this);
  }
  
  private void setAllComponentsToWhiteBg(Container container)
  {
    Component[] components = container.getComponents();
    // Depth first: a child's own children are coloured before the child itself, and because Swing
    // components are Containers the walk reaches panels nested inside the map.
    for (Component component : components)
    {
      if ((component instanceof Container)) {
        setAllComponentsToWhiteBg((Container)component);
      }
      if (((component instanceof JPanel)) || ((component instanceof SBGroupBox)) || ((component instanceof SBRadioButton)) || ((component instanceof SBCheckBox))) {
        component.setBackground(Color.WHITE);
      }
    }
  }
  
  void btnBeneficiaryDetOK_actionPerformed(ActionEvent e)
  {
    if (0 == 0)
    {
      // The request runs first, then navigation; with previousScreen "Details" the owner shows
      // details without a row index, unlike Cancel.
      maintainBeneficiary();
      if (this.previousScreen.equals("Details")) {
        this.owner.displayICMBeneficiaryDetails();
      }
    }
  }
  
  void btnBeneficiaryDetCancel_actionPerformed(ActionEvent e)
  {
    if (this.previousScreen.equals("Details")) {
      this.owner.displayICMBeneficiaryDetails(this.owner.getSelectedRowIndex());
    }
  }
  
  public void setPreviousScreen(String previousScreen)
  {
    this.previousScreen = previousScreen;
  }
  
  void maintainBeneficiary()
  {
    // The function is set to "D" on each call, right before the request, so the code in force is
    // the delete one whatever was set on the map earlier.
    this.BenMap.setFunction("D");
    
    Session.showStatusMsg("Processing request...");
    
    this.BenMap.maintainBeneficiary();
    
    // The status line is cleared only when the map call returns normally; an exception leaves
    // "Processing request..." showing.
    Session.showStatusMsg("");
  }
  
  /**
   * Each overload passes its argument to the map unchanged; one of them is called before OK so
   * that the map holds a record when the request runs.
   */
  public void setData(SBData data)
  {
    this.BenMap.setData(data);
  }
  
  public void setData(DataRow row)
  {
    this.BenMap.setData(row);
  }
  
  public void setData(Enumeration row)
  {
    this.BenMap.setData(row);
  }
  
  public void setData(Vector row)
  {
    this.BenMap.setData(row);
  }
}
