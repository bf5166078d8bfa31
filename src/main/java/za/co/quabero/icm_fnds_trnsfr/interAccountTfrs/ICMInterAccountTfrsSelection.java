/*
 * Builds the selection screen for inter account transfers, where the user either starts a new
 * transfer or looks up existing ones by deal number, or by value date, amount, status and
 * currency. OK hands off to the owner screen; for a lookup the criteria are first validated and
 * the mainframe service is queried either for one deal or for a list. A list result replaces the
 * owner's transfer table model, and when the reply's flag is "N" a background DataLoader thread
 * keeps filling it. The radio buttons decide which criteria fields are enabled, and the status
 * combo's listener keeps strStatus in step with the chosen description.
 */
package za.co.quabero.icm_fnds_trnsfr.interAccountTfrs;

import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBAccessRadioButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_util.DataLoader;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.ICMStatus;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;

public class ICMInterAccountTfrsSelection extends SBPanel  {

    /**
     * Parent screen: it supplies the currency list, receives the table model built from a list
     * query and opens the create or details screen.
     */
    private ICMInterAccountTfrs owner;
    XYLayout mainXYLayout = new XYLayout(784, 474);
    FlowLayout flowLayout1 = new FlowLayout();
    XYLayout xYLayout1 = new XYLayout();
    SBPanel pnlTop = new SBPanel() ;
    
    
    /**
     * The loader is kept in a field so that the next list query can stop it before starting
     * another one on a new thread.
     */
    private Thread dataLoaderThread;
	private DataLoader dataLoader;
	int functionType;
	
	String strValueDate;
	String strDealNo;
	String strAmount;
	String strStatusCode;
	String strCurrency;
	/**
	 * Status code for the chosen status description, set by chcStatus_itemStateChanged; it starts
	 * as a single space before any status is picked.
	 */
	String strStatus = " ";

    SBAccessRadioButton chbCreate = new SBAccessRadioButton("Create Transfer", false);
    SBRadioButton chbView = new SBRadioButton("View Transfer", false);
    ButtonGroup btngInitial = new ButtonGroup();
    SBLabel lblFunctionType = new SBLabel();

    SBButton btnHelp = new SBButton("Help");
    SBButton btnOK = new SBButton("OK");

    SBGroupBox grbSelectionC = new SBGroupBox("Selection Criteria");
    SBLabel lblOr = new SBLabel();
    SBLabel lblAndOr1 = new SBLabel();
    SBLabel lblAndOr2 = new SBLabel();
    SBLabel lblAndOr3 = new SBLabel();
    SBLabel lblValueDate = new SBLabel();
    SBLabel lblDealNo = new SBLabel();
    SBLabel lblStatus = new SBLabel();
    SBLabel lblAmount = new SBLabel();

    SBLabel lblCurrency = new SBLabel();

    VerifyDateField txtValueDate = new VerifyDateField();
    VerifyTextField txtDealNo = new VerifyTextField();
    VerifyAmountField txtAmount = new VerifyAmountField();

    SBComboBox chcStatus = new SBComboBox(); 
    SBComboBox chcCurrency = new SBComboBox();
	
    JPanel topPanel = new JPanel();
    
    // needed to load status descriptions
    static SBConstantsAccess sbConstantsAccess = new SBConstantsAccess();

    /**
     * owner has to be set before jbInit, because loadCurrency reads the owner's currency table
     * during layout; any construction error is only printed, and the panel is left as far as it
     * got.
     */
    public ICMInterAccountTfrsSelection(ICMInterAccountTfrs owner, int functionType) {
        try {
            this.owner = owner;
            this.functionType = functionType;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
        lblFunctionType.setText("Inter Account Transfers - Selection");
            // Runs before addToGroupBox because it replaces the chcCurrency instance, and the
            // layout must place the new combo box rather than the one from the field initialiser.
            loadCurrency();
            
			// Five rows, one for each panel that addToGroupBox adds: deal number with value date,
			// amount, status, currency, and an empty filler row.
			grbSelectionC.setLayout(new java.awt.GridLayout(5, 1));
			lblFunctionType.setFont(new java.awt.Font("Arial", 1, 14));
			lblValueDate.setText("Value Date");
			lblStatus.setText("Transfer Status");
			lblCurrency.setText("Finance Currency");
			lblAmount.setText("Finance Amount");
			lblDealNo.setText("Deal Number            ");
			lblOr.setFont(new java.awt.Font("Arial", 0, 12));
			lblOr.setText("            or");
			lblAndOr1.setFont(new java.awt.Font("Arial", 0, 12));
			lblAndOr1.setText("and/or");
			lblAndOr2.setFont(new java.awt.Font("Arial", 0, 12));
			lblAndOr2.setText("and/or");
			lblAndOr3.setFont(new java.awt.Font("Arial", 0, 12));
			lblAndOr3.setText("and/or");
			txtDealNo.setNumeric(true);
			txtDealNo.setMaxLength(6);
			txtAmount.setMaxLength(20);
			txtAmount.setRegExp("0-9.");
			// 4 is SwingConstants.RIGHT, so amounts are right-aligned.
			txtAmount.setHorizontalAlignment(4);
			btnOK.setEnabled(true);
			btnHelp.setEnabled(true);
			
            btngInitial.add(chbCreate);
            btngInitial.add(chbView);
            
            addToGroupBox();

            btnOK.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    btnOK_actionPerformed(e);
                }
            });
            chbCreate.addItemListener(new java.awt.event.ItemListener() {

                public void itemStateChanged(ItemEvent e) {
                    chbCreate_itemStateChanged(e);
                }
            });
            chbView.addItemListener(new java.awt.event.ItemListener() {

                public void itemStateChanged(ItemEvent e) {
                    chbView_itemStateChanged(e);
                }
            });
            chcStatus.addItemListener(new java.awt.event.ItemListener() {

                public void itemStateChanged(ItemEvent e) {
                    chcStatus_itemStateChanged(e);
                }
            });

            btnHelp.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    btnHelp_actionPerformed(e);
                }
            });


            // After the token is set, the create option is preselected only if it is enabled;
            // otherwise view is preselected, and either choice fires the item listener registered
            // above.
            chbCreate.setAccessToken(new AccessToken("IFUNIPAYIATRADD"));
            if (chbCreate.isEnabled())
                chbCreate.setSelected(true);
            else
            {                chbView.setSelected(true);
            }
            setContextHelp();            
            loadStatus();
            // Whatever that listener did for the preselected button, the criteria and the deal
            // number field end up disabled and cleared here.
            grbSelectionC.setEnabled(false);
            txtDealNo.setEnabled(false);
            lblDealNo.setEnabled(false);
            this.selectionCriteria(false);
            if (chbCreate.isEnabled())
                chbCreate.setSelected(true);
            else
            {
                chbView.setSelected(true);
            }

            grbSelectionC.setPreferredSize(new Dimension(830,300));
            
            // The top area stacks, in order, the title, a 30-pixel gap, the radio buttons added by
            // addToMain, and a 50-pixel gap.
            topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
            
            JPanel panelissue1 = new JPanel();
            panelissue1.add(lblFunctionType);
            topPanel.add(panelissue1);
            topPanel.add(Box.createVerticalStrut(30));
            // addToMain also places the OK and Help buttons along the bottom edge of this panel.
            addToMain();
            topPanel.add(Box.createVerticalStrut(50));
            JPanel panelissue= new JPanel();
            panelissue.add(grbSelectionC);

            this.add(topPanel, BorderLayout.PAGE_START);
            this.add(panelissue, BorderLayout.CENTER);
            // Runs last so that every panel built above is included.
            setAllComponentsToWhiteBg(this);
    }
    
    /**
     * Walks the component tree depth first, recursing into each child container before setting
     * that child's background; only panels, group boxes, radio buttons and check boxes are turned
     * white, and other components keep their backgrounds.
     */
    private void setAllComponentsToWhiteBg(Container parent) {
        for (Component comp : parent.getComponents()) {
            if (comp instanceof Container) {
                setAllComponentsToWhiteBg((Container) comp); // Recurse for nested containers
            }

            if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || (Object) comp instanceof SBCheckBox) {
            	comp.setBackground(Color.WHITE);
            }
        }
    }
   
  

    /**
     * The two radio buttons sit in a vertical stack with a 35-pixel gap, and the stack is wrapped
     * in a default JPanel whose FlowLayout centres it.
     */
    protected void addToMain() {

        JPanel p1 = new JPanel();
        p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));
        Dimension size = new Dimension(200,20);
        chbCreate.setPreferredSize(size);
        p1.add(chbCreate);
        p1.add(Box.createVerticalStrut(35));
        p1.add(chbView);
        JPanel panelissue1 = new JPanel();
        panelissue1.add(p1);
        topPanel.add(panelissue1);
        
        
        JPanel panelissue3= new JPanel();
        // TRAILING pushes OK and Help to the trailing edge of the bottom strip.
        panelissue3.setLayout(new FlowLayout(FlowLayout.TRAILING));
        panelissue3.add(btnOK);
        panelissue3.add(btnHelp);
        this.add(panelissue3, BorderLayout.PAGE_END);
    }

    /**
     * Each criteria row is a two-column grid. The first row holds the deal number and the value
     * date side by side; later rows put an empty panel in the left cell, so their field lines up
     * under the value date.
     */
    protected void addToGroupBox()
    {

    	JPanel panelissue1 = new JPanel(new GridLayout(1,2)); 
    	JPanel panelissue2 = new JPanel(new FlowLayout());
    	JPanel panelissue3= new JPanel(new GridLayout(1,1));
    	JPanel panelissue4 = new JPanel(new BorderLayout());
        txtDealNo.setPreferredSize(new Dimension(200,18));  
    	panelissue4.add(lblDealNo,BorderLayout.WEST);
    	panelissue4.add(txtDealNo,BorderLayout.CENTER);
    	panelissue4.add(lblOr,BorderLayout.EAST);
        panelissue3.add(panelissue4);
        panelissue2.add(panelissue3);
        panelissue1.add(panelissue2);
       
        JPanel panelissue9 = new JPanel(new FlowLayout());
        // A 2 by 2 grid holding three components: label and field on the first line, and the
        // and/or label wrapping to the second line under the label.
        JPanel panelissue10 = new JPanel(new GridLayout(2,2));
        panelissue10.add(lblValueDate);
        txtValueDate.setPreferredSize(new Dimension(200,18));  
        panelissue10.add(txtValueDate);
        panelissue10.add(lblAndOr1);
        panelissue9.add(panelissue10);
        panelissue1.add(panelissue9);
        grbSelectionC.add(panelissue1);
       
        
        
        JPanel panelissue11 = new JPanel(new GridLayout(1,2));
        JPanel panelissue12 = new JPanel(new FlowLayout());
        panelissue11.add(new JPanel(new FlowLayout()));
        JPanel panelissue13 = new JPanel(new GridLayout(2,2));
        panelissue13.add(lblAmount);
        txtAmount.setPreferredSize(new Dimension(200,18));
        panelissue13.add(txtAmount);
        panelissue13.add(lblAndOr2);
        panelissue12.add(panelissue13);
        panelissue11.add(panelissue12);
        grbSelectionC.add(panelissue11);
        
        
        JPanel panelissue14 = new JPanel(new GridLayout(1,2));
        JPanel panelissue15 = new JPanel(new FlowLayout());
        panelissue14.add(new JPanel(new FlowLayout()));
        JPanel panelissue16 = new JPanel(new GridLayout(2,2));
        panelissue16.add(lblStatus);
        chcStatus.setPreferredSize(new Dimension(200,18));  
        panelissue16.add(chcStatus);
        panelissue16.add(lblAndOr3);
        panelissue15.add(panelissue16);
        panelissue14.add(panelissue15);
        grbSelectionC.add(panelissue14);
        
        
        JPanel panelissue17 = new JPanel(new GridLayout(1,2));
        JPanel panelissue18 = new JPanel(new FlowLayout());
        panelissue17.add(new JPanel(new FlowLayout()));
        // One line only, with no and/or label, because currency is the last criterion.
        JPanel panelissue19 = new JPanel(new GridLayout(1,2));
        panelissue19.add(lblCurrency); 
        chcCurrency.setPreferredSize(new Dimension(200,18));  
        panelissue19.add(chcCurrency);
        panelissue18.add(panelissue19);
        panelissue17.add(panelissue18);
        grbSelectionC.add(panelissue17);
        
        // Two empty cells that fill the fifth row of the group box grid.
        JPanel panelissue20 = new JPanel(new GridLayout(1,2));
        panelissue20.add(new JPanel(new FlowLayout()));
        panelissue20.add(new JPanel(new FlowLayout()));
        
        grbSelectionC.add(panelissue20);
    }
    
    
    
//-----------------------------------------------------------------------------------------//


    void chbView_itemStateChanged(ItemEvent e) {
        // Viewing enables the criteria; the deal number field opens only for users who pass the
        // display or modify access check.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            grbSelectionC.setEnabled(true);
            selectionCriteria(true);       
            if ((checkSingleAccess("IFUNIPAYIATRDISP")) || (checkSingleAccess("IFUNIPAYIATRMODF"))) {
                txtDealNo.setEnabled(true);
                lblDealNo.setEnabled(true);
            }
        }
    }

    /**
     * Switching back to create clears and disables every criterion, including the deal number, and
     * selectionCriteria(true) never restores values, so a later switch to view starts with empty
     * fields.
     */
    void chbCreate_itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            grbSelectionC.setEnabled(false);	
            selectionCriteria(false);
            txtDealNo.setEnabled(false);
            txtDealNo.setText("");
            lblDealNo.setEnabled(false);
        }
    }

    /**
     * Create opens the owner's create screen straight away; view runs the query path in
     * getSelectedTransfers. Mainframe and dataset errors from the create screen are shown, not
     * thrown.
     */
    void btnOK_actionPerformed(ActionEvent e) {
        if (chbCreate.isSelected()) {
            try {
                owner.displayICMInterAccountTfrsCreate(functionType,this);

            } catch(MainframeConnectionException mce){
                SBException.showError(mce);
            } catch (DataSetException ex) {
				SBException.showError(ex);
			}
        }else{
        	getSelectedTransfers();
        }
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("int_transfers_select.html", "icmhelp");
    }

	/**
	 * Reads the criteria, validates them and queries the service. A deal number takes priority
	 * over everything else; otherwise the list query runs. The wait cursor is reset in finally, so
	 * it returns to normal even when a query or screen call throws.
	 */
	void getSelectedTransfers(){
		try{
			SwingUtilities.getRoot(this).setCursor(
			Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// strStatus holds the code from the last status selection, not the combo text.
			strStatusCode = strStatus;
			strValueDate = txtValueDate.getText();
			strAmount = txtAmount.getText();
			strDealNo = txtDealNo.getText();
			strCurrency = (String) chcCurrency.getSelectedItem();
			
			
			//Validation
			boolean bValidationOK = true;
			// A non-empty deal number wins: the other fields and their copies are blanked, so only
			// the single-deal query runs.
			if (!strDealNo.equals("")) { 
				// simulate clear button
				txtValueDate.setText("");
				txtAmount.setText("");
				chcCurrency.setSelectedItem("");
				chcStatus.setSelectedItem(" ");
				// clear variables
				strStatusCode = "";
				strValueDate = "";
				strAmount = "";
				strCurrency = "";
				// The service is called only when the deal number passes Validation.checkNumeric
				// with length 6; otherwise focus goes back to the field and nothing is sent.
				if (Validation.checkNumeric(strDealNo, 6, true)){
					SBData data;
					try{
						data = buildParmsSingle(strDealNo);
						// This four-argument call passes 2 and the fetched deal data, unlike the
						// two-argument call that btnOK uses for a new transfer.
						owner.displayICMInterAccountTfrsCreate(functionType,this,2,data);
					}catch(SingleTransferFetchException stfe){
						SBException.showError(stfe.getMessage());
					}catch(MainframeConnectionException mce){
						SBException.showError(mce);
					} catch (DataSetException ex) {
						SBException.showError(ex);
					}
				}else{
					txtDealNo.requestFocus();
				}
			}else{
				
				
				// With every criterion empty the user must confirm an unfiltered query; declining
				// leaves bValidationOK false and no query is sent.
				if(strValueDate.equals("") && strAmount.equals("") && strStatus.equals("")
						&& strCurrency.equals("")) {
					bValidationOK = MessageBox.confirm(this, "You have not entered selection criteria, all deals will be returned and this may result in slow responses.");
				}else{
					if (!(strAmount.equals(""))) {
						// The amount is checked first, and the date check below runs only if the
						// amount passed, so at most one error message appears per click.
						if (Validation.isValidDecimal(strAmount) != 0) {
							SBException.showError("Enter a valid amount");
							txtAmount.requestFocus();
							bValidationOK=false;
						}
					}
					if (bValidationOK){
						if (!(strValueDate.equals(""))) {
							int iErrCode = Validation.isValidDate(txtValueDate);
							if (iErrCode != 0) {
								SBException.showError(Validation.getErrMsg(iErrCode));
								txtValueDate.requestFocus();
								bValidationOK=false;
							}
						}
					}
				}
				if (bValidationOK){
					// The details screen opens only when the list query succeeded; on a service
					// error buildParmsMultiple has already shown the message.
					if( buildParmsMultiple()){
						owner.displayICMInterAccountTfrsDetails(functionType,this);
					}
				}
			}
		}finally{
			   SwingUtilities.getRoot(this).setCursor(
			   Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

	}
	/**
	 * Asks the service for one deal, passing the operator id and deal number through
	 * SBUtils.formatString with lengths 5 and 6. A service error becomes a
	 * SingleTransferFetchException carrying the service's text, which getSelectedTransfers shows.
	 */
	public SBData buildParmsSingle(String deal) throws SingleTransferFetchException {
        SBParams inParms = new SBParams();
        inParms.setMessageId("O ICM GET SINGLE TRANSFER");
        inParms.addParam("i_user_code", SBUser.getUser());
        inParms.addParam("i_oper_id", SBUtils.formatString(SBUser.getOperID(), 0, 5));   
        inParms.addParam("i_deal_number", SBUtils.formatString(deal, 0, 6));
        SBData data = IcmSession.getSBOrbClient().getData(inParms);
		if (data.hasError()){
			String strErr = data.getError();
			throw(new SingleTransferFetchException(strErr));
		}else{
			return data;
		}
	}

	/**
	 * Sends the list query with every criterion, empty ones included, and KEY built from "0" at
	 * length 6. On success, the first reply field is taken as the more flag, and the remaining
	 * values are split into rows with one value per entry of the current column info, building a
	 * fresh model on the owner. Returns false only when the service reports an error.
	 */
	private boolean buildParmsMultiple(){
		boolean boolPassed = false;
        SBParams inParms = new SBParams();
        inParms.setMessageId("O ICM GET MULTIPLE TRANSFER");
        inParms.addParam("i_user_code", SBUser.getUser());
        inParms.addParam("i_oper_id", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        inParms.addParam("i_value_date", SBUtils.formatString(strValueDate, 0, 8));
        inParms.addParam("i_finance_amount", SBUtils.formatString(strAmount, 0, 22));   
        inParms.addParam("i_status_type", SBUtils.formatString(strStatusCode, 0, 2));
        inParms.addParam("i_finance_currency", SBUtils.formatString(strCurrency, 0, 3));
        inParms.addParam("KEY", SBUtils.formatString("0", 0, 6));
        SBData data = IcmSession.getSBOrbClient().getData(inParms);
        if (!(data.hasError())) {
            String moreFlag = data.nextField();
            // getColumnInfo is read from the old model while the arguments are evaluated, before
            // the field is reassigned, so the column layout carries over to the new model.
            owner.tdsTransfers = new JGridTableModelColumn(
                data.getVectorOfValues(
                                owner.tdsTransfers.getColumnInfo().length,
                        false),
                owner.tdsTransfers.getColumnInfo());
            
            
            // Any earlier background loader is stopped. When the flag is "N" (more pages follow,
            // as DataLoader reads it), a new one is started with the same criteria under the
            // loader's own field names.
            if (dataLoader != null){
				dataLoader.stopLoad();
			}
            if (moreFlag.equals("N")){
				// Selects the last row of the page that just arrived, before background loading
				// starts adding more.
				owner.tdsTransfers.setSelectedRow(owner.tdsTransfers.getRowCount() - 1);
				// Row 0 carries the message id with an empty value; rows 1 to 7 repeat this
				// query's criteria as name and value pairs, with the same lengths as above.
				String[][] saParms = new String[8][2];
				saParms[0][0] = "O ICM GET MULTIPLE TRANSFER";
				saParms[0][1] = "";
				saParms[1][0] = "USER-C";
				saParms[1][1] = SBUser.getUser();
				saParms[2][0] = "OPER-ID";
				saParms[2][1] = SBUtils.formatString(SBUser.getOperID(), 0, 5);
				saParms[3][0] = "VALUE-DATE";
				saParms[3][1] = SBUtils.formatString(strValueDate, 0, 8);
				saParms[4][0] = "FINANCE-AMOUNT";
				saParms[4][1] = SBUtils.formatString(strAmount, 0, 22);
				saParms[5][0] = "STATUS";
				saParms[5][1] = SBUtils.formatString(strStatusCode, 0, 2);
				saParms[6][0] = "FINANCE-CURRENCY";
				saParms[6][1] = SBUtils.formatString(strCurrency, 0, 3);
				saParms[7][0] = "KEY";
				saParms[7][1] = SBUtils.formatString("0", 0, 6);
				
				// The value that getString(1) returns from the new model is what DataLoader
				// receives as its key column name.
				String sKeyColName = owner.tdsTransfers.getString(1);
					
				// The thread is started and left running; the next list query stops this loader
				// through stopLoad before replacing it.
				dataLoader = new DataLoader(owner.tdsTransfers,sKeyColName,1,saParms);
				dataLoaderThread = new Thread(dataLoader);
				dataLoaderThread.start();
			}
			boolPassed = true;
		}else{
			SBException.showError(data.getError());
		}
		return boolPassed;
	}


    /**
     * Fills the status combo with a single-space blank entry first, then every description that
     * sbConstantsAccess returns for ICMStatus.CFC_PAYMENT_TYPE, in the order given.
     */
    private void loadStatus()
	{   Vector vecTemp;
        
        
            
        
        chcStatus.addItem(" ");
                vecTemp = 
          		   	 sbConstantsAccess.getStatusDescsFor(ICMStatus.CFC_PAYMENT_TYPE);

        for (int i = 0; i < vecTemp.size(); i++) {
            String statusDesc = (String) vecTemp.elementAt(i);
            chcStatus.addItem(statusDesc);
        }
    }

    /**
     * Builds a new currency combo from the owner's table, with an empty string inserted at the
     * front and selected. Because this replaces the field, it must run before the box is laid out.
     * On failure the error is shown, and the empty combo from the field initialiser stays in
     * place.
     */
    private void loadCurrency() {
        try {
            Vector vecTemp = owner.getCurrencyTable();
            vecTemp.insertElementAt("", 0);
            chcCurrency = new SBComboBox(vecTemp);
            chcCurrency.setSelectedItem("");
        } catch (Exception e) {
            SBException.showError(e);
        }

    }

    /**
     * Turns the selected description into its code and stores it in strStatus, which
     * getSelectedTransfers copies into strStatusCode when the query runs.
     */
    void chcStatus_itemStateChanged(ItemEvent e) {
        strStatus = 
            sbConstantsAccess.getStatusCode((String) chcStatus.getSelectedItem());
            
    }

    
    /**
     * false clears value date, amount, currency and status, then disables them; true only enables
     * them and keeps their current values. The deal number field is not touched here, so callers
     * enable or clear it themselves.
     */
    void selectionCriteria(boolean status){
    	if (status == false){
    		txtValueDate.setText("");
    		txtAmount.setText("");   
            try {            
                chcCurrency.setSelectedItem("");
                // The status list's blank entry is a single space.
                chcStatus.setSelectedItem(" ");
            } catch (Exception ex) {
                ex.printStackTrace();
            }		
    	}	
        txtValueDate.setEnabled(status);
        chcStatus.setEnabled(status);
        chcCurrency.setEnabled(status);
        txtAmount.setEnabled(status);
        lblValueDate.setEnabled(status);
        lblStatus.setEnabled(status);
        lblAmount.setEnabled(status);
        grbSelectionC.setEnabled(status);	
        lblCurrency.setEnabled(status);
        lblOr.setEnabled(status);
        lblAndOr1.setEnabled(status);
        lblAndOr2.setEnabled(status);
        lblAndOr3.setEnabled(status);
    }

    private void setContextHelp()
    {
        chcStatus.setContextHelp(
            "Select payments according to payment status");
        chcCurrency.setContextHelp(
            "Select payments according to finance currency");
        txtDealNo.setContextHelp(
            "Select a specific deal");
        txtAmount.setContextHelp(
            "Select payments according to finance amount");
        txtValueDate.setContextHelp(
            "Select payments according to value date");
    }

    /**
     * Wraps UserProfileManager.testAccess; used to gate the deal number field when view is
     * selected.
     */
    public boolean checkSingleAccess(String sAccessCode) {
        return UserProfileManager.testAccess(sAccessCode);
    }

}
