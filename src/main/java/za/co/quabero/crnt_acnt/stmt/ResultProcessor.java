package za.co.quabero.crnt_acnt.stmt;

import java.awt.Dialog;

/**
 * Implemented by a panel that takes the result a dialog collected.
 */
public interface ResultProcessor {
  void processResult(Dialog dlg, Object result);
}
