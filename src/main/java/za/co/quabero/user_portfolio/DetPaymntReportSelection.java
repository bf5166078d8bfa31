/*
 * Builds the selection card of the detailed payment report: radio buttons for the payment types,
 * code combos beside some of them, a from/to date range, and Export and Help buttons. init_screen
 * runs from jbInit and again each time the card is shown. While the owner has no from date yet, it
 * loads defaults through getDates and enables each type only when its server flag is Y and, for
 * the types with code combos, when codes came back. Radio and combo handlers write the chosen pay
 * type and code straight into the owning DetPaymntReport. Export validates the fields and the date
 * order before copying the dates to the owner and starting the export.
 */
package za.co.quabero.user_portfolio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Enumeration;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class DetPaymntReportSelection extends SBPanel {
  /**
   * Stays null when the no-argument constructor is used, yet init_screen and every handler read
   * it.
   */
  private DetPaymntReport owner = null;
  SBXYLayout xylThis = new SBXYLayout();
  SBLabel lblHeading = new SBLabel();
  SBButton btnHelp = new SBButton();
  SBButton btnExport = new SBButton();
  SBGroupBox grbDateSelection = new SBGroupBox();
  SBButtonGroup chgPaymntRptSelect = new SBButtonGroup();
  SBXYLayout xylDateSelection = new SBXYLayout();
  String strSystemsDate = new String();
  SBRadioButton chbSSVS = new SBRadioButton();

  SBRadioButton chbDATED = new SBRadioButton();
  SBRadioButton chbSDPS = new SBRadioButton();
  SBRadioButton chbBEFT = new SBRadioButton();
  SBRadioButton chbNADO = new SBRadioButton();

//Text labels for various text fields
  SBTextControl lblToDate1 = new SBTextControl();
  SBXYLayout xylDateSelection1 = new SBXYLayout();
  SBTextControl lblFromDate2 = new SBTextControl();
  SBGroupBox grbDateSelection1 = new SBGroupBox();

  SBTextControl lblFromDate3 = new SBTextControl();
  //--Value fields for dates
  SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
  SBEasyDatePicker txfToDate = new SBEasyDatePicker();
  
  /**
   * Dates are shown as eight digits, year first, and that same text is what compareDates and the
   * owner's export receive.
   */
  SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
  SBComboBox chcCompanyCode = new SBComboBox();
  SBComboBox chcBEFTCode = new SBComboBox();
  SBComboBox chcNADOCode = new SBComboBox();
  SBComboBox chcSDPSCode = new SBComboBox();

  /**
   * The SSVS overnight option, whose handler sets pay type ONED.
   */
  SBRadioButton chbOned1 = new SBRadioButton();


  public DetPaymntReportSelection(DetPaymntReport owner) {
	this.owner = owner;
    try {	
         jbInit();
      }
      catch (Exception e) {
         e.printStackTrace();
      }

   }
   
   public DetPaymntReportSelection() {
      try {	
         jbInit();
      }
      catch (Exception e) {
         e.printStackTrace();
      }

   }
   //Component initialization
   public void jbInit() throws Exception {
      this.setFont(new Font("Dialog", 1, 14));
      this.addComponentListener(new za.co.quabero.user_portfolio.DetPaymntReportSelection_this_componentAdapter(this));
      this.setLayout(new BorderLayout());
	  lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
      lblHeading.setFont(new Font("Helvetica", 1, 14));
      lblHeading.setText("Detailed Transaction Payment Report");
	  chbSSVS.setText("SSVS ");
	  chbDATED.setText("DATED");
	  chbBEFT.setText("BEFT");
	  chbNADO.setText("NAEDOS");
	  chbSDPS.setText("SDPS");
	  
	  lblToDate1.setText("To Date");
	  lblFromDate2.setText("From Date");
 
      grbDateSelection1.setLayout(xylDateSelection1);
      grbDateSelection.setLayout(xylDateSelection);
	  lblFromDate3.setText("Date Range");
	  txfFromDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
	  txfFromDate.setBackground(java.awt.SystemColor.window);
	  txfFromDate.setEnabled(true);
	  txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
	  txfToDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
	  txfToDate.setBackground(java.awt.SystemColor.window);
	  txfToDate.setEnabled(true);
	  txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
	  chcSDPSCode.setEnabled(true);
	  chcBEFTCode.setEnabled(true);
	  chcNADOCode.setEnabled(true);
	  chcCompanyCode.setEnabled(true);
	
	  chbOned1.setText("SSVS Overnight");
	  chbOned1.addItemListener(new DetPaymntReportSelection_chbOned1_itemAdapter(this));
      chgPaymntRptSelect.add(chbOned1);

	  chcSDPSCode.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent e) {
            chcSDPSCode_itemStateChanged(e);
         }
      });
	  chcBEFTCode.addItemListener(new ItemListener() {
		 public void itemStateChanged(ItemEvent e) {
			chcBEFTCode_itemStateChanged(e);
		 }
	  });
	  chcCompanyCode.addItemListener(new ItemListener() {
		 public void itemStateChanged(ItemEvent e) {
			chcCompanyCode_itemStateChanged(e);
		 }
	  });
     txfToDate.addFocusListener(new FocusAdapter() {
         public void focusGained(FocusEvent e) {
            txfToDate_focusGained(e);
         }
         public void focusLost(FocusEvent e) {
            txfToDate_focusLost(e);
         }
      });

     txfFromDate.addFocusListener(new FocusAdapter() {
         public void focusGained(FocusEvent e) {
            txfFromDate_focusGained(e);
         }
         public void focusLost(FocusEvent e) {
            txfFromDate_focusLost(e);
         }
      });
	  chbSDPS.addItemListener(new DetPaymntReportSelection_chbSDPS_itemAdapter(this));
	  chgPaymntRptSelect.add(chbSDPS);
	  chbDATED.addItemListener(new DetPaymntReportSelection_chbDATED_itemAdapter(this));
      chgPaymntRptSelect.add(chbDATED);
	  chbSSVS.addItemListener(new DetPaymntReportSelection_chbSSVS_itemAdapter(this));
	  chgPaymntRptSelect.add(chbSSVS);
	  // SSVS starts selected, matching the owner's default pay type SSVS; its item listener is
	  // attached just above.
	  chbSSVS.setSelected(true);
	  chgPaymntRptSelect.add(chbBEFT);
	  chbBEFT.addItemListener(new DetPaymntReportSelection_chbBEFT_itemAdapter(this));
	  //Buttons
	  btnExport.setText("Export");
	  btnHelp.setText("Help");
		  
      JPanel dateHeading = new JPanel();
      dateHeading.setLayout(new BoxLayout(dateHeading, BoxLayout.Y_AXIS));
      JPanel headingPanel = new JPanel();
      headingPanel.add(lblHeading);
      dateHeading.add(headingPanel);
      JPanel dateCenter = new JPanel();
      dateCenter.setLayout(new FlowLayout(FlowLayout.CENTER));
      JPanel grbSelecPanelPanel = new JPanel();
      grbSelecPanelPanel.setLayout(new SBXYLayout());
      JPanel paymentReportPanel = new JPanel();
      paymentReportPanel.setLayout(new SBXYLayout());

      grbSelecPanelPanel.add(grbDateSelection, new SBXYConstraints(5, 5, 438, 174));
      grbDateSelection.add(chbSSVS, new SBXYConstraints(9, 8, -1, -1));
      grbDateSelection.add(chbSDPS, new SBXYConstraints(9, 64, -1, -1));
	  grbDateSelection.add(chcSDPSCode, new SBXYConstraints(125, 63, 78, -1));
      grbDateSelection.add(chbOned1, new SBXYConstraints(9, 36, -1, -1));
	  grbDateSelection.add(chbDATED, new SBXYConstraints(9, 92, -1, -1));
	  grbDateSelection.add(chcCompanyCode, new SBXYConstraints(125, 92, 78, -1));
	  grbDateSelection.add(chbBEFT, new SBXYConstraints(9, 120, -1, -1));
	  grbDateSelection.add(chcBEFTCode, new SBXYConstraints(125, 120, 78, -1));

      grbSelecPanelPanel.add(grbDateSelection1, new SBXYConstraints(5, 178, 438, 100));
      grbDateSelection1.add(lblFromDate2, new SBXYConstraints(82, 24, -1, -1));
      grbDateSelection1.add(lblToDate1, new SBXYConstraints(256, 25, -1, -1));
      grbDateSelection1.add(txfFromDate, new SBXYConstraints(147, 20, 84, -1));
      grbDateSelection1.add(txfToDate, new SBXYConstraints(310, 20, 87, -1));
      grbDateSelection1.add(lblFromDate3, new SBXYConstraints(2, 24, -1, -1));

      dateCenter.add(grbSelecPanelPanel);
      JPanel south = new JPanel();
      south.setLayout(new FlowLayout(FlowLayout.TRAILING));
      south.add(btnExport);
      south.add(btnHelp);
      this.add(dateHeading, BorderLayout.PAGE_START);
      this.add(dateCenter, BorderLayout.CENTER);
      this.add(south, BorderLayout.PAGE_END);
      // Runs after every child has been added, so the recursive pass reaches all of them.
      setAllComponentsToWhiteBg(DetPaymntReportSelection.this);
      btnHelp.addActionListener(new DetPaymntReportSelection_btnHelp_actionAdapter(this));
      btnExport.addActionListener(new DetPaymntReportSelection_btnExport_actionAdapter(this));
    // Called last so that every combo and radio button it fills or enables already exists.
    init_screen();
    }

    /**
     * Depth-first: it recurses into each child container before deciding on the child itself. Only
     * panels, group boxes, radio buttons and check boxes turn white; combos, text controls and
     * buttons keep their background.
     */
    private void setAllComponentsToWhiteBg(Container container) {
		for(Component comp : container.getComponents()) {
			if(comp instanceof Container) { setAllComponentsToWhiteBg((Container)comp); }
			if(comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
				comp.setBackground(Color.WHITE);
			}
		}
    }

void btnExport_actionPerformed(ActionEvent e) {
   // Code to select data
	 Component comp = validateAll(this);

	 // A non-null result is a field that failed validation; it gets the focus and nothing is
	 // exported.
	 if (comp != null) { comp.requestFocus(); }
	 else {
		// A result of 1 means the from date is later than the to date, as the message says. In
		// that case the To Date field gets the focus and no export starts.
		if (SBUtils.compareDates(txfFromDate.getText(),txfToDate.getText()) == 1){
			MessageBox.error(this, "To Date may not be earlier than From date");
			this.validate();
			txfToDate.requestFocus();
		}
		else {
			// The dates must reach the owner before exportDetails runs, because it reads them from
			// the owner's fields.
			owner.fromDate=txfFromDate.getText();
			owner.toDate=txfToDate.getText();
			owner.exportDetails();
			owner.bvpSelection.revalidate();
		} 
	  }

   }


   void btnHelp_actionPerformed(ActionEvent e) {
      // The help page path is joined using the host's file separator.
      SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator()+ "rrt_vetrpt_sel.html");
   }

   void init_screen() {
      // The block runs only while owner.fromDate is empty, which normally means the first call.
      // Once getDates fills it, later calls from this_componentShown skip everything, so combos
      // and enablement are not reloaded.
      if (owner.fromDate.length() == 0) {
         // On failure the fields are cleared, but the statements below still run with whatever the
         // owner holds.
         if (!owner.getDates())
            this.clearFields(this);
	  txfFromDate.setText(owner.fromDate);
	  txfToDate.setText(owner.toDate);

	  if (owner.SSVSValid.equals("Y")) 
		chbSSVS.setEnabled(true);
	  else
	    chbSSVS.setEnabled(false);
	  if (owner.OVERNValid.equals("Y")) 
		chbOned1.setEnabled(true);
	  else
	    chbOned1.setEnabled(false);
	  if (owner.SDPSValid.equals("Y")) {
		chcSDPSCode.removeAllItems();
		chcSDPSCode.addItem("ALL ");
		getEFTCodes("SDPS");
		// The combo already holds the ALL entry, so a count of 1 means the server sent no SDPS
		// codes. For example, two codes give a count of 3 and enable SDPS.
		if (chcSDPSCode.getItemCount() == 1)
    		chbSDPS.setEnabled(false);
		else
			chbSDPS.setEnabled(true);
	  }
	  else
	    chbSDPS.setEnabled(false);
	  if (owner.DATEDValid.equals("Y")) {
		chcCompanyCode.removeAllItems();
		chcCompanyCode.addItem("ALL ");
		getEFTCodes("DATED");
		// Same rule for DATED: only the ALL entry left means there are no company codes to pick.
		if (chcCompanyCode.getItemCount() == 1)
    		chbDATED.setEnabled(false);
		else
			chbDATED.setEnabled(true);
	  }
	  else
	    chbDATED.setEnabled(false);
	  if (owner.BEFTValid.equals("Y")) {
		chcBEFTCode.removeAllItems();
		this.getBEFTCodes();
		// getBEFTCodes inserts ALL only when codes came back. An empty reply leaves 0 items and a
		// single code gives 2, so <= 1 disables BEFT exactly when there are no codes.
		if (chcBEFTCode.getItemCount() <= 1)
    		chbBEFT.setEnabled(false);
		else
			chbBEFT.setEnabled(true);
	  }
	  else
		chbBEFT.setEnabled(false);
	  if (owner.NADOValid.equals("Y")) {
		chcNADOCode.removeAllItems();
		// Same rule as BEFT, relying on getNADOCodes adding ALL only when codes exist.
		getNADOCodes();
		if (chcNADOCode.getItemCount() <= 1)
    		chbNADO.setEnabled(false);
		else
			chbNADO.setEnabled(true);
	  }
	  else
		chbNADO.setEnabled(false);
      }
   }

   /*******************************************************************************************************
    * this_ComponentShown
    *******************************************************************************************************/
   void this_componentShown(ComponentEvent e) {
			// Re-runs init_screen each time the card is shown, then puts the focus on Export.
			init_screen();
			btnExport.requestFocus();
	}
	void txfFromDate_focusGained(FocusEvent e) {

      // The hint is cleared again when either date field loses focus.
      Session.showStatusMsg("Click to select date");

   }
	void txfToDate_focusGained(FocusEvent e) {
      Session.showStatusMsg("Click to select date");

   }
   void txfFromDate_focusLost(FocusEvent e) {
      Session.showStatusMsg("");
   }
   void txfToDate_focusLost(FocusEvent e) {
      Session.showStatusMsg("");
   }

   /**
    * Uses pay type DATE and takes the currently selected company code. It clears only the SSVS,
    * overnight and SDPS buttons.
    */
   void chbDated_itemStateChanged(ItemEvent e) {
		if (chbDATED.isSelected()) {
			chbSSVS.setSelected(false);
			chbOned1.setSelected(false);
			chbSDPS.setSelected(false);
			owner.setPayType("DATE");
			owner.setCoyCode((String) chcCompanyCode.getSelectedItem());
		}
	}

	/**
	 * Appends each trimmed code from the server reply to the DATED or SDPS combo, chosen by
	 * subSystem. The caller must have put the ALL entry in first. An error reply adds nothing and
	 * shows no message. The status line is cleared in finally in every case.
	 */
	void getEFTCodes(String subSystem) {
	String system = subSystem;
     SBParams s = new SBParams();
	 String tmp = "";
      try {
         Session.showStatusMsg("Processing request for...");
         s.setMessageId("N LIST ALL EFT CODES");
         s.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
         s.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
         s.addParam("SUB-SYSTEM", SBUtils.formatString(system, 0, 4));
         s.addParam("EOF", "N");
         SBData dta = BebSession.getSBOrbClient(s).getData(s);
         if (!dta.hasError()) {
            Enumeration e = dta.elements();
            while (e.hasMoreElements()) {
               tmp = (String)e.nextElement();
               tmp = tmp.trim();
			   if (subSystem == "DATED")
					chcCompanyCode.addItem(tmp);
			   if (subSystem == "SDPS")
					chcSDPSCode.addItem(tmp);
            }
         }
      }
      finally {
         Session.showStatusMsg("");
      }
   }
	/**
	 * Unlike getEFTCodes, ALL is inserted after loading and only when codes exist. With no codes,
	 * both the combo and the BEFT button are disabled. Otherwise ALL is selected, so BEFT's
	 * default code is ALL.
	 */
	void getBEFTCodes() {
	 SBParams s = new SBParams();
  	 String tmp = "";
	  try {
		 Session.showStatusMsg("Processing request for...");
		 s.setMessageId("N LIST OF BEFT CODES");
		 s.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		 s.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		 s.addParam("EOF", "N");
		 SBData dta = BebSession.getSBOrbClient(s).getData(s);
		 if (!dta.hasError()) {
			Enumeration e = dta.elements();
			while (e.hasMoreElements()) {
			   tmp = (String)e.nextElement();
			   tmp = tmp.trim();
			   chcBEFTCode.addItem(tmp);
			}
			if (chcBEFTCode.getItemCount() == 0) {
				chcBEFTCode.setEnabled(false);
				chbBEFT.setEnabled(false);
			}
			else {
				chcBEFTCode.insertItemAt("ALL ",0);
				chcBEFTCode.setSelectedIndex(0);
			}
		 }
	  }
	  finally {
		 Session.showStatusMsg("");
	  }
	}
	
	/**
	 * Follows getBEFTCodes, but the entry inserted here is ALL without the trailing space the
	 * other combos use, so the code handed to the owner differs in length.
	 */
	void getNADOCodes() {
	 SBParams s = new SBParams();
  	 String tmp = "";
	  try {
		 Session.showStatusMsg("Processing request for...");
		 s.setMessageId("N LIST OF NADO CODES");
		 s.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		 s.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		 s.addParam("EOF", "N");
		 SBData dta = BebSession.getSBOrbClient(s).getData(s);
		 if (!dta.hasError()) {
			Enumeration e = dta.elements();
			while (e.hasMoreElements()) {
			   tmp = (String)e.nextElement();
			   tmp = tmp.trim();
			   chcNADOCode.addItem(tmp);
			}
			if (chcNADOCode.getItemCount() == 0) {
				chcNADOCode.setEnabled(false);
				chbNADO.setEnabled(false);
			}
			else {
				chcNADOCode.insertItemAt("ALL",0);
				chcNADOCode.setSelectedIndex(0);
			}
		 }
	  }
	  finally {
		 Session.showStatusMsg("");
	  }
	}
	
	/**
	 * Acts only when SDPS becomes selected. It clears every other type button, sets pay type SDPS
	 * and takes the SDPS combo's current code.
	 */
	void chbSDPS_itemStateChanged(ItemEvent e) {
	if (chbSDPS.isSelected()){
			chbSSVS.setSelected(false);
			chbOned1.setSelected(false);
			chbDATED.setSelected(false);
			chbBEFT.setSelected(false);
			chbNADO.setSelected(false);
			owner.setPayType("SDPS");
			owner.setCoyCode((String)chcSDPSCode.getSelectedItem());
		}
	}

   /**
    * Sets pay type SSVS but leaves the owner's code as the last selected type set it, since SSVS
    * has no combo.
    */
   void chbSSVS_itemStateChanged(ItemEvent e) {
	if (chbSSVS.isSelected()){
			owner.setPayType("SSVS");
			chbOned1.setSelected(false);
			chbSDPS.setSelected(false);
			chbDATED.setSelected(false);
			chbBEFT.setSelected(false);
			chbNADO.setSelected(false);
	}
   }
	/**
	 * A change in a combo stores its code in the owner only when the type using that combo is
	 * the one selected.
	 */
	void chcCompanyCode_itemStateChanged(ItemEvent e) {
		if (chbDATED.isSelected())
			owner.setCoyCode((String)chcCompanyCode.getSelectedItem());
	}
	void chcSDPSCode_itemStateChanged(ItemEvent e) {
		if (chbSDPS.isSelected())
			owner.setCoyCode((String)chcSDPSCode.getSelectedItem());
	}

	void chcBEFTCode_itemStateChanged(ItemEvent e) {
		if (chbBEFT.isSelected())
			owner.setCoyCode((String)chcBEFTCode.getSelectedItem());
	}

	/**
	 * Pay type ONED. Like SSVS, it leaves the owner's code unchanged.
	 */
	void chbOned1_itemStateChanged(ItemEvent e) {
		if (chbOned1.isSelected()){
			owner.setPayType("ONED");
			chbSSVS.setSelected(false);
			chbDATED.setSelected(false);
			chbSDPS.setSelected(false);
			chbBEFT.setSelected(false);
			chbNADO.setSelected(false);
		}
   }	

	/**
	 * Sets pay type BEFT and takes the BEFT combo's current code, which is ALL right after
	 * loading.
	 */
	void chbBEFT_itemStateChanged(ItemEvent e) {
		if (chbBEFT.isSelected()){
			owner.setPayType("BEFT");
			chbSSVS.setSelected(false);
			chbDATED.setSelected(false);
			chbSDPS.setSelected(false);
			chbOned1.setSelected(false);
			chbNADO.setSelected(false);
			owner.setCoyCode((String)chcBEFTCode.getSelectedItem());
		}
	}
	
	/**
	 * Sets pay type NADO and takes the NADO combo's current code after clearing the other type
	 * buttons.
	 */
	void chbNADO_itemStateChanged(ItemEvent e) {
		if (chbNADO.isSelected()){
			owner.setPayType("NADO");
			chbSSVS.setSelected(false);
			chbDATED.setSelected(false);
			chbSDPS.setSelected(false);
			chbOned1.setSelected(false);
			chbBEFT.setSelected(false);
			owner.setCoyCode((String)chcNADOCode.getSelectedItem());
		}
	}
	
	
}
