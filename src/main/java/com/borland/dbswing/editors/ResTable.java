package com.borland.dbswing.editors;

import com.borland.jb.util.ArrayResourceBundle;

/**
 * ArrayResourceBundle definition for the dbSwing editors.
 */
public class ResTable extends ArrayResourceBundle {

  /**
   * A static string containing the fully qualified package
   * and class name of this ArrayResourceBundle.
   */
  static String resourceName = "com.borland.dbswing.editors.ResTable";

  /**
   * Returns the resources for this ArrayResourceBundle.
   *
   * @return  An array of the String resources.
   */
  public Object[] getContents() {
    // This bundle has a single entry, so position zero is its only valid position. A new array is
    // built on every call.
    return new String[]{
        "<default>"
    };
  }
}
