package za.co.quabero.util;

/**
 * Util class that links the String class to any other class via
 * an id String.
 */
public class ClassInfo
{
  public String id;

  /**
   * Constructor accepting a String as the identifier.
   */
  public ClassInfo(String id)
  {
    this.id = id;
  }
}
