/*
 * Wraps one account as a tree user object whose display row is a Vector of the account's fields,
 * each stored at a column position looked up from ColumnConstants table 3. Construction stores the
 * account and optional balance, looks up the positions, builds the row, then sets which columns
 * form the label, which can be dragged and which form the tooltip. The getters read the wrapped
 * account and balance fields directly, so they reflect later setter calls while the row stays as
 * it was built.
 */
package za.co.quabero.sweeping.sweepingGUI.models;

import java.math.BigDecimal;
import java.util.Vector;

import za.co.quabero.SBComponents.sbtree.SBUserObject;
import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.wrappers.AccountValueObject;

/**
 * Tree user object representing a single account.
 */

public class AccountProfileDetailUserObject extends SBUserObject {

  private AccountValueObject account;
  private Vector row = new Vector();
  private BigDecimal balance = null;

  private int ACCOUNT_PROFILE_CODE;
  /**
   * Static so other code can read the position without an instance, yet every construction
   * reassigns it, as with the other static positions here.
   */
  public static int ACCOUNT_NO;
  private int ACCOUNT_NAME;
  private int ACCOUNT_TYPE;
  private int BRANCH_IBT_NUMBER;
  private int BRANCH_NAME;
  public  static int BALANCE;
  private int SWEEPING_PROFILE_CODE;
  public static int ACCOUNT_POOL_STATUS;
  public static int ERROR;


  public AccountProfileDetailUserObject(AccountValueObject account) {
    // With no balance, the Balance entry of the row holds null.
    this(account,null);
  }

  public AccountProfileDetailUserObject(AccountValueObject account, BigDecimal balance) {
    this.balance = balance;
    this.account = account;
    try {
      jbInit();
    }
    catch (Exception e) {
      // Setup failures are printed and swallowed, so the object can still exist without its row or
      // display settings in place.
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // Positions must be looked up before the row is built, because createVectorRow inserts values
    // at those indices.
    initialiseColumnPositions();
    // only the columns specified get displayed in the tree
	setDataCollection(createVectorRow(this.account,this.balance),
					  new int[]{ACCOUNT_NO, ACCOUNT_POOL_STATUS}," , ");

	setDragableColumns(new int[]{ACCOUNT_PROFILE_CODE, ACCOUNT_NO, ACCOUNT_NAME, ACCOUNT_TYPE, BRANCH_IBT_NUMBER,
		  BRANCH_NAME, BALANCE, SWEEPING_PROFILE_CODE, ACCOUNT_POOL_STATUS});

	setToolTipColumns(new int[]{ACCOUNT_NAME, ACCOUNT_NO, BRANCH_NAME}, ", ");
	setIsDropable(false);
	setWhatToDoAfterDrop(SBUserObject.AFTER_DROP_REMOVE);
  }

 /**
 * Give each column a position.
 */
  private void initialiseColumnPositions(){
  	ACCOUNT_PROFILE_CODE = ColumnConstants.getPosition(3,"AP Code");
  	ACCOUNT_NO = ColumnConstants.getPosition(3,"Account No");
  	ACCOUNT_NAME = ColumnConstants.getPosition(3,"Account Name");
  	ACCOUNT_TYPE = ColumnConstants.getPosition(3,"Account Type");
  	BRANCH_IBT_NUMBER = ColumnConstants.getPosition(3,"Branch No");
  	BRANCH_NAME = ColumnConstants.getPosition(3,"Branch Name");
  	BALANCE = ColumnConstants.getPosition(3,"Balance");
  	SWEEPING_PROFILE_CODE = ColumnConstants.getPosition(3,"Sweeping Profile");
  	ACCOUNT_POOL_STATUS = ColumnConstants.getPosition(3,"Status");
  	ERROR = ColumnConstants.getPosition(3,"Error Message");
  }

   /**
 * Create a row(Vector) to represent the Object
 */
  private Vector createVectorRow(AccountValueObject account, BigDecimal balance) {

	// Vector.add(index, value) throws when index exceeds the current size and shifts later entries
	// up, so the looked-up positions must suit this insertion order; a null account yields an
	// empty row.
	row = new Vector();
	if (account != null) {
	  row.add(ACCOUNT_PROFILE_CODE, account.getAcntProflC());
	  row.add(ACCOUNT_NO, account.getPrtngAcntN());
	  row.add(ACCOUNT_NAME, account.getAcntM());
	  row.add(ACCOUNT_TYPE, account.getAcntTypeC());
	  row.add(BRANCH_IBT_NUMBER, account.getBrnchIbtN());
	  row.add(BRANCH_NAME, account.getBrnchM());
	  row.add(BALANCE, balance);
	  row.add(SWEEPING_PROFILE_CODE, account.getSweepProflC());
	  // If the status code cannot be converted, the status column holds null so ERROR still
	  // lands at its own position.
	  try {
		StatusCode accountPoolStatusCode = StatusCode.fromString(account.getApoolSttusC());
		row.add(ACCOUNT_POOL_STATUS, accountPoolStatusCode.getDescription());
	  }
	  catch (Exception ex) {
		ex.printStackTrace();
		row.add(ACCOUNT_POOL_STATUS, null);
	  }
	  row.add(ERROR, account.getErrorMsg());
	}
	return row;
  }

  //Getters
  public String getAccountName() {
	return this.account.getAcntM();
  }

  public String getAccountProfileCode() {
	return this.account.getAcntProflC();
  }

  public String getAccountType() {
	return this.account.getAcntTypeC();
  }

  /**
   * Returns the status description, or null when the stored code cannot be converted.
   */
  public String getAccountPoolStatusCode() {
	String statusCode = null;

	try {
	  statusCode = StatusCode.fromString(this.account.getApoolSttusC()).getDescription();
	}
	catch (Exception ex) {
	  ex.printStackTrace();
	}
	return statusCode;
  }

  public String getBranchIBTNumber() {
	return this.account.getBrnchIbtN();
  }

  public String getBranchName() {
	return this.account.getBrnchM();
  }

  public String getParticipatingAccountNumber() {
	return this.account.getPrtngAcntN();
  }

  public String getErrorMsg() {
	return this.account.getErrorMsg();
  }

  public String getSweepingProfileCode() {
	return this.account.getSweepProflC();
  }

  public BigDecimal getBalance() {
	return this.balance;
  }

  /**
   * Changes only what getBalance returns; the Balance entry already in the row is not updated.
   */
  public void setBalance(BigDecimal balance) {
	this.balance = balance;
  }

  public AccountValueObject getAccountValueObject() {
	return this.account;
  }

  /**
   * Replaces the account the getters read; the row built at construction still holds the old
   * values.
   */
  public void setAccountValueObject(AccountValueObject value_object) {
	this.account = value_object;
  }
}
