/*
 * Shows a chosen option as a read-only type code and description, with an arrow button beside
 * them. The button opens a dialog over the list given to setOptions. Confirming a row copies its
 * sequence, type, description and default into the panel, and sequences 4 and 5 also prompt for
 * narrative text. getData then returns the selection as one five-element Vector, or null while
 * nothing is chosen.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

import za.co.quabero.SBComponents.SBTextField;

public class ElectionOptions extends JPanel {
  /**
   * Sequence of the selected row; values 4 and 5 trigger the narrative prompt in showOptions.
   */
  BigDecimal optionSequence;
  String optionDefault;
  SBTextField txtType = new SBTextField(true);
  SBTextField txtDescription = new SBTextField(true);
  BasicArrowButton btn = new BasicArrowButton(BasicArrowButton.SOUTH);
  /**
   * Private copy of the rows offered in the dialog; showOptions reads elements 0 to 3 of each row
   * Vector.
   */
  private Vector options;
  /**
   * Narrative captured for option 4 or 5. setText does not reset it, so it stays until
   * clearNarrative is called or a later prompt is confirmed.
   */
  private String narrative_text="";

  public ElectionOptions() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(new BorderLayout());
    btn.setToolTipText("Click to see available options");
    btn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btn_actionPerformed(e);
      }});
    txtType.setMinimumSize(new Dimension(100, 21));
    txtType.setPreferredSize(new Dimension(100, 21));
    txtType.setEditable(false);
    txtType.setBackground(Color.white);
    txtType.setHorizontalAlignment(SwingConstants.LEFT);
    txtDescription.setEditable(false);
    txtDescription.setBackground(Color.white);
    this.add(txtType, BorderLayout.WEST);
    this.add(txtDescription, BorderLayout.CENTER);
    this.add(btn, BorderLayout.EAST);
  }

  public void setOptions(Vector options) {
    // The previous copy is emptied before it is replaced, so a Vector obtained earlier from
    // getOptions is also left empty.
    if(this.options != null) this.options.removeAllElements();
    this.options = (Vector)options.clone();
  }

  public Vector getOptions() {
    return options;
  }

  public void clear() {
    txtType.setText("");
    txtDescription.setText("");
    // With the list emptied, the arrow button does nothing until setOptions is called again.
    if(options != null) {
      options.removeAllElements();
    }
  }

  public void setText(BigDecimal optionSequence, String optionType, String optionDescription, String optionDefault) {
    this.optionSequence = optionSequence;
    txtType.setText(optionType);
    txtDescription.setText(optionDescription);
    // optionDefault must not be null, since new String(null) throws.
    this.optionDefault = new String(optionDefault);
  }

  public Object getData() {
    Vector v = new Vector(5);
    // A blank type code means nothing is selected, so null is returned instead of a Vector.
    if(txtType.getText() == null || txtType.getText().trim().length() <= 0) {
      return null;
    }
    v.addElement(optionSequence);
    v.addElement(txtType.getText());
    v.addElement(txtDescription.getText());
    v.addElement(optionDefault);
    v.addElement(narrative_text);
    return v;
  }

  void btn_actionPerformed(ActionEvent e) {
    if(options != null && options.size() > 0) {
      showOptions(options);
    }
  }
  
  // function to return the narrative text if it is available
  public String getClientNarrative() {
	    return narrative_text;
	  }
  public void clearNarrative() {
	    narrative_text="";
	  }
  private void showOptions(Vector options) {
    int result = -1;
    Vector selectedRow;
    OptionsPanel op = new OptionsPanel(options);
    JScrollPane js = new JScrollPane(op);
    js.setSize(450,180);
    js.setMaximumSize(new Dimension(460,180));
    js.setPreferredSize(new Dimension(460,180));

    // Message type -1 is PLAIN_MESSAGE, so no icon is shown; closing the window returns
    // CLOSED_OPTION, which is handled like Cancel.
    result = JOptionPane.showOptionDialog(this,
                                          js,
                                          "Options",
                                          JOptionPane.OK_CANCEL_OPTION,
                                          -1,
                                          null,
                                          null,
                                          null);
    if(result == JOptionPane.OK_OPTION) {
      selectedRow = op.getSelectedRow();
      if(selectedRow != null && selectedRow.size() > 0) {
        // The row must hold a BigDecimal at element 0 and Strings at elements 1 to 3, or these
        // casts fail.
        BigDecimal num = (BigDecimal)selectedRow.elementAt(0);
        setText(num, (String)selectedRow.elementAt(1), (String)selectedRow.elementAt(2) , (String)selectedRow.elementAt(3));
        if(num.intValue() == 4 || num.intValue() == 5) { // Option types 4 and 5 ask for a narrative
      	  NarrativeInputDialog nid = new NarrativeInputDialog();
      	  // The narrative is replaced only when OK was pressed; otherwise the earlier
      	  // narrative_text stays.
      	  if (nid.isBtnOkpressed())
      		narrative_text = nid.getNarrativeDetails();  
        }
      }
    }
  }
  /**
   * Opens a test frame with the panel above a plain button; no options are loaded, so the arrow
   * button does nothing.
   */
  public static void main(String[] args) {
    ElectionOptions electionOptions1 = new ElectionOptions();
    Button button = new Button("Button");
    JPanel jPanel = new JPanel();
    jPanel.setBorder(BorderFactory.createEmptyBorder(30, 60, 30, 60));
    jPanel.setLayout(new GridLayout(0, 1));
    jPanel.add(electionOptions1);
    jPanel.add(button);

    JFrame frame = new JFrame("Test");
    frame.getContentPane().add(jPanel, BorderLayout.CENTER);
    frame.pack();
    frame.setVisible(true);
  }
}
