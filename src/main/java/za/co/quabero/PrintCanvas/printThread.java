/*
 * Runs a PrinterJob's print call on its own thread; a PrinterException is only printed, not passed
 * back to whoever started the thread.
 */
package za.co.quabero.PrintCanvas;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

class printThread extends Thread{
  PrinterJob printJ;

  public printThread(PrinterJob printJ){
    this.printJ = printJ;
  }

  public void run(){
    try{
      printJ.print();

    }catch(PrinterException e){e.printStackTrace();}
  }
}
