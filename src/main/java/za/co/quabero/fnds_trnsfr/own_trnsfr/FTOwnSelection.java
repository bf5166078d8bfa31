/*
 * Builds a selection panel offering a choice between creating and viewing own transfers, with OK
 * and Help buttons. The two radio buttons share one button group, creation is preselected, and OK
 * hands the choice to the owning FTOwn by first setting an option code and then asking it to show
 * the matching screen. Help opens a fixed help page. The layout is built once in jbInit, called
 * from the constructor, and ends by whitening panel-type backgrounds across the whole component
 * tree.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBAccessRadioButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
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

public class FTOwnSelection extends SBPanel {

  /**
   * FTOwn that receives the chosen option code and is told which screen to show; assigned before
   * jbInit runs.
   */
  private FTOwn owner;

  /**
   * Option codes passed to owner.setOptionSelected: 0 when creation is chosen, 1 when viewing is
   * chosen.
   */
  static final int isAlphaNumeric = 0;
  static final int isNumeric = 1;

  //
  //======== Panel Layouts ========
  //

  SBXYLayout xylThis = new SBXYLayout();
  SBXYLayout xylGrbOwnSelect = new SBXYLayout();

  //
  //======== General Controls ========
  //

  SBLabel lblOwnSelection = new SBLabel();
  SBButton btnSelectionHelp = new SBButton();
  SBButton btnSelectionOK = new SBButton();
  SBGroupBox grbOwnSelect = new SBGroupBox();
  SBAccessRadioButton chbCreateOwn = new SBAccessRadioButton();
  SBRadioButton chbViewOwn = new SBRadioButton();
  SBButtonGroup cbgOwnSelect = new SBButtonGroup();
  JPanel midPanel=new JPanel();

  //
  //======== Constructor(s) ========
  //

  public FTOwnSelection(FTOwn owner) {
    // Any exception from jbInit is printed and swallowed, so construction always returns, possibly
    // with only part of the layout in place.
    try {
      this.owner = owner;
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  //
  //======== Assign properties ========
  //
  public void jbInit() throws Exception {
    setLayout(new BorderLayout());

    lblOwnSelection.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblOwnSelection.setText("Own - Selection ");
    btnSelectionHelp.setText("Help");
    btnSelectionHelp.addActionListener(new FTOwnSelection_btnSelectionHelp_actionAdapter(this));
    grbOwnSelect.setLayout(xylGrbOwnSelect);
    grbOwnSelect.add(chbCreateOwn, new SBXYConstraints(30, 30, -1, -1));
    grbOwnSelect.add(chbViewOwn, new SBXYConstraints(30, 105, -1, -1));
    // Adding both radios to cbgOwnSelect ties them into one group, so OK normally finds exactly
    // one selected.
    cbgOwnSelect.add(chbCreateOwn);
    chbCreateOwn.setAccessToken(new AccessToken("FUNTOWNTOWNTADD"));
    chbCreateOwn.setText("Create Own Transfers");
    cbgOwnSelect.add(chbViewOwn);
    chbViewOwn.setText("View Own Transfers");
    // Preselects creation so OK acts even if the user changes nothing.
    chbCreateOwn.setSelected(true);
    chbCreateOwn.setBackground(Color.white);
    chbViewOwn.setBackground(Color.white);
    grbOwnSelect.setLabel("Select");

    JPanel TopPanel = new JPanel();
    TopPanel.add(lblOwnSelection);
    this.add(TopPanel,"North");

    JPanel MidPanel = new JPanel();
    MidPanel.add(grbOwnSelect);
    // MidPanel keeps JPanel's default FlowLayout, which sizes the group box from this preferred
    // size rather than stretching it to fill the centre.
    grbOwnSelect.setPreferredSize(new Dimension(445, 189));

    this.add(MidPanel,"Center");

    JPanel bottomPanel = new JPanel();
    bottomPanel.setBackground(Color.WHITE);
    // Horizontal glue added first pushes OK and Help to the right edge with a 10-pixel gap between
    // them; the empty border leaves 10 pixels on the left and below and 2 on the right.
    bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.LINE_AXIS));
    bottomPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 2));
    bottomPanel.add(Box.createHorizontalGlue());
    bottomPanel.add(btnSelectionOK);
    bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    bottomPanel.add(btnSelectionHelp);
    btnSelectionOK.setText("OK");
    btnSelectionOK.addActionListener(new FTOwnSelection_btnSelectionOK_actionAdapter(this));
    // "Last" is BorderLayout's AFTER_LAST_LINE constraint, which places the button row along the
    // bottom.
    this.add(bottomPanel,"Last");

    // Runs after every child has been added so the recursive pass reaches all of them.
    setAllComponentsToWhiteBg(this);
  }

  /**
   * Walks the tree depth first, recursing into each child before colouring it, and whitens only
   * JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances; labels, buttons and other types
   * keep their own background.
   */
  private void setAllComponentsToWhiteBg(Container container) {
    for (Component component : container.getComponents()) {
      if (component instanceof Container)
        setAllComponentsToWhiteBg((Container) component);
      
      if (    (component instanceof JPanel) ||
      		    (component instanceof SBGroupBox) ||
      		    (component instanceof SBRadioButton) ||
      		    (component instanceof SBCheckBox)
      		)
      	component.setBackground(Color.WHITE);
    }
  }
  
  //
  //======== btnSelectionOK_actionPerformed ========
  //

  void btnSelectionOK_actionPerformed(ActionEvent e) {
    try {
      if (chbCreateOwn.isSelected()) {
        // A disabled create button is treated as missing access: its selection is cleared and an
        // error shown instead of switching screens.
        if (!chbCreateOwn.isEnabled()) {
          chbCreateOwn.setSelected(false);
          SBException.showError("User does not have access to this function");
        } else {
          // The option code is set before the screen is shown, so the owner already holds the mode
          // when it switches.
          owner.setOptionSelected(FTOwnSelection.isAlphaNumeric);
          owner.showFTOwnCreate();
        }
      }
      else
        if (chbViewOwn.isSelected()) {       
           owner.setOptionSelected(FTOwnSelection.isNumeric);
           owner.showFTOwnStatus();
        }
    }finally {
    }
  }

  //
  //======== btnSelectionHelp_actionPerformed ========
  //

  void btnSelectionHelp_actionPerformed(ActionEvent e) {
    // Builds the help path from the host separator; with "/" this gives
    // Funds_Transfer/ot_selection.html.
    SBHelp.openHelpURL("Funds_Transfer"+Session.getHostFileSeparator()+"ot_selection.html");
  }
}
