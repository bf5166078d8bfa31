/*
 * Builds a fixed-layout form with one request-number field and four buttons that share one
 * handler. A button other than Cancel checks the number and sends a lookup message to the host. On
 * a clean reply it stores a RequestParam, sets the outcome flags and disposes the dialog. Callers
 * read getObj and the three flag getters once the dialog is gone; an invalid number or a host
 * error keeps it open.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JFrame;
import javax.swing.JPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;

/**
 * Asks for the number of a stored transaction enquiry request and looks it up on the host. The
 * request is then displayed, printed or exported, as the button pressed says; Cancel leaves
 * every flag false.
 */
public class RequestParamDialog extends SBDialog {
  JPanel pnlMain = new JPanel();
  SBLabel lblReqNo = new SBLabel();
  SBTextField txfReqNo = new SBTextField();
  SBButton btnDisplay = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnExport = new SBButton();
  SBButton btnCancel = new SBButton();

  /**
   * Stays null after Cancel, so getObj returns null unless a lookup succeeded.
   */
  private RequestParam request = null;
  private boolean dataAvailable = false;
  private boolean exportAvailable = false;
  private boolean print = false;

  public RequestParamDialog(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
    // Layout exceptions are printed and swallowed, and the panel is still added and packed below.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    getContentPane().add(pnlMain, BorderLayout.CENTER);
    pack();
  }

  private void jbInit() throws Exception {
    SBXYLayout xyLayout = new SBXYLayout();
    xyLayout.setWidth(400);
    xyLayout.setHeight(90);
    pnlMain.setLayout(xyLayout);
    pnlMain.setBackground(Color.white);
    lblReqNo.setFont(new Font("Helvetica", Font.BOLD, 12));
    lblReqNo.setText("Request Number");
    btnDisplay.setText("Display");
    btnPrint.setText("Print");
    btnExport.setText("Export");
    btnCancel.setText("Cancel");
    // One listener serves all four buttons, and button_actionPerformed tells them apart by event
    // source.
    ActionListener listener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        button_actionPerformed(e);
      }
    };
    btnDisplay.addActionListener(listener);
    btnPrint.addActionListener(listener);
    btnExport.addActionListener(listener);
    btnCancel.addActionListener(listener);
    pnlMain.add(lblReqNo, new SBXYConstraints(10, 15, 120, 20));
    pnlMain.add(txfReqNo, new SBXYConstraints(140, 15, 80, 20));
    pnlMain.add(btnDisplay, new SBXYConstraints(10, 55, 85, 22));
    pnlMain.add(btnPrint, new SBXYConstraints(105, 55, 85, 22));
    pnlMain.add(btnExport, new SBXYConstraints(200, 55, 85, 22));
    pnlMain.add(btnCancel, new SBXYConstraints(295, 55, 85, 22));
  }

  void button_actionPerformed(ActionEvent e) {
    if (e.getSource() != btnCancel) {
      String reqNo = txfReqNo.getText().trim();
      // Accepts one to five digits after trimming: 42 passes, while 123456 or 4a shows an error
      // and leaves the dialog open.
      if (!reqNo.matches("\\d{1,5}")) {
        MessageBox.error(this, "Please enter a valid request number");
        return;
      }
      // The reply starts with account, account name, branch and branch name.
      SBParams sbp = new SBParams();
      sbp.setMessageId("N TRANSACTION BY REQUEST NO");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("REQ-NO", SBUtils.LPAD(reqNo, 5, '0'));
      sbp.addParam("EOF", "N");
      SBData result = BebSession.getSBOrbClient(sbp).getData(sbp);
      // A host error is shown, and no request or flag is set.
      if (result.hasError()) {
        MessageBox.error(this, result.getError());
        return;
      }
      String accntNo = result.nextField();
      // Skips the account name, so the third field read is the branch; the branch name is never
      // read.
      result.nextField();
      request = new RequestParam(reqNo, result.nextField(), accntNo);
      // Export sets only exportAvailable, Display sets only dataAvailable, and Print sets both
      // dataAvailable and print.
      exportAvailable = e.getSource() == btnExport;
      dataAvailable = !exportAvailable;
      print = e.getSource() == btnPrint;
    }
    // Reached on Cancel with every flag false, or after a successful lookup; the error paths
    // return above and keep the dialog open.
    dispose();
  }

  public Object getObj() {
    return request;
  }

  public boolean isDataAvailable() {
    return dataAvailable;
  }

  public boolean isExportAvailable() {
    return exportAvailable;
  }

  public boolean printRequest() {
    return print;
  }
}
