package za.co.quabero.orb;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This object will be used in the request for and the delivery of data.
 *
 * It contains 2 Vector objects containing the names of parameters
 * and the values of parameters.
 */
public class SBParams implements Serializable {
  /**
   *
   * The transactionId field contains the transaction id
   * Instance Variable
   */
  public long transactionId;
    
  /**
   *
   * The operatorId field contains the operator id
   * Instance Variable.
   */
  public StringBuffer operatorId;
  
  /**
   *
   * The formName field contains the form Name
   * Instance Variable
   */
  public String formName;
  
  
  /**
   * The arrivalTime field contains the client's time of call.
   * Instance Variable
   */
  public long arrivalTime;
  protected StringBuffer messageId;
  protected Vector paramNames;
  protected Vector paramValues;

  private int size=0;
  private int batchNumber=0;
  private String remark="";

  /*
   * Public constructor creates 2 vector objects required by the data structure.
   */
  public SBParams () {
    paramNames = new Vector();
    paramValues = new Vector();
  }

  /**
   *
   * @return String
   */
  public String getMessageId() {
    return(messageId.toString());
  }
  
   /**
    *
    * @param id String
    */
  public void setMessageId(String id) {
    messageId = new StringBuffer(id);
  }
  
  public void setBatchNumber(int i)
  {
    batchNumber=i;
   }
   public int getBatchNumber()
   {
    return batchNumber;
   }
   public void setRemark(String st)
   {
    remark=st;
   }
    public String getRemark()
    {
      return remark;
    }

  /**
   * Method to add a parameter of String format
   *
   * @param name String
   * @param value String
   */
  public void addParam (String name, String value) {
    paramNames.add(name);
    paramValues.add(value);
    size++;
  }

  /*
   * Method to get Enumeration of Parameter Names
   */
  public Enumeration getParamNames () {

    return(paramNames.elements());
  }

  /*
   * Method to get enumeration of param Values
   *
   */
  public Enumeration getParamValues () {

    return(paramValues.elements());
  }
  
  public int getSize()
  {
    return size;
  }
}
