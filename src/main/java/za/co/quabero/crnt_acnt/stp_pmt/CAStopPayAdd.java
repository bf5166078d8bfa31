/*
 * A panel that takes one stop-payment request for a current account, sends it to the back end and
 * can print it as a report. The parent CAStopPayments supplies the shared state, and its payment
 * type selects the mode: 4 single cheque, 5 cheque range, 6 cheque book, 7 debit order, 11
 * multiple cheques. changeState resets the fields and then shapes them for that mode; for type 11
 * it swaps the cheque fields for a CAStopMultiplePaymentsView grid. Key and focus handlers call
 * enableOK and disableOK so OK and Print follow the fields each mode requires. OK runs
 * validateFields and a confirmation, then addStopPayment sends the request that createParam
 * builds. The flag selectedMultipleCheques records which layout is showing, and only the
 * add/remove layout helpers change it.
 */
package za.co.quabero.crnt_acnt.stp_pmt;

import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.dialogs.DlgStopPaymentDisclaimer;
import za.co.quabero.lookups.SBDlgAccountLookup;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyTextField;

public class CAStopPayAdd extends SBPanel implements SBConstants
{
	/**
	 * Set true each time the cheque field gains focus; txfChqNo_focusLost clears it before showing
	 * an error, so each visit to the field shows at most one message.
	 */
	boolean showOnce = false;
	SBXYLayout xylThis = new SBXYLayout();
	/**
	 * False only while the invalid-date message is up, so a nested call to txfDateDue_focusLost in
	 * that time skips a second message.
	 */
	boolean isMessage = true; 	

	/**
	 * Holds the nine-character number from the lookup dialog, which is written into the shared
	 * state.
	 */
	String accountNo = new String();
	/**
	 * The number shown on screen, with four zeros in front. For example, "123456789" becomes
	 * "0000123456789", which is 13 characters and matches the 13-digit mask used when printing.
	 */
	String dispaccountNo = new String();
	/**
	 * The owning screen. It provides getState() and rbnEnq and must be set before any handler
	 * runs, which the public constructor does.
	 */
	private CAStopPayments CASP = null;
	/**
	 * accountName and the two branch fields below are copied from the lookup result and used only
	 * by the print report.
	 */
	private String accountName = new String();
	private String branchName = new String();
	private String branchNo = new String();
	
	/**
	 * Created the first time type 11 is shown, and replaced by a new instance on each Add New.
	 */
	private CAStopMultiplePaymentsView stopMultiCheques;
	/**
	 * True while the grid layout is showing. Both OK and Print use it to choose between the grid
	 * path and the single-entry path.
	 */
	public boolean selectedMultipleCheques;
	SBButton btnAddNew = new SBButton();
	private int iReleaseLevel;
	
	SBGroupBox grbPaymentInfo = new SBGroupBox();
	SBXYLayout xylPaymentInfo = new SBXYLayout();

	SBLabel lblPlaceHolder = new SBLabel();
	SBLabel lblAccountNo = new SBLabel();
	SBButton btnLookup = new SBButton();
	SBLabel lblChqNo = new SBLabel();
	SBTextField txfAccountNo = new SBTextField();
	SBTextField txfChqNo = new SBTextField();
	VerifyCurrencyField txfToChqNo = new VerifyCurrencyField();
	SBCheckBox chbBlankChq = new SBCheckBox();
	SBLabel lblOR = new SBLabel();
	SBLabel lblBenef = new SBLabel();
	SBLabel lblDueDate = new SBLabel();
	SBLabel lblAmount = new SBLabel();
	VerifyTextField txfBenef = new VerifyTextField();
	SBEasyDatePicker txfDateDue = new SBEasyDatePicker();
	/**
	 * Year-first eight-digit dates, the same form as today's date cut by substring(0,8) and the
	 * eight-digit DUE-DATE parameter.
	 */
	SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
	VerifyAmountField13 txfAmount = new VerifyAmountField13();
	SBLabel lblTo = new SBLabel();

	SBButton btnPRINT = new SBButton();
	SBButton btnOK = new SBButton();
	SBButton btnHelp = new SBButton();

	JPanel buttonsPanel = new JPanel();
	/**
	 * Computed by validateFields for type 6 and read by createParam for the CHEQUE-FROM value, so
	 * validation must run before the parameters are built.
	 */
	int iFirstChqNo = 0;
	/**
	 * Set by createParam: 1 for single, 2 for range and cheque book, 4 for debit order. Type 11
	 * leaves it unchanged.
	 */
	int iFeatureCd = 0;	
	/**
	 * Set by createParam to the cheque number, "from-to" for a range or book, or the debit order
	 * reference.
	 */
	String sReleaseRef = "";

	/**
	 * Builds all the components. An exception from jbInit is only printed, which leaves the panel
	 * partly built.
	 */
	private CAStopPayAdd()
	{
		try
		{
			jbInit();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * CASP is assigned after jbInit, so jbInit must not use it. The listeners it registers only
	 * use CASP once events arrive later.
	 */
	public CAStopPayAdd(CAStopPayments CASP)
	{
		this();
		this.CASP = CASP;
	}
	
	/**
	 * Sets up fonts, limits and listeners for every control. It then places the payment group box
	 * in the centre and Print, OK and Help in a trailing flow panel at the bottom. Add New is
	 * built here but only joins the button panel in the multiple-cheque layout.
	 */
	void jbInit() throws Exception
	{
		this.setForeground(new Color(0, 0, 127));
		this.setFont(new Font("Helvetica", Font.BOLD, 12));
		this.setBorder(BorderFactory.createEtchedBorder());
		
		grbPaymentInfo.setForeground(new Color(0, 0, 127));
		grbPaymentInfo.setLayout(xylPaymentInfo);
		grbPaymentInfo.setFont(new Font("Helvetica", Font.BOLD, 12));
		grbPaymentInfo.setLabel("Payment Information");
		
		lblAccountNo.setText("Account No");
		lblChqNo.setText("Cheque no - From");
		txfAccountNo.setBackground(Color.white);
		txfAccountNo.setFont(new Font("Helvetica", 0, 12));
		txfAccountNo.setColumns(20);
		txfAccountNo.setEditable(false);
		
		// The lookup button icon is loaded from the session's base URL. A bad URL or read failure
		// shows an error, but the rest of the panel is still built.
		try { btnLookup.setImageURL(new URL(Session.getBaseURL() + "pictures" + Session.getHostFileSeparator() + "Selbox.gif"));
		}catch(MalformedURLException e) {SBException.showError(e);
		}catch(IOException e) {SBException.showError(e);
		}
			
		txfChqNo.setFont(new Font("Helvetica", 0, 12));
		// Eight characters matches the eight-digit CHEQUE-FROM/CHEQUE-TO values. changeState
		// raises the limit to 20 for a debit order reference.
		txfChqNo.setMaxLength(8);
		txfChqNo.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e){txfChqNo_focusLost(e);}
			public void focusGained(FocusEvent e){txfChqNo_focusGained(e);}
		});
		txfChqNo.addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(MouseEvent e){txfChqNo_mouseEntered(e);}
			public void mouseExited(MouseEvent e){txfChqNo_mouseExited(e);}
		});
		// One listener handles both keyTyped, which filters characters, and keyReleased, which
		// toggles OK.
		txfChqNo.addKeyListener(new ChqNoListener());
		
		lblTo.setText("To");
		txfToChqNo.setFont(new Font("Helvetica", 0, 12));
		txfToChqNo.setColumns(10);
		// Between 1 and 8 characters and no decimals, so the field accepts only a whole cheque
		// number as long as the From field.
		txfToChqNo.setMinLength(1);
		txfToChqNo.setMaxLength(8);
		txfToChqNo.setDecimalPoints(0);
		txfToChqNo.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e){txfToChqNo_focusLost(e);}
		});
		txfToChqNo.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e){txfToChqNo_keyReleased(e);}
		});
		
		chbBlankChq.setLabel("Blank cheque");
		chbBlankChq.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e){chbBlankChq_itemStateChanged(e);}
		});
		
		lblBenef.setText("Beneficiary");
		lblDueDate.setText("Due Date");
		lblAmount.setText("Amount");
		
		txfBenef.setFont(new Font("Helvetica", 0, 12));
		txfBenef.setMinLength(1);
		// At most 20 characters, matching the 20-character BENEFICIARY parameter.
		txfBenef.setMaxLength(20);
		txfBenef.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e){txfBenef_keyReleased(e);}
		});
		txfBenef.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e){txfBenef_focusLost(e);}
		});
		
		txfDateDue.setColumns(12);
		txfDateDue.setDisplayDateFormat(PATTERN_YEAR_FIRST);
		txfDateDue.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e){txfDateDue_keyReleased(e);}
			public void keyTyped(KeyEvent e){txfDateDue_keyTyped(e);}
		});
		txfDateDue.addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(MouseEvent e){txfDateDue_mouseEntered(e);}
			public void mouseExited(MouseEvent e){txfDateDue_mouseExited(e);}
		});
		txfDateDue.addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e){txfDateDue_focusGained(e);}
			public void focusLost(FocusEvent e){txfDateDue_focusLost(e);}			
		});
		txfDateDue.setFont(new Font("Helvetica", 0, 12));
		
		txfAmount.setFont(new Font("Helvetica", 0, 12));
		// Up to 15 characters. createParam removes the decimal point and pads the value to the
		// 15-character AMOUNT field.
		txfAmount.setMaxLength(15);
		txfAmount.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e){txfAmount_focusLost(e);}
		});
		txfAmount.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e){txfAmount_keyReleased(e);}
		});
		
		btnLookup.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e){btnLookup_actionPerformed(e);}
		});
				
		lblOR.setText("OR");
		btnPRINT.setFont(new Font("Helvetica", Font.BOLD, 12));
		btnPRINT.setLabel("Print");
		btnPRINT.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e){btnPRINT_actionPerformed(e);}
		});
		
		btnOK.setFont(new Font("Helvetica", Font.BOLD, 12));
		btnOK.setLabel("OK");
		btnOK.setNextFocusableComponent(btnHelp);
		btnOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e){btnOK_actionPerformed(e);}
		});
		
		btnAddNew.setFont(new Font("Helvetica", Font.BOLD, 12));
		btnAddNew.setLabel("Add New");
		btnAddNew.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e){btnAddNew_actionPerformed(e);}
		});
		// Stays disabled until a multiple-cheque submission finishes in btnOK_actionPerformed.
		btnAddNew.setEnabled(false);
		
		btnHelp.setFont(new Font("Helvetica", Font.BOLD, 12));
		btnHelp.setLabel("Help");
		btnHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e){btnHelp_actionPerformed(e);}
		});
		
		this.setLayout(new BorderLayout());
		addPaymentInfoGrpBoxComps();	
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
		buttonsPanel.add(btnPRINT);
		buttonsPanel.add(btnOK);
		buttonsPanel.add(btnHelp);
		this.add(buttonsPanel,BorderLayout.SOUTH);
	}	
	
	/**
	 * Restores the single-entry layout. Adding a component that is already a child of the group
	 * box only moves it, so this is harmless when nothing was removed. It ends by clearing
	 * selectedMultipleCheques.
	 */
	private void addPaymentInfoGrpBoxComps()
	{
		// The grid is removed only if it is showing. During jbInit the flag is false and
		// stopMultiCheques is still null.
		if(selectedMultipleCheques)
			grbPaymentInfo.remove(stopMultiCheques);
		
		this.add(grbPaymentInfo,BorderLayout.CENTER);
		grbPaymentInfo.add(lblAccountNo, new XYConstraints(12, 30, 68, 20));
		grbPaymentInfo.add(txfAccountNo, new XYConstraints(120, 30, 136, 20));
		grbPaymentInfo.add(btnLookup, new XYConstraints(257, 30, 21, 20));
		grbPaymentInfo.add(lblChqNo, new XYConstraints(12, 68, 106, 20));
		
		grbPaymentInfo.add(txfChqNo, new XYConstraints(120, 68, 98, 20));
		grbPaymentInfo.add(lblTo, new XYConstraints(225, 68, 22, 20));
		grbPaymentInfo.add(txfToChqNo, new XYConstraints(248, 68, 98, 20));
		grbPaymentInfo.add(chbBlankChq,new XYConstraints(140, 107, -1, 20));
		
		grbPaymentInfo.add(lblOR, new XYConstraints(174, 129, 24, 20));
		grbPaymentInfo.add(lblBenef, new XYConstraints(12, 157, -1, 20));
		grbPaymentInfo.add(lblDueDate, new XYConstraints(12, 188, -1, 20));
		grbPaymentInfo.add(lblAmount, new XYConstraints(12, 218, -1, 20));
		grbPaymentInfo.add(txfBenef, new XYConstraints(120, 157, 109, 20));
		grbPaymentInfo.add(txfDateDue, new XYConstraints(120, 188, 109, 20));
		grbPaymentInfo.add(txfAmount, new XYConstraints(120, 218, 109, 20));
		
		grbPaymentInfo.repaint();
		selectedMultipleCheques = false;
	}
	
	/**
	 * The account label, field and lookup button stay, so the account row remains visible above
	 * the grid.
	 */
	private void removePaymentInfoGrpBoxComps()
	{
		grbPaymentInfo.remove(lblChqNo);
		grbPaymentInfo.remove(txfChqNo);
		grbPaymentInfo.remove(lblTo);
		grbPaymentInfo.remove(txfToChqNo);
		grbPaymentInfo.remove(chbBlankChq);
		grbPaymentInfo.remove(lblOR);
		grbPaymentInfo.remove(lblBenef);
		grbPaymentInfo.remove(lblDueDate);
		grbPaymentInfo.remove(lblAmount);
		grbPaymentInfo.remove(txfBenef);
		grbPaymentInfo.remove(txfDateDue);
		grbPaymentInfo.remove(txfAmount);
		
		selectedMultipleCheques = true;
	}
	
	/**
	 * Lays out the account row and puts the grid below it at 550 by 260. It then turns off OK and
	 * Print and adds the Add New button.
	 */
	private void addMultiplePaymentsView()
	{
		this.add(grbPaymentInfo,BorderLayout.CENTER);
		grbPaymentInfo.add(lblAccountNo, new XYConstraints(10, 30, 68, 20));
		grbPaymentInfo.add(txfAccountNo, new XYConstraints(120, 30, 136, 20));
		grbPaymentInfo.add(btnLookup, new XYConstraints(257, 30, 21, 20));
		grbPaymentInfo.add(stopMultiCheques, new XYConstraints(10, 70, 550, 260));
		disableOK();
		displayAddNewButton();
	}
	
	/**
	 * Removes and re-adds the buttons to get the order Print, Add New, OK, Help. Calling it twice
	 * gives the same result.
	 */
	private void displayAddNewButton()
	{
		buttonsPanel.remove(btnPRINT);
		buttonsPanel.remove(btnOK);
		buttonsPanel.remove(btnHelp);
		
		buttonsPanel.add(btnPRINT);
		btnPRINT.setEnabled(false);
		buttonsPanel.add(btnAddNew);
		
		buttonsPanel.add(btnOK);
		buttonsPanel.add(btnHelp);
		this.doLayout();
		this.validate();
	}
	
	/**
	 * Puts the buttons back to Print, OK, Help without Add New.
	 */
	private void removeAddNewButton()
	{
		buttonsPanel.remove(btnPRINT);
		buttonsPanel.remove(btnAddNew);
		buttonsPanel.remove(btnOK);
		buttonsPanel.remove(btnHelp);
		
		buttonsPanel.add(btnPRINT);		
		buttonsPanel.add(btnOK);
		buttonsPanel.add(btnHelp);
		this.doLayout();
		this.validate();
	}	
	
	/**
	 * The type is read before initializeState, which clears every entry except the account number.
	 * Each case then disables what that type does not use. The final enableOK leaves OK off for
	 * types 4 to 7, because the cheque field is now empty.
	 */
	public void changeState()
	{
		int iAction = CASP.getState().getPaymentType();
		initializeState();
		
		switch(iAction)
		{
		case 4: /* Single */
			
			if(selectedMultipleCheques)
			{
				addPaymentInfoGrpBoxComps();
				removeAddNewButton();
			}			
			lblChqNo.setText("Cheque Number");
			chbBlankChq.setEnabled(true);
			CASP.rbnEnq.setEnabled(true);
			this.validate();
			break;
			
		case 5: /* Cheque Range */
			
			if(selectedMultipleCheques)
			{
				addPaymentInfoGrpBoxComps();
				removeAddNewButton();
			}
			txfToChqNo.setVisible(true);
			lblTo.setVisible(true);
			lblChqNo.setText("Cheque no - From");
			txfBenef.setEnabled(false);
			txfBenef.setEditable(false);
			txfBenef.setRequired(false);
			txfDateDue.setEnabled(false);
			txfAmount.setEnabled(false);
			txfAmount.setEditable(false);
			lblAmount.setEnabled(false);
			lblDueDate.setEnabled(false);
			lblBenef.setEnabled(false);
			lblOR.setEnabled(false);
			CASP.rbnEnq.setEnabled(true);
			this.validate();
			break;
			
		case 6: /* Cheque Book */
			
			if(selectedMultipleCheques)
			{
				addPaymentInfoGrpBoxComps();
				removeAddNewButton();
			}
			// Cheque book mode first calls enableAll on the shared state, then disables the
			// beneficiary, date and amount inputs below.
			CASP.getState().enableAll();
			lblChqNo.setText("Last Cheque no");			
			txfBenef.setEnabled(false);
			txfBenef.setEditable(false);
			txfBenef.setRequired(false);
			txfDateDue.setEnabled(false);
			txfAmount.setEnabled(false);
			txfAmount.setEditable(false);
			lblAmount.setEnabled(false);
			lblDueDate.setEnabled(false);
			lblBenef.setEnabled(false);			
			lblOR.setEnabled(false);
			CASP.rbnEnq.setEnabled(true);
			this.validate();
			break;
			
		case 7: /* Debit Order */
			
			if(selectedMultipleCheques)
			{
				addPaymentInfoGrpBoxComps();
				removeAddNewButton();
			}			
			// A debit order reuses the cheque field for its reference. The 20-character limit
			// matches the REFERENCE parameter.
			lblChqNo.setText("D/O Reference No.");			
			txfChqNo.setMaxLength(20);
			lblOR.setEnabled(false);
			CASP.rbnEnq.setEnabled(true);
			this.validate();
			break;
			
		// Multiple cheques hides the single-entry fields and shows the grid, reusing the view if
		// one already exists.
		case 11: /* Multiple Cheques */
		{	
			if(stopMultiCheques == null) 
				stopMultiCheques=new CAStopMultiplePaymentsView();
			
			removePaymentInfoGrpBoxComps();
			stopMultiCheques.setViewSize(new Dimension(550,260));
			addMultiplePaymentsView();
			displayAddNewButton();
			btnPRINT.setEnabled(false);
			
			// With no account chosen, the grid and Add New are locked until
			// btnLookup_actionPerformed enables grid editing.
			if(txfAccountNo.getText().equals(""))
			{
				stopMultiCheques.disableGrid();
				btnAddNew.setEnabled(false);
			}
			else
			{
				stopMultiCheques.enbleGridEditing();
			}
			
			this.doLayout();
			this.validate();
		}
			break;
		
		default:
			break;
		}
		// For type 11, this turns OK on only when an account is set and Add New is disabled.
		enableOK();		
	}
	
	/**
	 * Returns every control to the single-cheque baseline and clears the cheque, beneficiary, date
	 * and amount text. The account number and lookup details are kept across mode changes.
	 */
	void initializeState()
	{
		lblAccountNo.setEnabled(true);
		txfAccountNo.setEditable(false);
		txfAccountNo.setEnabled(true);
		btnLookup.setEnabled(true);
		
		// Undoes the 20-character limit that debit order mode sets.
		txfChqNo.setMaxLength(8);
		txfToChqNo.setVisible(false);
		lblTo.setVisible(false);
		
		chbBlankChq.setEnabled(false);
		
		lblChqNo.setEnabled(true);
		lblOR.setEnabled(true);
		lblBenef.setEnabled(true);
		lblDueDate.setEnabled(true);
		lblAmount.setEnabled(true);

		txfChqNo.setEditable(true);
		txfBenef.setEnabled(true);
		txfBenef.setEditable(true);
		txfBenef.setRequired(true);
		txfDateDue.setEnabled(true);
		txfAmount.setEnabled(true);
		txfAmount.setEditable(true);
		
		txfChqNo.setText("");
		txfToChqNo.setText("");
		txfBenef.setText("");
		txfDateDue.setText("");
		txfAmount.setText("");		
		
		// Unticks Blank cheque so the next mode does not start with those fields locked.
		if(chbBlankChq.isSelected())
			chbBlankChq.setSelected(false);
	}
	
	/**
	 * Switches back to the single-entry layout without clearing the fields, and labels it for a
	 * single cheque.
	 */
	public void hideMultipleChequeView()
	{
		addPaymentInfoGrpBoxComps();
		removeAddNewButton();
		lblChqNo.setText("Cheque Number");
		chbBlankChq.setEnabled(true);
	}
	
	/**
	 * Opens the "STOPP" account lookup. A cancelled or empty lookup changes nothing except
	 * re-enabling the button.
	 */
	void btnLookup_actionPerformed(ActionEvent e)
	{
		// Disabled while the dialog is open so a second click cannot open another.
		btnLookup.setEnabled(false);
			
		SBDlgAccountLookup dlgLookup =  SBDlgAccountLookup.invoke(getParentFrame(),"Account Selection","STOPP");
		if(dlgLookup != null)
			if(dlgLookup.isDataAvailable())
			{
				// The value from SBUtils.formatString becomes accountNo. The screen shows it with
				// a "0000" prefix, which createParam strips again.
				accountNo = SBUtils.formatString(dlgLookup.getData(),1,9); // Format Account Number
				dispaccountNo = "0000" + accountNo;
				txfAccountNo.setText(dispaccountNo);
				// In grid mode, any cheque rows entered for the previous account are cleared
				// before editing is enabled for the new account. A failure while clearing is only
				// printed.
				if(selectedMultipleCheques)
				{
					try
					{
						if(stopMultiCheques.hasValuesInGrid())
						{
							stopMultiCheques.clearGridValues();
							stopMultiCheques.doLayout();
							stopMultiCheques.validate();
						}
						
					}
					catch(Exception ex){ex.printStackTrace();}	
					stopMultiCheques.enbleGridEditing();
				}
				
				enableOK();
				// Keep the account information for printing and in the shared state
				accountName = dlgLookup.getDataColumn("Account Name");
				branchName = dlgLookup.getDataColumn("Branch Name");
				branchNo = dlgLookup.getDataColumn("Branch No");
				// Copies the account details into the shared state so the rest of the stop-payment
				// screens see the same account.
				CASP.getState().setAccountNo(accountNo);
				CASP.getState().setAccountName(dlgLookup.getDataColumn("Account Name"));
				CASP.getState().setBranchNo(dlgLookup.getDataColumn("Branch No"));
				CASP.getState().setBranchName(dlgLookup.getDataColumn("Branch Name"));	
			}
		
		btnLookup.setEnabled(true);	
	}
	
	/**
	 * Ticking Blank cheque clears and locks the beneficiary, date and amount, and enables OK once
	 * a cheque number exists. Unticking does not unlock those fields here; it calls
	 * fireStateChanged on the shared state instead.
	 */
	void chbBlankChq_itemStateChanged(ItemEvent e)
	{
		if(chbBlankChq.isSelected())
		{
			txfDateDue.setEditable(false);
			txfDateDue.setText("");
			txfBenef.setEditable(false);
			txfBenef.setText("");
			txfBenef.setRequired(false);
			txfAmount.setEditable(false);
			txfAmount.setText("");
			lblAmount.setEnabled(false);
			lblDueDate.setEnabled(false);
			lblBenef.setEnabled(false);			
			lblOR.setEnabled(false);
			// enableOK also checks the account number and, with the box ticked, ignores the empty
			// beneficiary, date and amount.
			if(isChqNoNotEmpty())
				enableOK();
		} else
		{
			CASP.getState().fireStateChanged(); //re-enable OK button status ...
		}
	}
	
	/**
	 * 
	 * Validates the input for the current state and, once confirmed,
	 * sends the stop payment request.
	 * 
	 * */
	void btnOK_actionPerformed(ActionEvent e)
	{
		btnOK.transferFocus();		
		// In grid mode, OK requires at least one row and a null result from validateAllEntries
		// before asking for confirmation.
		if(selectedMultipleCheques)
		{
			//MULTIPLE CHEQUE STATE !!!	
			if(!stopMultiCheques.hasValuesInGrid())
			{
				MessageBox.information(CASP.getParentFrame(),"No cheque details have been entered!!!");
				return;
			}
			
			if(stopMultiCheques.validateAllEntries(true) == null)
				if(MessageBox.confirm(this,"Add Stop Payment"))
				{
					btnOK.setEnabled(false);
					btnHelp.setEnabled(false);
					// After a successful send, changeState rebuilds the grid mode. The finally
					// block then leaves OK and Print off and Add New on, so another batch needs
					// Add New first.
					try {if(addStopPayment()) changeState();}
					finally
					{
						Session.showStatusMsg("");
						btnHelp.setEnabled(true);
						btnOK.setEnabled(false);
						btnHelp.setFocusPainted(true);
						btnPRINT.setEnabled(false);
						btnAddNew.setEnabled(true);
					}
				}
		}
		else
		{
			//SINGLE PAYMENT STATE !!!
			Component invalid = validateFields();
			// validateFields returns the first field that failed, which then gets focus, or null
			// when all checks pass.
			if(invalid == null)
			{
				if(MessageBox.confirm(this,"Add Stop Payment"))
				{
					btnOK.setEnabled(false);
					btnPRINT.setEnabled(false);
					btnHelp.setEnabled(false);
					// On success, changeState clears the form. After a failure OK and Print stay
					// disabled, because only Help is re-enabled, until a key handler calls
					// enableOK again.
					try {if(addStopPayment()) changeState();}
					finally
					{
						Session.showStatusMsg("");
						btnHelp.setEnabled(true);
					}
				}
			}
			else
				invalid.requestFocus();
		}
	}   
	
	/**
	 * Discards the current grid, including its entered rows and statuses, and starts an empty
	 * view. enableOK then turns OK on, because Add New is now disabled.
	 */
	void btnAddNew_actionPerformed(ActionEvent e)
	{
		try
		{
			grbPaymentInfo.remove(stopMultiCheques);
			stopMultiCheques = new CAStopMultiplePaymentsView();
			addMultiplePaymentsView();
			btnAddNew.setEnabled(false);
			enableOK();
			this.doLayout();
			this.validate();
		}catch(Exception ex){ex.printStackTrace();}	
	}	

	
	/**
	 * Forwards the flag to the grid's setColWidths and then lays the grid out again.
	 */
	private void reSizeGridColumns(boolean showAmount)
	{
		if(showAmount == false)
		{
			stopMultiCheques.setColWidths(false);
		}
		else
		{
			stopMultiCheques.setColWidths(true);
		}	
		stopMultiCheques.doLayout();
		stopMultiCheques.validate();
	}
	
	/**
	 * Only cheque range (5) and cheque book (6) are checked here. Other types return null and rely
	 * on the focus-lost checks and enableOK.
	 */
	Component validateFields()
	{
		Component invalid = null;
		switch(CASP.getState().getPaymentType())
		{
		case 5: /* Cheque Range */
			// Text that is not a whole number in either field is rejected before the range checks.
			// Equal numbers are rejected as well as a reversed range, and the second check
			// overrides the focused field when both apply.
			int fromChq, toChq;
			try
			{
				fromChq = Integer.parseInt(txfChqNo.getText());
				toChq = Integer.parseInt(txfToChqNo.getText());
			}
			catch(NumberFormatException nfe)
			{
				MessageBox.error(this,"Invalid Cheque No !!!");
				invalid = txfChqNo;
				break;
			}
			if(fromChq > toChq)
			{
			    MessageBox.error(this,"From Cheque no. greater than To Cheque no. !!!");
			    invalid = txfChqNo;
			}
			if(fromChq == toChq)
			{
				MessageBox.error(this,"From Cheque no. equals To Cheque no. !!!");
				invalid = txfToChqNo;
			}
			break;
			
		case 6: /* Cheque Book */			
			// Cheque book example: last cheque 150 with a 100-cheque book gives 150 - 100 + 1 =
			// 51, so the book is 51 to 150. Counts of 40 and 100 are matched; any other count is
			// treated as 200.
			if(!SBUtils.checkInteger(txfChqNo.getText()))
			{
				MessageBox.error(this,"Invalid Cheque No !!!");
				invalid = txfChqNo;
				break;
			}
			switch(CASP.getState().getNoOfChq())
			{
				case 40: iFirstChqNo = Integer.parseInt(txfChqNo.getText()) - 40 + 1; break;
				case 100: iFirstChqNo = Integer.parseInt(txfChqNo.getText()) - 100 + 1; break;
				default: iFirstChqNo = Integer.parseInt(txfChqNo.getText()) - 200 + 1;
			}
			// For example, last cheque 30 in a 40-cheque book gives -9 and is rejected. Last
			// cheque 40 gives 1 and passes.
			if(iFirstChqNo <= 0)
			{
			    MessageBox.error(this,"Start Cheque no cannot be less than zero !!!");
			    invalid = txfChqNo;
			}
			break;
		
		}
		return invalid;
	}

	/**
	 * Returns true when the request is complete. If createParam fails on an unknown type, it
	 * returns true without sending anything.
	 */
	boolean addStopPayment()
	{
		boolean complete = true;
		Object error = null;
		int iAction = CASP.getState().getPaymentType();
		
		SBParams params = new SBParams();
		if(!createParam(params)) return true;

		Session.showStatusMsg("Sending message to mainframe...");
		System.out.println("<<---------------------------------------------->>");
		// Each parameter value is written to standard output between divider lines before sending.
		Enumeration e = params.getParamValues();
		while(e.hasMoreElements())
		{
			System.out.println(e.nextElement());
		}
		System.out.println("<<---------------------------------------------->>");
		// A reply with no error leaves complete true. The back end reports success through the
		// error text as well, so that text is examined below.
		SBData rData = BebSession.getSBOrbClient(params).getData(params);
		if(rData.hasError())
		{
			String errorMsg = rData.getError();
			System.out.println("<<errorMsg>> " + errorMsg);
			// A null error text counts as a failure.
			if(errorMsg == null) return false;

			if(SBException.isAppMsg(errorMsg))
			{	
				System.out.println("errorMsg is a AppMsg... ");
				// Drops as many leading characters as "@MF GEN" has, which is seven, before the
				// prefix test below.
				errorMsg = errorMsg.substring( "@MF GEN".length() );
				System.out.println(errorMsg);
			}

			// Text starting with "ADDED" is success. The disclaimer dialog is shown before any
			// per-cheque statuses are read.
			if(errorMsg.startsWith("ADDED"))
			{
				System.out.println("StopPayment was added successfully...");
				DlgStopPaymentDisclaimer.invoke(CASP.getParentFrame());
				if(iAction == 11)
				{
					String status = "";
					int noOfItems = stopMultiCheques.getNoOfPaymentsSubmitted();
					for(int i=0; i<noOfItems; i++)
					{
						// One reply field is read for each submitted cheque, each with "~" in
						// front. Two items give "~A~B", which is passed to exstractStatusses.
						status += "~" + rData.nextField().trim();
					}
					stopMultiCheques.exstractStatusses(status);
				}
				complete = true;
			}
			else
			{
				System.out.println("StopPayment failed...");
				SBException.showError(errorMsg);
				complete = false;
			}
		}

		Session.showStatusMsg("");
		this.doLayout();
		this.validate();
		return complete;
	}	
	
	/**
	 * Fills params for the current type and returns false only for an unknown type. Some cases
	 * also write fixed text into the beneficiary field, and an empty due date is set to today, so
	 * both changes show on screen.
	 */
	boolean createParam(SBParams params)
	{
		String catalog = "";
		String currentDate = "";  
		String inputAccNo = txfAccountNo.getText();
		String actualAccNo = "";
		
		// Strips the four-character display prefix: "0000123456789" becomes "123456789". Shorter
		// text is used as it is and padded to nine characters with zeros.
		if(inputAccNo.length() >= 10)
			actualAccNo = inputAccNo.substring(4,inputAccNo.length());
		else
			actualAccNo = inputAccNo;

		// The multiple-cheque request uses its own message id. Its user, operator and account
		// parameters are added in case 11 under different names.
		if(selectedMultipleCheques)
		{
			System.out.println("Setting messageId to N STOP PAYMENTS ADD MULTIPLE CHEQUES");
			params.setMessageId("N STOP PAYMENTS ADD MULTIPLE CHEQUES");
		}
		else
		{
			// An empty due date becomes today's date before DUE-DATE is read below.
			if(!isDateDueNotEmpty())
			{
				currentDate = SBUtils.getCurrentDate();
				txfDateDue.setText(currentDate.substring(0,8));
			}
			
			params.setMessageId("N STOP PAYMENTS ADD");
			params.addParam("USER", SBUtils.RPAD(SBUser.getUser(),5,' '));
			params.addParam("OPER", SBUtils.RPAD(SBUser.getOperID(),5,' '));
			params.addParam("ACC-NO", SBUtils.LPAD(actualAccNo,9,'0'));
		}
	
		switch(CASP.getState().getPaymentType())
		{
		case 4: /* Single */
			iFeatureCd = 1;
			// A single cheque sends the same number as both the start and the end of the range.
			params.addParam("CHEQUE-FROM", SBUtils.LPAD(txfChqNo.getText(),8,'0'));
			params.addParam("CHEQUE-TO", SBUtils.LPAD(txfChqNo.getText(),8,'0'));
			params.addParam("TYPE-OF-STOP-PAYMENT", "01");
			// A blank cheque is sent with the beneficiary "BLANK CHEQUE" and BLANK set to "Y".
			if(chbBlankChq.isSelected())
				txfBenef.setText("BLANK CHEQUE");
			params.addParam("BENEFICIARY", SBUtils.RPAD(txfBenef.getText(),20,' '));
			params.addParam("REFERENCE", SBUtils.RPAD(" ",20,' '));
			params.addParam("DUE-DATE", SBUtils.LPAD(txfDateDue.getText(),8,'0'));
			params.addParam("AMOUNT", SBUtils.LPAD(SBUtils.removeDecimalPoint(txfAmount.getText()),15,'0'));
			if(chbBlankChq.isSelected())
			{
			    params.addParam("BLANK", "Y");
			}
			else
			{
			    params.addParam("BLANK", " ");
			}
			sReleaseRef = txfChqNo.getText(); 
			break;
		case 5: /* Range Cheque */
			iFeatureCd = 2;
			params.addParam("CHEQUE-FROM", SBUtils.LPAD(txfChqNo.getText(),8,'0'));
			params.addParam("CHEQUE-TO", SBUtils.LPAD(txfToChqNo.getText(),8,'0'));
			params.addParam("TYPE-OF-STOP-PAYMENT", "02");
			// A range has no beneficiary input, so a fixed description is sent in its place.
			txfBenef.setText("LOST CHEQUE RANGE");
			params.addParam("BENEFICIARY", SBUtils.RPAD(txfBenef.getText(),20,' '));
			params.addParam("REFERENCE", SBUtils.RPAD(" ",20,' '));
			params.addParam("DUE-DATE", SBUtils.LPAD(txfDateDue.getText(),8,'0'));
			params.addParam("AMOUNT", SBUtils.LPAD(SBUtils.removeDecimalPoint(txfAmount.getText()),15,'0'));
			params.addParam("BLANK", " ");
			sReleaseRef = txfChqNo.getText().trim() + "-"+txfToChqNo.getText().trim() ;
			break;
		case 6: /* Cheque Book */
			iFeatureCd = 2;
			// The start of the book comes from iFirstChqNo, computed in validateFields, and the
			// end is the entered last cheque number.
			params.addParam("CHEQUE-FROM", SBUtils.LPAD(String.valueOf(iFirstChqNo),8,'0'));
			params.addParam("CHEQUE-TO", SBUtils.LPAD(txfChqNo.getText(),8,'0'));
			params.addParam("TYPE-OF-STOP-PAYMENT", "02");
			txfBenef.setText("LOST CHEQUE BOOK");
			params.addParam("BENEFICIARY", SBUtils.RPAD(txfBenef.getText(),20,' '));
			params.addParam("REFERENCE", SBUtils.RPAD(" ",20,' '));
			params.addParam("DUE-DATE", SBUtils.LPAD(txfDateDue.getText(),8,'0'));
			params.addParam("AMOUNT", SBUtils.LPAD(SBUtils.removeDecimalPoint(txfAmount.getText()),15,'0'));
			params.addParam("BLANK", " ");
			sReleaseRef = String.valueOf(iFirstChqNo).trim() + "-"+txfChqNo.getText().trim() ;
			break;
		case 7: /* Debit Order */
			iFeatureCd = 4;
			// A debit order sends zero cheque numbers and puts the entered reference in REFERENCE.
			params.addParam("CHEQUE-FROM", SBUtils.LPAD("0",8,'0'));
			params.addParam("CHEQUE-TO", SBUtils.LPAD("0",8,'0'));
			params.addParam("TYPE-OF-STOP-PAYMENT", "04");
			params.addParam("BENEFICIARY", SBUtils.RPAD(txfBenef.getText(),20,' '));
			params.addParam("REFERENCE", SBUtils.RPAD(txfChqNo.getText(),20,' '));
			params.addParam("DUE-DATE", SBUtils.LPAD(txfDateDue.getText(),8,'0'));
			params.addParam("AMOUNT", SBUtils.LPAD(SBUtils.removeDecimalPoint(txfAmount.getText()),15,'0'));
			params.addParam("BLANK", " ");
			sReleaseRef = txfChqNo.getText().trim();
			break;
		// Each grid row is joined into one record: cheque number (8), blank flag, beneficiary in
		// upper case (20), due date (8), amount (15). The records are concatenated into DATA,
		// padded to 2600 characters. With a one-character flag each record is 52 characters, so 50
		// records fill 2600.
		case 11: /* Multiple Cheques */
			String chequeNumber = null, isBlank= null, beneficiary = null, dueDate = null, amount = null, chqDetails= null;
		    params.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
		    params.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(),5,' '));
	    	params.addParam("ACC-NO", SBUtils.LPAD(actualAccNo,9,'0'));
	    	Vector vc = stopMultiCheques.getGridValues();
	    	int size = vc.size();
	    	ChequePayment chq;
	    	for(int i=0; i<size; i++)
	    	{
	    		chq = (ChequePayment)vc.elementAt(i);
	    		if(chq != null)
	    		{
	    			chequeNumber = SBUtils.LPAD(chq.getChequeNumber(),8,'0');
	    			isBlank = chq.isBlankCheque();
	    			System.out.println("chequeNumber:" + chequeNumber);
					System.out.println("isBlank:" + isBlank);
	    			beneficiary = SBUtils.RPAD(chq.getBeneficiaryname(),20,' ').toUpperCase();
	    			System.out.println("beneficiary:" + beneficiary);
	    			dueDate = SBUtils.LPAD(chq.getDueDate(),8,'0');
					System.out.println("dueDate:" + dueDate);
	    			amount = SBUtils.LPAD(SBUtils.removeDecimalPoint(chq.getAmount()),15,'0');
					System.out.println("amount:" + amount);
	    		}
	    		// For a null row, the variables still hold the previous row's values, which are
	    		// appended again.
	    		chqDetails = chequeNumber + isBlank + beneficiary + dueDate + amount;
				catalog = catalog + chqDetails;
	    	}
	    	params.addParam("DATA", SBUtils.RPAD(catalog,2600,' '));
	    	break;
		default:
			MessageBox.error(this,"PANIC : Unknown state - CALL HELPDESK !!!");
			return false;
		}
		return true;	
	}
	
	void btnHelp_actionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("Account_Management"+Session.getHostFileSeparator()+"ca_sp_add.html");
	}
	
	/**
	 * Except for a debit order, whose reference may contain letters, any key other than a digit,
	 * backspace or tab is replaced with character 0, so it is not entered.
	 */
	void txfChqNo_keyTyped(KeyEvent e)
	{
		int iAction = CASP.getState().getPaymentType();
		
		if(iAction != 7)
		{
			char c = e.getKeyChar();
			String sChqNo = txfChqNo.getText();
					
			if ( !(Character.isDigit(c) || (c == KeyEvent.VK_BACK_SPACE) || (c == KeyEvent.VK_TAB)) )
			{
				e.setKeyChar((char) 0);
					
			}
		}
	}
	
	/**
	 * Empty text turns OK and Print off. Otherwise enableOK is called only when OK is currently
	 * off, and it applies the full per-type rule.
	 */
	void txfChqNo_keyReleased(KeyEvent e)
	{
		if(txfChqNo.getText().length() == 0)
			disableOK();
		else if(btnOK.isEnabled() == false)
			enableOK();		
	}
	
	public void txfToChqNo_keyTyped(KeyEvent e)
	{
		int k = e.getKeyCode();
		String value = txfToChqNo.getText();
		if(!(Character.isDigit((char)k) || k == KeyEvent.VK_BACK_SPACE || k == KeyEvent.VK_TAB))
		{
			e.setKeyCode(0);
		}
	}
	
	/**
	 * Rewrites the field's current text unchanged, then toggles OK the same way as the other
	 * key-release handlers.
	 */
	void txfToChqNo_keyReleased(KeyEvent e)
	{		
		int k = e.getKeyCode();
		String value = txfToChqNo.getText();
		if(!(Character.isDigit((char)k) || k == KeyEvent.VK_BACK_SPACE || k == KeyEvent.VK_TAB))
		{			
			txfToChqNo.setText(value);
		}
		if(txfToChqNo.getText().length() == 0)
			disableOK();
		else if(btnOK.isEnabled() == false)
			enableOK();	
	}

	/**
	 * Used by enableOK for type 11, so OK stays off between a finished submission and Add New.
	 */
	private boolean isAddNewEnabled()
	{
		boolean enabled = false;
		if(btnAddNew.isEnabled())
			enabled = true;
		
		return enabled;
	}
	
	
	/**
	 * Applies each type's required-field rule to OK and Print. For a single cheque that is not
	 * blank, with account and cheque filled but beneficiary, date or amount empty, neither branch
	 * runs, so both buttons keep their previous state.
	 */
	void enableOK()
	{
		switch(CASP.getState().getPaymentType())
		{
		case 4: /* Single Payment */			
			if(isAccountNoNotEmpty() && isChqNoNotEmpty())
			{
				if(chbBlankChq.isSelected())
				{
					btnOK.setEnabled(true);
					btnPRINT.setEnabled(true);
				}
				else
					if(isBenefNotEmpty() && isDateDueNotEmpty() && isAmountNotEmpty())
					{
						btnOK.setEnabled(true);
						btnPRINT.setEnabled(true);					
					}
			}
			else
			{
				btnOK.setEnabled(false);
				btnPRINT.setEnabled(false);
			}
			break;
			
		case 5: /* Cheque Range */						
			if(isAccountNoNotEmpty() && isChqNoNotEmpty() && isToChqNoNotEmpty())
			{
				btnOK.setEnabled(true);
				btnPRINT.setEnabled(true);
			}
			else
			{
				btnOK.setEnabled(false);
				btnPRINT.setEnabled(false);
			}
			break;
		// The default label shares the cheque book rule, so any unlisted type needs only an
		// account and a cheque number.
		case 6: /* Cheque Book */
		default:
			if(isAccountNoNotEmpty() && isChqNoNotEmpty())
			{
				btnOK.setEnabled(true);
				btnPRINT.setEnabled(true);
			}
			else
			{
				btnOK.setEnabled(false);
				btnPRINT.setEnabled(false);
			}
			break;
		case 7: /* Debit Order */						
			if(isAccountNoNotEmpty() && isChqNoNotEmpty() && isBenefNotEmpty() && isDateDueNotEmpty() && isAmountNotEmpty())
			{
				btnOK.setEnabled(true);
				btnPRINT.setEnabled(true);
			}
			else
			{
				btnOK.setEnabled(false);
				btnPRINT.setEnabled(false);
			}
			break;
		case 11: /* MULTIPLE CHEQUES */
			if(isAccountNoNotEmpty() && !isAddNewEnabled())
			{
				btnOK.setEnabled(true);
				btnPRINT.setEnabled(true);
			}
			else
			{
				// Type 11 turns only OK off here. Print keeps whatever state it had.
				btnOK.setEnabled(false);
			}
			break;
		}
	}
	
	
	void disableOK()
	{
		btnOK.setEnabled(false);
		btnPRINT.setEnabled(false);
	}
	
	/**
	 * This and the checks below test for non-empty text only; spaces count as filled.
	 */
	boolean isAccountNoNotEmpty()
	{
		return txfAccountNo.getText().length() > 0;
	}
	
	boolean isChqNoNotEmpty()
	{
		return txfChqNo.getText().length() > 0;
	}
	boolean isToChqNoNotEmpty()
	{
		return txfToChqNo.getText().length() > 0;
	}
	
	boolean isBenefNotEmpty()
	{
		return txfBenef.getText().length() > 0;
	}
	
	boolean isDateDueNotEmpty()
	{
		return txfDateDue.getText().length() > 0;
	}
	
	boolean isAmountNotEmpty()
	{
		return txfAmount.getText().length() > 0;
	}
	
	/**
	 * An empty due date is given today's date as soon as the field gains focus.
	 */
	void txfDateDue_focusGained(FocusEvent e)
	{
		if(!isDateDueNotEmpty())
		{
			String currentDate = SBUtils.getCurrentDate();
			txfDateDue.setText(currentDate.substring(0,8));
		}
	}
	
	/**
	 * An empty date is filled with today's date and passes. A date shorter than eight characters
	 * or rejected by SBUtils.checkDate shows an error and pulls focus back.
	 */
	boolean txfDateDue_focusLost(FocusEvent e)
	{
		if(!isDateDueNotEmpty())
		{
			String currentDate = SBUtils.getCurrentDate();
			txfDateDue.setText(currentDate.substring(0,8));
		}
		else if(txfDateDue.getText().length() < 8 || !SBUtils.checkDate(txfDateDue.getText()))
		{
			if(isMessage)
			{
				isMessage = false;
				MessageBox.error(this,"Invalid Date Due!!!");
			}
			
			// The flag is restored after the dialog, so the next invalid entry shows the message
			// again.
			isMessage = true;
			txfDateDue.requestFocus();
			return false;
		}
		Session.showStatusMsg("");
		return true;
	}
	
	void txfDateDue_mouseEntered(MouseEvent e)
	{
		Session.showStatusMsg("Click to select date");
	}
	
	void txfDateDue_mouseExited(MouseEvent e)
	{
		Session.showStatusMsg("");
	}
	
	/**
	 * Stored in upper case, matching the grid path, which also sends beneficiaries in upper case.
	 */
	void txfBenef_focusLost(FocusEvent e)
	{
		txfBenef.setText(txfBenef.getText().toUpperCase());
			
	}
	
	void txfChqNo_mouseEntered(MouseEvent e)
	{
		if(CASP.getState().getPaymentType() == 7)
			Session.showStatusMsg("The D/O Reference No. can be found on the Statement");
		else
			Session.showStatusMsg("");
	}
	
	void txfChqNo_mouseExited(MouseEvent e)
	{
		Session.showStatusMsg("");
	}
	
	/**
	 * The value is upper-cased for every type, since a debit order reference may contain letters.
	 * Cheque numbers are checked only for the other types.
	 */
	void txfChqNo_focusLost(FocusEvent e)
	{
		// Stays -99999 when the text is not an integer, which falls to the "Invalid" branch of the
		// switch below.
		int iTestValue = -99999;  
		
		txfChqNo.setText(txfChqNo.getText().toUpperCase());
		
		if(CASP.getState().getPaymentType() != 7)
		{
			if(isChqNoNotEmpty())
			{			
				if(SBUtils.checkInteger(txfChqNo.getText().trim()))
					iTestValue = SBUtils.checkNumeric(txfChqNo.getText().trim());

				// The message codes are -1 for negative, 0 for zero and 1 for valid. Moving focus
				// back triggers focusGained, which sets showOnce again for the next exit.
				if(showOnce)
				{
					showOnce = false;
					switch(iTestValue)
					{
						case -1: MessageBox.error(this,"Negative Cheque No !!!"); txfChqNo.requestFocus(); break;
						case 0: MessageBox.error(this,"Cheque No cannot be zero !!!"); txfChqNo.requestFocus(); break;
						case 1: break;
						default: MessageBox.error(this,"Invalid Cheque No !!!"); txfChqNo.requestFocus(); break;
					}
				}
			}
		}
		Session.showStatusMsg("");
	}
	
	/**
	 * Shows the debit order hint while the field is in use, and re-arms the one-message check for
	 * this visit.
	 */
	void txfChqNo_focusGained(FocusEvent e)
	{		
		if(CASP.getState().getPaymentType() == 7)
			Session.showStatusMsg("The D/O Reference No. can be found on the Statement");
		else
			Session.showStatusMsg("");
		showOnce = true;
	}
	
	void txfBenef_keyReleased(KeyEvent e)
	{		
		if(txfBenef.getText().length() == 0)
			disableOK();
		else if(btnOK.isEnabled() == false)
			enableOK();		
	}
	
	/**
	 * Allows only digits, backspace, delete and tab in the date field.
	 */
	void txfDateDue_keyTyped(KeyEvent e)
	{
		char c = e.getKeyChar();
		if(!((c == KeyEvent.VK_BACK_SPACE) || (c == KeyEvent.VK_DELETE) || (c == KeyEvent.VK_TAB) || Character.isDigit(c)))
		{
			e.setKeyChar((char) 0);
		}
	}
	
	/**
	 * Like the other key-release handlers, the date field toggles OK on empty and non-empty text.
	 */
	void txfDateDue_keyReleased(KeyEvent e)
	{
		if(txfDateDue.getText().length() == 0)
			disableOK();
		else if(btnOK.isEnabled() == false)
			enableOK();		
	}
	
	void txfAmount_keyReleased(KeyEvent e)
	{
		if(txfAmount.getText().length() == 0)
			disableOK();
		else if(btnOK.isEnabled() == false)
			enableOK();		
	}

	/**
	 * Combines the cheque field's key filter and its OK toggling into one listener.
	 */
	class ChqNoListener extends KeyAdapter
	{
		public void keyReleased(KeyEvent e){txfChqNo_keyReleased(e);}
		public void keyTyped(KeyEvent e){txfChqNo_keyTyped(e);}
	}
	
	/**
	 * Builds an SBPrintParams report in two groups, account details then payment details, and
	 * shows it in a preview frame. In grid mode the report is shown only when the grid has rows.
	 */
	void btnPRINT_actionPerformed(ActionEvent e)
	{
		boolean gridPrint = false;
		
		SBPrintParams params = new SBPrintParams();
		params.setOrientation(1);
		params.setTITLE("CURRENT ACCOUNT STOP PAYMENT ADD");
		params.setCaptionDelim(":");
		params.addBlankLine(1);
		
		params.startGroup();
			// Account and branch are masked to 13 and 6 digits. The account name and branch name
			// are printed under empty captions.
			params.addParam("Account", SBUtils.displayStringMask(txfAccountNo.getText(),"0000000000000"));
			params.addParam("",accountName);
			params.addBlankLine(1);
			
			params.addParam("Branch No",SBUtils.displayStringMask(branchNo,"000000"));
			params.addParam("",branchName);
			params.addBlankLine(1);
		params.endGroup();
		
		params.addBlankLine(1);
		
		params.startGroup();
		switch(CASP.getState().getPaymentType())
		{
		case 4: /* Single */
			if(chbBlankChq.isSelected())
			{
				params.addParam("Payment type","Blank cheque");
				params.addParam("Cheque no",txfChqNo.getText());
				params.addBlankLine(1);			
			}
			else
			{
				params.addParam("Payment type","Single cheque");
				params.addParam("Cheque no",txfChqNo.getText());
				params.addBlankLine(1);
				params.addParam("Beneficiary",txfBenef.getText());
				params.addParam("Date",txfDateDue.getText());
				params.addBlankLine(1);
				params.addParam("","");
				// The amount text is parsed as a Double and formatted with thousands separators
				// and two decimals.
				params.addParam("Amount",SBUtils.displayDecimalMask(new Double(txfAmount.getText()),"#,###,###,###,##0.00"));
				params.addBlankLine(1);
				
			}
			
			params.endGroup();
			break;
		case 5: /* Range */		
			params.addParam("Payment type","Cheque Range");
			params.addParam("First cheque no",txfChqNo.getText());
			params.addBlankLine(1);
			params.addParam("","");
			params.addParam("Last cheque No",txfToChqNo.getText());
			params.addBlankLine(1);
			
			params.endGroup();
			break;
		case 6: /* Cheque Book */		
			params.addParam("Payment type","Cheque book");
			params.addParam("Last cheque no",txfChqNo.getText());
			params.addBlankLine(1);
			params.addParam("","");
			// The number of cheques printed comes from the shared state, not from this panel's
			// fields.
			params.addParam("No of cheques",String.valueOf(CASP.getState().getNoOfChq()));
			params.addBlankLine(1);
			
			params.endGroup();
			break;
		case 7: /* Debit Order */
			// The debit order report lists beneficiary, date and amount but not the reference
			// number.
			params.addParam("Payment type","Debit order");
			params.addParam("Beneficiary",txfBenef.getText());
			params.addBlankLine(1);
			params.addParam("","");
			params.addParam("Date",txfDateDue.getText());
			params.addBlankLine(1);
			params.addParam("","");
			params.addParam("Amount",SBUtils.displayDecimalMask(new Double(txfAmount.getText()),"#,###,###,###,##0.00"));
			params.addBlankLine(1);
			params.endGroup();
			
			break;
		case 11: { /* MULTIPLE CHEQUES */ 
			// Prints grid columns 0 to 3 with widths 7, 45, 15 and 4. An empty grid shows a
			// message and leaves gridPrint false.
			if(stopMultiCheques.hasValuesInGrid())
			{
				gridPrint = true;
				GridControl gridcntrl = stopMultiCheques.getPrintableGrid();
				GridInfo info = new GridInfo(gridcntrl);
				info.printColumns(new Integer[] { new Integer(0), new Integer(1), new Integer(2), new Integer(3)});
				info.addColWidth(7);
				info.addColWidth(45);
				info.addColWidth(15);
				info.addColWidth(4);
				params.addGRID(info);
				params.addBlankLine(1);
			} else 
				MessageBox.information(CASP.getParentFrame(),"No cheque details have been entered!!!");}
			break;
		}		
		if(selectedMultipleCheques)
		{
			if(gridPrint)
			{
				params.setTEXT(" ** END OF REPORT **",1);
				// printFrame lays the report out into canvases. pFrame takes a two-dimensional
				// array, so this single report becomes its only row.
				printFrame pf = new printFrame(params,false); 
				PrintCanvas[] canvas0 = (PrintCanvas[]) pf.getCanvas();
				PrintCanvas[][] canvas = new PrintCanvas[1][];
				canvas[0] = canvas0;
				pFrame pframe = new pFrame(this,canvas,pf.getOrientation(),false);
				pframe.setVisible(true);			
			}
		}
		else
		{
			// The single-entry path adds one more blank line before the end text and always shows
			// the preview.
			params.addBlankLine(1);
			params.setTEXT(" ** END OF REPORT **",1);
			printFrame pf = new printFrame(params,false); 
			PrintCanvas[] canvas0 = (PrintCanvas[]) pf.getCanvas();
			PrintCanvas[][] canvas = new PrintCanvas[1][];
			canvas[0] = canvas0;
			pFrame pframe = new pFrame(this,canvas,pf.getOrientation(),false);
			pframe.setVisible(true);
		}		
	}
	
	/**
	 * Removes a leading "+" and warns when the amount is zero, negative or not a number. The text
	 * and focus stay as they are, so OK is not blocked by this check.
	 */
	void txfAmount_focusLost(FocusEvent e)
	{
		if(isAmountNotEmpty())
		{
			if(txfAmount.getText().startsWith("+"))
				txfAmount.setText(txfAmount.getText().substring(1));
			try
			{
				Double amount = new Double(txfAmount.getText().trim());
				// For example, "-5" and "0.00" are both rejected as invalid amounts.
				if((amount.doubleValue() < 0.00)||(amount.doubleValue() == 0.00))
					MessageBox.error(this,"Invalid Amount !!!");
			}catch(NumberFormatException ne){System.out.println(ne);
				MessageBox.error(this,"Error in Amount!!!");}
		}
	}
	
	void txfToChqNo_focusLost(FocusEvent e)
	{
		int iTestValue = -99999; 
	
		// This checks the To cheque field on leaving the To field.
		if(isToChqNoNotEmpty())
		{					
			// Uses the same -1, 0, 1 codes as the From field. There is no once-per-visit guard and
			// no refocus, so leaving an invalid To field only shows the message.
			if(SBUtils.checkInteger(txfToChqNo.getText().trim()))
				iTestValue = SBUtils.checkNumeric(txfToChqNo.getText().trim());

			switch(iTestValue)
			{
				case -1: MessageBox.error(this,"Negative Cheque No !!!"); break;
				case 0: MessageBox.error(this,"Cheque No cannot be zero !!!"); break;
				case 1: break;
				default: MessageBox.error(this,"Invalid Cheque No !!!"); break;
			}
		}
	}
}
