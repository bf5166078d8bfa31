/*
 * Serializable holder for a process name and an arbitrary wrapper object, kept alongside
 * LoadInformation entries in a MultiCallLoadInfo; its accessors only get and set these two fields.
 */
package za.co.quabero.export;

import java.io.Serializable;

public class LoadWrapperInformation implements Serializable {
  private String      dataRetrievingProcess;
  private Object      dataWrapper;

  public LoadWrapperInformation() {
    super();
  }

  public void setDataRetrievingProcess(String newDataRetrievingProcess) {
    dataRetrievingProcess = newDataRetrievingProcess;
  }

  public String getDataRetrievingProcess() {
    return dataRetrievingProcess;
  }

  public Object getWrapperClass() {
    return dataWrapper;
  }

  public void setWrapperClass(Object newDataWrapper) {
    dataWrapper = newDataWrapper;
  }
}
