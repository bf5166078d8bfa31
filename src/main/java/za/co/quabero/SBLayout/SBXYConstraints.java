package za.co.quabero.SBLayout;

import za.co.quabero.SBComponents.SBXYConstraintsG;

/**
 * SBXYConstraintsG under the name the screens import: x, y, width and height.
 */
public class SBXYConstraints extends SBXYConstraintsG
{
  public SBXYConstraints(int x, int y, int width, int height)
  {
    super(x, y, width, height);
  }
}
