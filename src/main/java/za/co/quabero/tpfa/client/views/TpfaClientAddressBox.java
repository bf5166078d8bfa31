/*
 * Builds a Swing panel for an account's email plus postal and physical addresses, loads it from a
 * TpfaAccountTO and writes it back through a TpfaAccountTOBuilder. The integer action sets the
 * mode: 1 disables every input and drops the mandatory markers, while 0 and 2 make the fields
 * editable and attach caret listeners to the postal fields. The "Same as Postal" checkbox copies
 * the postal lines into the physical lines and locks them. Any later postal edit that no longer
 * matches clears the box and unlocks them. refresh re-applies the mode-dependent state in place,
 * and validScreen and isEmailValid report problems through modal message dialogs.
 */
package za.co.quabero.tpfa.client.views;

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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.plaf.ColorUIResource;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.tpfa.client.models.TpfaAccountTO;
import za.co.quabero.tpfa.client.models.TpfaAccountTOBuilder;
import za.co.quabero.validation.control.VerifyTextField_v2;

public class TpfaClientAddressBox extends za.co.quabero.screens.SBPanel
{
	private za.co.quabero.SBComponents.SBLabel lblEmail = new SBLabel("Email Address");
	private za.co.quabero.SBComponents.SBLabel lblPostAddr = new SBLabel("Postal Address*");
	private za.co.quabero.SBComponents.SBLabel lblPostCode = new SBLabel("Postal Code*");
	private za.co.quabero.SBComponents.SBLabel lblPhysAddr = new SBLabel("Physical Address*");
	private za.co.quabero.SBComponents.SBLabel lblPhysCode = new SBLabel("Postal Code*");
	private za.co.quabero.SBComponents.SBLabel lblMandatory = new SBLabel("* Mandatory");
	private za.co.quabero.SBComponents.SBLabel lblModifiable = new SBLabel("+ May not be modified");
	
	private VerifyTextField_v2 txfEmail = new VerifyTextField_v2("[0-9A-Za-z@_.-]*",40);
	private VerifyTextField_v2 txfPostAddr1 = new VerifyTextField_v2(35);
	private VerifyTextField_v2 txfPostAddr2 = new VerifyTextField_v2(35);
	private VerifyTextField_v2 txfPostAddr3 = new VerifyTextField_v2(35);
	private VerifyTextField_v2 txfPostAddr4 = new VerifyTextField_v2(35);
	private VerifyTextField_v2 txfPostCode = new VerifyTextField_v2(4);
	private VerifyTextField_v2 txfPhysAddr1 = new VerifyTextField_v2(35);
	private VerifyTextField_v2 txfPhysAddr2 = new VerifyTextField_v2(35);
	private VerifyTextField_v2 txfPhysAddr3 = new VerifyTextField_v2(35);
	private VerifyTextField_v2 txfPhysAddr4 = new VerifyTextField_v2(35);
	private VerifyTextField_v2 txfPhysCode = new VerifyTextField_v2(4);
	private SBCheckBox chbSameAs = new SBCheckBox();
	private SBButton btnOk =new SBButton("OK");

	private SBPanel emailPanel = null;
	private SBPanel addressPanel = null;
	private SBPanel postalPanel = null;
	private SBPanel physicalPanel = null;
	private SBPanel buttonPanel = null;
	/**
	 * Mode read by every mode-dependent method; the constructor overwrites the -1 before
	 * initialise runs, so the panels built there already see the caller's mode.
	 */
	private int action = -1;
	/**
	 * Kept as fields so addListeners can later remove exactly these instances, or re-add them,
	 * when refresh switches mode.
	 */
	private CaretListener txfPostAddr1CaretListener, txfPostAddr2CaretListener,
		          txfPostAddr3CaretListener, txfPostAddr4CaretListener, txfPostCodeCaretListener;
	
	 /**
	  * Raw list of the twelve inputs in display order: email, four postal lines, postal code, four
	  * physical lines, physical code, then the checkbox. clearFields iterates it and getFieldList
	  * hands it out directly.
	  */
	 private ArrayList fieldList = new ArrayList();

	public TpfaClientAddressBox(int action)
	{
		super();
		this.action = action ;
		// initialise reads action (through showIndicators, addListeners, enableFields and
		// modifyLabelSymbols), so it must run after the assignment above.
		initialise();
	}

	private void initialise()
	{
		setLayout(new BorderLayout());
		add(getEmailPanel(),BorderLayout.NORTH);
		add(getButtonPanel(),BorderLayout.SOUTH);
		add(getAddressBoxesPanel(),BorderLayout.CENTER);
		addListeners();
		btnOk.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnOk_Clicked(e);	
			}
		});
		chbSameAs.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				chbSameAs_Clicked(e);	
			}
		});
		// clearFields walks this list, so it has nothing to clear until this call has filled it.
		populateFieldList();
		enableFields();
		modifyLabelSymbols();
		
		// Runs last so it also reaches the nested panels created by the three builder calls above.
		setAllComponentsToWhiteBg(this);
	}
	
	/**
	 * Recurses into each child before colouring it, so the whole subtree is visited. Only panels,
	 * group boxes, radio buttons and checkboxes turn white; text fields and labels keep their own
	 * backgrounds.
	 */
	private void setAllComponentsToWhiteBg(Container parent){
		Component comp[] = parent.getComponents();
		Component child;
		
		for (int i=0; i<comp.length; i++){
			child = comp[i];
			
			if (child instanceof Container){
				setAllComponentsToWhiteBg((Container)child);
			}
			if (child instanceof JPanel || child instanceof SBGroupBox || child instanceof SBRadioButton || child instanceof SBCheckBox){
				child.setBackground(Color.WHITE);
			}
			
			
		}
	}
	
		/**
		 * Empties every text field and unticks the checkbox, but leaves enabled states alone; call
		 * enableFields or refresh afterwards if they must follow the now-empty values.
		 */
		public void clearFields() {				
			
			for (Iterator i = fieldList.iterator();i.hasNext();){
				Object fType= i.next();
				if(fType instanceof JTextField){
					((JTextField)fType).setText("");
				}			
				else if (fType instanceof JCheckBox){								
					((JCheckBox)fType).setSelected(false);
				}
			}   	


		}
	

/**
 * Copies the current postal values once rather than linking the fields. A later postal edit is
 * caught by addressField_caretChanged, not by this method. Unticking wipes all five physical
 * fields, including anything the user had typed there before ticking.
 */
public void chbSameAs_Clicked(java.awt.event.ActionEvent event) {

	if(chbSameAs.isSelected() == true) {
		txfPhysAddr1.setText(txfPostAddr1.getText());
		txfPhysAddr2.setText(txfPostAddr2.getText());
		txfPhysAddr3.setText(txfPostAddr3.getText());
		txfPhysAddr4.setText(txfPostAddr4.getText());
		txfPhysCode.setText(txfPostCode.getText());
			
		txfPhysAddr1.setEnabled(false);
		txfPhysAddr2.setEnabled(false);
		txfPhysAddr3.setEnabled(false);
		txfPhysAddr4.setEnabled(false);
		txfPhysCode.setEnabled(false);
	} else {
		txfPhysAddr1.setText("");
		txfPhysAddr2.setText("");
		txfPhysAddr3.setText("");
		txfPhysAddr4.setText("");
		txfPhysCode.setText("");
			
		txfPhysAddr1.setEnabled(true);
		txfPhysAddr2.setEnabled(true);
		txfPhysAddr3.setEnabled(true);
		txfPhysAddr4.setEnabled(true);
		txfPhysCode.setEnabled(true);
	}
}


	
/**
 * @param event java.awt.event.ActionEvent
 */
public void btnOk_Clicked(java.awt.event.ActionEvent event)
{
	Container parent = this.getParent();
	// A blank email passes; only a non-blank, badly formed one stops the dialog from closing. The
	// address fields are not checked here.
	if(!isEmailValid()) {
		return;
	}
	
	// Climbs the ancestor chain to the first enclosing JDialog and disposes it, closing the whole
	// dialog rather than just this panel.
	while(!(parent instanceof JDialog)) {
		parent = parent.getParent();
	}
	
	if(parent instanceof JDialog) {
		((JDialog)parent).dispose();
	}	
}



	private SBPanel getEmailPanel()
	{
		emailPanel = new SBPanel();
		emailPanel.setLayout(new FlowLayout(FlowLayout.LEFT,10,2));
		emailPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		txfEmail.setPreferredSize(new Dimension(260,20));
		emailPanel.add(lblEmail);
		emailPanel.add(txfEmail);		
		return emailPanel;
	}

	private SBPanel getButtonPanel()
	{
		buttonPanel = new SBPanel();
		buttonPanel.setLayout(new BorderLayout());
		SBPanel panel1 = new SBPanel();
		panel1.add(btnOk);
		buttonPanel.add(panel1,BorderLayout.CENTER);
		
		SBPanel panel2 = new SBPanel();
		panel2.setLayout(new FlowLayout(FlowLayout.LEFT, 20,2));
		lblMandatory.setFont(new java.awt.Font("Arial", Font.BOLD, 10));
		lblModifiable.setFont(new java.awt.Font("Arial", Font.BOLD, 10));
		panel2.add(lblMandatory);
		panel2.add(lblModifiable);
		buttonPanel.add(panel2, BorderLayout.NORTH);
		
		// Needs action already set, because it chooses whether the two legend labels just added
		// are visible.
		showIndicators();
		
		return buttonPanel;
	}

	private void showIndicators() {
		// In mode 1 nothing can be edited, so the legend explaining "*" and "+" is hidden to match
		// the asterisk-free labels from modifyLabelSymbols.
		if(action == 1) {
			lblMandatory.hide();
			lblModifiable.hide();
		} else {
			lblMandatory.show();
			lblModifiable.show();
		}
	}

	private SBPanel getAddressBoxesPanel()
	{
		postalPanel = new SBPanel();
		// Six rows: the heading plus four address lines, then a row holding the code label and
		// field. The physical panel below mirrors this, with the checkbox sharing its heading row.
		postalPanel.setLayout(new GridLayout(6,1,10,8));
		postalPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), BorderFactory.createEmptyBorder(5,10,5,10)));
		postalPanel.add(lblPostAddr);
		postalPanel.add(txfPostAddr1);
		postalPanel.add(txfPostAddr2);
		postalPanel.add(txfPostAddr3);
		postalPanel.add(txfPostAddr4);
		SBPanel panelPos = new SBPanel();
		panelPos.setLayout(new BorderLayout());
		txfPostCode.setPreferredSize(new Dimension(90,20));
		panelPos.add(lblPostCode, BorderLayout.WEST);
		panelPos.add(txfPostCode, BorderLayout.EAST);
		postalPanel.add(panelPos);
		physicalPanel = new SBPanel();
		physicalPanel.setLayout(new GridLayout(6,1,10,8));
		physicalPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), BorderFactory.createEmptyBorder(5,10,5,10)));
		SBPanel panelPhys = new SBPanel();
		panelPhys.setLayout(new BorderLayout());		
		chbSameAs.setLabel("Same as Postal");
		panelPhys.add(lblPhysAddr, BorderLayout.WEST);
		panelPhys.add(chbSameAs, BorderLayout.EAST);
		physicalPanel.add(panelPhys);
		
		// Both code fields are numeric; validScreen later relies on parsing their text as an
		// integer.
		txfPostCode.setNumeric(true);
		txfPhysCode.setNumeric(true);
		
		physicalPanel.add(txfPhysAddr1);
		physicalPanel.add(txfPhysAddr2);
		physicalPanel.add(txfPhysAddr3);
		physicalPanel.add(txfPhysAddr4);
		SBPanel panelPhysicalCode = new SBPanel();
		panelPhysicalCode.setLayout(new BorderLayout());
		txfPhysCode.setPreferredSize(new Dimension(90,20));
		panelPhysicalCode.add(lblPhysCode,BorderLayout.WEST);
		panelPhysicalCode.add(txfPhysCode, BorderLayout.EAST);
		physicalPanel.add(panelPhysicalCode);
		
		addressPanel = new SBPanel();
		addressPanel.setLayout(new GridLayout(2,1,5,10));
		addressPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		addressPanel.add(postalPanel);
		addressPanel.add(physicalPanel);
		return addressPanel;
	}

	// Checks whether the postal address 1 caret listener is registered on the given field
	public boolean isCaretListenerAdded(JTextField field) {
		boolean isAdded = false;
		
		CaretListener[] list = field.getCaretListeners();
		for(int count = 0; count < list.length; count++) {
			if(list[count].equals(txfPostAddr1CaretListener)) {
				isAdded = true;
				break;
			}
		}
		return isAdded;
	}

	
	private void addListeners()
	{
		// Only modes 0, 1 and 2 change anything; any other value leaves the current listeners as
		// they are.
		switch (action) {
			case 1:
				// read-only mode: postal fields no longer track the physical address
				if(txfPostAddr1CaretListener != null) {
					txfPostAddr1.removeCaretListener(txfPostAddr1CaretListener);
				}
				if(txfPostAddr2CaretListener != null) {
					txfPostAddr2.removeCaretListener(txfPostAddr2CaretListener);
				}
				if(txfPostAddr3CaretListener != null) {
					txfPostAddr3.removeCaretListener(txfPostAddr3CaretListener);
				}
				if(txfPostAddr4CaretListener != null) {
					txfPostAddr4.removeCaretListener(txfPostAddr4CaretListener);
				}
				if(txfPostCodeCaretListener != null) {
					txfPostCode.removeCaretListener(txfPostCodeCaretListener);
				}
				break;
			case 0:
			case 2:
				// Guards against stacking duplicates when refresh calls this again in an editable
				// mode. Only the first postal field is tested, so the five listeners are treated
				// as added or removed together.
				if(!isCaretListenerAdded(txfPostAddr1)) {
					if(txfPostAddr1CaretListener == null) {
						txfPostAddr1CaretListener = new CaretListener() {
							public void caretUpdate(CaretEvent event) {
								addressField_caretChanged(event);
							}
						};
					}
					txfPostAddr1.addCaretListener(txfPostAddr1CaretListener);
					
					if(txfPostAddr2CaretListener == null) {
						txfPostAddr2CaretListener = new CaretListener() {
							public void caretUpdate(CaretEvent event) {
								addressField_caretChanged(event);
							}
						};
					}
					txfPostAddr2.addCaretListener(txfPostAddr2CaretListener);
					
					if(txfPostAddr3CaretListener == null) {
						txfPostAddr3CaretListener = new CaretListener() {
							public void caretUpdate(CaretEvent event) {
								addressField_caretChanged(event);
							}
						};
					}
					txfPostAddr3.addCaretListener(txfPostAddr3CaretListener);
					
					if(txfPostAddr4CaretListener == null) {
						txfPostAddr4CaretListener = new CaretListener() {
							public void caretUpdate(CaretEvent event) {
								addressField_caretChanged(event);
							}
						};
					}
					txfPostAddr4.addCaretListener(txfPostAddr4CaretListener);
					
					
					if(txfPostCodeCaretListener == null) {
						txfPostCodeCaretListener = new CaretListener() {
							public void caretUpdate(CaretEvent event) {
								addressField_caretChanged(event);
							}
						};
					}
					txfPostCode.addCaretListener(txfPostCodeCaretListener);					
				}
				break;
		}
	}
	
	public void addressField_caretChanged(CaretEvent event) {
		if(event.getSource().equals(txfPostAddr1)) {
			if(!txfPostAddr1.getText().equals(txfPhysAddr1.getText())) {
				enablePhysicalAddressFields(true);
				chbSameAs.setSelected(false);
			}
		} else if(event.getSource().equals(txfPostAddr2)) {
			if(!txfPostAddr2.getText().equals(txfPhysAddr2.getText())) {
				enablePhysicalAddressFields(true);
				chbSameAs.setSelected(false);
			}
		} else if(event.getSource().equals(txfPostAddr3)) {
			if(!txfPostAddr3.getText().equals(txfPhysAddr3.getText())) {
				enablePhysicalAddressFields(true);
				chbSameAs.setSelected(false);
			}
		} else if(event.getSource().equals(txfPostAddr4)) {
			if(!txfPostAddr4.getText().equals(txfPhysAddr4.getText())) {
				enablePhysicalAddressFields(true);
				chbSameAs.setSelected(false);
			}
		} else if(event.getSource().equals(txfPostCode)) {
			if(!txfPostCode.getText().equals(txfPhysCode.getText())) {
				enablePhysicalAddressFields(true);
				chbSameAs.setSelected(false);
			}
		}
	}
	
	private void enablePhysicalAddressFields(boolean enabled) {
		txfPhysAddr1.setEnabled(enabled);
		txfPhysAddr2.setEnabled(enabled);
		txfPhysAddr3.setEnabled(enabled);
		txfPhysAddr4.setEnabled(enabled);
		txfPhysCode.setEnabled(enabled);		
	}

	public void enableFields() {
		Iterator i = fieldList.iterator();
		// The body runs once: every path through the switch reaches the return below, and the
		// iterator itself is never read.
		while (i != null) {
			Object fieldObj = null;
			switch (action) {
				case 0:
				case 2:
					txfEmail.setEnabled(true);
					txfPostAddr1.setEnabled(true);
					txfPostAddr2.setEnabled(true);
					txfPostAddr3.setEnabled(true);
					txfPostAddr4.setEnabled(true);
					txfPostCode.setEnabled(true);
					chbSameAs.setEnabled(true);
			
					// In editable modes the checkbox state is derived from the data, so loaded
					// matching addresses show ticked with the physical side locked.
					if (addressesIdentical()) {
						enablePhysicalAddressFields(false);
						chbSameAs.setSelected(true);
					} else {
						enablePhysicalAddressFields(true);
						chbSameAs.setSelected(false);
					}
					break;
				case 1:
					txfEmail.setEnabled(false);
					txfPostAddr1.setEnabled(false);
					txfPostAddr2.setEnabled(false);
					txfPostAddr3.setEnabled(false);
					txfPostAddr4.setEnabled(false);
					txfPostCode.setEnabled(false);
					chbSameAs.setEnabled(false);
					
					enablePhysicalAddressFields(false);
					// Mode 1 can only tick the box here, never untick it, so a selection left over
					// from an earlier mode stays.
					if (addressesIdentical()){
						chbSameAs.setSelected(true);
					}
					break;
				}
				return;	
		}
	}
	
	/**
	 * @return boolean
	 */
	private boolean addressesIdentical() {
		// An empty first physical line always yields false, so two entirely blank addresses count
		// as different and the box starts unticked for a new record.
		if (txfPhysAddr1.getText().length() > 0){
			if ((txfPhysAddr1.getText().equals(txfPostAddr1.getText())) && (txfPhysAddr2.getText().equals(txfPostAddr2.getText())) && 
				(txfPhysAddr3.getText().equals(txfPostAddr3.getText())) && (txfPhysAddr4.getText().equals(txfPostAddr4.getText())) && 
				(txfPhysCode.getText().equals(txfPostCode.getText()))){
				return true;
			}										
		}
		return false;		
	}

	/**
	 * Call order matters: enableFields uses the new mode first, then labels, listeners and the
	 * legend catch up, so one panel can switch between modes without being rebuilt.
	 */
	public void refresh(int actionIn)
	{
		action = actionIn;
		enableFields();
		modifyLabelSymbols();
		addListeners();
		showIndicators();		
	}

			private void populateFieldList(){
				fieldList.add(txfEmail);
				fieldList.add(txfPostAddr1);
				fieldList.add(txfPostAddr2);
				fieldList.add(txfPostAddr3);
				fieldList.add(txfPostAddr4);
				fieldList.add(txfPostCode);	
				fieldList.add(txfPhysAddr1);
				fieldList.add(txfPhysAddr2);
				fieldList.add(txfPhysAddr3);
				fieldList.add(txfPhysAddr4);
				fieldList.add(txfPhysCode);
				fieldList.add(chbSameAs);
			}


	
	public ArrayList getFieldList()
	{
		return fieldList;
	}

	/**
	 * Only sets text; the checkbox and enabled states are not recomputed here, so a following
	 * refresh or enableFields call is what ticks "Same as Postal" for matching addresses.
	 */
	public void loadData(TpfaAccountTO details)
	{
		txfEmail.setText(details.getEmail());
		txfPostAddr1.setText(details.getPostalAddress1());
		txfPostAddr2.setText(details.getPostalAddress2());
		txfPostAddr3.setText(details.getPostalAddress3());
		txfPostAddr4.setText(details.getPostalAddress4());
		txfPostCode.setText(details.getPostCode());
		txfPhysAddr1.setText(details.getPhysicalAddress1());
		txfPhysAddr2.setText(details.getPhysicalAddress2());
		txfPhysAddr3.setText(details.getPhysicalAddress3());
		txfPhysAddr4.setText(details.getPhysicalAddress4());
		txfPhysCode.setText(details.getPostCode2());	
	}

	public TpfaAccountTOBuilder getData( TpfaAccountTOBuilder builder )
	{
		// Upper-cases every text value except the two codes, so "12 Main Rd" is stored as "12 MAIN
		// RD". The physical code goes to postCode2, matching loadData.
		return builder.email(txfEmail.getText().toUpperCase())
			             .postalAddress1(txfPostAddr1.getText().toUpperCase())
			             .postalAddress2(txfPostAddr2.getText().toUpperCase())
			             .postalAddress3(txfPostAddr3.getText().toUpperCase())
			             .postalAddress4(txfPostAddr4.getText().toUpperCase())
			             .postCode(txfPostCode.getText())
			             .physicalAddress1(txfPhysAddr1.getText().toUpperCase())
			             .physicalAddress2(txfPhysAddr2.getText().toUpperCase())
			             .physicalAddress3(txfPhysAddr3.getText().toUpperCase())
			             .physicalAddress4(txfPhysAddr4.getText().toUpperCase())
			             .postCode2(txfPhysCode.getText()) ;
	}

	private boolean isEmailValid(){
		if(!txfEmail.getText().trim().equals("")){
		        Pattern p = Pattern.compile("^.+@.+\\.[0-9A-Za-z_.-]+$");
		        Matcher m = p.matcher(txfEmail.getText().trim());
		        boolean retvalue = m.matches();

				if(!retvalue) {
					showMessageDialog("Please capture a valid email address", "Error");
		        	txfEmail.requestFocus();		        	
					return false;				
				}
		}
		return true;
	}
	private void showMessageDialog(String msg, String title) {
		
		// UIManager defaults are application-wide, so this also whitens option panes and panels
		// created later elsewhere.
		UIManager.put("OptionPane.background", new ColorUIResource(255, 255, 255));
		UIManager.put("Panel.background", new ColorUIResource(255, 255, 255));
		
		JOptionPane.showMessageDialog(this, new SBLabel(msg, SwingConstants.CENTER), title, JOptionPane.DEFAULT_OPTION);
	}

	public boolean validScreen() {
		if(txfPostAddr1.getText().trim().equals("") ||
			txfPostAddr2.getText().trim().equals("")) {
			showMessageDialog("Please capture postal address", "Error");
			txfPostAddr1.requestFocus();
			return false;
		}
		if(txfPostCode.getText().trim().equals("")) {			
			showMessageDialog("Please capture postal code", "Error");
			txfPostCode.requestFocus();
			return false;
		}
		if(txfPostCode.getText().length()<4) {			
			showMessageDialog("Please capture a 4 digit postal code", "Error");
			txfPostCode.requestFocus();
			return false;
		}	
		
		// After the length check, a code such as "0000" parses to 0 and is rejected as if it were
		// blank.
		if(Integer.parseInt(txfPostCode.getText()) == 0) {			
			showMessageDialog("Please capture postal code", "Error");
			txfPostCode.requestFocus();
			return false;
		}					
		
		if(txfPhysAddr1.getText().trim().equals("") ||
			txfPhysAddr2.getText().trim().equals("")) {
			showMessageDialog("Please capture physical address", "Error");
			txfPhysAddr1.requestFocus();
			return false;
		}
		if(txfPhysCode.getText().trim().equals("")) {			
			showMessageDialog("Please capture postal code", "Error");
			txfPhysCode.requestFocus();
			return false;
		}
		if(txfPhysCode.getText().length()<4) {			
			showMessageDialog("Please capture a 4 digit postal code", "Error");
			txfPhysCode.requestFocus();
			return false;
		}	
				
		if(Integer.parseInt(txfPhysCode.getText()) == 0) {			
			showMessageDialog("Please capture postal code", "Error");
			txfPhysCode.requestFocus();
			return false;
		}		
				
		return true;
		}

		private void modifyLabelSymbols() {
			// Mode 1 drops the asterisks so the labels match the hidden mandatory legend; the
			// other modes put them back.
			if(action == 1) {
				lblPostAddr.setText("Postal Address");
				lblPostCode.setText("Postal Code");
				lblPhysAddr.setText("Physical Address");
				lblPhysCode.setText("Postal Code");
			} else  {
				lblPostAddr.setText("Postal Address*");
				lblPostCode.setText("Postal Code*");
				lblPhysAddr.setText("Physical Address*");
				lblPhysCode.setText("Postal Code*");
			}
		}
}
