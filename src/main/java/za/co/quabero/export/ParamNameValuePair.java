package za.co.quabero.export;

import java.io.Serializable;

/**
 * One parameter of a data-retrieving message, as a name and its value. It travels to the server
 * inside LoadInformation, so it is serializable.
 */
public class ParamNameValuePair implements Serializable {
  private String name;
  private String value;

  public ParamNameValuePair(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }
}
