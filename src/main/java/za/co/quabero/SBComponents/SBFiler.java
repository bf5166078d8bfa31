/*
 * Wraps the JBCL file dialog and passes each constructor's frame, title and mode straight to its
 * superclass.
 */
package za.co.quabero.SBComponents;

import com.borland.jbcl.control.Filer;

import java.awt.Frame;

public class SBFiler extends Filer {
  public SBFiler(Frame frame, String title, int mode) {
    super(frame, title, mode);
  }
  public SBFiler(Frame frame, String title) {
    super(frame, title);
  }
  public SBFiler(Frame frame) {
    super(frame);
  }
  public SBFiler() {
    super();
  }
}
