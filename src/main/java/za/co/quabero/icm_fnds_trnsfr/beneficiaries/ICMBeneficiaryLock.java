/*
 * Shows one beneficiary through an embedded ICMBeneficiarySingleMap whose fields are all set to
 * protected, so the screen is view-only and its only action is locking. Data reaches the map
 * through the setData overloads. OK sets the map's function to the lock code, asks the map to
 * update the beneficiary status, and then may navigate back. Cancel changes nothing and may
 * navigate back. Both buttons navigate only when previousScreen is "Details"; with the default
 * "Selection" neither one leaves the screen.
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

public class ICMBeneficiaryLock extends SBPanel {
	
	
	private ICMBeneficiary owner;
	/**
	 * The embedded single-beneficiary form: it holds the displayed data and carries out the status
	 * update.
	 */
	private ICMBeneficiarySingleMap BenMap;
	/**
	 * Only the value "Details" makes either button return to the owner's details screen.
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

	private String displayFunction = "Beneficiary Details - Verify";
	/**
	 * Function code handed to the map just before the status update.
	 */
	private String lock = "LOC";
  
	private int newChoice;

	private boolean someWereNotSuccessful = false;
	private boolean someWereSuccessful = false;

        private boolean credCodeFine    = true;
        private boolean credNameFine    = false;
        private boolean credBranchFine  = false;
        private boolean credItemLimFine = false;
        private boolean credCredAccFine = false;
        

  protected final static int CURRENT_ROW = -1;


	// Static globals
	static final int SUCCESSFUL  =  0;
	static final int UNSUCCESSFUL = -1;


	// Static globals
	static final int isAlphaNumeric = 0;
	static final int isNumeric      = 1;

  //  Content variable declaration
  XYLayout xYLayout1 = new XYLayout();
  SBLabel lblAdd = new SBLabel();
  SBTableDataSet tdsBeneficiaryStatus = new SBTableDataSet();
  SBButton btnBeneficiaryDetOK = new SBButton();
  SBButton btnBeneficiaryDetCancel = new SBButton();
  

	
	/**
	 * The map is built before jbInit because jbInit protects its fields and places it on the
	 * panel. Exceptions are only printed, so a failure can leave the panel partly built.
	 */
	public ICMBeneficiaryLock (ICMBeneficiary owner) {

		try {
			
			this.owner = owner;

			BenMap = new ICMBeneficiarySingleMap(owner, displayFunction);

			jbInit();

		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
  //Component initialization
	public void jbInit() throws Exception  {
		
		// Three regions: the info label at the top, the map in the centre and the buttons at the
		// bottom.
		this.setLayout(new BorderLayout());
		

		// Protecting every field leaves OK (lock) and Cancel as the only ways to act on this
		// screen.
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
		BenMap.setCountryProtected();
		BenMap.setBeneficiaryFaxNoProtected();
		BenMap.setBeneficiaryNameProtected();
		BenMap.setBeneficiaryStatusProtected();
		BenMap.setItemCurrencyProtected();
		BenMap.setItemLimitProtected();
		BenMap.setSortCodeProtected();
		BenMap.setChargesProtected();
		BenMap.setBankersAccountProtected();
		BenMap.setSortCodeRadioProtected();
		BenMap.setBeneficiaryCityProtected();
		BenMap.setBeneficiaryGenderProtected();
		BenMap.setBeneficiaryStateProtected();
		BenMap.setBeneficiarySurnameProtected();
		BenMap.setBenTypeProtected();
		BenMap.setBeneficiaryZipCodeProtected();
		BenMap.setPassportIDProtected();
		BenMap.setPassportCountryProtected();
		BenMap.setSbsaIndProtected();
        
		btnBeneficiaryDetOK.setLabel("OK");
		btnBeneficiaryDetOK.addActionListener(new ICMBeneficiaryLock_btnBeneficiaryDetOK_actionAdapter(this));
		btnBeneficiaryDetCancel.setLabel("Cancel");
		btnBeneficiaryDetCancel.addActionListener(new ICMBeneficiaryLock_btnBeneficiaryDetCancel_actionAdapter(this));
		
		JPanel pnlInfo = new JPanel();
		pnlInfo.add(lblAdd, null);
		
		JPanel pnlBody = new JPanel();
		pnlBody.add(BenMap, null);
		
		JPanel pnlButtons = new JPanel();
		pnlButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
		pnlButtons.add(btnBeneficiaryDetOK, null);
		pnlButtons.add(btnBeneficiaryDetCancel, null);
			
		this.add(pnlInfo, BorderLayout.PAGE_START);
		this.add(pnlBody, BorderLayout.CENTER);
		this.add(pnlButtons, BorderLayout.PAGE_END);

        
        
		// Give panels, group boxes and toggles a white background
		setAllComponentsToWhiteBg(this);
    
	}
  
  /**
   * Walks the tree depth first: each Container's children are recoloured before the component
   * itself is checked. For example, this panel leads to pnlBody, then BenMap and then BenMap's own
   * group boxes. Components other than panels, group boxes, radio buttons and check boxes keep
   * their colour.
   */
  private void setAllComponentsToWhiteBg(Container c) {
  	Component[] subComps = c.getComponents();
  	for (Component comp : subComps) {
  		if (comp instanceof Container) {
  			setAllComponentsToWhiteBg((Container)comp);
  		}
  		if (comp instanceof JPanel ||  comp instanceof SBGroupBox) {
  			comp.setBackground(Color.WHITE);
  		} else if (comp instanceof SBRadioButton ||  comp instanceof SBCheckBox) {
  			// Radio buttons and check boxes
  			comp.setBackground(Color.WHITE);
  		}
  	}
  }
  
	/**
	 * The lock runs before any navigation, so the details screen is shown again only after
	 * updateBeneficiaryStatus returns.
	 */
	void btnBeneficiaryDetOK_actionPerformed(ActionEvent e) {
		int ret = 0;
    
		// Lock the beneficiary
		lockBeneficiary();

		if (previousScreen.equals("Details")) {
			// Passing the owner's selected row index reopens the details for the same beneficiary.
			owner.displayICMBeneficiaryDetails(owner.getSelectedRowIndex());	
		}
	}

	/**
	 * No update happens here. When previousScreen is "Selection", this handler does nothing.
	 */
	void btnBeneficiaryDetCancel_actionPerformed(ActionEvent e) {
		if (previousScreen.equals("Details")) {
			// Uses the no-argument overload, unlike OK, which passes the selected row.
			owner.displayICMBeneficiaryDetails();	
		}
		
		
	}
  
  /**
   * Must be set before a button is clicked to choose where the buttons return.
   */
  public void setPreviousScreen(String previousScreen){
		this.previousScreen = previousScreen;	  	
  	
  }
  

	void lockBeneficiary(){
		// The function is set first so that the following status update runs under the lock code.
		BenMap.setFunction(lock);
		BenMap.updateBeneficiaryStatus();
	}

  
  
  /**
   * Every overload forwards to the map, and this panel keeps no copy of the data.
   */
  public void setData(SBData data) {
		BenMap.setData(data);
  }

	public void setData(Vector data) {
		BenMap.setData(data);
	}
  
	public void setData(DataRow data) {
		BenMap.setData(data);
	}
	
	public void setData(Enumeration data) {
		BenMap.setData(data);
	}

}
