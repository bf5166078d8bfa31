package za.co.quabero.icm_fnds_trnsfr.interAccountTfrs;

import javax.swing.JFrame;

/**
 * This class provides the link between the ICM Inter account transfer display
 * screen and the create screen.
 *
 */
public interface ICMInterAccountTfrsController {


  /**
   * This method should simply be used to inform the parent frame that data
   * has been changed and therefore the frame should ensure it can handle this
   * event whethter it is by opening new frames or changing screens.
   */
  public void dataChanged();


  /**
   * This method should pass back a reference to the parent frame.
   */
  public JFrame getParentFrame();

  /**
   * This method need only be used if the controller has some setting that needs
   * to be retrieved for the screen. This method does not update the
   * internal field of the object but should simply return the object field value.
   */
  public String getValueDate();

  /**
   * Like getValueDate, these getters return the controller's current field values without changing
   * them.
   */
  public String getStatementRef();

  public String getFromCurrency();

  public String getFromAccount();

  public String getFromBranch();

  public String[] getCurrencyList();

  public String getFromAmount();

  /**
   * Tells the controller whether the from amount can be edited.
   */
  public void setFromAmountStatus(boolean allowEdit);


  /***********************************************************************************
   * Methods below are used while editing. A separate method is used for every
   * value that is updated. The naming convention is based on SET_[field to be set]
   ***********************************************************************************/
  public void setFromAmount( String amount );
  public void setValueDate( String valueDate );
  public void setStatementRef( String StatementRef );
  public void setFromAccount( String fromAccount );
  public void setFromBranch( String fromBranch );
  public void setFromCurrency( String fromCurrency );
  /**
   * Moves input focus to the amount field.
   */
  public void setFocusToAmount();
}
