/*
 * Builds the third-party selection screen, where the user picks Create or Maintain. For Maintain,
 * the user either retrieves every third party or searches by a type chosen in a combo box plus a
 * text value. Item listeners on the radio buttons and an action listener on the combo enable and
 * reset the criteria controls, so the text field is only editable when a non-blank type is chosen.
 * The OK button routes to createSelection or maintainThirdParty; the Maintain paths store
 * searchAction, searchString and restratThirdPartyCode in fields, copy them to the owner through
 * setOwnerValues and then ask the owner to show the details view. Every path that leaves the
 * screen ends with refreshSelection, so the text field is blank on return.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBAccessRadioButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.orb.SBData;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.AccessPathKeeper;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Holds the owner it was built for and forwards every completed choice to it, so an instance is
 * only usable after the constructor has stored that owner.
 */
public class ICMThirdPartyDetailSelection extends SBPanel {
    private ICMThirdPartyDetail owner;
    /**
     * Status values returned by validateThirdPartyDetail and compared in maintainThirdParty.
     */
    static final int SUCCESSFUL = 0;
    static final int UNSUCCESSFUL = -1;
    static final int isAlphaNumeric = 0;
    static final int isNumeric = 1;
    /**
     * Search state handed to the owner by setOwnerValues; allSelection and beneficiaryTypeSearch
     * assign all three before calling it.
     */
    private String searchAction;
    private String searchString;
    private String restratThirdPartyCode;

    ICMThirdPartyDetailSelectionGridModeller thirdPartyDetailModeller;
    SBConstantsAccess sbConstantsAccess = new SBConstantsAccess();
    SBLabel lblCreditorsDetSelection = new SBLabel();
	/**
	 * Keeps Create and Maintain mutually exclusive; cbgCredDetSelect below does the same for the
	 * All and Search Type options.
	 */
	ButtonGroup cbgSelect = new ButtonGroup();
    SBAccessRadioButton chbCreate = new SBAccessRadioButton();
	SBRadioButton chbMaintain = new SBRadioButton();
    ButtonGroup cbgCredDetSelect = new ButtonGroup();
    SBGroupBox grbSelect = new SBGroupBox();
    SBRadioButton chbSearchType = new SBRadioButton();
    JLabel singleBlank = new JLabel();
    SBComboBox chcThirdPartyType = new SBComboBox();
    VerifyTextField txfThirdPartyCode = new VerifyTextField();
    SBRadioButton chbAll = new SBRadioButton();
    SBButton btnThirdPartyDetailDetSelHelp = new SBButton();
    SBButton btnThirdPartyDetailDetSelOK = new SBButton();

    public ICMThirdPartyDetailSelection(ICMThirdPartyDetail owner) {
		try {
            this.owner = owner;
			// Any exception from building the screen, such as an InstantiationException from
			// setAccessPaths, is printed and the constructor still returns.
			jbInit();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception{
		this.setLayout(new BorderLayout());
		lblCreditorsDetSelection.setFont(new Font("Helvetica", 1, 14));
        // Starts disabled because Create is the default choice and the criteria only apply to
        // Maintain.
        grbSelect.setEnabled(false);
        setTextFieldSize();
        addToSelectButtonGroup();
        addToCriteriaButtonGroup();
		addPanelSelectChechboxesActionListeners();
		addPanelCriteriaChechboxesActionListeners();
		btnThirdPartyDetailDetSelHelp.addActionListener(new ICMThirdPartyDetailSelection_btnThirdPartyDetailDetSelHelp_actionAdapter(this));
        btnThirdPartyDetailDetSelOK.addActionListener(new ICMThirdPartyDetailSelection_btnThirdPartyDetailDetSelOK_actionAdapter(this));
        chcThirdPartyType.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                chcThirdPartyType_actionPerformed(e);
            }
        });
        // Done after the item listeners are attached, so the selection change can reach
        // chbCreate_itemStateChanged, which keeps the criteria disabled.
        chbCreate.setSelected(true);
        setLabels();
        setAccessPaths();
        addToSelect();
		addToMain();
// Initialise Third Party Type Combo Box
		txfThirdPartyCode.setContextHelp("");
        // The blank entry stands for searching all types: maintainThirdParty maps it to "AL", and
        // chcThirdPartyType_actionPerformed disables the text field while it is selected.
        chcThirdPartyType.addItem(" ");
		chcThirdPartyType.addItem("Individual Name");
		chcThirdPartyType.addItem("Individual Surname");
        chcThirdPartyType.addItem("Entity Name");
        thirdPartyDetailModeller = new ICMThirdPartyDetailSelectionGridModel();
	}

	private void setAccessPaths() throws InstantiationException{
		AccessPathKeeper apk =
                ThirdPartyDetailAccessPathFactory.getInstance().getAccessPathKeeper();
		// Only the Create option carries an access token, built from the create path of the
		// factory's AccessPathKeeper.
		chbCreate.setAccessToken( new AccessToken(apk.getCreateAccessPath()));
	}
        
	protected void addPanelSelectChechboxesActionListeners(){
		chbCreate.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				chbCreate_itemStateChanged(e);
			}
		});
        chbMaintain.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e){
                chbMaintain_itemStateChanged(e);
            }
        });

	}

	protected void addPanelCriteriaChechboxesActionListeners(){
		chbSearchType.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				chbSingle_itemStateChanged(e);
			}
		});
		chbAll.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				chbAll_itemStateChanged(e);
			}
		});

	}

    protected void addToSelectButtonGroup(){
        cbgSelect.add(chbCreate);
        cbgSelect.add(chbMaintain);
    }

    protected void addToCriteriaButtonGroup(){
        cbgCredDetSelect.add(chbAll);
        cbgCredDetSelect.add(chbSearchType);
    }

	protected void addToMain(){
        // Five rows with empty panels as spacers, so Create sits in row two and Maintain in row
        // five, each preferred at 160 by 13 pixels.
        JPanel mainPanel = new JPanel(new GridLayout(5,1));
        Dimension check = new Dimension(160,13);
        chbCreate.setPreferredSize(check);
        chbMaintain.setPreferredSize(check);
		mainPanel.add(new JPanel());
        mainPanel.add(chbCreate);
        mainPanel.add(new JPanel());
        mainPanel.add(new JPanel());
		mainPanel.add(chbMaintain);
        mainPanel.setAlignmentX(.5f);

        JPanel radioPanel = new JPanel(new FlowLayout());
        radioPanel.add(mainPanel);
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.PAGE_AXIS));
		JPanel cbPanel = new JPanel();
		cbPanel.add(lblCreditorsDetSelection);
		topPanel.add(cbPanel);
        topPanel.add(radioPanel);
		// Button panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.add(btnThirdPartyDetailDetSelOK);
        buttonPanel.add(btnThirdPartyDetailDetSelHelp);
		// Main Panel Assembly
        JPanel mainSelectPanel = new JPanel();
		mainSelectPanel.add(grbSelect);
        this.add(topPanel,BorderLayout.NORTH);
        this.add(mainSelectPanel,BorderLayout.CENTER);
        this.add(buttonPanel,BorderLayout.SOUTH);
        // Runs last because it only recolours components already added to the panel tree.
        setAllComponentsToWhiteBg(this);
	}

    /**
     * Recursively sets a white background on all panels, group boxes,
     * radio buttons and check boxes inside the given container.
     */
    private void setAllComponentsToWhiteBg(Container container){
        // Recurses into each child container before colouring it, so nested panels at any depth
        // turn white.
        for(Component component: container.getComponents()){
            if(component instanceof Container)
                setAllComponentsToWhiteBg((Container)component);
            if(component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox)
            component.setBackground(Color.WHITE);
        }
    }

    protected void addToSelect(){
		// XYLayout places each control at an absolute x, y, width and height; the search type
		// radio, combo and text field share the row at y 20, and the All option sits below at y
		// 80.
		grbSelect.setLayout(new XYLayout());
		grbSelect.add(chbSearchType, new XYConstraints(20,20,180,18));
		grbSelect.add(chcThirdPartyType, new XYConstraints(200,20,180,18));
		grbSelect.add(txfThirdPartyCode,new XYConstraints(450,20,180,18));
		grbSelect.add(Box.createRigidArea(new Dimension(20,0)), new XYConstraints(500,20,180,18));
		grbSelect.add(chbAll,new XYConstraints(20,80,180,18));
        grbSelect.add(Box.createRigidArea(new Dimension(20,20)), new XYConstraints(20,110,180,18));
	}

	public void setLabels(){
        lblCreditorsDetSelection.setText("Third Party - Selection");
        chbCreate.setText("Create Third Party ");
		chbMaintain.setText("Maintain Third Party ");
        grbSelect.setLabel("Selection Criteria");
		chbSearchType.setText("Search Type");
        chbAll.setText("Retrieve All Third Parties");
        singleBlank.setText("    ");
        Dimension single = new Dimension(50,18);
        singleBlank.setPreferredSize(single);
        btnThirdPartyDetailDetSelHelp.setText("Help");
        btnThirdPartyDetailDetSelOK.setText("OK");
	}

    public void setTextFieldSize(){
        Dimension textField = new Dimension(160,18);
        txfThirdPartyCode.setPreferredSize(textField);
        // Caps the search value at 16 characters.
        txfThirdPartyCode.setMaxLength(16);
    }

	void btnThirdPartyDetailDetSelOK_actionPerformed(ActionEvent e)
	{
		// Create is checked first; with neither option selected the button does nothing.
		if( chbCreate.isSelected() )
		{
			createSelection();
		}else
		if( chbMaintain.isSelected() )
		{
			maintainThirdParty();
		}
	}

	void btnThirdPartyDetailDetSelHelp_actionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("tp_details_select.html","icmhelp");
	}

    /**
     * Passing true enables the criteria controls and false disables them.
     */
    void disableFrameSelect(boolean b)
	{
		grbSelect.setEnabled(b);
		chbSearchType.setEnabled(b);
		chbAll.setEnabled(b);
		txfThirdPartyCode.setEnabled(b);
		chcThirdPartyType.setEnabled(b);
	}

	void unselectRadioButtons()
	{
		chbAll.setSelected(false);
		chbSearchType.setSelected(false);
	}

	void createSelection()
	{
		owner.setOptionSelected("Create ThirdPartyDetail");
		owner.displayICMThirdPartyDetailCreate("Selection");
        refreshSelection();
	}

	void maintainThirdParty()
	{
		int sts = SUCCESSFUL;
		int errLevel = 0;
        // With neither All nor Search Type selected, nothing is searched.
        if( chbAll.isSelected() ){
			allSelection();
        }else
        if( chbSearchType.isSelected() ){
            // Translates the combo text into a two-letter search code, e.g. "Individual Surname"
            // becomes "IS" and the blank entry becomes "AL".
            String searchAction =  chcThirdPartyType.getSelectedItem().toString() ;
            // Validation runs before the empty check, but its result only decides the search when
            // the text field is enabled.
            sts = validateThirdPartyDetail();
			if(searchAction.equals("Individual Name"))
				searchAction = "IN";
			else if(searchAction.equals("Individual Surname"))
				searchAction = "IS";
            else if(searchAction.equals("Entity Name"))
				searchAction = "EN";
			else if (searchAction.equals(" "))
				searchAction = "AL";
            String searchString =txfThirdPartyCode.getText().toUpperCase();

			// Example: type "Entity Name" with an empty field shows this error and focuses the
			// field; the blank type leaves the field disabled, so the search goes ahead with "AL"
			// and an empty string.
			if ( txfThirdPartyCode.isEnabled() && searchString.equals(""))
			{
				MessageBox.error(this,"Input search criteria is required in Text Field");
				txfThirdPartyCode.requestFocus();
			}else
			if ( !txfThirdPartyCode.isEnabled() || sts == SUCCESSFUL )
			{
				beneficiaryTypeSearch(searchAction, searchString);
			}
		}
	}

	/**
	 * Reads the fields, so callers set searchAction, searchString and restratThirdPartyCode first;
	 * the owner receives them in that order after the option label.
	 */
	void setOwnerValues(String str){

		owner.setOptionSelected(str);
		owner.setSearchAction(searchAction);
		owner.setSearchSelection(searchString);
		owner.setRestratThirdPartyCode(restratThirdPartyCode);
	}

	void allSelection()
	{
		// Same search code the blank type yields, but the text is forced empty whatever the field
		// holds.
		searchAction = "AL";
		searchString = "";
		restratThirdPartyCode = "";
		setOwnerValues("all");
		owner.displayICMThirdPartyDetailDetails();
        refreshSelection();
	}

	void beneficiaryTypeSearch(String searchAction,String searchString)
	{
		// Copies the mapped code and upper-cased text into the fields that setOwnerValues reads;
		// the restart code is cleared for each new search.
		this.searchAction = searchAction;
		this.searchString = searchString;
		restratThirdPartyCode = "";
		setOwnerValues("all");
		owner.displayICMThirdPartyDetailDetails();
        refreshSelection();
	}

    /**
     * Takes the fifteenth element of the record by advancing the enumeration fifteen times and
     * keeping the last value; "YA" or "YC" gives "modify", anything else gives "display". Fewer
     * than fifteen elements makes nextElement throw NoSuchElementException, and a non-String
     * element causes a ClassCastException.
     */
    public String getBeneficiaryMode(SBData beneficiary)
	{
		String beneficiaryMode = new String();
        String beneficiaryModeHere = new String();
        Enumeration e = beneficiary.elements();
		int size= 15;

		for (int i = 0; i < size; i++) {
            beneficiaryMode = (String)e.nextElement();
		}

        if((beneficiaryMode.equals("YA") )  || (beneficiaryMode.equals("YC")) ) {
			beneficiaryModeHere = "modify";
		} else {
			beneficiaryModeHere = "display";
		}

		return beneficiaryModeHere;
	}

    /**
     * Clears the search text; setBeneficiaryStatusSelectedIndex has an empty body in this class,
     * so nothing else is reset here.
     */
    public void refreshSelection()
    {
        txfThirdPartyCode.setText("");
        setBeneficiaryStatusSelectedIndex(0);
    }

    /**
     * Maintain enables the criteria and preselects Search Type with the blank type, leaving the
     * text field disabled until a real type is picked.
     */
    void chbMaintain_itemStateChanged(ItemEvent e) {
        refreshSelection();
		grbSelect.setEnabled(true);
		disableFrameSelect(true);
        chbSearchType.setEnabled(true);
        chbSearchType.setSelected(true);
        chcThirdPartyType.setSelectedItem(" ");
        txfThirdPartyCode.setEnabled(false);
    }

    /**
     * Create resets the text, disables every criteria control and moves focus to OK.
     */
    void chbCreate_itemStateChanged(ItemEvent e) {
        refreshSelection();
        unselectRadioButtons();
		disableFrameSelect(false);
        btnThirdPartyDetailDetSelOK.requestFocus();
	}


    public void setBeneficiaryStatusSelectedIndex(int index)
    {
    }

//  Check the search text field
    public int validateThirdPartyDetail(){
		// Returns UNSUCCESSFUL (-1) and shows an error with focus on the field when the text
		// field's validInput reports a non-zero result; otherwise it returns SUCCESSFUL (0).
		int sts = SUCCESSFUL;
		int	errLevel = 0;


		/************** Search Type - Text Field ****************/
		if ( errLevel == 0 && txfThirdPartyCode.validInput() != 0 ) {
			errLevel++;
			txfThirdPartyCode.requestFocus();
			MessageBox.error(this,"The Input Criteria is required");
		}
		if ( errLevel != 0 ) {
			sts = UNSUCCESSFUL;
		}
		return sts;
	}

    void chcThirdPartyType_actionPerformed(ActionEvent e) {
        // Any non-blank type enables the text field; the blank entry disables it, so a type-wide
        // search needs no text.
        if ( chcThirdPartyType.getSelectedItem().equals(" ") ) {
			txfThirdPartyCode.setEnabled(false);
		}
        else {
			txfThirdPartyCode.setEnabled(true);
		}

	}

	/**
	 * Choosing Search Type resets the combo to blank, which also disables the text field, and
	 * makes OK the next focus target after the text field.
	 */
	void chbSingle_itemStateChanged(ItemEvent e) {
        refreshSelection();
		txfThirdPartyCode.requestFocus();
		chcThirdPartyType.setEnabled(true);
		txfThirdPartyCode.setEnabled(false);
		chcThirdPartyType.setSelectedItem(" ");
		txfThirdPartyCode.setNextFocusableComponent(btnThirdPartyDetailDetSelOK);
	}

	/**
	 * Retrieve All needs no criteria, so the combo and text field are disabled and focus goes to
	 * OK.
	 */
	void chbAll_itemStateChanged(ItemEvent e) {
        refreshSelection();
		chcThirdPartyType.setEnabled(false);
		txfThirdPartyCode.setEnabled(false);
		btnThirdPartyDetailDetSelOK.requestFocus();
	}

    void verifyToDate_focusLost(FocusEvent e) {
        // Clears the session status message.
        Session.showStatusMsg("");
    }
}
