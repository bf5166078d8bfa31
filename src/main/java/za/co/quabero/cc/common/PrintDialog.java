/*
 * Shows a modal dialog of column checkboxes built by PrintPanel and returns the indices the user
 * ticked. The call blocks in show until the panel's Ok handler disposes the window, and only then
 * reads the panel's result; if the dialog is closed any other way, the result is null.
 */
package za.co.quabero.cc.common;

import java.awt.Dimension;

import javax.swing.JDialog;

import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.session.Session;

/**
 * <p>Title: PrintDialog</p>
 * <p>Description: Dialog to choose the columns to be printed</p>
 */

public  class PrintDialog  {


  private  int [] data;
  PrintPanel printPanel;
  public PrintDialog(){
    
  }

  public int[] showPrintDialog(Column[] columns) {
    JDialog printDialog=new JDialog(Session.getMainFrame(), "Print Columns", true);
    // Height is 25 px per column plus 80, capped at 400: 8 columns give 280, while 14 give 430,
    // which is cut to 400.
    int panelSize=(columns.length*25)+80;
    if (panelSize > 400)
      panelSize=400;
    printDialog.setSize(new Dimension(250,panelSize));
    printPanel=new PrintPanel(columns);

    printDialog.setContentPane(printPanel);
    printDialog.setLocation(50, 50);
    printDialog.show();
    data=(int[])printPanel.getData();
    printDialog.dispose();
    return data;
   }

   public  int[] getData(){
     return data;
   }


}
