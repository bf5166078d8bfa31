/*
 * Collects transaction search criteria in a dialog: a criterion picked in a combo box, plus either
 * all transactions, one value or a from/to range. The constructors build the layout through
 * jbInit, centre the dialog and hook every component to the key handler, so Enter, Escape and F1
 * reach processActionEvent the same way as the OK, Cancel and Help buttons. When the combo
 * changes, the three input fields are torn down and rebuilt with the field type and maximum length
 * for that criterion, and the selected radio's handler is run again. After the dialog closes, the
 * caller reads getResult, getNewChoice, getSelectField, getReturnType and getRangeFrom/getRangeTo,
 * and the last two reformat the field text for the chosen criterion.
 */
package za.co.quabero.applications;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * This DlgFilterTrans class is used as a dialog to specify transaction search criteria:
 * all transactions, a single value or a range of values.
 * @see JDialog
 * @see MessageBox
 */

public class DlgFilterTrans extends JDialog implements SBConstants, KeyListener {
    // Result code set by the button that was pressed: OK = 1, Cancel = 4, Help = 6.
    private int result = 0;
	// Flag to use is the Enter button = OK
	private boolean enterOK = true;
	// Flag to use is the Escape button = Cancel
	private boolean escapeCancel = true;
	// Flag to use is the F1 button = Help
	private boolean f1Help = true;
    /**
     * Set only by the second constructor; jbInit adds Beneficiary Code to the combo only when this
     * equals SSVS, ignoring case, so with the first constructor the combo holds Transaction Number
     * alone.
     */
    private String transType = "";
    private JFrame ParentFrame;
    /**
     * Mode reported by getNewChoice; it starts as CHOICE_RANGE and is overwritten each time OK is
     * pressed with Single or Range selected, even if the input is then rejected.
     */
    private int choice;
    private String title;
    private String heading;
    /**
     * Values of choice as reported by getNewChoice once OK has run.
     */
    public static final int CHOICE_ALL = 0;
    public static final int CHOICE_SINGLE = 1;
    public static final int CHOICE_RANGE = 2;
	
    /**
     * Commands matched, ignoring case, in processActionEvent; keyPressed builds synthetic events
     * carrying them.
     */
    static final String CANCEL_COMMAND = "Cancel";
    static final String OK_COMMAND = "OK";
    static final String HELP_COMMAND = "Help";

    SBBevelPanel pnlMain = new SBBevelPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlRight = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    SBXYLayout xYLayout1 = new SBXYLayout();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBStatusBar statusBar1 = new SBStatusBar();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    SBLabel lblSelection = new SBLabel();
    SBGroupBox grbSelect = new SBGroupBox();
    SBButtonGroup chgSelect = new SBButtonGroup();
    SBRadioButton chbAll = new SBRadioButton();
    SBRadioButton chbSingleCode = new SBRadioButton();
    SBRadioButton chbRange = new SBRadioButton();
    /**
     * Placeholders only: jbInit calls numberFields, which replaces all three with
     * VerifyAmountField13 instances before anything is laid out.
     */
    SBTextField txfRangeFrom = new VerifyTextField();
    SBTextField txfRangeTo = new VerifyTextField();
    SBTextField txfSingleCode = new VerifyTextField();
    /**
     * Column key returned by getSelectField; the range getters pick their format from it, and
     * comCrit_itemStateChanged changes it. It starts as TRANNR to match the combo's first item.
     */
    String strSelField = new String("TRANNR");
    SBLabel lblTo = new SBLabel();
    SBLabel lblFrom = new SBLabel();
    SBComboBox comCrit = new SBComboBox();
    public String getHelpFolder() {
		return helpFolder;
	}

	public void setHelpFolder(String helpFolder) {
		this.helpFolder = helpFolder;
	}

	public String getHelpFile() {
		return helpFile;
	}

	public void setHelpFile(String helpFile) {
		this.helpFile = helpFile;
	}

	/**
	 * Help opens this file and folder only when both are non-null; otherwise a fixed topic opens.
	 */
	private String helpFolder = null;
	private String helpFile = null;

    void txfRangeFrom_actionPerformed(ActionEvent e) {
    }

    void txfRangeTo_actionPerformed(ActionEvent e) {
    }

    void txfSingleCode_actionPerformed(ActionEvent e) {
    }

    /**
    * Creates the dialog with the range option as the initial choice.
    * @param parent The parent Frame.
    * @param title The dialogs title.
    */


    public DlgFilterTrans(JFrame parent, String title, boolean modal, int choice) {
        super(parent, title, modal);
        try {
            ParentFrame = parent;
            this.choice = CHOICE_RANGE;
            this.title = title;
            // jbInit presets pnlMain to 550 by 349, and the centring below reads that size.
            jbInit();
            lblSelection.setText("Transaction Search Criteria");
            this.heading = "Transaction Search Criteria ";
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            setAllComponentsToWhiteBg(this);
            // Centres on the preset panel size before pack changes it: on a 1920 by 1080 screen
            // the corner lands at (685, 365).
            Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dlgSize  = pnlMain.getSize();
            this.setLocation((dimension.width - dlgSize.width)/2, (dimension.height - dlgSize.height)/2);
			// Runs after jbInit so the key listener reaches every component in the finished tree.
			listenForKeys(this);
            pack();
            // This fixed 585 by 304 size replaces the packed size; the second constructor keeps
            // the packed size.
            setSize(585, 304);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

	public DlgFilterTrans(JFrame parent, String title, boolean modal,
			String transType) {
		super(parent, title, modal);
		try {
			ParentFrame = parent;
			this.choice = CHOICE_RANGE;
			this.title = title;
			// Must be set before jbInit, which reads it to decide whether Beneficiary Code is
			// offered.
			this.transType = transType;
			jbInit();
			getContentPane().add(pnlMain, BorderLayout.CENTER);
            setAllComponentsToWhiteBg(this);
			Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension dlgSize = pnlMain.getSize();
			this.setLocation((dimension.width - dlgSize.width) / 2,
					(dimension.height - dlgSize.height) / 2);
			listenForKeys(this);
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
    * Component initialization.
    */

    private void jbInit() throws Exception {
        setResizable(false);
        pnlMain.setSize(new Dimension(550, 349));
        pnlRight.setSize(new Dimension(20, -1));
        dlgButtonBar.setLabels(new String[] { "OK", "Cancel", "Help" });
        lblSelection.setForeground(new Color(0, 0, 127));
        lblSelection.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblSelection.setText("Transaction Search Criteria");
        this.heading = "Transaction Search Criteria ";

        comCrit.addItem("Transaction Number");
        // Transaction Number is always the first item, so it is the criterion the dialog opens on.
        if (transType.equalsIgnoreCase("SSVS"))
    		comCrit.addItem("Beneficiary Code");
        comCrit.addItemListener(new DlgFilterTrans_comCrit_itemAdapter(this));
        // Swaps the placeholders for numeric fields and adds them to grbSelect, matching the
        // Transaction Number criterion the combo starts on.
        numberFields();
        // Five characters matches the width getRangeFrom and getRangeTo format TRANNR values to.
        txfSingleCode.setMaxLength(5);
        txfRangeFrom.setMaxLength(5);
        txfRangeTo.setMaxLength(5);

        lblTo.setText("to");
        lblFrom.setText("From");
        grbSelect.setLayout(xYLayout2);
        dlgButtonBar.addActionListener(new DlgFilterTrans_dlgButtonBar_actionAdapter(this));
        pnlHolder.setLayout(xYLayout1);
        pnlDialog.setLayout(borderLayout2);
        pnlMain.setLayout(borderLayout1);
        // All transactions is the starting mode, which is why all three fields are disabled
        // further down.
        this.chbAll.setSelected(true);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlMain.add(pnlRight, BorderLayout.EAST);
        pnlDialog.add(pnlHolder, BorderLayout.NORTH);
        pnlHolder.add(grbSelect, new XYConstraints(10, 62, 516, 218));
        grbSelect.add(comCrit, new XYConstraints(210, 15, 150, -1));
        // Adding the fields again, now that grbSelect has xYLayout2, registers their positions
        // with that layout; addFields had added them before the layout was set.
        grbSelect.add(txfSingleCode, new XYConstraints(210, 70, 135, -1));
        grbSelect.add(chbSingleCode, new XYConstraints(10, 70, 150, -1));
        grbSelect.add(chbRange, new XYConstraints(10, 120, 152, -1));
        grbSelect.add(txfRangeFrom, new XYConstraints(210, 120, 135, -1));
        grbSelect.add(txfRangeTo, new XYConstraints(380, 120, 125, -1));
        grbSelect.add(lblTo, new XYConstraints(360, 120, 35, -1));
        grbSelect.add(lblFrom, new XYConstraints(175, 120, 50, 20));
        grbSelect.add(chbAll, new XYConstraints(10, 170, 150, -1));
        pnlHolder.add(lblSelection, new XYConstraints(48, 22, 214, -1));
        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        pnlMain.add(statusBar1, BorderLayout.SOUTH);
        addWindowListener(new MyListener(this));
        chgSelect.add(chbSingleCode);
        chbSingleCode.setText("Single transaction");
        chbSingleCode.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chbSingleCode_itemStateChanged(e);
            }
        });
        chgSelect.add(chbAll);
        chbAll.setText("All transactions");
		chbAll.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chbAll_itemStateChanged(e);
            }
        });
        chgSelect.add(chbRange);
        chbRange.setText("Range of transactions");
        txfRangeFrom.setEnabled(false);
        txfRangeTo.setEnabled(false);
        txfSingleCode.setEnabled(false);

        txfRangeFrom.requestFocus();
        chbRange.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chbRange_itemStateChanged(e);
            }
        });
    }
    
    /** 
     * This method sets the background of any JPanel, SBRadioButton or SBCheckbox
     * in the container to white.
     * @param container The container that the color change for.
     */
    public void setAllComponentsToWhiteBg(Container container) {
    	// Recurses into each child before colouring it, so panels and buttons at any depth turn
    	// white while other component types keep their background.
    	Component[] components = container.getComponents();
    	for (Component comp: components) {
    		if (comp instanceof Container) {
    			setAllComponentsToWhiteBg((Container)comp);
    		}
    		if (comp instanceof JPanel || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
    			comp.setBackground(Color.WHITE);
    		}
    	}
    }

    /**
    * Returns the result code of the button that was last pressed.
    */

    public int getResult() {
        // 0 until a button runs: 1 after OK, 4 after Cancel, 6 after Help; an OK rejected for
        // empty input puts it back to 0.
        return result;
    }

    /**
    * The returned value of the choice selected, All, Range or Single.
    */

    public int getNewChoice() {
        return choice;
    }

    /**
    * Handles the OK, Cancel and Help commands.
    */

    public void processActionEvent(ActionEvent e) {
        // start and end are local; callers see the entered values only through the text written
        // back into the fields.
        String start = "";
        String end = "";
        if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
            result = 1;

            if (chbAll.isSelected()) {
                choice = CHOICE_ALL;
                end = "";
                start = "";
            }
            else {
                if(chbSingleCode.isSelected()) {
                    choice = CHOICE_SINGLE;
                    end = "";
                    // The trimmed, upper-cased value is written back so getRangeFrom and
                    // getRangeTo read the cleaned text.
                    start = txfSingleCode.getText().toUpperCase().trim();
                    txfSingleCode.setText(start);
                }
                else {
                    choice = CHOICE_RANGE;
                    // Same cleaning for both bounds: " ab1 " becomes "AB1" in the field itself.
                    start = txfRangeFrom.getText().trim();
                    end = txfRangeTo.getText().trim();
                    start = start.toUpperCase();
                    end = end.toUpperCase();
                    txfRangeFrom.setText(start);
                    txfRangeTo.setText(end);
                }
                // Reached only for single or range; an empty start rejects the input and leaves
                // the dialog open, with result reset to 0.
                if (start.length() == 0) {
                    MessageBox.error(this, "            Invalid information Specified.          ");
                    result = 0;
                    return;
                }
                else if (end.length() == 0) {
                    end = start;
                    txfRangeTo.setText(start);
                }
            }
            // Reached after All or after valid Single or Range input; a rejected OK has already
            // returned and the dialog stays open.
            dispose();
        }
        else if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
			// Clearing all three fields means the range getters afterwards work from empty text.
			result = 4;
            txfSingleCode.setText("");
            txfRangeFrom.setText("");
            txfRangeTo.setText("");
            dispose();
        }
		else if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
			// Help neither disposes nor clears anything, so the dialog stays usable.
			result = 6;
			if (helpFile != null && helpFolder != null) {
				SBHelp.openHelpURL(helpFile, helpFolder);
			} else {
				SBHelp.openHelpURL("Funds_Transfer");
			}
		}
    }

	/**
	 * Add the dialog to listen for keystrokes.
	 */
	protected void listenForKeys(Component c) {
		// Removing first keeps a component from holding this listener twice when it is visited
		// again, as the fields added by addFields are when the constructor later walks the whole
		// dialog.
		c.removeKeyListener(this);
		c.addKeyListener(this);
		if (c instanceof Container) {
			Container k = (Container) c;
			int keys = k.getComponentCount();
			for (int i = 0; i < keys; i++) {
				// Fields created later by numberFields, textFields or amountFields are passed
				// through here by addFields.
				listenForKeys(k.getComponent(i));
			}
		}
	}

	/** 
	 * Detect key being pressed.
	 */
	public void keyPressed(KeyEvent event) {
		// Escape, Enter and F1 act only while their flag is set and, apart from Ctrl on Enter,
		// only with no Ctrl, Shift or Alt held.
		if (event.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel
				&& (event.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0) {
			processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
		} else if (event.getKeyCode() == KeyEvent.VK_ENTER
				&& enterOK
				&& (event.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0
				&& ((event.getModifiers() & KeyEvent.CTRL_MASK) != 0) == (event
						.getSource() instanceof TextArea)) {
			// Ctrl must be held exactly when the source is an AWT TextArea: there Ctrl+Enter means
			// OK and plain Enter is left to the text area; elsewhere plain Enter means OK and
			// Ctrl+Enter does nothing.
			processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
		} else if (event.getKeyCode() == KeyEvent.VK_F1 && f1Help
				&& (event.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0) {
			processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
		}
	}

	public void keyTyped(KeyEvent event) {
	}

	public void keyReleased(KeyEvent event) {
	}
    
    /**
     * Item events arrive on both selection and deselection; only selection acts. All three fields
     * are cleared so no value from another mode lingers, then only the single-value field is
     * enabled and focused.
     */
    void chbSingleCode_itemStateChanged(ItemEvent e) {
        if(chbSingleCode.isSelected()) {
            txfSingleCode.setText("");
            txfRangeFrom.setText("");
            txfRangeTo.setText("");
            if (!chbSingleCode.isSelected())
			    chbSingleCode.setSelected(true);
			if (chbAll.isSelected())
    			chbAll.setSelected(false);
			if (chbRange.isSelected())
				chbRange.setSelected(false);
            txfSingleCode.requestFocus();
            txfRangeFrom.setEnabled(false);
            txfRangeTo.setEnabled(false);
            txfSingleCode.setEnabled(true);
		}
    }
    
    /**
     * On selection clears every field, then enables only From and To and focuses From.
     */
    void chbRange_itemStateChanged(ItemEvent e) {
        if(chbRange.isSelected()) {
            txfSingleCode.setText("");
            txfRangeFrom.setText("");
            txfRangeTo.setText("");
            if (chbAll.isSelected())
				chbAll.setSelected(false);
            if (!chbRange.isSelected())
			    chbRange.setSelected(true);
			if (chbSingleCode.isSelected())
   			    chbSingleCode.setSelected(false);
            txfRangeFrom.requestFocus();
            txfRangeFrom.setEnabled(true);
            txfRangeTo.setEnabled(true);
            txfSingleCode.setEnabled(false);
		}
    }
    
    /**
     * On selection clears and disables all three fields, since All needs no value.
     */
    void chbAll_itemStateChanged(ItemEvent e) {
        if(chbAll.isSelected()) {
            txfSingleCode.setText("");
            txfRangeFrom.setText("");
            txfRangeTo.setText("");
            if (!chbAll.isSelected())
        		chbAll.setSelected(true);
            if (chbRange.isSelected())
    			chbRange.setSelected(false);
            if (chbSingleCode.isSelected())
    		    chbSingleCode.setSelected(false);
            txfRangeFrom.setEnabled(false);
            txfRangeTo.setEnabled(false);
            txfSingleCode.setEnabled(false);
		}
    }

    /**
     * Runs for every item event the combo sends and reads the current selection from the combo,
     * not from the event. Each known criterion rebuilds the fields with its own type and length
     * and sets strSelField: 5 for Transaction Number, 16 for Beneficiary Code and Amount, 30 for
     * Statement Reference, 6 for Branch Code, 13 for Account Number.
     */
    void comCrit_itemStateChanged(ItemEvent e) {
        String strSelVal = (String) comCrit.getSelectedItem();

        // Error Transactions locks every radio and field and selects Range; no later branch
        // matches it, so strSelField stays ERROR.
        if (strSelVal.equalsIgnoreCase("Error Transactions")) {
			txfSingleCode.setText("");
			txfRangeFrom.setText("");
			txfRangeTo.setText("");
			chbAll.setEnabled(false);
			chbRange.setEnabled(false);
			chbSingleCode.setEnabled(false);
			txfRangeFrom.setEnabled(false);
			txfRangeTo.setEnabled(false);
			txfSingleCode.setEnabled(false);

			strSelField = new String("ERROR");
			chbRange.setSelected(true);
		} else {
			// Any other criterion unlocks the radios; the fields get their state from the radio
			// handler run again below.
			chbAll.setEnabled(true);
			chbRange.setEnabled(true);
			chbSingleCode.setEnabled(true);
		}
        
        if (strSelVal.equalsIgnoreCase("Transaction Number")) {
            // removeFields must come first: it takes the current fields out of grbSelect before
            // the factory overwrites the references.
            removeFields();
            numberFields();
            txfSingleCode.setMaxLength(5);
            txfRangeFrom.setMaxLength(5);
            txfRangeTo.setMaxLength(5);

            strSelField = new String("TRANNR");
	        // The new field instances carry none of the old enabled state, so running the selected
	        // radio's handler again clears them and enables or disables them to match the mode.
	        if(chbAll.isSelected())
	            chbAll_itemStateChanged(e);
	        if(chbRange.isSelected())
	            chbRange_itemStateChanged(e);
	        if(chbSingleCode.isSelected())
	            chbSingleCode_itemStateChanged(e);
            return;
        }
        if (strSelVal.equalsIgnoreCase("Beneficiary Code")) {
            removeFields();
            textFields();
            txfSingleCode.setMaxLength(16);
            txfRangeFrom.setMaxLength(16);
            txfRangeTo.setMaxLength(16);

            strSelField = new String("BENCODE");
	        if(chbAll.isSelected())
	            chbAll_itemStateChanged(e);
	        if(chbRange.isSelected())
	            chbRange_itemStateChanged(e);
	        if(chbSingleCode.isSelected())
	            chbSingleCode_itemStateChanged(e);
            return;
        }
        if (strSelVal.equalsIgnoreCase("Amount")) {
            removeFields();
            amountFields();
            txfSingleCode.setMaxLength(16);
            txfRangeFrom.setMaxLength(16);
            txfRangeTo.setMaxLength(16);

            strSelField = new String("AMOUNT");
	        if(chbAll.isSelected())
	            chbAll_itemStateChanged(e);
	        if(chbRange.isSelected())
	            chbRange_itemStateChanged(e);
	        if(chbSingleCode.isSelected())
	            chbSingleCode_itemStateChanged(e);
            return;
        }
        if (strSelVal.equalsIgnoreCase("Statement Reference")) {
            removeFields();
            textFields();
            txfSingleCode.setMaxLength(30);
            txfRangeFrom.setMaxLength(30);
            txfRangeTo.setMaxLength(30);

            strSelField = new String("REFER");
	        if(chbAll.isSelected())
	            chbAll_itemStateChanged(e);
	        if(chbRange.isSelected())
	            chbRange_itemStateChanged(e);
	        if(chbSingleCode.isSelected())
	            chbSingleCode_itemStateChanged(e);
            return;
        }
        if (strSelVal.equalsIgnoreCase("Branch Code")) {
            removeFields();
            numberFields();
            txfSingleCode.setMaxLength(6);
            txfRangeFrom.setMaxLength(6);
            txfRangeTo.setMaxLength(6);

            strSelField = new String("BRANCH");
	        if(chbAll.isSelected())
	            chbAll_itemStateChanged(e);
	        if(chbRange.isSelected())
	            chbRange_itemStateChanged(e);
	        if(chbSingleCode.isSelected())
	            chbSingleCode_itemStateChanged(e);
            return;
        }
        if (strSelVal.equalsIgnoreCase("Account Number")) {
            removeFields();
            numberFields();
            txfSingleCode.setMaxLength(13);
            txfRangeFrom.setMaxLength(13);
            txfRangeTo.setMaxLength(13);

            strSelField = new String("ACCOUNT");
	        if(chbAll.isSelected())
	            chbAll_itemStateChanged(e);
	        if(chbRange.isSelected())
	            chbRange_itemStateChanged(e);
	        if(chbSingleCode.isSelected())
	            chbSingleCode_itemStateChanged(e);
        }
    }

    /**
     * Builds the numeric field set used for Transaction Number, Branch Code and Account Number.
     */
    private void numberFields() {
        // addFields passes these replacements to listenForKeys, so Enter, Escape and F1 pressed in
        // them trigger the dialog's key handling.
        txfRangeFrom = new VerifyAmountField13(20, 20, 0, 70);
        txfRangeTo = new VerifyAmountField13(20, 20, 0, 70);
        txfSingleCode = new VerifyAmountField13(20, 20, 0, 70);
        addFields();
    }

    /**
     * Free-text field set used for Beneficiary Code and Statement Reference.
     */
    private void textFields() {
        txfRangeFrom = new VerifyTextField();
        txfRangeTo = new VerifyTextField();
        txfSingleCode = new VerifyTextField();
        addFields();
    }

    /**
     * Amount field set, built with the default VerifyAmountField13 constructor.
     */
    private void amountFields() {
        txfRangeFrom = new VerifyAmountField13();
        txfRangeTo = new VerifyAmountField13();
        txfSingleCode = new VerifyAmountField13();
        addFields();
    }

    /**
     * Shared tail of the three factories: styles the new fields, places them where jbInit placed
     * the first ones, hooks them to the key handler and lays the dialog out again. All three
     * references must already be set.
     */
    private void addFields() {
        txfRangeTo.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfRangeFrom.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfSingleCode.setFont(new Font("Helvetica", Font.PLAIN, 12));

        txfSingleCode.addActionListener(new DlgFilterTrans_txfSingleCode_actionAdapter(this));
        txfRangeFrom.addActionListener(new DlgFilterTrans_txfRangeFrom_actionAdapter(this));
        txfRangeTo.addActionListener(new DlgFilterTrans_txfRangeTo_actionAdapter(this));
        grbSelect.add(txfSingleCode, new XYConstraints(210, 70, 135, -1));
        grbSelect.add(txfRangeFrom, new XYConstraints(210, 120, 135, -1));
        grbSelect.add(txfRangeTo, new XYConstraints(380, 120, 125, -1));
        listenForKeys(txfSingleCode);
        listenForKeys(txfRangeFrom);
        listenForKeys(txfRangeTo);
        // invalidate then pack so the newly added components are laid out and the dialog is
        // resized to fit.
        grbSelect.invalidate();
        pack();
    }

    /**
     * Leaves all three references null until a factory sets them again; any use of the fields in
     * between would throw NullPointerException, so each caller follows it straight away with a
     * factory.
     */
    private void removeFields() {
        txfSingleCode.removeAll();
        grbSelect.remove(txfSingleCode);
        txfRangeFrom.removeAll();
        grbSelect.remove(txfRangeFrom);
        txfRangeTo.removeAll();
        grbSelect.remove(txfRangeTo);
        txfSingleCode = null;
        txfRangeFrom = null;
        txfRangeTo = null;
    }
    
    /**
     * result is not changed here, so a window closed without OK or Cancel reports neither 1 nor 4.
     */
    void handleWindow(WindowEvent e) {
        // Disposes only when the window is closing.
        if(e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        }
    }
    
    public String getSelectField() {
        return strSelField;
    }

    /**
     * Takes From when Range is selected, the single field when Single is, and empty text for All,
     * then formats by strSelField: width 5 for TRANNR, 6 for BRANCH, 13 for ACCOUNT and 15 for
     * AMOUNT; BENCODE, REFER and ERROR text comes back as typed.
     */
    public String getRangeFrom () {
        String strRan = "";
        if(chbRange.isSelected())
            strRan = txfRangeFrom.getText();
        if(chbSingleCode.isSelected())
            strRan = txfSingleCode.getText();
        if(strSelField.equalsIgnoreCase("TRANNR"))
            strRan = SBUtils.formatString(strRan, 1, 5);
        else if(strSelField.equalsIgnoreCase("BRANCH"))
            strRan = SBUtils.formatString(strRan, 1, 6);
        else if(strSelField.equalsIgnoreCase("ACCOUNT"))
            strRan = SBUtils.formatString(strRan, 1, 13);
        else if(strSelField.equalsIgnoreCase("AMOUNT")) {
            // Drops the decimal point by joining the first two pieces: 125.50 becomes 12550;
            // anything after a second dot is lost, so 1.2.3 becomes 12.
            String splitDot[] = Pattern.compile("\\.").split(strRan);
            if(splitDot.length > 1)
                strRan = splitDot[0] + splitDot[1]; 
            strRan = SBUtils.formatString(strRan, 1, 15);
        }
        return strRan;
    }

    /**
     * Mirrors getRangeFrom using the To field; for Single both getters read the single field, so
     * from and to come out equal.
     */
    public String getRangeTo () {
        String strRan = "";
        if(chbRange.isSelected())
            strRan = txfRangeTo.getText();
        if(chbSingleCode.isSelected())
            strRan = txfSingleCode.getText();
        if(strSelField.equalsIgnoreCase("TRANNR"))
            strRan = SBUtils.formatString(strRan, 1, 5);
        else if(strSelField.equalsIgnoreCase("BRANCH"))
            strRan = SBUtils.formatString(strRan, 1, 6);
        else if(strSelField.equalsIgnoreCase("ACCOUNT"))
            strRan = SBUtils.formatString(strRan, 1, 13);
        else if(strSelField.equalsIgnoreCase("AMOUNT")) {
            String splitDot[] = Pattern.compile("\\.").split(strRan);
            if(splitDot.length > 1)
                strRan = splitDot[0] + splitDot[1]; 
            strRan = SBUtils.formatString(strRan, 1, 15);
        }
        return strRan;
    }
    /**
     * Range is tested before Single, and A is the fallback when neither is selected.
     */
    public String getReturnType() {
        if(chbRange.isSelected())
            return new String("R");
        if(chbSingleCode.isSelected())
            return new String("S");
        return new String("A");
    }
}
