/*
 * Plain data holder pairing an operator's type, description and time stamp with its users.
 */
package za.co.quabero.profile;

public class LogonOperator {

  public long timeStamp;
  public String operatorType;
  public String operatorDesc;
  public User[] userList;

  public LogonOperator(long timeStamp, String operatorType, String operatorDesc, User[] userList) {
    this.timeStamp = timeStamp;
    this.operatorDesc = operatorDesc;
    this.operatorType = operatorType;
    // Keeps the caller's array itself, not a copy.
    this.userList = userList;
  };
};
