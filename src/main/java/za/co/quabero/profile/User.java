/*
 * Plain data holder for one user's identifiers, description, type, suspend status and module list,
 * all in public mutable fields.
 */
package za.co.quabero.profile;

public class User {

  public String userID;
  public String customerID;
  public String userDesc;
  public String userType;
  public String userSuspendStatus;
  public String lockOutSubcr;
  public String moduleList;

  /**
   * This form leaves every field null for the caller to set directly.
   */
  public User() {}

  public User(String userID, String customerID, String userDesc, String userType,
              String userSuspendStatus, String lockOutSubcr, String moduleList) {
    this.userID = userID;
    this.customerID = customerID;
    this.userDesc = userDesc;
    this.userType = userType;
    this.userSuspendStatus = userSuspendStatus;
    this.lockOutSubcr = lockOutSubcr;
    this.moduleList = moduleList;
  };
};
