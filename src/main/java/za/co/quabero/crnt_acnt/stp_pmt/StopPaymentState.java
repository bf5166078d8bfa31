/*
 * Holds the shared state of a stop-payment screen: the current action, the selected payment type,
 * the cheque count, the active work and payment panels, and the account and branch details along
 * with an SBData result. Panels such as PaymentType write the payment type here and then call
 * fireStateChanged, which forwards to changeState on the work panel when it is a CAStopPayAdd or
 * CAStopPayEnq. disableAll and enableAll lock and unlock every control under the work panel as a
 * pair, and a single flag tracks which of the two ran last.
 */
package za.co.quabero.crnt_acnt.stp_pmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.TextComponent;

import javax.swing.JPanel;

import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;

public class StopPaymentState{
  public StopPaymentState(SBPanel CASP){
    this.CASP=CASP;
  }

  public static final String HD_ADD="      Stop Payments - Add      ";
  public static final String HD_ENQ="Stop Payments - Enquiry";

  /**
   * Action codes kept in actionState.
   */
  public static final int ACTION_ADD=0;
  public static final int ACTION_ENQ=1;
  public static final int ACTION_DISPLAY_DETAIL=2;
  public static final int ACTION_RELEASE=3;

  /**
   * Payment-type codes kept in paymentType; BLANK_CHQ_STATE has the same value, 3, as
   * ACTION_RELEASE, so an action code must never be compared against a payment code.
   */
  public static final int BLANK_CHQ_STATE=3;
  public static final int SINGLE_CHQ_STATE=4;
  public static final int CHQ_RANGE_STATE=5;
  public static final int CHQ_BOOK_STATE=6;
  public static final int DEBIT_ORDER_STATE=7;
  public static final int ALL=8;
  public static final int MULTIPLE_SINGLE_CHQ_STATE=11;

  public static final int FEATURECD_SINGLE_CHQ=1;
  public static final int FEATURECD_CHQ_RANGE=2;
  public static final int FEATURECD_DEBIT_ORDER=4;

  public static final int CHQS40=40;
  public static final int CHQS100=100;
  public static final int CHQS200=200;

  public static final int PAYMENT=9;
  public static final int PAYMENT_CHQBOOK=10;


  public static final String RELEASE="ACCMCURRSPAYREL";

  /**
   * Defaults are add mode, single cheque and 40 cheques, the same value as CHQS40.
   */
  int actionState=ACTION_ADD;
  int paymentType=SINGLE_CHQ_STATE;
  int iNoOfChq=40;

  SBPanel workPanel=null;
  JPanel paymentPanel=null;
  SBPanel CASP=null;

  /**
   * Set by disableAll and cleared by enableAll; while it is false, enableAll does nothing.
   */
  boolean allDisabled=false;

  private SBData result=null;
  private String accntNo=null;
  private String accntNm=null;
  private String brNo=null;
  private String brNm=null;

  public void setActionState(int state){
    actionState=state;
  }

  public int getActionState(){
    return actionState;
  }

  public void setPaymentType(int type){
    paymentType=type;
  }

  public int getPaymentType(){
    return paymentType;
  }

  public void setNoOfChq(int qty){
    iNoOfChq=qty;
  }

  public int getNoOfChq(){
    return iNoOfChq;
  }

  public void setWorkPanel(SBPanel panel){
    workPanel=panel;
  }

  public SBPanel getWorkPanel(){
    return workPanel;
  }

  public void setPaymentPanel(JPanel panel){
    paymentPanel=panel;
  }

  public JPanel getPaymentPanel(){
    return paymentPanel;
  }

  /**
   * Does nothing when the work panel is null or of any other type.
   */
  public void fireStateChanged(){
    SBPanel panel=getWorkPanel();
    if(panel instanceof CAStopPayAdd){
      ((CAStopPayAdd)panel).changeState();
    }
    if(panel instanceof CAStopPayEnq){
      ((CAStopPayEnq)panel).changeState();
    }
  }

  /**
   * The work panel must already be set; its descendants are locked, but the panel itself keeps its
   * own enabled state.
   */
  void disableAll(){
    disable(getWorkPanel());
    allDisabled=true;
  }

  // Text components are made read-only; everything else is disabled
  void disable(Container cont){
    Component comp;

    // Works depth-first: a child container's children are handled first, then the container itself
    // is disabled. Only AWT TextComponent matches the read-only branch, so Swing text fields are
    // disabled instead.
    for(int i=0;i<cont.getComponentCount();i++){
      comp=cont.getComponent(i);
      if(comp instanceof Container){
        disable((Container)comp);
      }
      if(comp instanceof TextComponent){
        ((TextComponent)comp).setEditable(false);
      }
      else{
        comp.setEnabled(false);
      }
    }
  }

  /**
   * Enables every descendant, including any that were already disabled before disableAll ran,
   * because no earlier state is recorded.
   */
  public void enableAll(){
    if(allDisabled){
      enable(getWorkPanel());
      allDisabled=false;
    }
  }

  /**
   * Mirror of disable, walking the same depth-first order and making AWT text components editable
   * again.
   */
  void enable(Container cont){
    Component comp;

    for(int i=0;i<cont.getComponentCount();i++){
      comp=cont.getComponent(i);
      if(comp instanceof Container){
        enable((Container)comp);
      }
      if(comp instanceof TextComponent){
        ((TextComponent)comp).setEditable(true);
      }
      else{
        comp.setEnabled(true);
      }
    }
  }

  boolean allComponentDisabled(){
    return allDisabled;
  }

  public void setSBData(SBData data){
    result=data;
  }

  public SBData getSBData(){
    return result;
  }

  public void setAccountNo(String accntNo){
    this.accntNo=accntNo;
  }

  public void setAccountName(String accntNm){
    this.accntNm=accntNm;
  }

  public void setBranchNo(String brNo){
    this.brNo=brNo;
  }

  public void setBranchName(String brNm){
    this.brNm=brNm;
  }

  public String getAccountNo(){
    return accntNo;
  }

  public String getAccountName(){
    return accntNm;
  }

  public String getBranchNo(){
    return brNo;
  }

  public String getBranchName(){
    return brNm;
  }
}
