/*
 * Builds a read-only screen for one beneficiary: it wraps an ICMBeneficiarySingleMap, marks its
 * fields protected, and frames it with a label above and Back and Help buttons below. Callers load
 * values through the setData overloads, each of which only delegates to the map, and set the
 * previous screen before Back is pressed so Back knows where to go. Back asks the owning
 * ICMBeneficiary to show either the details card at its selected row or the selection card. After
 * layout, the whole component tree gets white backgrounds for panels, group boxes, radio buttons
 * and check boxes.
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
import za.co.quabero.util.SBHelp;

/**
 * This class contains the beneficiary details of the entity under display
 */

public class ICMBeneficiaryDisplay extends SBPanel {
  //owning objects
  private ICMBeneficiary owner;//the driving logic object
  /**
   * Built from the owner and the display function title; every protection setting and data load on
   * this screen goes through it.
   */
  private ICMBeneficiarySingleMap BenMap;//the object that actually contains the attributes and visual presentation of the beneficiary

  /**
   * Read only by the Back handler; it defaults to "Selection", and any value other than "Details"
   * or "Selection" makes Back do nothing.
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
  private String displayFunction = "Beneficiary Details - Display";
  private String Display = "DISPLAY";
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
  SBButton btnBeneficiaryDetCancel = new SBButton();
  SBButton btnBeneficiaryDetHelp = new SBButton();

  /**
   * The owner must be stored and BenMap created before jbInit runs, because jbInit uses BenMap
   * throughout; any exception is only printed, so the panel can be left partly built.
   */
  public ICMBeneficiaryDisplay(ICMBeneficiary owner) {
    try {
      this.owner = owner;
      this.BenMap = new ICMBeneficiarySingleMap(owner, displayFunction);
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * jbInit
   *
   * @throws Exception
   */
  public void jbInit() throws Exception {
    //all fields are read-only on the display screen
    BenMap.setBeneficiaryCodeProtected();
    BenMap.setAccountNoProtected();
    BenMap.setAddSWIFTAddressProtected();
    BenMap.setDestinationSWIFTAddressProtected();
    BenMap.setReceiversCorresAddrProtected();
    BenMap.setBeneficiaryAddress1Protected();
    BenMap.setBeneficiaryAddress2Protected();
    BenMap.setBeneficiaryAddress3Protected();
    BenMap.setBeneficiaryBankerAddress1Protected();
    BenMap.setBeneficiaryBankerAddress2Protected();
    BenMap.setBeneficiaryBankerBranchProtected();
    BenMap.setBeneficiaryBankNameProtected();
    BenMap.setBeneficiaryFaxNoProtected();
    BenMap.setBeneficiaryNameProtected();
    BenMap.setBeneficiaryStatusProtected();
    BenMap.setItemCurrencyProtected();
    BenMap.setItemLimitProtected();
    BenMap.setSortCodeProtected();
    BenMap.setChargesProtected();
    BenMap.setBankersAccountProtected();
    BenMap.setSortCodeRadioProtected();
    BenMap.setCountryProtected();
    BenMap.setSbsaIndProtected();
    BenMap.setBeneficiaryCityProtected();
    BenMap.setBeneficiaryGenderProtected();
    BenMap.setBeneficiaryStateProtected();
    BenMap.setBeneficiarySurnameProtected();
    BenMap.setBenTypeProtected();
    BenMap.setBeneficiaryZipCodeProtected();
    BenMap.setPassportIDProtected();
    BenMap.setPassportCountryProtected();

    btnBeneficiaryDetCancel.setLabel("Back");
    // Each button reaches this panel through a small adapter class that calls one of the
    // package-private handlers below.
    btnBeneficiaryDetCancel.addActionListener(new ICMBeneficiaryDisplay_btnBeneficiaryDetCancel_actionAdapter(this));
    btnBeneficiaryDetHelp.setLabel("Help");
    btnBeneficiaryDetHelp.addActionListener(new ICMBeneficiaryDisplay_btnBeneficiaryDetHelp_actionAdapter(this));

    // BorderLayout replaces the panel's layout; BEFORE_FIRST_LINE and AFTER_LAST_LINE are the
    // orientation-aware top and bottom regions.
    setLayout(new BorderLayout());
    JPanel header = new JPanel();
    header.add(lblAdd);
    JPanel center = new JPanel();
    center.add(BenMap);
    JPanel footer = new JPanel();
    // TRAILING puts the Back and Help buttons at the right edge in left-to-right orientation.
    footer.setLayout(new FlowLayout(FlowLayout.TRAILING));
    footer.add(btnBeneficiaryDetCancel);
    footer.add(btnBeneficiaryDetHelp);
    this.add(header, BorderLayout.BEFORE_FIRST_LINE);
    this.add(center, BorderLayout.CENTER);
    this.add(footer, BorderLayout.AFTER_LAST_LINE);
    
    // Runs last so that the recursive walk reaches every panel and child already added, including
    // those inside BenMap.
    setAllComponentsToWhiteBg(this);
  }
  
  /**
   * Depth-first walk: nested containers are recoloured before the component itself is checked.
   * Because JPanel and other Swing components are Containers, the walk reaches into every Swing
   * child, not just panels.
   */
  private void setAllComponentsToWhiteBg(Container cont) {
	// Loop over the components in the container
	for(Component comp : cont.getComponents()) {
		// Check if the component is a container
		if(comp instanceof Container) {
			// Recurse into nested containers
			setAllComponentsToWhiteBg((Container)comp);
		}
		// Only these four kinds are painted white; any other component keeps its own background.
		if(comp instanceof JPanel || comp instanceof SBGroupBox ||
		   comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
			comp.setBackground(Color.WHITE);
		}
	}
  }

  /**
   * Back pressed
   *
   * @param e
   */
  void btnBeneficiaryDetCancel_actionPerformed(ActionEvent e) {
    //return to the details card
    if (this.previousScreen.equals("Details")) {
      // getSelectedRowIndex is read at the moment Back is pressed, so the details card reopens at
      // the owner's current row.
      owner.displayICMBeneficiaryDetails(owner.getSelectedRowIndex());
    }
    //return to the selection card
    else if (this.previousScreen.equals("Selection")) {
      owner.displayICMBeneficiarySelection();
    }
  }

  /**
   * Must be "Details" or "Selection", matched case-sensitively, for Back to navigate; a null value
   * makes the Back handler throw a NullPointerException.
   */
  public void setPreviousScreen(String screen) {
    this.previousScreen = screen;
  }

  /**
   * Help pressed
   *
   * @param e
   */
  void btnBeneficiaryDetHelp_actionPerformed(ActionEvent e) {
  	// Opens a fixed help page; nothing from the displayed beneficiary or the event is used.
  	SBHelp.openHelpURL("ben_details_display.html", "icmhelp");
  }

  /**
   * setData as an SBData object
   *
   * @param values
   */
  public void setData(SBData values) {
    // Each setData overload only forwards to BenMap, so the map decides how the values are read
    // and shown.
    BenMap.setData(values);
  }

  /**
   * setData as a DataRow
   *
   * @param values
   */
  public void setData(DataRow values) {
    BenMap.setData(values);
  }

  /**
   * setData as a Vector
   *
   * @param values
   */
  public void setData(Vector values) {
    BenMap.setData(values);
  }

  /**
   * setData as an Enumeration
   *
   * @param values
   */
  public void setData(Enumeration values) {
    BenMap.setData(values);
  }
}
