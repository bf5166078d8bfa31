/*
 * Searches a paged report for a text on its own thread, stepping cm2900 one page at a time and
 * showing the first page whose lines hold the text. start copies the controls, the upper-cased
 * search text and the pressed button from a SearchDialog, then launches run once. run disables OK,
 * Down and Up, steps forward for OK or DOWN and backward for UP through processActionEvent, and
 * after each step reads cm2900.vPrintLine and tests it with setSBTextArea, which fills txaRptDtl
 * and selects the hit. Between steps it sleeps 100 ms and quits once started turns false, as
 * stopSearchThread makes it.
 */
package za.co.quabero.cman;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.plaf.basic.BasicArrowButton;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.session.Session;

class SearchThread extends Thread {

  CM2900 cm2900;
  Vector vTextArea = new Vector(100,100);
  Vector vPrintLine = new Vector(100,100);
  /**
   * Set when start launches the thread; run polls it between page steps, so clearing it, as
   * stopSearchThread does, ends the search at the next check.
   */
  volatile boolean started = false;
  boolean txtChng;
  boolean hasError = false;
  String searchStr;
  String btnPressed;
  String rec,sTemp;
  /**
   * iSavePg is the page shown when run began, and run puts it back on a miss or a cancel; indx
   * holds setSBTextArea's last index, and -1 keeps run's page loop going.
   */
  int iCurrPg, iTotPg, iTempPg, iSavePg, cp, indx;
  boolean xitThread;
  BasicArrowButton btnUp;
  BasicArrowButton btnDn;
  SBButton btnOK;
  SBButton btnCan;
  SBButton btnNextPgDtl;
  SBButton btnPrevPgDtl;
  JTextArea txaRptDtl;
  SBTextField txfPgNo;
  SBTextField txfPgOf;

  /**
   * Copies the dialog's state into fields on every call, but calls Thread.start only while started
   * is false; started then stays true until stopSearchThread clears it.
   */
  public void start(SearchDialog sd) {
    cm2900 = sd.cm2900;
    btnOK = sd.btnOK;
    btnDn = sd.btnDn;
    btnUp = sd.btnUp;
    btnCan = sd.btnCan;
    btnNextPgDtl = sd.btnNextPgDtl;
    btnPrevPgDtl = sd.btnPrevPgDtl;
    // Upper-cased once here; both indexOf calls in setSBTextArea are case-sensitive, so a page
    // matches only where its text is upper-case.
    searchStr = sd.txfSearch.getText().toUpperCase();
    btnPressed = sd.btnPressed;
    txtChng = sd.txtChng;
    vTextArea = sd.vTextArea;
    txaRptDtl = sd.txaRptDtl;
    txfPgNo = sd.txfPgNo;
    txfPgOf = sd.txfPgOf;
    cp = sd.cp;
    if (!started){
      started = true;
      super.start();
    }
  }

  /**
   * Disables OK, Down and Up while it works; OK and DOWN search forward, UP searches backward, and
   * any other btnPressed value goes straight to stopSearchThread.
   */
  public synchronized void run() {
    btnOK.setEnabled(false);
    btnDn.setEnabled(false);
    btnUp.setEnabled(false);
    Session.showStatusMsg("Processing request....");
    // txfPgNo must hold an integer, or parseInt throws NumberFormatException.
    iSavePg = Integer.parseInt(txfPgNo.getText());
    if (btnPressed.equals("OK") || btnPressed.equals("DOWN")){ //Start search from down
      // With Next disabled on page 1 there is no page past this one, so the caret jumps to the end
      // and the buttons come back without a search.
      if (!btnNextPgDtl.isEnabled()){
        if (iSavePg == 1){
          txaRptDtl.setCaretPosition(txaRptDtl.getText().length());
          Session.showStatusMsg("End of text area has been reached!");
          btnOK.setEnabled(true);
          btnDn.setEnabled(true);
          btnUp.setEnabled(true);
          return;
        }
      }
      // OK after the search text changed searches the current cm2900.vPrintLine without stepping
      // first; DOWN, or OK with unchanged text, steps to the next page before the first test.
      if (btnPressed == "OK" && txtChng)
        ;
      else
        processActionEvent(new ActionEvent(btnNextPgDtl,ActionEvent.ACTION_PERFORMED,"Next"));
      // Shares cm2900's Vector rather than copying it, and is re-read after every page step.
      vPrintLine = cm2900.vPrintLine;
      xitThread = setSBTextArea();
      if (xitThread) return;
      // Steps one page per pass, 100 ms apart, until setSBTextArea finds the text and run returns,
      // started is cleared, or Next turns disabled at the last page.
      while (indx == -1) {
        try {sleep(100);} catch(Exception e) {}
        if (!started) {
          Session.showStatusMsg("Search was cancelled.");
          return;
        }
        processActionEvent(new ActionEvent(btnNextPgDtl,ActionEvent.ACTION_PERFORMED,"Next"));
        vPrintLine = cm2900.vPrintLine;
        xitThread = setSBTextArea();
        if (xitThread) return;
        // Next disabled after a step means the last page was tested without a hit; the saved page
        // goes back into txfPgNo, e.g. page 3 of 5 gets Next enabled again, and page 1 gets Prev
        // disabled.
        if (!btnNextPgDtl.isEnabled()) {
          txfPgNo.setText(String.valueOf(iSavePg));
          if (iSavePg < Integer.parseInt(txfPgOf.getText())) btnNextPgDtl.setEnabled(true);
          if (iSavePg == 1) btnPrevPgDtl.setEnabled(false);
          Session.showStatusMsg("End of file reached. Search string not found.");
          btnOK.setEnabled(true);
          btnDn.setEnabled(true);
          btnUp.setEnabled(true);
          return;
        }
      }
//    Match found in this page - now determine exactly which page it is on
      vPrintLine.removeAllElements();
      iCurrPg = Integer.parseInt(txfPgNo.getText());
      iTotPg = Integer.parseInt(txfPgOf.getText());
nxtPg:while (iTotPg >= iCurrPg){
        Enumeration ee = vTextArea.elements();
        while (ee.hasMoreElements()) {
          try {sleep(100);} catch(Exception e) {}
          if (!started) {
            txfPgNo.setText(String.valueOf(iSavePg));
            if (iSavePg < Integer.parseInt(txfPgOf.getText())) btnNextPgDtl.setEnabled(true);
            if (iSavePg == 1) btnPrevPgDtl.setEnabled(false);
            Session.showStatusMsg("Search was cancelled.");
            return;
          }
          rec = (String)ee.nextElement();
          // Each vTextArea entry is split on "~": the first token is parsed as its page number and
          // the next token is kept as the line text.
          StringTokenizer strtok = new StringTokenizer(rec,"~");
          iTempPg = Integer.parseInt(strtok.nextToken());
          if (iTempPg < iCurrPg) continue;
          if (iTempPg > iCurrPg){
            xitThread = setSBTextArea();
            if (xitThread) {
              txfPgNo.setText(String.valueOf(iTempPg));
              return;
            }
            iCurrPg++;
            txfPgNo.setText(String.valueOf(iCurrPg));
            vPrintLine.removeAllElements();
          }
          rec = strtok.nextToken();
          vPrintLine.addElement(new String(rec));
        }
      }
    }
    if (btnPressed.equals("UP")){ //Start search from up
      // Prev disabled means there is no earlier page, so the caret moves to the start instead of
      // searching.
      if (!btnPrevPgDtl.isEnabled()){
        txaRptDtl.setCaretPosition(0);
        Session.showStatusMsg("Beginning of text area has been reached!");
        btnOK.setEnabled(true);
        btnDn.setEnabled(true);
        btnUp.setEnabled(true);
        return;
      }
      processActionEvent(new ActionEvent(btnPrevPgDtl,ActionEvent.ACTION_PERFORMED,"Prev"));
      vPrintLine = cm2900.vPrintLine;
      xitThread = setSBTextArea();
      if (xitThread) return;
      while (indx == -1) {
        try {sleep(100);} catch(Exception e) {}
        if (!started) {
          txfPgNo.setText(String.valueOf(iSavePg));
          if (iSavePg < Integer.parseInt(txfPgOf.getText())) btnNextPgDtl.setEnabled(true);
          if (iSavePg == 1) btnPrevPgDtl.setEnabled(false);
          else btnPrevPgDtl.setEnabled(true);
          Session.showStatusMsg("Search was cancelled.");
          return;
        }
        processActionEvent(new ActionEvent(btnPrevPgDtl,ActionEvent.ACTION_PERFORMED,"Prev"));
        vPrintLine = cm2900.vPrintLine;
        xitThread = setSBTextArea();
        if (xitThread) return;
        // Prev disabled after a step means the first page was tested without a hit; the saved page
        // goes back into txfPgNo, and Prev is enabled unless that page is 1.
        if (!btnPrevPgDtl.isEnabled()) {
          txfPgNo.setText(String.valueOf(iSavePg));
          Session.showStatusMsg("Beginning of file reached. Search string not found.");
          if (iSavePg == 1) btnPrevPgDtl.setEnabled(false);
          else btnPrevPgDtl.setEnabled(true);
          btnOK.setEnabled(true);
          btnDn.setEnabled(true);
          btnUp.setEnabled(true);
          return;
        }
      }
//    Match found in this page - now determine exactly which page it is on
      vPrintLine.removeAllElements();
      iCurrPg = Integer.parseInt(txfPgNo.getText());
      iTotPg = Integer.parseInt(txfPgOf.getText());
nxtPg:while (iTotPg >= iCurrPg){
        Enumeration ee = vTextArea.elements();
        while (ee.hasMoreElements()) {
          try {sleep(100);} catch(Exception e) {}
          if (!started) {
            txfPgNo.setText(String.valueOf(iSavePg));
            if (iSavePg < Integer.parseInt(txfPgOf.getText())) btnNextPgDtl.setEnabled(true);
            if (iSavePg == 1) btnPrevPgDtl.setEnabled(false);
            else btnPrevPgDtl.setEnabled(true);
            Session.showStatusMsg("Search was cancelled.");
            return;
          }
          rec = (String)ee.nextElement();
          StringTokenizer strtok = new StringTokenizer(rec,"~");
          iTempPg = Integer.parseInt(strtok.nextToken());
          if (iTempPg < iCurrPg) continue;
          if (iTempPg > iCurrPg){
            xitThread = setSBTextArea();
            if (xitThread) {
              txfPgNo.setText(String.valueOf(iTempPg));
              return;
            }
            iCurrPg--;
            txfPgNo.setText(String.valueOf(iCurrPg));
            vPrintLine.removeAllElements();
          }
          rec = strtok.nextToken();
          vPrintLine.addElement(new String(rec));
        }
      }
    }
    stopSearchThread();
  }

  /**
   * Tests vPrintLine's toString form, the lines in brackets joined by ", "; on a hit it fills
   * txaRptDtl one line per row, selects the text, clears the status, re-enables the buttons and
   * returns true; otherwise it returns false and leaves indx at -1.
   */
  boolean setSBTextArea() {
    indx = vPrintLine.toString().indexOf(searchStr,0);
    if (indx > -1) {
      txaRptDtl.setText("");
      vPrintLine.trimToSize();
      for (int i=0;i<vPrintLine.size();i++){
        txaRptDtl.append((String)vPrintLine.elementAt(i));
        txaRptDtl.append("\n");
      }
      // Recomputed against the text area, whose lines are joined by newlines, because the offset
      // from the bracketed toString form does not line up with it.
      indx = txaRptDtl.getText().indexOf(searchStr,0);
      txaRptDtl.getCaret().setSelectionVisible(true);
      txaRptDtl.setSelectionStart(indx);
      txaRptDtl.setSelectionEnd(indx+searchStr.length());
      Session.showStatusMsg("");
      btnOK.setEnabled(true);
      btnDn.setEnabled(true);
      btnUp.setEnabled(true);
      return true;
    }
    return false;
  }

  /**
   * Routes "Next" or "Prev" to cm2900's page handlers with this thread's page fields and false,
   * where the page-button adapters pass true; any other command does nothing.
   */
  void processActionEvent(ActionEvent e) {
    if (e.getActionCommand().equalsIgnoreCase("Next")) {
      cm2900.btnNextPgDtl_actionPerformed(e,txfPgNo,txfPgOf,false);
    }
    if (e.getActionCommand().equalsIgnoreCase("Prev")) {
      cm2900.btnPrevPgDtl_actionPerformed(e,txfPgNo,txfPgOf,false);
    }
  }

  /**
   * Called at the end of run and usable to cancel: it re-enables the buttons and clears started,
   * which run checks before each step.
   */
  public void stopSearchThread() {
      btnOK.setEnabled(true);
      btnDn.setEnabled(true);
      btnUp.setEnabled(true);
      started = false;
  }

}
