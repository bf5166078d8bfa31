/*
 * Shows a dialog that lists existing third party details in a grid. When OK is pressed with a row
 * selected, it looks up that row's third party code on the server and keeps the result as a
 * ThirdPartyEntity. The static invoke builds the dialog, whose constructor loads the table model
 * from the supplied modeller and draws the grid, then centres it and shows it modal. It therefore
 * returns only after the dialog is disposed, and callers then read getButtonClicked and
 * getThirdPartyEntity. The server reply is read by position in convertToThirdPartyEntity.
 */
package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ButtonSelectionEnum;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyEntity;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyTypeEnum;
import za.co.quabero.SBComponents.JGridControl;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.thirdparty.ICMThirdPartyDetailGrid;
import za.co.quabero.icm_fnds_trnsfr.thirdparty.ICMThirdPartyDetailSelectionGridModeller;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * <p>The <code>ICMDlgThirdPartySelection</code> is used to select existing Third Party Details.
 * </p>
 */

public class ICMDlgThirdPartySelection extends JDialog {

	
	private JPanel pnlDetails = new JPanel();          
	private XYLayout xYLayout1 = new XYLayout();
		
	//modeller supplying the third party details table model
	private ICMThirdPartyDetailSelectionGridModeller modeller;
	
	/**
	 * Column of tableModel read on OK to get the code passed to getThirdPartyByCode.
	 */
	public static final int THIRD_PARTY_CODE_COULMN_INDEX = 16;
	
	/**
	 * Stays CANCEL unless OK succeeds; closing the window from its frame only disposes, so that
	 * also reports CANCEL.
	 */
	private ButtonSelectionEnum     buttonClicked    = ButtonSelectionEnum.CANCEL;
	private SBLabel                 gridTitle        = new SBLabel();
	private SBButton                btnOK            = new SBButton("OK");
	private SBButton                btnCancel        = new SBButton("Cancel");
    
    protected JSBScrollPane scrPane = new JSBScrollPane();
    /**
     * Set by invoke; getSelectedRow builds its map only when this is true and otherwise returns
     * null.
     */
    private boolean didConfirm = false;
	 /**
     * The third party grid
     *
     *
     */
	private ICMThirdPartyDetailGrid grdThirdParty;
  
    
    /**
     * Table model holding the third party details for display
     */
	private TableModel tableModel;

	/**
	 * Filled only by OK, and still null after OK if the server lookup gave no data or an error.
	 */
	private ThirdPartyEntity thirdPartyEntity = null;
	
	/**
	  * Constructor for this Dialog.
	  */
	private ICMDlgThirdPartySelection(ICMThirdPartyDetailSelectionGridModeller aModeller,JFrame _frame, String _title, boolean _modal) {
		super(_frame, _title, _modal);
		try	{
			// Must be assigned before jbInit, which reads the modeller to load the table.
			this.modeller = aModeller;
			jbInit();
		} catch(Exception ex) {
			// A failure here is only printed, so the dialog is still returned, possibly without a
			// grid.
			ex.printStackTrace();
		}
	}

	/**
	  * Method that contains the default fields needed for the basic layout of this dialog.
	  */
	 private void jbInit() {

		 	// invoke reads this size back to centre the dialog on screen.
		 	setSize(800,500);   	
		
	      //set up the table title and it's location
	    	gridTitle.setAlignmentX(SBLabel.RIGHT_ALIGNMENT);
	    	gridTitle.setAlignmentY(SBLabel.RIGHT_ALIGNMENT);
	    	gridTitle.setMaximumSize(new Dimension(27, 17));
	    	gridTitle.setMinimumSize(new Dimension(27, 17));
	    	gridTitle.setFont(new Font("Helvetica", 1, 14));
	    	gridTitle.setForeground(new Color(0, 0, 127));
	    	gridTitle.setText("Existing Third Party Details");
         
	        setTitle("Select Existing Third Party Details");
	        
	        addListeners();
	        
	        Session.showStatusMsg("Processing request...");
	        
	        // A failure while loading the table is only printed; grdThirdParty may then stay null
	        // and pressing OK reports that no record is selected.
	        try {
	  
	           this.tableModel = modeller.getThirdPartyDetailsModel("AL","","","");
	           // drawDetailPanel replaces pnlDetails with a new panel, so pnlDetails must be added
	           // to the dialog after this call for the grid to appear; if loading throws first,
	           // the original empty panel is added instead.
	           drawDetailPanel();
	           pnlDetails.validate();
	            
	        } catch(Throwable ex) {
	        	ex.printStackTrace();
	        }  
	        
	        // Clears the status message whether or not loading succeeded.
	        Session.showStatusMsg("");
	       
	        setLayout(new BorderLayout());

	        JPanel pnlTitle = new JPanel();
	        pnlTitle.add(gridTitle);
	        this.add(pnlTitle,BorderLayout.NORTH);
	  
	        this.add(pnlDetails,BorderLayout.CENTER);
	        
	        JPanel pnlButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
	        
	        btnOK.setText("OK");
	        pnlButton.add(btnOK);
	        
	        btnCancel.setText("Cancel");
	        pnlButton.add(btnCancel);

	        this.add(pnlButton,BorderLayout.PAGE_END);
	        
	        scrPane.getViewport().setBackground(Color.white);
	 }
	 
		 
	 /**
     * To add listeners to the dialogue.
     */
    private void addListeners() {
        
        btnOK.addActionListener(new ActionListener() {
     		public void actionPerformed(ActionEvent e) {
     			btnOK_actionPerformed(e);
     		}
     	});
     	
        btnCancel.addActionListener(new ActionListener() {
     		public void actionPerformed(ActionEvent e) {
     			btnCancel_actionPerformed(e);
     		}
     	});
        
        // Closing from the frame disposes without touching buttonClicked or thirdPartyEntity, so
        // callers see CANCEL and a null entity.
        addWindowListener(new WindowAdapter() {
        	public void windowClosing(WindowEvent e) {
        		dispose();
        	}
        });
    }
    

	public void btnOK_actionPerformed(ActionEvent e) {
		
		// A missing grid or a negative selected row means nothing is selected; the dialog then
		// stays open.
		if (null == this.grdThirdParty || 0 > this.grdThirdParty.getSelectedRow()) {
			SBException.showError("No record selected");
		} else {
			
			// The grid's selected row index is used directly against tableModel, the same model
			// the grid was built from.
			String thirdPartyCode = (String) this.tableModel.getValueAt(this.grdThirdParty.getSelectedRow(), THIRD_PARTY_CODE_COULMN_INDEX);
		  
			this.thirdPartyEntity = getThirdPartyByCode(thirdPartyCode);
			// OK is recorded even when the lookup returned null, so callers should check the
			// entity as well.
			this.buttonClicked = ButtonSelectionEnum.OK;
			this.dispose();
		}
	}
	
	private void btnCancel_actionPerformed(ActionEvent e) {
	        buttonClicked = ButtonSelectionEnum.CANCEL;
	        this.dispose();
	 }
	       
    private void drawDetailPanel() {
    			
			grdThirdParty = new ICMThirdPartyDetailGrid(tableModel, null);
			// Preselects the first row so OK works without the user first clicking a row.
			grdThirdParty.setRowSelectionInterval(0,0);
			
			pnlDetails = new JPanel();
	        pnlDetails.setLayout(new GridLayout(1, 1));	
	        // The grid is shown through the scroll pane as a JGridControl; the cast fails if it is
	        // not one.
	        scrPane.setViewportView((JGridControl) grdThirdParty);
	        pnlDetails.add(scrPane);
		}
    
	public static ICMDlgThirdPartySelection invoke(ICMThirdPartyDetailSelectionGridModeller aModeller,JFrame _frame, String _title, boolean _modal, SBPanel parentPanel, boolean didConfirm_In) {
		
    	// The _modal argument reaches the constructor but is overridden below, so the dialog is
    	// always modal.
    	ICMDlgThirdPartySelection dlg = new ICMDlgThirdPartySelection(aModeller, _frame, _title, _modal);
    
        //whether getSelectedRow returns the selected row's values
        dlg.didConfirm = didConfirm_In;
	    
        //center dialog
    	Dimension d = Toolkit.getDefaultToolkit().getScreenSize();	
        Dimension d1 = dlg.getSize();
        // Example: on a 1920 by 1080 screen the 800 by 500 dialog goes to (560, 290).
        dlg.setLocation((d.width-d1.width)/2,(d.height-d1.height)/2);
        
        dlg.setModal(true);
        // Showing a modal dialog blocks until it is disposed by OK, Cancel or closing, so dlg
        // holds the result on return.
        dlg.show();   
        
        return dlg;	
	}
	
	private Vector getSelectedRowVector() {
		// Assumes the grid's model is a JGridTableModelColumn; the row comes from the grid's
		// model, not tableModel.
		JGridTableModelColumn model = (JGridTableModelColumn) grdThirdParty.getTableModel();
		Vector v = model.getRow(grdThirdParty.getSelectedRow());
		return v;
	}
    
    private HashMap getSelectedRow() {
    	
    	if (didConfirm) {
        	
    		HashMap map = new HashMap();
        	int selectedRow = grdThirdParty.getSelectedRow();
        	JGridTableModelColumn model = (JGridTableModelColumn) grdThirdParty.getTableModel();
        	
        	for (int i=0; i<model.getColumnCount(); i++) {
        		// Keys are column names, so a repeated name keeps only the last column's value;
        		// every value must be a String.
        		map.put(model.getColumnName(i), (String) model.getValueAt(selectedRow, i));
        	}
        	
        	return map;
        }
    	
    	return null;
    }
    
    public static ThirdPartyEntity getThirdPartyByCode (String thirdPartyCode) {
    	
		SBData result = null;
		
		SBParams params = new SBParams();
		params.setMessageId("N ICM GET THIRD PARTY DETAILS LIST BY CODE");
		// Each value goes through SBUtils.formatString with the length passed here (5, 5, 10 and
		// 1).
		params.addParam("USER-C",             SBUtils.formatString(SBUser.getUser(),           0, 5));
		params.addParam("OPER-ID",            SBUtils.formatString(SBUser.getOperID(),         0, 5));
		params.addParam("THIRD-PARTY-CODE",   SBUtils.formatString(thirdPartyCode,             0, 10));
		params.addParam("EOF",                SBUtils.formatString("",                         0, 1));
		 
		//call SBOrbClient to get result
		result = IcmSession.getSBOrbClient().getData(params);
		
		return convertToThirdPartyEntity(result);
	}
	
	private static ThirdPartyEntity convertToThirdPartyEntity(SBData sbData) {
    	
    	ThirdPartyEntity aThirdPartyEntity = null;  
    	
    	// A null reply or one with an error yields null rather than a partly filled entity.
    	if (null != sbData && false == sbData.hasError()) {
    		
    		aThirdPartyEntity = new ThirdPartyEntity();
    		Enumeration en = sbData.elements();
    		// The reply is read strictly by position, so every element is consumed in order even
    		// when unused.
    		en.nextElement();  //skip over user code
    		en.nextElement();  //skip over operation id
    	    String thirdPartyType = ((String) en.nextElement()).trim();
    	    
    	    // "I" or "i" gives INDIVIDUAL; any other value, blank included, gives LEGAL_ENTITY.
    	    if (thirdPartyType.equalsIgnoreCase("I")) {
    	    	aThirdPartyEntity.setThirdPartyType(ThirdPartyTypeEnum.INDIVIDUAL);    	
    	    } else {
    	    	aThirdPartyEntity.setThirdPartyType(ThirdPartyTypeEnum.LEGAL_ENTITY);
    	    }
    	    
    	    if (ThirdPartyTypeEnum.INDIVIDUAL.equals(aThirdPartyEntity.getThirdPartyType())) {
    	    	aThirdPartyEntity.setSurname(((String) en.nextElement()).trim());
            	aThirdPartyEntity.setName(((String) en.nextElement()).trim());
            	aThirdPartyEntity.setGender(((String) en.nextElement()).trim());
            	aThirdPartyEntity.setIdNumber(((String) en.nextElement()).trim());
            	aThirdPartyEntity.setDateOfBirth(((String) en.nextElement()).trim());
            	aThirdPartyEntity.setTemporalResidencePermit(((String) en.nextElement()).trim());
            	aThirdPartyEntity.setPassPortNumber(((String) en.nextElement()).trim());
            	aThirdPartyEntity.setPassPortCountry(((String) en.nextElement()).trim());
            } else {
        		// The individual fields are skipped, not read, so the later fields stay at their
        		// positions.
        		en.nextElement();  //skip over Surname
        		en.nextElement();  //skip over Name
        		en.nextElement();  //skip over Gender
        		en.nextElement();  //skip over Id number
        		en.nextElement();  //skip over Date of birth
        		en.nextElement();  //skip over Temporary residence permit
        		en.nextElement();  //skip over Pasport Number
        		en.nextElement();  //skip over Passport Country
        	}
    	    
    	    if (ThirdPartyTypeEnum.LEGAL_ENTITY.equals(aThirdPartyEntity.getThirdPartyType())) {
    	    	// The company name goes into the same name field that an individual's first name
    	    	// uses.
    	    	aThirdPartyEntity.setName(((String) en.nextElement()).trim());
            	aThirdPartyEntity.setRegistrationNumber(((String) en.nextElement()).trim());
            } else {
        		en.nextElement();  //skip over Company name
        		en.nextElement();  //skip over Registration number
        	}
    	    
    	    // Twenty shared fields follow, making 33 elements read in all; a shorter reply makes
    	    // nextElement throw NoSuchElementException.
    	    aThirdPartyEntity.setCustomsClientNumber(((String) en.nextElement()).trim());
    	    aThirdPartyEntity.setTaxNumber(((String) en.nextElement()).trim());
    	    aThirdPartyEntity.setVatNumber(((String) en.nextElement()).trim());
    	    aThirdPartyEntity.setStreetAddressLine1(((String) en.nextElement()).trim());
        	aThirdPartyEntity.setStreetAddressLine2(((String) en.nextElement()).trim());
        	aThirdPartyEntity.setStreetAddressSuburb(((String) en.nextElement()).trim());
        	aThirdPartyEntity.setStreetAddressCity(((String) en.nextElement()).trim());
        	aThirdPartyEntity.setStreetAddressProvince(((String) en.nextElement()).trim());
        	aThirdPartyEntity.setStreetAddressPostalCode(((String) en.nextElement()).trim());
    	    aThirdPartyEntity.setPostalAddressLine1(((String) en.nextElement()).trim());
        	aThirdPartyEntity.setPostalAddressLine2(((String) en.nextElement()).trim());
        	aThirdPartyEntity.setPostalAddressSuburb(((String) en.nextElement()).trim());
        	aThirdPartyEntity.setPostalAddressCity(((String) en.nextElement()).trim());
        	aThirdPartyEntity.setPostalAddressProvince(((String) en.nextElement()).trim());
        	aThirdPartyEntity.setPostalAddressPostalCode(((String) en.nextElement()).trim());
    		aThirdPartyEntity.setContactSurname(((String) en.nextElement()).trim());
    		aThirdPartyEntity.setContactName(((String) en.nextElement()).trim());
    		aThirdPartyEntity.setEmailAddress(((String) en.nextElement()).trim());
        	aThirdPartyEntity.setFaxNumber(((String) en.nextElement()).trim());
    		aThirdPartyEntity.setTelephoneNumber(((String) en.nextElement()).trim());  
    		
    	}
    	
    	return aThirdPartyEntity;
    }

	public ThirdPartyEntity getThirdPartyEntity()
	{
		return this.thirdPartyEntity;
	}

	public ButtonSelectionEnum getButtonClicked() {
		
		return this.buttonClicked;
	}
}
