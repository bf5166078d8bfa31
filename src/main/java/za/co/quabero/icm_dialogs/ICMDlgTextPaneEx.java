/*
 * Makes both protected constructors of the text pane dialog public, so callers can build and show
 * the dialog themselves rather than going through invoke.
 */
package za.co.quabero.icm_dialogs;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBTextPane;
import za.co.quabero.validation.control.SwiftTextAreaControl;

/**
 * Description: A dialog derived from the parent, with public constructors
 */
public class ICMDlgTextPaneEx
    extends ICMDlgTextPane {

  public ICMDlgTextPaneEx(JFrame frame, String title, boolean isModal,
                             SwiftTextAreaControl tInput){
     super(frame, title, isModal, tInput);
  }

  public ICMDlgTextPaneEx(JFrame frame, String title, boolean isModal,
                             SBTextPane tInput){
     super(frame, title, isModal, tInput);
  }

}
