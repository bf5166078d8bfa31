/*
 * Checked throwable type with only the default constructor and no members beyond its serial
 * version identifier.
 */
package za.co.quabero.applications;

public class MapperException extends Throwable
{

  private static final long serialVersionUID = 4529632597319617574L;
}
