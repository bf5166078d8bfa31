/*
 * XYConstraints subclass that adds nothing; both constructors pass straight to the superclass.
 */
package za.co.quabero.SBComponents;

import com.borland.jbcl.layout.XYConstraints;

public class SBXYConstraintsG extends XYConstraints
{
  public SBXYConstraintsG()
  {
    super();
  }
  public SBXYConstraintsG(int x, int y, int width, int height)
  {
    super(x, y, width, height);
  }
}
