/*
 * Builds and drives a selection panel where the user picks a from date, a to date and an EFTS
 * company code for returned or redirected partial payments. jbInit lays out a heading, a group box
 * of fields and a button row, caps both date pickers at the system date, and wires listeners
 * through the adapter classes. Each time the panel is shown, this_componentShown refills the date
 * pickers from the owner's fromDate and toDate, asking the owner for dates first when it holds
 * none. btnDisplay_actionPerformed checks the fields, writes them back to the owner and calls
 * showDetailsCard(true), so the owner carries the selection between screens. The down-arrow button
 * opens a lookup dialog whose chosen code and name fill the EFTS fields.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.dialogs.DlgGetEFTSComp;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyTextField;

public class FTRetRedPartialPaymentSelection
    extends SBPanel {
  /**
   * Receives the chosen dates and company code; it must be set through the one-argument
   * constructor before the panel is shown or Display is pressed.
   */
  private FTRetRedirectPartialPayment owner = null;
  SBXYLayout xylThis = new SBXYLayout();
  SBLabel lblHeading = new SBLabel();
  SBButton btnHelp = new SBButton();
  SBButton btnDisplay = new SBButton();
  SBGroupBox grbDateSelection = new SBGroupBox();
  SBLabel lblFromDate = new SBLabel();
  SBXYLayout xylDateSelection = new SBXYLayout();
  SBLabel lblToDate = new SBLabel();
  SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
  SBEasyDatePicker txfToDate = new SBEasyDatePicker();
  /**
   * Display format of both date pickers, so their text is in yyyyMMdd form when it is passed to
   * SBUtils and to the owner.
   */
  SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
  String strSystemsDate = new String();
  String toDate = " ";
  String fromDate = " ";
  SBButton btnGetEFTSCode = new SBButton();
  SBLabel lblEFTSCompCode = new SBLabel();
  VerifyTextField txfEFTSCompCode = new VerifyTextField();
  VerifyTextField txfEFTSCompName = new VerifyTextField();
  /**
   * Holds the most recently opened lookup dialog; it is replaced on each arrow click.
   */
  private DlgGetEFTSComp EFTS;

  /**
   * Any exception from jbInit, including a malformed image URL, is printed rather than rethrown,
   * so the panel can come back only partly built.
   */
  public FTRetRedPartialPaymentSelection() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
/**
 * This is the entry point to this screen
 * It used by the parent screen to inform
 * this screen of the values being passed in.
 * @param owner
 */
  public FTRetRedPartialPaymentSelection(FTRetRedirectPartialPayment owner) {
    // this() runs jbInit first, so every component exists before owner is stored.
    this();
    this.owner = owner;
  }

/**
 * Component initialization
 * @throws Exception
 */
  public void jbInit() throws Exception {

    setFont(new Font("Dialog", 1, 14));
    // Registering for componentShown makes this_componentShown refresh the dates each time the
    // panel becomes visible, not just once.
    this.addComponentListener(new
                              FTRetRedPartialPaymentSelection_this_componentAdapter(this));
    this.setLayout(new BorderLayout());

    //heading
    lblHeading.setAlignmentX( (float) 0.5);
    lblHeading.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblHeading.setText("Returned/Redirected Transactions - Date Selection");

    lblFromDate.setText("From Date");
    lblToDate.setText("To Date");

    txfFromDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfToDate.setFont(new Font("Helvetica", Font.PLAIN, 12));

    txfFromDate.setEnabled(true);
    // The focus handlers only set and clear a status bar hint; they do not touch the date value.
    txfFromDate.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        txfFromDate_focusGained(e);
      }

      public void focusLost(FocusEvent e) {
        txfFromDate_focusLost(e);
      }
    });

    txfToDate.setEnabled(true);
    txfToDate.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        txfToDate_focusGained(e);
      }

      public void focusLost(FocusEvent e) {
        txfToDate_focusLost(e);
      }
    });
    txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");

    try {
      // The system date is reparsed with the yyyyMMdd pattern so it can serve as the latest date
      // either picker accepts.
      Date sysDate = PATTERN_YEAR_FIRST.parse(SBSystemDateTime.
                                              getSystemsDate().toString());
      Calendar c = Calendar.getInstance();
      c.setTime(sysDate);
      txfFromDate.setMaxDate(c.getTime());
      txfToDate.setMaxDate(c.getTime());
    }
    catch (Exception e) {
      // If the system date can't be parsed, the error is shown and initialisation stops at this
      // point.
      SBException.showError("Invalid System Date");
      return;
    }

    btnGetEFTSCode.setAlignmentX((float) 0.0);
    btnGetEFTSCode.setAlignmentY((float) 0.0);
    btnGetEFTSCode.setImageURL(new URL(SBConstants.urlDownArrow));
    btnGetEFTSCode.setLabel("");

    lblEFTSCompCode.setText("EFTS Company Code");

    txfEFTSCompCode.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfEFTSCompCode.setBackground(SystemColor.window);
    txfEFTSCompCode.setRequired(true);

    txfEFTSCompName.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfEFTSCompName.setBackground(SystemColor.window);
    txfEFTSCompName.setRequired(false);
    txfEFTSCompName.setNegativeAllowed(false);

    txfEFTSCompCode.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        txfEFTSCompCode_focusGained(e);
      }

      public void focusLost(FocusEvent e) {
        txfEFTSCompCode_focusLost(e);
      }
    });
    btnGetEFTSCode.addActionListener(new
                                     FTRetRedPartialPaymentSelection_btnGetEFTSCode_actionAdapter(this));

    lblEFTSCompCode.setHorizontalAlignment(SwingConstants.RIGHT);
    lblFromDate.setHorizontalAlignment(SwingConstants.RIGHT);
    lblToDate.setHorizontalAlignment(SwingConstants.RIGHT);

    grbDateSelection.setLayout(xylDateSelection);
    // XYConstraints are x, y, width and height. Labels right-align so their right edges line up:
    // 111 + 70 = 181 for the date labels and 11 + 170 = 181 for the EFTS label.
    grbDateSelection.add(lblFromDate, new XYConstraints(111, 51, 70, 20));
    grbDateSelection.add(lblToDate, new XYConstraints(111, 108, 70, 20));
    grbDateSelection.add(txfFromDate, new XYConstraints(226, 51, 70, 20));
    grbDateSelection.add(txfToDate, new XYConstraints(226, 108, 70, 20));

    grbDateSelection.add(lblEFTSCompCode, new XYConstraints(11, 16, 170, 20));
    // The arrow button at x 292 sits against the code field's right edge (224 + 70 = 294).
    grbDateSelection.add(btnGetEFTSCode, new XYConstraints(292, 17, 20, 20));
    grbDateSelection.add(txfEFTSCompCode, new XYConstraints(224, 17, 70, 20));

    btnHelp.setLabel("Help");
    btnHelp.addActionListener(new FTRetRedPartialPaymentSelection_btnHelp_actionAdapter(this));
    btnDisplay.setLabel("Display");
    btnDisplay.addActionListener(new FTRetRedPartialPaymentSelection_btnDisplay_actionAdapter(this));

    JPanel p = new JPanel();
    p.add(lblHeading);

    JPanel p1 = new JPanel();
    p1.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
    p1.add(grbDateSelection);
    // The preferred size keeps the absolutely positioned fields visible, because p1 lays out the
    // group box at its preferred size.
    grbDateSelection.setPreferredSize(new Dimension(450, 203));

    JPanel p2 = new JPanel();
    p2.setLayout(new BoxLayout(p2, BoxLayout.LINE_AXIS));
    p2.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
    // The leading glue takes up the spare width, which pushes Display and Help to the right edge
    // with a 10 pixel gap between them.
    p2.add(Box.createHorizontalGlue());
    p2.add(btnDisplay);
    p2.add(Box.createRigidArea(new Dimension(10, 0)));
    p2.add(btnHelp);

    this.add(p, BorderLayout.NORTH);
    this.add(p1, BorderLayout.CENTER);
    this.add(p2, BorderLayout.PAGE_END);

    // This runs last so it reaches every panel created above.
    setAllComponentsToWhiteBg(this);
  }
	  
	  /**
	   * Walks the component tree depth first. Every nested container is searched, but only
	   * JPanels, SBRadioButtons and SBCheckBoxes are painted white; other components keep their
	   * own background.
	   */
	  public void setAllComponentsToWhiteBg(Container container) {
	    for (Component component : container.getComponents()) {
			  if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container) component);
			  }
		      if (component instanceof JPanel || component instanceof SBRadioButton || component instanceof SBCheckBox  ) {
		          component.setBackground(Color.WHITE);
		      }
	    }
	  }

  void btnDisplay_actionPerformed(ActionEvent e) {
    // validateAll returns the first invalid component, or null when all are valid; that component
    // gets focus in the else branch.
    Component objNextFocus = this.validateAll(this);
    if (objNextFocus == null) { //All fields are valid
      try {
        // The from date is checked for being empty and then for lying in the future. Each failure
        // shows a message, focuses the field and returns before anything reaches the owner.
        if (txfFromDate.getText().length() == 0) {
          MessageBox.error(this, "Enter all relevant inforamtion.");
          this.validate();
          txfFromDate.requestFocus();
        return;
      }else if (!SBUtils.checkDateNotInFuture(txfFromDate.getText())) {
            MessageBox.error(this, "From Date may not be a future date");
            this.validate();
            txfFromDate.requestFocus();
          return;
        }
      }catch (MainframeConnectionException ex) {
        SBException.showError(ex);
        return;
      }
        try {
          if (txfToDate.getText().length() == 0) {
            MessageBox.error(this, "Enter all relevant information.");
            this.validate();
            txfToDate.requestFocus();
          return;
        }else if (!SBUtils.checkDateNotInFuture(txfToDate.getText())) {
              MessageBox.error(this, "To Date may not be a future date");
              this.validate();
              txfToDate.requestFocus();
            return;
        }
      }catch (MainframeConnectionException ex) {
        SBException.showError(ex);
      return;
    }

    // A result of 1 means the from date comes after the to date. Equal dates pass.
    if (SBUtils.compareDates(txfFromDate.getText(),txfToDate.getText())==1) {
      MessageBox.error(this, "To Date may not be earlier than From date");
      this.validate();
      txfToDate.requestFocus();
      return;
    }

    // Only after every check passes are the owner's fields overwritten. These are the values
    // this_componentShown restores when the panel is shown again.
    owner.fromDate = txfFromDate.getText();
    owner.toDate = txfToDate.getText();
                    // This is the code as last upper-cased by the focus-lost handler.
                    owner.eftsCompCode = txfEFTSCompCode.getText();

      owner.showDetailsCard(true);

    }
    else {
      objNextFocus.requestFocus();
    }
}

void btnHelp_actionPerformed(ActionEvent e) {
  // The host file separator is used to build the help page path under the Funds_Transfer folder.
  SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
                     "rrt_elect_sel.html");
}

//This will be called when the screen is shown
void this_componentShown(ComponentEvent e) {

  // An empty owner.fromDate means nothing has been chosen yet. The owner is asked to supply dates,
  // and the fields are cleared if it returns false. owner.fromDate must not be null.
  if (owner.fromDate.length() == 0) {
    if (owner.getDates() == false) {
      clearFields(this);
    }
  }

// Whatever the owner now holds, even empty strings, replaces the pickers' text.
txfFromDate.setText(owner.fromDate);
txfToDate.setText(owner.toDate);

}

void txfFromDate_focusGained(FocusEvent e) {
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

void txfEFTSCompCode_focusGained(FocusEvent e) {
    Session.showStatusMsg("Click on Down Arrow to get list of EFTS Company Codes");
}

void txfEFTSCompCode_focusLost(FocusEvent e) {
  // Upper-casing on focus loss means a code typed in lower case is handed to the owner in upper
  // case.
  txfEFTSCompCode.setText(txfEFTSCompCode.getText().toUpperCase());
  Session.showStatusMsg("");
}

void btnGetEFTSCode_actionPerformed(ActionEvent e) {

  JFrame mainframe = this.getParentFrame();
  // The true argument asks for a modal dialog. Reading the result straight after setVisible
  // depends on that.
  EFTS = new DlgGetEFTSComp(mainframe, "EFTS Company Code Selection",
                      true, "STATM");
  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  Dimension mySize = EFTS.getSize();

  // Centres the dialog on screen. For example, a 400x300 dialog on a 1024x768 screen is placed at
  // (312, 234).
  EFTS.setLocation( (screenSize.width - mySize.width) / 2,
                  (screenSize.height - mySize.height) / 2);

  EFTS.setVisible(true);

  if (EFTS != null) {
		// The fields are filled only when the user chose a row. Cancelling leaves the earlier code
		// and name in place.
		if (EFTS.isDataAvailable() == true) {
	  	txfEFTSCompCode.setText(EFTS.getDataColumn("EFTS Company Code"));
	  	txfEFTSCompName.setText(EFTS.getDataColumn("EFTS Company Name"));
		}
	  }
   }
}
