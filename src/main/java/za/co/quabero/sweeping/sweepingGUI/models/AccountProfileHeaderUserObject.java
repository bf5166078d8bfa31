/*
 * Wraps an account profile as a tree user object and, while constructing, builds its whole
 * subtree: detail nodes for the accounts it holds directly, then one nested header object per
 * child profile, each building its own subtree the same way. Before the row is built it sums its
 * own accounts' balances, and a root node also walks the finished subtree adding each descendant
 * profile's own total. The row puts fields at positions looked up from ColumnConstants table 2,
 * then three balances at fixed positions 8 to 10; the totals and the data request indicator decide
 * which balance appears in the label. Construction failures surface as IllegalStateException.
 */
package za.co.quabero.sweeping.sweepingGUI.models;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.SBComponents.sbtree.SBTreeNode;
import za.co.quabero.SBComponents.sbtree.SBUserObject;
import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.wrappers.AccountProfileValueObject;
import za.co.quabero.sweeping.wrappers.AccountValueObject;

/**
 * Tree user object representing an account profile, holding its accounts
 * and child account profiles.
 */

public class AccountProfileHeaderUserObject extends SBUserObject {

  private AccountProfileValueObject accountProfile;

  private AccountProfileHeaderUserObject headerChildren;
  /**
   * Tree node wrapping this object, created in jbInit with account nodes added before child
   * profile nodes; getNodeAsRoot hands it to the parent or caller.
   */
  private SBTreeNode rootNode;

  private Vector row = new Vector();
  private BigDecimal accBal = null;
  /**
   * Starts at zero and during construction gains descendant profile totals (root only), then this
   * profile's own account total and the nominated account balance.
   */
  private BigDecimal rootChildrenBal = new BigDecimal("0");
  private boolean isRootNode;

  /**
   * Must not be null: jbInit adds it to the total, and BigDecimal.add(null) throws, which the
   * constructor rethrows as IllegalStateException.
   */
  private BigDecimal nomAccBal;



  public static int ACCOUNT_PROFILE_CODE;
  public static int ACCOUNT_PROFILE_NAME;
  private int ACCOUNT_PROFILE_PARENT_CODE;
  public static int NOMINATED_ACCOUNT_NUMBER;
  public static int NOMINATED_ACCOUNT_NAME;
  private int SWEEPING_PROFILE_CODE;
  private int ACCOUNT_PROFILE_STATUS_CODE;
  private int ERROR;
  /**
   * These three positions are fixed rather than looked up; createVectorRow appends them after the
   * eight looked-up entries.
   */
  private int CALCULATE_BALANCE_TOTAL = 8;
  private int TOTAL_CHILDREN = 9;
  public static int NOM_ACC_BALANCE = 10;







  public AccountProfileHeaderUserObject(AccountProfileValueObject accountProfile, boolean isRootNode) {
    // new BigDecimal(0.00) is zero, so the nominated balance adds nothing, and this path leaves
    // the data request indicator at -1.
    this(accountProfile,isRootNode, new BigDecimal(0.00));
  }

  public AccountProfileHeaderUserObject(AccountProfileValueObject accountProfile, boolean isRootNode, BigDecimal nomAccBal) {
	this.accountProfile = accountProfile;
	this.isRootNode = isRootNode;
	this.nomAccBal = nomAccBal;
	try {
	  jbInit();
	}
	catch (Exception e) {
	  throw new IllegalStateException("Could not initialise account profile", e);
	}
  }

  private void jbInit() throws Exception {
	initialiseColumnPositions();
	// calculate total of all the account belonging to this account.
	// does not include its children
	this.accBal = calculateAccTotals();

	// if the account has children load them
	this.rootNode = new SBTreeNode(this, true);
	// calculateAccTotals calls getAccounts separately, so the detail objects summed there are not
	// the ones added to the tree here.
	this.rootNode.addToChildren(new Vector(this.getAccounts()));
	// Each child profile is built recursively with the same indicator and its node already holds
	// its own subtree, so this call builds the whole hierarchy below.
	this.rootNode.addToChildren(new Vector(this.getAccountProfiles(dataRequestIndicator)));
	this.setWhatToDoAfterDrop(AFTER_DROP_REMOVE);
	// if this is the root account calculate total of all its children
	if (isRootNode) {
	  // Child header objects finished their own totals during the recursive build above, so their
	  // balances are ready to sum here.
	  calculateChildAccTotals(this.getNodeAsRoot().children());
	}
	// Example: root accounts 100, nominated balance 20, a child profile with 50 and a grandchild
	// with 30 give 50 + 30 + 100 + 20 = 200.
	this.rootChildrenBal = this.rootChildrenBal.add(this.accBal);
	this.rootChildrenBal = this.rootChildrenBal.add(this.nomAccBal);
	// createVectorRow reads accBal, rootChildrenBal and nomAccBal, so the totals must be final
	// before this call or the row holds partial values.
	Vector data = createVectorRow(this.accountProfile);
	if (isRootNode) {
	   // if this is a root node remove the balance total for itself, just display total balance for children
	  if (this.rootChildrenBal != null && this.rootChildrenBal.signum() != 0){
  		// Root label shows the combined total when it is nonzero; otherwise no balance when the
  		// indicator is 0, else the own-account total.
  		this.setDataCollection(data, new int[]{ACCOUNT_PROFILE_NAME, ACCOUNT_PROFILE_STATUS_CODE, TOTAL_CHILDREN}," , ");
	  }
	  // an indicator of 0 shows no balance column
	  else if (dataRequestIndicator == 0){
  		this.setDataCollection(data, new int[]{ACCOUNT_PROFILE_NAME, ACCOUNT_PROFILE_STATUS_CODE}," , ");
	  }
	  else{
  		this.setDataCollection(data, new int[]{ACCOUNT_PROFILE_NAME, ACCOUNT_PROFILE_STATUS_CODE, CALCULATE_BALANCE_TOTAL}," , ");
	  }
	  this.setToolTipColumns(new int[]{ACCOUNT_PROFILE_CODE, ACCOUNT_PROFILE_NAME, NOMINATED_ACCOUNT_NUMBER}, ", ");
	}
	else {
	  // Non-root label shows the own-account total whenever it is nonzero or the indicator is not
	  // 0; only a zero or null total with indicator 0 hides the balance.
	  if (this.accBal != null && this.accBal.signum() != 0){
  		this.setDataCollection(data, new int[]{ACCOUNT_PROFILE_NAME, ACCOUNT_PROFILE_STATUS_CODE, CALCULATE_BALANCE_TOTAL}," , ");
	  }
	  else if (dataRequestIndicator == 0){
  		this.setDataCollection(data, new int[]{ACCOUNT_PROFILE_NAME, ACCOUNT_PROFILE_STATUS_CODE}," , ");
	  }
	  else{
  		this.setDataCollection(data, new int[]{ACCOUNT_PROFILE_NAME, ACCOUNT_PROFILE_STATUS_CODE, CALCULATE_BALANCE_TOTAL}," , ");
	  }
	  this.setToolTipColumns(new int[]{ACCOUNT_PROFILE_CODE, ACCOUNT_PROFILE_NAME, NOMINATED_ACCOUNT_NUMBER}, ", ");
	}
  }

/**
 * Give each column a position.
 */
  private  void initialiseColumnPositions(){
  	ACCOUNT_PROFILE_CODE = ColumnConstants.getPosition(2,"AP Code");
  	ACCOUNT_PROFILE_NAME = ColumnConstants.getPosition(2,"AP Name");
  	ACCOUNT_PROFILE_PARENT_CODE = ColumnConstants.getPosition(2,"Parent AP Code");
  	NOMINATED_ACCOUNT_NUMBER = ColumnConstants.getPosition(2,"Nom. Acc.");
  	NOMINATED_ACCOUNT_NAME = ColumnConstants.getPosition(2,"Nom. Acc. Name");
  	SWEEPING_PROFILE_CODE = ColumnConstants.getPosition(2,"Sweeping Profile");
  	ACCOUNT_PROFILE_STATUS_CODE = ColumnConstants.getPosition(2,"Status");
  	ERROR = ColumnConstants.getPosition(2,"Error Message");
  }

/**
 * Create a row(Vector) to represent the Object
 */
  private Vector createVectorRow(AccountProfileValueObject accountProfile) {

	// The eight looked-up entries go in first, so the size is 8 when positions 8, 9 and 10 are
	// appended; an insert beyond the current size would throw. A null profile yields an empty row.
	row = new Vector();
	if (accountProfile != null) {
	  row.add(ACCOUNT_PROFILE_CODE, accountProfile.getAcntProflC());
	  row.add(ACCOUNT_PROFILE_NAME, accountProfile.getAcntProflM());
	  row.add(ACCOUNT_PROFILE_PARENT_CODE, accountProfile.getAcntProflParntC());
	  row.add(NOMINATED_ACCOUNT_NUMBER, accountProfile.getNomtdAcntN());
	  row.add(NOMINATED_ACCOUNT_NAME, accountProfile.getNominatedAccountName());
	  row.add(SWEEPING_PROFILE_CODE, accountProfile.getSweepProflC());
	  // Defaults to the raw status code, so a code that cannot be converted is shown as is rather
	  // than as null.
	  Object statusDescription = accountProfile.getAcntProflSttusC();
	  try {
		StatusCode accountPoolStatusCode = StatusCode.fromString(accountProfile.getAcntProflSttusC());
		statusDescription = accountPoolStatusCode.getDescription();
	  }
	  catch (Exception ex) {
		ex.printStackTrace();
	  }
	  row.add(ACCOUNT_PROFILE_STATUS_CODE, statusDescription);
	  row.add(ERROR, accountProfile.getErrorMsg());
	  row.add(CALCULATE_BALANCE_TOTAL, accBal);
	  row.add(TOTAL_CHILDREN, rootChildrenBal);
	  row.add(NOM_ACC_BALANCE, nomAccBal);

	}
	return row;
  }

  /**
   * returns the child <code>AccountProfileHeaderUserObject</code> nodes for this object.
   */
  public Collection getAccountProfiles() {
	// Builds fresh child header objects on each call through the two-argument constructor, so they
	// keep the default indicator of -1; a null profile list gives an empty collection.
	Vector accountProfileHeaderVector = null;
	Collection data = this.accountProfile.getAccountProfileVOs();

	if (data != null) {
	  accountProfileHeaderVector = new Vector(data);
	}
	else {
	  accountProfileHeaderVector = new Vector();
	}

	AccountProfileHeaderUserObject userObj;

	Collection dataToReturn = new Vector();
	for (Enumeration enum2 = accountProfileHeaderVector.elements();enum2.hasMoreElements(); ) {
	  userObj = new AccountProfileHeaderUserObject((AccountProfileValueObject)enum2.nextElement(), false);
	  dataToReturn.add(userObj.getNodeAsRoot());

	}
	return dataToReturn;
  }

   public AccountProfileHeaderUserObject(AccountProfileValueObject accountProfile, boolean isRootNode, int dataRequestIndicator) {
	this(accountProfile,isRootNode, new BigDecimal(0.00),dataRequestIndicator);
  }

  /**
   * Instance field initialisers run before any constructor body, so this -1 is in place before
   * jbInit even when the constructor that calls jbInit appears above this line.
   */
  private int dataRequestIndicator = -1;
  public AccountProfileHeaderUserObject(AccountProfileValueObject accountProfile, boolean isRootNode, BigDecimal nomAccBal, int dataRequestIndicator) {
	this.accountProfile = accountProfile;
	this.isRootNode = isRootNode;
	this.nomAccBal = nomAccBal;
	this.dataRequestIndicator = dataRequestIndicator;
	try {
	  jbInit();
	}
	catch (Exception e) {
	  throw new IllegalStateException("Could not initialise account profile", e);
	}
  }
  /**
   * returns the child <code>AccountProfileHeaderUserObject</code> nodes for this object,
   * passing the data request indicator on to them.
   */
  public Collection getAccountProfiles(int dataRequestIndicator) {
	Vector accountProfileHeaderVector = null;
	Collection data = this.accountProfile.getAccountProfileVOs();

	if (data != null) {
	  accountProfileHeaderVector = new Vector(data);
	}
	else {
	  accountProfileHeaderVector = new Vector();
	}

	AccountProfileHeaderUserObject userObj;

	Collection dataToReturn = new Vector();
	for (Enumeration enum2 = accountProfileHeaderVector.elements();enum2.hasMoreElements(); ) {
	  userObj = new AccountProfileHeaderUserObject((AccountProfileValueObject)enum2.nextElement(), false, dataRequestIndicator);
	  dataToReturn.add(userObj.getNodeAsRoot());

	}
	return dataToReturn;
  }

  /**
   * returns tree nodes for the accounts held directly by this profile.
   */
  public Collection getAccounts() {
	Vector accounts;
	// Plain account value objects are wrapped in new detail objects with no balance, entries
	// already built as detail objects are wrapped as they are, other types are dropped, and a null
	// list gives an empty collection.
	Collection data = this.accountProfile.getAccountVOs();

	if (data != null) {
	  accounts = new Vector(data);
	}
	else {
	  accounts = new Vector();
	}

	AccountProfileDetailUserObject accountDetail = null;
	Collection dataToReturn = new Vector();
	for (Enumeration enum2 = accounts.elements();enum2.hasMoreElements(); ) {
	  Object ob = enum2.nextElement();
	  if (ob instanceof  AccountValueObject) {
		accountDetail = new AccountProfileDetailUserObject((AccountValueObject)ob);
		dataToReturn.add(new SBTreeNode(accountDetail));
	  }
	  else if (ob instanceof  AccountProfileDetailUserObject) {
		dataToReturn.add(new SBTreeNode(ob));
	  }
	}
	return dataToReturn;

  }

  /**
   * Calculates the totals of all the account this node is holding
   */
  protected BigDecimal calculateAccTotals() {
	Iterator iter = this.getAccounts().iterator();
	BigDecimal total = new BigDecimal("0");
	SBTreeNode node = null;
	AccountProfileDetailUserObject accountDetails;
	while (iter.hasNext()) {
	  node = (SBTreeNode)iter.next();
	  // The cast holds because getAccounts produces only detail-object nodes; those made from
	  // plain account value objects carry a null balance and add nothing, so only pre-built detail
	  // objects with a balance count.
	  accountDetails = (AccountProfileDetailUserObject)node.getUserObject(); 
	  BigDecimal balance = accountDetails.getBalance();
	  if(balance != null){
		total = total.add(balance);
	  }
	}
	return total;
  }

  /**
   * This method recursively goes through the hierarchy of accounts held and calculates the total of all of them
   * Should be called iff this is the root node
   */
  private void calculateChildAccTotals(Enumeration elements) {


	SBTreeNode node;
	Object userObj = null;
	int i = 1;
	if (elements != null) {
	  while (elements.hasMoreElements()) {
		node = (SBTreeNode)elements.nextElement();
			userObj = node.getUserObject();
		if (userObj instanceof AccountProfileHeaderUserObject) {
		  // Header nodes reporting themselves as leaves are skipped and account detail nodes never
		  // contribute. Each non-leaf header adds its own account total once before its children
		  // are searched, so every depth is covered, but children's nominated balances are not
		  // included.
		  if (node.isLeaf()) {
			continue;
		  }
		  else {
			BigDecimal accountBalance = ((AccountProfileHeaderUserObject)userObj).getBalance();
			if(accountBalance !=null){
			  rootChildrenBal = rootChildrenBal.add(accountBalance);
			}
			calculateChildAccTotals(node.children());
		  }
		}
	  }
	}
  }
  //setters and getters


  public String getAccountProfileName() {
	return this.accountProfile.getAcntProflM();
  }

  public String getAccountProfileCode() {
	return this.accountProfile.getAcntProflC();
  }

  public String getNominatedAccount() {
	return this.accountProfile.getNomtdAcntN();
  }

  public String getPreviousNominatedAccount() {
	return this.accountProfile.getPreviousNomtdAcntN();
  }

  public String getSweepingProfileCode() {
	return this.accountProfile.getSweepProflC();
  }

  /**
   * Returns the status description, or null when the code cannot be converted, whereas the row
   * keeps the raw code.
   */
  public String getStatusCode() {
	String statusCode = null;
	try {
	  statusCode = StatusCode.fromString(this.accountProfile.getAcntProflSttusC()).getDescription();
	}
	catch (Exception ex) {
	  ex.printStackTrace();
	}
	return statusCode;
  }

  public String getParentCode() {
	return this.accountProfile.getAcntProflParntC();
  }

  /**
   * Covers only the profile's direct accounts, not descendants or the nominated balance.
   */
  public BigDecimal getBalance() {
	return this.accBal;
  }

  public BigDecimal getTotalBalanceForRoot() {
	return this.rootChildrenBal;
  }

  /**
   * These setters change the fields only; the row and label built at construction are not updated.
   */
  public void setBalance(BigDecimal balance) {
	this.accBal = balance;
  }

  public void setTotalBalanceForRoot(BigDecimal bal) {
	this.rootChildrenBal = bal;
  }

  public SBTreeNode getNodeAsRoot() {
	return this.rootNode;
  }
}
