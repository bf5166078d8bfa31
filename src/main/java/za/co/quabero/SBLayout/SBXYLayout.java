package za.co.quabero.SBLayout;

import za.co.quabero.SBComponents.SBXYLayoutG;

/*
* XY Layout under the name the screens import; the layout is SBXYLayoutG's.
*
*/
public class SBXYLayout extends SBXYLayoutG
{
}
