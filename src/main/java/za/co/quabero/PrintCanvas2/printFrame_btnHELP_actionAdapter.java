/*
 * Action listener that forwards Help button events to the print frame's handler. It also nests a
 * thread type that runs a given printer job's print on its own thread and prints the stack trace
 * if printing fails.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

class printFrame_btnHELP_actionAdapter implements ActionListener
{
  printFrame adaptee;
  printFrame_btnHELP_actionAdapter(printFrame adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHELP_actionPerformed(e);
  }

  class printThread extends Thread
  {
    PrinterJob printJ;

    public printThread(PrinterJob _printJ)
    {
      printJ = _printJ;
    }

    public void run()
    {
      try
      {
        printJ.print();
      }
      catch (PrinterException e)
      {
        e.printStackTrace();
      }
    }
  }
}
