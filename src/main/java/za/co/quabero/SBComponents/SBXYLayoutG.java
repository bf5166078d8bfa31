package za.co.quabero.SBComponents;

import com.borland.jbcl.layout.XYLayout;

/*
* Generic XY Layout.
*
*/
public class SBXYLayoutG extends XYLayout
{
}
