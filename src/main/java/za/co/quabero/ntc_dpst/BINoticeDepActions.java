/*
 * Builds a hub panel with a heading and six buttons, all wired through addButton to one shared
 * click handler. The handler picks the notice deposit screen for the clicked button, passing flags
 * so that pairs of buttons share one screen class in different modes. It then walks up the parent
 * chain to the main frame and adds that screen under a title built from the button's text.
 */
package za.co.quabero.ntc_dpst;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

/**
 * Notice deposit hub: one button for each notice deposit action. The chosen screen replaces this
 * panel in the main frame, and its Back button brings a new hub.
 */
public class BINoticeDepActions extends SBPanel {
  SBLabel lblHeading = new SBLabel();
  SBButton btnBalances = new SBButton();
  SBButton btnGiveNotice = new SBButton();
  SBButton btnNoticesGiven = new SBButton();
  SBButton btnCancelNotice = new SBButton();
  SBButton btnStatus = new SBButton();
  SBButton btnStatements = new SBButton();

  public BINoticeDepActions() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(new SBXYLayout());
    this.setBackground(Color.white);
    lblHeading.setForeground(new Color(0, 0, 127));
    lblHeading.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblHeading.setText("Notice Deposit - Actions");
    this.add(lblHeading, new SBXYConstraints(20, 10, 300, 20));
    addButton(btnBalances, "Balances and Interest", 0);
    addButton(btnGiveNotice, "Give Notice", 1);
    addButton(btnNoticesGiven, "Notices Given", 2);
    addButton(btnCancelNotice, "Cancel Notice", 3);
    addButton(btnStatus, "Notice Status and Release", 4);
    addButton(btnStatements, "Statements", 5);
  }

  private void addButton(SBButton button, String text, int row) {
    button.setText(text);
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        button_actionPerformed(e);
      }
    });
    // Rows are 30 pixels apart from y=45, so row 0 sits at 45 and row 5 at 195.
    this.add(button, new SBXYConstraints(20, 45 + row * 30, 220, 22));
  }

  void button_actionPerformed(ActionEvent e) {
    Object src = e.getSource();
    // The cast holds because addButton is the only place these listeners are attached.
    SBButton button = (SBButton) src;
    SBPanel panel;
    if (src == btnBalances || src == btnGiveNotice) {
      // Balances and Give Notice share one screen; the flag is true only for Give Notice.
      panel = new BINoticeDepBal(src == btnGiveNotice, this);
    }
    else if (src == btnNoticesGiven || src == btnCancelNotice) {
      // The flag is true only for Cancel Notice.
      panel = new BINoticeDepNGiven(src == btnCancelNotice);
    }
    else if (src == btnStatus) {
      panel = new BINoticeDepStatus();
    }
    else {
      // Any other source, which is Statements, lands here, so a new button needs its own branch
      // above.
      panel = new BINoticeDepStmt();
    }
    // The panel must sit inside a MainFrame when clicked, or the walk reaches null and throws.
    Component c = getParent();
    while (!(c instanceof MainFrame)) {
      c = c.getParent();
    }
    ((MainFrame) c).addSBPanel(panel, "Notice Deposit - " + button.getText());
  }
}
