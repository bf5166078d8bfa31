/*
 * Offers two radio options in one button group, with create selected at start, and on OK records
 * the option on the owner and switches to the create screen or to a reloaded status list. The
 * create option carries an access token, and the OK handler refuses it when that option is
 * disabled. The owner's option constant is set before the screen switch.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBAccessRadioButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

/**
 * First card of FTCollections: the user chooses between creating a collection batch and viewing
 * the existing batches, and the choice is handed to the owner.
 */
public class FTCollectionsSelection extends SBPanel {

  private FTCollections owner;

  SBLabel lblSelection = new SBLabel();
  SBGroupBox grbSelect = new SBGroupBox();
  /**
   * An access-controlled radio button; its token is attached in the constructor.
   */
  SBAccessRadioButton chbCreate = new SBAccessRadioButton();
  SBRadioButton chbView = new SBRadioButton();
  /**
   * Groups both options so selecting one clears the other.
   */
  SBButtonGroup cbgSelect = new SBButtonGroup();
  SBButton btnOK = new SBButton();
  SBButton btnHelp = new SBButton();

  public FTCollectionsSelection(FTCollections owner) {
    this.owner = owner;
    setLayout(new BorderLayout());
    lblSelection.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblSelection.setText("Collections - Selection ");
    grbSelect.setLayout(new SBXYLayout());
    grbSelect.setLabel("Select");
    grbSelect.add(chbCreate, new SBXYConstraints(30, 30, -1, -1));
    grbSelect.add(chbView, new SBXYConstraints(30, 105, -1, -1));
    grbSelect.setPreferredSize(new Dimension(445, 189));
    chbCreate.setAccessToken(new AccessToken("FUNTCOLLCOLLADD"));
    chbCreate.setText("Create Collections");
    chbView.setText("View Collections");
    cbgSelect.add(chbCreate);
    cbgSelect.add(chbView);
    // Create starts selected, so OK acts on it unless the user picks View first.
    chbCreate.setSelected(true);
    btnOK.setText("OK");
    btnOK.addActionListener(e -> btnOK_actionPerformed(e));
    btnHelp.setText("Help");
    btnHelp.addActionListener(e -> SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "coll_selection.html"));
    JPanel top = new JPanel(), mid = new JPanel(), bottom = new JPanel();
    top.add(lblSelection);
    mid.add(grbSelect);
    bottom.add(btnOK);
    bottom.add(btnHelp);
    add(top, "North");
    add(mid, "Center");
    // "Last" is the string value of BorderLayout.PAGE_END, so the buttons sit at the bottom.
    add(bottom, "Last");
    for (JPanel p : new JPanel[] {top, mid, bottom})
      p.setBackground(Color.white);
    grbSelect.setBackground(Color.white);
    chbCreate.setBackground(Color.white);
    chbView.setBackground(Color.white);
  }

  /**
   * If neither option is selected, OK does nothing.
   */
  void btnOK_actionPerformed(ActionEvent e) {
    if (chbCreate.isSelected()) {
      // A preselected but disabled create option means the user lacks access to it.
      if (!chbCreate.isEnabled()) {
        chbCreate.setSelected(false);
        SBException.showError("User does not have access to this function");
      } else {
        owner.setOptionSelected(FTCollections.OPTION_CREATE);
        owner.showFTCollectionsCreate();
      }
    } else if (chbView.isSelected()) {
      owner.setOptionSelected(FTCollections.OPTION_VIEW);
      // Reload flag true, with an empty reference, so the status screen has no earlier batch to
      // move to.
      owner.showFTCollectionsStatus(true, "");
    }
  }
}
