/*
 * Lets the user tick All Banks or type bank and branch name filters, then press OK to open the
 * branch list dialog through PnlBranchList.invoke. The chosen row's Branch No and Branch Name
 * columns are kept for getBranchNo and getBranchName, and getResult gives 1 after such a choice
 * and 6 after Help. Item, focus, document and key listeners on the checkbox and both fields switch
 * the OK button, index 0 of the button bar, on or off as the filters change. Keyboard shortcuts
 * reach processActionEvent only from components first passed to listenForKeys.
 */
package za.co.quabero.fnds_trnsfr.brnch_lstg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyTextField;

public class PnlBranchNumberSelection extends SBPanel implements SBConstants, KeyListener {

    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Changed only through setDataAvailable; nothing else in this class writes it.
     */
    private boolean dataAvailable = false;
    /**
     * Outcome read by getResult: 0 at start, 1 once the branch list returns a chosen row, 6 once
     * Help is handled; it is not reset between OK presses, so an earlier 1 stays after a later
     * lookup with no choice.
     */
    private int result = 0;
    /**
     * These three flags, all true at start, gate the Escape, Enter and F1 translations in
     * keyPressed.
     */
    private boolean enterOK = true;
    private boolean escapeCancel = true;
    private boolean f1Help = true;
    /**
     * Filled only when getBranchNo and getBranchName are called, with the value they return.
     */
    private String sBranchNo;
    private String sBranchName;
    /**
     * Set from the branch list's Branch No and Branch Name columns when it returns result 1; null
     * until then.
     */
    private String branchNo;
    private String branchName;
    /**
     * Compared case-insensitively in processActionEvent; keyPressed builds its synthetic events
     * with these commands.
     */
    static final String CANCEL_COMMAND = "Cancel";
    static final String OK_COMMAND = "OK";
    static final String HELP_COMMAND = "Help";
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    SBXYLayout xYLayout1 = new SBXYLayout();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    SBGroupBox grbEnter = new SBGroupBox();
    VerifyTextField txfBankName = new VerifyTextField();
    VerifyTextField txfBranchName = new VerifyTextField();
    SBCheckBox cbxSelectAllBanks = new SBCheckBox();
    SBLabel lblBankName = new SBLabel();
    SBLabel lblBranchName = new SBLabel();
    SBLabel lblBranchSelect = new SBLabel();
    SBLabel lblAllBanks = new SBLabel();
    /**
     * Last dialog returned by PnlBranchList.invoke, or null if invoke returned null.
     */
    PnlBranchList dlgBranchList;

    /** <B>Class Constructor</B><BR> */
    public PnlBranchNumberSelection() {
        // A failure in jbInit is printed and swallowed, so the panel is still returned, possibly
        // with only part of its layout built.
        try {
            jbInit();
        }
        catch (Exception error) {
            error.printStackTrace();
        }
    }

    void jbInit() throws Exception {

        setLayout(borderLayout1);

        // Button 0 is OK and button 1 is Help; every setButtonEnabled(0, ...) call in this class
        // targets OK.
        dlgButtonBar.setLabels(new String[]{"OK", "Help"});

        grbEnter.setLayout(xYLayout2);

        lblBranchSelect.setAlignmentX((float) 0.5);
        lblBranchSelect.setAlignmentY((float) 0.5);
        lblBranchSelect.setFont(new Font("Helvetica", Font.BOLD,
                                           14));
        lblBranchSelect.setText("Branch List Selection");

        txfBankName.setFont(new
                                     Font("Helvetica", Font.PLAIN, 12));
        // The bank name filter gets a length range of 1 to 5 characters and the branch name 1 to
        // 10, both handed to VerifyTextField.
        txfBankName.setMinLength(1);
        txfBankName.setMaxLength(5);
        txfBranchName.setFont(new
                                       Font("Helvetica", Font.PLAIN, 12));
        txfBranchName.setMinLength(1);
        txfBranchName.setMaxLength(10);
        txfBranchName.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        txfBranchName_actionPerformed(e);
                    }
                });
        lblBankName.setText("Bank Name");
        lblBranchName.setText("Branch Name");
        lblAllBanks.setText("All Banks");
        txfBankName.addFocusListener(new
                                              PnlBranchNumberSelection_txfBankName_focusAdapter(this));
        txfBranchName.addFocusListener(new
                                                PnlBranchNumberSelection_txfBranchName_focusAdapter(this));
        // Document listeners recheck the OK state on each edit, including the edits made by
        // setText calls in this class.
        txfBankName.getDocument().addDocumentListener(new
                PnlBranchNumberSelection_txfBankName_textAdapter(this));
        txfBranchName.getDocument().addDocumentListener(new
                PnlBranchNumberSelection_txfBranchName_textAdapter(this));
        // OK starts disabled but is enabled again once All Banks is ticked below, so the panel
        // opens ready for an unfiltered lookup.
        dlgButtonBar.setButtonEnabled(0, false);
        dlgButtonBar.addActionListener(new
                                                DlgBrnchSelect_dlgButtonBar_actionAdapter(this));
        pnlHolder.setLayout(xYLayout1);
        grbEnter.setLabel("Enter");
        grbEnter.add(txfBankName, new SBXYConstraints(130, 20, 150, -1));
        grbEnter.add(txfBranchName,
                             new SBXYConstraints(130, 75, 150, -1));
        grbEnter.add(lblBankName, new
                             SBXYConstraints(25, 20, 100, -1));
        grbEnter.add(lblBranchName,
                             new SBXYConstraints(25, 75, 100, -1));
        grbEnter.add(cbxSelectAllBanks,
                             new SBXYConstraints(25, 130, -1, -1));
        cbxSelectAllBanks.setText("All Banks");
        cbxSelectAllBanks.addItemListener(new
                                                   PnlBranchNumberSelection_checkBox_itemAdapter(this));
        cbxSelectAllBanks.setSelected(true);
        dlgButtonBar.setButtonEnabled(0, true);

        // Each key-typed listener judges only its own field's text, not the other field or the
        // checkbox.
        txfBankName.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                txfBankName_keyTyped(e);
            }
        });

        txfBranchName.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                txfBranchName_keyTyped(e);
            }
        });

        setLayout(borderLayout1);
        // The heading sits in the north panel, the group box with its fixed 445 by 189 size in the
        // centre, and the button bar in the south.
        JPanel buttonPanel1 = new JPanel();
        buttonPanel1.add(lblBranchSelect);
        add(buttonPanel1, BorderLayout.NORTH);
        JPanel buttonPanel2 = new JPanel();
        buttonPanel2.add(grbEnter);
        grbEnter.setPreferredSize(new Dimension(445, 189));
        add(buttonPanel2, BorderLayout.CENTER);
        add(dlgButtonBar, BorderLayout.SOUTH);

        // Run last, after every child is added, so the walk reaches the whole tree.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Walks the tree depth first, recursing into each child container before colouring it; only
     * JPanel, SBRadioButton and SBCheckBox instances are set to white, and other component types
     * keep their own backgrounds.
     */
    public void setAllComponentsToWhiteBg(Container container) {
        Component[] components = container.getComponents();
        for (Component component : components)
        {
            if (component instanceof Container ) {
                setAllComponentsToWhiteBg((Container)component);
            }
            if (component instanceof JPanel || component instanceof SBRadioButton
              || component instanceof SBCheckBox){
            component.setBackground(Color.WHITE);
      }
        }
    }

    /**
     * Reads the field's trimmed length as it stands when the key event arrives. With "A" in the
     * field, Backspace (not a letter or digit) gives length 1 and disables OK; with the field
     * empty, any non-alphanumeric key disables it; a letter or digit, or any key when two or more
     * characters are present, enables it.
     */
    void txfBankName_keyTyped(KeyEvent e) {
        if (!Character.isLetterOrDigit(e.getKeyChar()) && txfBankName.getText().trim().length() == 1) {
              // disable OK button
              dlgButtonBar.setButtonEnabled(0, false);
          } else if (!Character.isLetterOrDigit(e.getKeyChar()) && txfBankName.getText().trim().length() <= 0) {
              dlgButtonBar.setButtonEnabled(0, false);
          }else{
              dlgButtonBar.setButtonEnabled(0, true);
          }
    }

    /**
     * Same rule as the bank name check, applied to the branch name field alone.
     */
    void txfBranchName_keyTyped(KeyEvent e) {
        if (!Character.isLetterOrDigit(e.getKeyChar()) && txfBranchName.getText().trim().length() == 1) {
              // disable OK button
              dlgButtonBar.setButtonEnabled(0, false);
          } else if (!Character.isLetterOrDigit(e.getKeyChar()) && txfBranchName.getText().trim().length() <= 0) {
              dlgButtonBar.setButtonEnabled(0, false);
          }else{
              dlgButtonBar.setButtonEnabled(0, true);
          }
    }

    /** <B>Is Data Available?</B><BR>
     * @return boolean Is data available?<BR>
     */
    public boolean isDataAvailable() { return dataAvailable; }
    /** <B>Get Dialog Result</B><BR>
     * @return int Dialog Result<BR>
     */
    public int getResult() { return result; }

    /** <B>Get selected branch number</B><BR>
     */
     public String getBranchNo() {
         this.sBranchNo = branchNo;
      return branchNo;
    };

    /** <B>Get selected branch name</B><BR>
         */
    public String getBranchName() {
        this.sBranchName = branchName;
      return branchName;
    };

    /**
     * @param data boolean whether data is available
     */
    protected void setDataAvailable(boolean data) {
      dataAvailable = data;
          }

   /**
    * Ticking clears both filters and enables OK; unticking enables OK only if a field still has
    * text, so unticking right after a tick leaves OK disabled because the tick emptied the fields.
    */
   void checkBox_itemStateChanged(ItemEvent e) {
    if(cbxSelectAllBanks.isSelected()) {
        // Clearing also triggers the document listeners, which agree with this because the box is
        // already ticked.
        txfBankName.setText("");
        txfBranchName.setText("");
        dlgButtonBar.setButtonEnabled(0, true);
    }
      else if (txfBankName.getText().equals("") && txfBranchName.getText().equals("")) {
          dlgButtonBar.setButtonEnabled(0, false);
    }else{
          dlgButtonBar.setButtonEnabled(0, true);
      }
  }

    /**
     * Focusing either field unticks All Banks, switching to filtered mode; OK is then enabled only
     * if a field has text.
     */
    void txfBankName_focusGained(FocusEvent e) {
      cbxSelectAllBanks.setSelected(false);
      // The empty test is untrimmed, so a field holding only spaces counts as text here, unlike in
      // the key-typed checks.
      if (txfBankName.getText().equals("") && txfBranchName.getText().equals("")) {
          dlgButtonBar.setButtonEnabled(0, false);
      }else{
          dlgButtonBar.setButtonEnabled(0, true);
      }
  }

  /**
   * With both fields empty and All Banks unticked, leaving the field changes nothing, so OK keeps
   * whatever state earlier listeners gave it.
   */
  void txfBankName_focusLost(FocusEvent e) {
        if (txfBankName.getText().equals("") && txfBranchName.getText().equals("")) {
          if (cbxSelectAllBanks.isSelected()) {
          dlgButtonBar.setButtonEnabled(0, true);
      }
          } else{
          dlgButtonBar.setButtonEnabled(0, true);
      }

  }

  /**
   * Branch name counterparts of the bank name focus handlers, with the same rules.
   */
  void txfBranchName_focusGained(FocusEvent e) {
      cbxSelectAllBanks.setSelected(false);
      if (txfBankName.getText().equals("") && txfBranchName.getText().equals("")) {
          dlgButtonBar.setButtonEnabled(0, false);
      }else{
          dlgButtonBar.setButtonEnabled(0, true);
      }
  }


  void txfBranchName_focusLost(FocusEvent e) {
      if (txfBankName.getText().equals("") && txfBranchName.getText().equals("")) {
          if (cbxSelectAllBanks.isSelected()) {
          dlgButtonBar.setButtonEnabled(0, true);
      }
      } else{
          dlgButtonBar.setButtonEnabled(0, true);
      }
  }

  void txfBranchName_actionPerformed(ActionEvent e) {

  }

  /**
   * Reached through the text adapter on every change of the bank name, inserts and removals
   * included.
   */
  void txfBankName_textValueChanged(DocumentEvent e) {
      // OK ends enabled exactly when All Banks is ticked or either field is non-empty; for
      // example, deleting the last character of a lone bank name with the box unticked disables
      // it.
      if (txfBankName.getText().equals("") && txfBranchName.getText().equals("")) {
          if (cbxSelectAllBanks.isSelected()) {
          dlgButtonBar.setButtonEnabled(0, true);
          } else {
          dlgButtonBar.setButtonEnabled(0, false);
      }
      } else{
          dlgButtonBar.setButtonEnabled(0, true);
      }
  }

  /**
   * Same rule as for the bank name, run on edits to the branch name.
   */
  void txfBranchName_textValueChanged(DocumentEvent e) {
      if (txfBankName.getText().equals("") && txfBranchName.getText().equals("")) {
          if (cbxSelectAllBanks.isSelected()) {
          dlgButtonBar.setButtonEnabled(0, true);
          } else {
          dlgButtonBar.setButtonEnabled(0, false);
      }
      } else{
          dlgButtonBar.setButtonEnabled(0, true);
      }
  }

 /**
  * Handles only OK and Help; any other command, such as the Cancel that keyPressed builds for
  * Escape, passes through without effect.
  */
 protected void processActionEvent(ActionEvent event) {
        if (event.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
            // With All Banks ticked the filters are emptied first, so invoke receives two empty
            // strings.
            if(cbxSelectAllBanks.isSelected()) {
                txfBankName.setText("");
                txfBranchName.setText("");
            }
            // Branch list dialog selection
            dlgBranchList = PnlBranchList.invoke(Session.getMainFrame(), this, "Branch List",
                     txfBankName.getText(), txfBranchName.getText());
            if(dlgBranchList != null && dlgBranchList.isDataAvailable()) {
              // Only result 1 copies the selected row's columns; any other result leaves branchNo,
              // branchName and result as they were.
              if(dlgBranchList.getResult() == 1) {
                  branchNo = dlgBranchList.getDataColumn("Branch No");
                  branchName = dlgBranchList.getDataColumn("Branch Name");
                  result = 1;
              }
            // Recomputes OK with the same rule as the checkbox handler, since the fields may have
            // been cleared above.
            if(cbxSelectAllBanks.isSelected()) {
            txfBankName.setText("");
            txfBranchName.setText("");
            dlgButtonBar.setButtonEnabled(0, true);
            }
            else if (txfBankName.getText().equals("") && txfBranchName.getText().equals("")) {
                dlgButtonBar.setButtonEnabled(0, false);
                }
            else{
                dlgButtonBar.setButtonEnabled(0, true);
                }
            }

            // When invoke returns null or the dialog has no data, the filter fields are cleared.
            if(dlgBranchList == null || !dlgBranchList.isDataAvailable()) {
            txfBankName.setText("");
            txfBranchName.setText("");
            }
        } else if (event.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
          // Result 6 marks that Help was chosen; the page path is joined with the host's file
          // separator.
          result = 6;
          SBHelp.openHelpURL("Administration" + Session.
                                           getHostFileSeparator() + "admin_branch_list_sel.html");

        }

  }

  /**
	    * Causes the panel's components to have key listeners specific to the panel.
	    */
	   protected void listenForKeys(Component component) {
	       // Removing before adding keeps a repeated call from registering this panel twice on the
	       // same component, which would handle each key press twice.
	       component.removeKeyListener(this);
	       component.addKeyListener(this);
	       // Recursion covers every nested child, so one call on the panel wires the whole tree.
	       if (component instanceof Container) {
	           Container container = (Container)component;
	           int count = container.getComponentCount();
	           for (int i = 0; i < count; i++) {
	               listenForKeys(container.getComponent(i));
	           }
	       }
	   }

	   /**
	    * Optionally translates
	    * ESC pressed to a <code>ActionEvent</code> with action command set to <code>CANCEL_COMMAND</code>.
	    * ENTER pressed to a <code>ActionEvent</code> with action command set to <code>OK_COMMAND</code>.
	    * F1 pressed to a <code>ActionEvent</code> with action command set to <code>HELP_COMMAND</code>.
	    */
       public void keyPressed(KeyEvent event) {
	       // Escape with no Shift, Ctrl or Alt becomes the Cancel command.
	       if(event.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (event.getModifiers()&(InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK|InputEvent.ALT_MASK)) == 0 ) {
		   processActionEvent(new ActionEvent(event.getSource(),ActionEvent.ACTION_PERFORMED,CANCEL_COMMAND));
	       } else if(event.getKeyCode() == KeyEvent.VK_ENTER && enterOK && (event.getModifiers()&(InputEvent.SHIFT_MASK|InputEvent.ALT_MASK)) == 0) {
		   // Enter fires OK when Ctrl is held exactly if the source is an AWT TextArea: plain
		   // Enter in a text field submits, while a TextArea needs Ctrl+Enter so that plain Enter
		   // can still add a line.
		   if(((event.getModifiers()&InputEvent.CTRL_MASK) != 0) == (event.getSource() instanceof TextArea)) {
		       processActionEvent(new ActionEvent(event.getSource(),ActionEvent.ACTION_PERFORMED,OK_COMMAND));
		   }
	       } else if(event.getKeyCode() == KeyEvent.VK_F1 && f1Help && (event.getModifiers()&(InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK|InputEvent.ALT_MASK)) == 0) {
		   // F1 with no Shift, Ctrl or Alt takes the Help path.
		   processActionEvent(new ActionEvent(event.getSource(),ActionEvent.ACTION_PERFORMED,HELP_COMMAND));
	       }
	   }

	   /**
	    * Only key presses drive the shortcuts; typed and released events are ignored here.
	    */
	   public void keyTyped(KeyEvent event) {}
	   public void keyReleased(KeyEvent event) {}

}
