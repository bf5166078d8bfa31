/*
 * Shows a fixed, non-resizable stop-payment disclaimer: a block of legal text, a debit-order note
 * and a confirmation line, with an OK button that disposes the dialog. Every constructor delegates
 * to the three-argument one. That one builds and positions the widgets in jbInit, then adds the
 * main panel to the content pane and packs the dialog. The static invoke method creates a modal
 * instance titled Disclaimer and shows it, so the caller waits until OK is pressed.
 */
package za.co.quabero.dialogs;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.screens.SBPanel;

public class DlgStopPaymentDisclaimer  extends JDialog
{
  /**
   * Root panel; its 600x300 preferred size sets both the packed dialog size and the centring
   * arithmetic in jbInit.
   */
  SBPanel pnlMain = new SBPanel();
  SBButton btnOK = new SBButton();
  SBPanel pnlDisclaimer = new SBPanel();
  JPanel pnlButton = new JPanel();
  SBLabel label1 = new SBLabel();
  SBLabel lbl2 = new SBLabel();
  SBLabel lblHD = new SBLabel();
  SBLabel lblDO1 = new SBLabel();
  SBLabel lblDO2 = new SBLabel();
  SBLabel lblDO3 = new SBLabel();
  SBLabel lblADDED = new SBLabel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  SBLabel lbl3 = new SBLabel();
  SBLabel lbl4 = new SBLabel();
  SBLabel lbl5 = new SBLabel();
  SBLabel lbl6 = new SBLabel();
  /**
   * Any exception from jbInit is only printed, so the dialog is still filled and packed with
   * whatever widgets were set up before the failure.
   */
  public DlgStopPaymentDisclaimer(JFrame parent, String title, boolean modal)
  {
    super(parent, title, modal);
    try
    {
      jbInit();
    }
    catch(Exception ex)
            {
      ex.printStackTrace();
    }
    // Content is attached after jbInit so that pack sizes the dialog to the finished layout; pack
    // keeps the location set earlier.
    getContentPane().add(pnlMain, BorderLayout.CENTER);
    pack();
  }

  /** Shortcut constructor to make a non-modal dialog. */
  public DlgStopPaymentDisclaimer(JFrame parent, String title)
  {
    this(parent, title, false);
  }
  /**
   * Untitled, non-modal variant.
   */
  public DlgStopPaymentDisclaimer(JFrame parent)
  {
    this(parent, "", false);

  }
  //Component initialization
  private void jbInit() throws Exception
  {
    setResizable(false);
    pnlMain.setForeground(new Color(0, 0, 127));
    pnlMain.setPreferredSize(new Dimension(600, 300));
    pnlButton.setLayout(gridBagLayout1);
    pnlDisclaimer.setLayout(gridBagLayout2);
    label1.setText("I / We instruct the Bank to stop payment of the undermentioned transaction on the understanding");
    // Font style 0 is plain and 1 is bold, so the heading, confirmation and button are bold and
    // the body text is plain.
    label1.setFont(new java.awt.Font("Dialog", 0, 12));
    lbl2.setFont(new java.awt.Font("Dialog", 0, 12));
    lbl2.setText("attempting to implement my/our request.");
    lblHD.setFont(new java.awt.Font("Dialog", 1, 12));
    lblHD.setText("*Debit Orders");
    lblDO1.setFont(new java.awt.Font("Dialog", 0, 12));
    lblDO1.setText(
            "This notice only applies to the amount stated. Part of a debit order cannot be");
    lblDO2.setFont(new java.awt.Font("Dialog", 0, 12));
    lblDO2.setText(
            "returned. Should the amount of debit order differ from this instruction the ");
    lblDO3.setFont(new java.awt.Font("Dialog", 0, 12));
    lblDO3.setText("stop payment will not operate.");
    lblADDED.setFont(new java.awt.Font("Helvetica", 1, 12));
    lblADDED.setText("Stop Payment added sucessfully");
    lbl3.setFont(new java.awt.Font("Dialog", 0, 12));
    lbl3.setText("that I/we have no claim or defence against the Bank for any loss, consequential or otherwise, if the");
    lbl4.setFont(new java.awt.Font("Dialog", 0, 12));
    lbl4.setText(
            "information provided below is incorrect, or if the payment is not stopped, or if any other payment is");
    lbl5.setFont(new java.awt.Font("Dialog", 0, 12));
    lbl5.setText(
            "inadvertently stopped, as a result of the Bank applying its current business methods and criteria in");
    btnOK.setFont(new java.awt.Font("Dialog", 1, 12));
    btnOK.setLabel("OK");
    btnOK.setForeground(new Color(0, 0, 127));
    btnOK.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnOK_actionPerformed(e);
      }
    });
    pnlMain.setLayout(borderLayout1);
    pnlMain.add(pnlDisclaimer, BorderLayout.CENTER);

    // The legal sentence is split across label1, lbl3, lbl4, lbl5 and lbl2 on grid rows 0 to 4,
    // each spanning six columns, so changing these row numbers scrambles the text.
    pnlDisclaimer.add(label1, new GridBagConstraints2(0, 0, 6, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 0, 18), 0, 0));
    pnlDisclaimer.add(lbl3, new GridBagConstraints2(0, 1, 6, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 2, 0, 46), 0,
            0));
    pnlDisclaimer.add(lbl4, new GridBagConstraints2(0, 2, 6, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,
            0));
    pnlDisclaimer.add(lbl5, new GridBagConstraints2(0, 3, 6, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,
            0));
    pnlDisclaimer.add(lbl2, new GridBagConstraints2(0, 4, 6, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // lblHD fills columns 0-1 of row 6, so the heading sits beside the second debit-order line;
    // lblDO1 in row 5 has a 20-pixel top inset that separates the note from the legal text.
    pnlDisclaimer.add(lblHD, new GridBagConstraints2(0, 6, 2, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 1, 0, 4), 0, 0));
    pnlDisclaimer.add(lblDO1, new GridBagConstraints2(2, 5, 4, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 10, 0, 0), 0, 0));
    pnlDisclaimer.add(lblDO2, new GridBagConstraints2(2, 6, 4, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    pnlDisclaimer.add(lblDO3, new GridBagConstraints2(2, 7, 2, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    // Row 8 centres the confirmation line under the note with a 6-pixel gap above it.
    pnlDisclaimer.add(lblADDED, new GridBagConstraints2(0, 8, 6, 1, 0.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));

    // pnlButton has no children, so the north slot shows nothing; the OK button fills the south
    // edge.
    pnlMain.add(pnlButton, BorderLayout.NORTH);
    pnlMain.add(btnOK, BorderLayout.SOUTH);
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centring uses the main panel's preferred size because the dialog is not packed yet; on a
    // 1920x1080 screen the top-left corner lands at (660, 390).
    Dimension frameSize = pnlMain.getPreferredSize();
    setLocation( (screenSize.width - frameSize.width) / 2,
            (screenSize.height - frameSize.height) / 2);   // center on screen
  }

  //Closes the dialog when the window is closed
  void this_windowClosing(WindowEvent e)
  {
    dispose();
  }

  /**
   * Disposing a modal dialog also returns control to the code that called setVisible(true).
   */
  void btnOK_actionPerformed(ActionEvent e)
  {
    dispose();
  }
  /** Shows the stop payment disclaimer as a modal dialog. */
  public static void invoke(JFrame parent)
  {
    // Because the dialog is modal, setVisible blocks until OK disposes it.
    DlgStopPaymentDisclaimer spd = new DlgStopPaymentDisclaimer(parent, "Disclaimer", true);  // modal
    spd.setVisible(true);
  }

}
