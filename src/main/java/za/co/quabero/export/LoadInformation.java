/*
 * Describes one data request for the middle tier: a class name, a message ID, a cache flag and an
 * ordered list of name/value parameters. getSBParam turns the message ID and the parameters into
 * an SBParams for the call.
 */
package za.co.quabero.export;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.orb.SBParams;

public class LoadInformation implements Serializable{
  private String      className;
  private String      dataRetrievingMessageID;
  private boolean     cacheDataInd = false;
  /**
   * ParamNameValuePair entries kept in insertion order; a name added twice stays as two separate
   * entries.
   */
  private Vector      params = new Vector();

  public LoadInformation() {
    System.out.println("LoadInformation: constructing");
  }

  public void setClassName(String newClassName) {
    className = newClassName;
  }

  public void setDataRetrievingMessageID(String newMessageID) {
    dataRetrievingMessageID = newMessageID;
  }

  public String getClassName() {
    return className;
  }

  public String getDataRetrievingMessageID() {
    return dataRetrievingMessageID;
  }

  public void addParam(String paramName, String paramVal) {
    ParamNameValuePair paramNVPair = new ParamNameValuePair(paramName, paramVal);
    params.add(paramNVPair);
  }

  /**
   * Builds a new SBParams on each call and adds the parameters in the order addParam received
   * them; className and cacheDataInd are not included.
   */
  public SBParams getSBParam() {
    SBParams aSBParam = new SBParams();
    aSBParam.setMessageId(getDataRetrievingMessageID());
    // Add the valid values requested
    for (Enumeration e= this.params.elements(); e.hasMoreElements(); ) {
      ParamNameValuePair paramValue = (ParamNameValuePair) e.nextElement();
      aSBParam.addParam(paramValue.getName(),paramValue.getValue());
    }
    return aSBParam;
  }

  public void setCacheDataInd(boolean cacheInd) {
    this.cacheDataInd = cacheInd;
  }

  public boolean getCacheDataInd() {
    return cacheDataInd;
  }
}
