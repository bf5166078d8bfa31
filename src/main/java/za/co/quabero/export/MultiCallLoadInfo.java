/*
 * Groups several requests for one export: LoadInformation and LoadWrapperInformation objects share
 * one ordered list, returned by elements, together with a class name.
 */
package za.co.quabero.export;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class MultiCallLoadInfo implements Serializable
{
  private static final long serialVersionUID = 5771080725389293425L;
  /**
   * Both request types sit mixed in one list, so code that reads elements must check each entry's
   * type before casting.
   */
  private Vector      loadInfoList   = new Vector();


  protected String className;


  public MultiCallLoadInfo()
  {
  }

//A vector of LoadInformation Objects
  public void addLoadInfo(LoadInformation loadInfo)
  {
     loadInfoList.add(loadInfo);
  }

//A vector of LoadWrapperInformation Objects
  public void addLoadWrapperInfo(LoadWrapperInformation loadInfo)
  {
     loadInfoList.add(loadInfo);
  }

  public Enumeration elements()
  {
    return loadInfoList.elements();

  }

  public String getClassName()
  {
    return className;
  }

  public void setClassName(String className)
  {
    this.className = className;
  }
}
