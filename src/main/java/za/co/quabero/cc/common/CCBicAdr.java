/*
 * Lets the user pick a BIC address from a server-supplied list and shows it beside two
 * counterparty fields. Pressing the arrow button only forwards the event to registered listeners
 * under a wait cursor; a listener is expected to call showBIC with a client and parameters.
 * showBIC asks CCBicAdrModel for the rows and opens a modal CCBICTable below this panel. Once the
 * table closes, showBIC writes the chosen address into the text field and keeps the chosen code
 * and name in sCPARTY and sCPARTYNm. The counterparty fields become editable only when the address
 * is UNKNOWN.
 */
package za.co.quabero.cc.common;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;

public class CCBicAdr extends JPanel {
  SBTextField bicAdr = new SBTextField();
  BasicArrowButton btn = new BasicArrowButton(BasicArrowButton.SOUTH);
  CCBicAdrModel bm = null;
  static String BICTitle = "BIC Address/CPARTY Information";
  static String[] BICOptionNames = { "OK" };
  String sBicAdr = null;
  /**
   * Set from the dialog's selection, not from the text fields; cleared to null when the dialog
   * yields no selection.
   */
  String sCPARTY = null;
  String sCPARTYNm = null;

  private ActionListener actionListener = null;
  SBTextField txfCPARTYCode ;
  SBTextField txfCPARTYName ;
  GridBagLayout gridBagLayout1 = new GridBagLayout();

  /**
   * The lengths go to the SBTextField constructors; the name field also gets an explicit maximum
   * length.
   */
  public CCBicAdr(int partyCodeLen, int partyNameLen) {
    txfCPARTYCode  = new  SBTextField(true, partyCodeLen);
    txfCPARTYName  = new  SBTextField(true, partyNameLen);
    txfCPARTYName.setMaxLength(partyNameLen );

    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  public CCBicAdr(int partyCodeLen, int partyNameLen, String instructionType) {
   this(partyCodeLen,  partyNameLen);
   // The button's name travels with its action events, because fireActionEvent passes the button's
   // own event on, so a listener can read the instruction type from the event source.
   this.btn.setName(instructionType);
  }


  private void jbInit() throws Exception {
    bicAdr.setToolTipText("BiC Address");
    // Called during setup, so the address field starts read-only and is filled only through the
    // dialog or setText.
    setBicEditable(false);

    bicAdr.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        bicAdr_mouseReleased(e);
      }
    });
    this.setLayout(gridBagLayout1);
    btn.setToolTipText("Click to see the cparty / bic address");
    btn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btn_actionPerformed(e);
      }
    });
    txfCPARTYCode.setEnabled(false);
    txfCPARTYCode.setHorizontalAlignment(SwingConstants.LEFT);
    txfCPARTYCode.setToolTipText("Countr Party Code");
    txfCPARTYName.setEnabled(false);
    txfCPARTYName.setHorizontalAlignment(SwingConstants.LEFT);
    txfCPARTYName.setToolTipText("Counter Party Name");
    this.add(bicAdr,        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 169, 0));
    this.add(btn,       new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 4), 10, 10));
    this.add(txfCPARTYCode,       new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 50, 0));
    this.add(txfCPARTYName,    new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 250, 0));
  }

  void btn_actionPerformed(ActionEvent e) {
    // The previous cursor is restored in finally, so it comes back even if a listener throws.
    Cursor DefCursor = ( (JButton) e.getSource()).getCursor();
    ( (JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    try {
      fireActionEvent(e);
    }
    finally {
      ( (JButton) e.getSource()).setCursor(DefCursor);
    }
  }



  /**
   * The background is forced to white in both cases, so a read-only field does not look disabled.
   */
  public void setBicEditable(boolean view) {
    bicAdr.setEditable(view);
    bicAdr.setBackground(Color.white);
  }

  /**
   * Method to retrieve the value of the bic address as a String
   *
   * @return String value
   */
   public String getText()
   {
   		return bicAdr.getText();
   }
   
   /**
    * Returns the three on-screen values in the order address, code, name. After a pick these
    * differ from getCPARTY and getCPARTYNm, because showBICTable blanks the code and name fields.
    */
   public Vector getData()
   {
	Vector data=new Vector(3);
	data.addElement(bicAdr.getText());
	data.addElement(txfCPARTYCode.getText());
	data.addElement(txfCPARTYName.getText());
	return data;
   }


  /**
   * Method to retrieve the model associated with the view
   *
   * @return bm <code>CCBicAdrModel</code>CCBicAdrModel Model
   */
   public CCBicAdrModel getModel()
   {
      // The model is created lazily on first use and linked back to this panel, which
      // CCBicAdrModel casts to CCBicAdr.
      if(bm == null) {
         bm = new CCBicAdrModel();
         bm.setView(this);
         }

      return bm;
    }


  /**
   * AWTEventMulticaster chains listeners into one, so fireActionEvent reaches every added listener
   * with a single call.
   */
  public synchronized void addActionListener(ActionListener listener) {
    actionListener = AWTEventMulticaster.add(actionListener, listener);
  }

  public synchronized void removeActionListener(ActionListener listener) {
    actionListener = AWTEventMulticaster.remove(actionListener, listener);
  }

  protected void fireActionEvent(ActionEvent event) {
    if (actionListener != null) {
      actionListener.actionPerformed(event);
    }
  }

  /**
   * Method to retrieve the actionListener associated with the view
   *
   * @return actionListener <code>ActionListener</code>ActionListener
   */
   public ActionListener getActionListener()
   {
       return actionListener;
   }

  /**
   * An empty list opens no dialog and leaves every field and stored value as it was.
   */
  public void showBIC(SBOrbClient orbClient, SBParams params) {
    Vector vectBICList = getModel().getBicAdrList(orbClient, params);
    vectBICList.trimToSize();

    if (vectBICList.size() != 0) {
      showBICTable(vectBICList);
    }
  }

/**
 * dlgBIC.show blocks because the dialog is modal, so the reads after it see the state CCBICTable
 * set when Ok or Cancel disposed it.
 */
private void showBICTable(java.util.Vector vectBICData)
  {
    try
    {
    CCBICTable CcBICTable =new CCBICTable(vectBICData);
    JDialog dlgBIC = new JDialog(Session.getMainFrame(),"BIC Address/CPARTY",true);
    dlgBIC.setSize(new Dimension(460,300));
    dlgBIC.setContentPane(CcBICTable);
    Point point = getLocationOnScreen();
    // Places the dialog's top-left corner directly below this panel on screen; getLocationOnScreen
    // needs the panel to be showing.
    dlgBIC.setLocation(point.x,point.y + getHeight());
    dlgBIC.show();
    String sCpNm="";
    String sBICAdr="";
    int nRowIdx=0;
    if (CcBICTable.isDataAvaialable())
    {
      String bicAdr = CcBICTable.getBICAdr();
      sCPARTY = CcBICTable.getCPARTY();
      sCPARTYNm = CcBICTable.getCPARTYNm();
      this.bicAdr.setText(bicAdr);
      txfCPARTYCode.setText("");
      txfCPARTYName.setText("");
      // UNKNOWN unlocks the code and name fields and moves focus there so they can be typed in by
      // hand.
      if (bicAdr.trim().equals("UNKNOWN")){
        txfCPARTYCode.setEnabled(true);
        txfCPARTYName.setEnabled(true);
        txfCPARTYCode.requestFocus();
      }
      else{
        txfCPARTYCode.setEnabled(false);
        txfCPARTYName.setEnabled(false);
      }
    }
    else
    {
      // Cancel clears the displayed fields and the stored counterparty selection.
      bicAdr.setText("");
      txfCPARTYCode.setText("");
      txfCPARTYName.setText("");
      sCPARTY = null;
      sCPARTYNm = null;
      sBICAdr="";
    }
    nRowIdx=0;
    }catch(NullPointerException e){
    JOptionPane.showMessageDialog(this,e.getMessage(), "Error",JOptionPane.ERROR_MESSAGE);
    e.printStackTrace();
    }
  }

  public String getCPARTY() {
    return this.sCPARTY;
  }

  public String getCPARTYNm() {
    return this.sCPARTYNm;
  }

  void bicAdr_mouseReleased(MouseEvent e)
  {

  }
  /**
   * Unlike the cancel path in showBICTable, clear leaves sCPARTY and sCPARTYNm unchanged.
   */
  public void clear() {
    bicAdr.setText("");
    txfCPARTYCode.setText("");
    txfCPARTYName.setText("");
    txfCPARTYCode.setEnabled(false);
    txfCPARTYName.setEnabled(false);
  }
  public void enableCParty(boolean flag){
    bicAdr.setEnabled(flag);
    txfCPARTYCode.setEnabled(flag);
    txfCPARTYName.setEnabled(flag);
    btn.setEnabled(flag);
  }

  /**
   * The address field and button are always enabled. The counterparty fields are enabled only when
   * the trimmed address text equals UNKNOWN; empty or any other text disables them.
   */
  public void disableEnableCParty(){
    bicAdr.setEnabled(true);
    btn.setEnabled(true);
    if (bicAdr == null || bicAdr.getText().trim().length() <=0){
       txfCPARTYCode.setEnabled(false);
       txfCPARTYName.setEnabled(false);
     }
     else{
      if (bicAdr.getText().trim().equals("UNKNOWN")){
        txfCPARTYCode.setEnabled(true);
        txfCPARTYName.setEnabled(true);
      }
      else{
        txfCPARTYCode.setEnabled(false);
        txfCPARTYName.setEnabled(false);
      }
     }
  }
  /**
   * Sets the three displayed values directly; it does not touch sCPARTY or sCPARTYNm or change
   * which fields are enabled.
   */
  public void  setText(String bic, String CParty , String CPartyNm)
  {
    bicAdr.setText(bic) ;
    txfCPARTYCode.setText(CParty);
    txfCPARTYName.setText(CPartyNm);

  }
}
