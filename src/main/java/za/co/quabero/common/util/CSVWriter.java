/*
 * A modal "Export" dialog class whose constructors do the prompting: optionally whether to export
 * column headers, then a save chooser and an overwrite confirmation. If the user backs out at any
 * step, the target file stays null and isCancelled returns true. Otherwise writeToFile writes a
 * TableModel to that file as comma-separated lines ending in CR LF. It quotes only String cells
 * that hold a comma or a quote, and reports the outcome in a message box.
 */
package za.co.quabero.common.util;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import za.co.quabero.util.JMessageBox;

public class CSVWriter extends JDialog{

  JCheckBox CSVFormat = new JCheckBox();
  private File file = null;
  private JFrame frame = null;
  private Vector vColChars = new Vector(20,20);
  boolean isNetscape = System.getProperty("java.vendor").startsWith("Netscape");
  Dimension dimScreenSize =Toolkit.getDefaultToolkit().getScreenSize();
  int ExportType;
  ExpRecType[] expRecType ;
  private boolean zHeaderReqd = false;
  private boolean zShowHdrDialog = false;
  private boolean zCancelled = false;


  public CSVWriter(JFrame frame,ExpRecType[] expRecType) {
      super(frame,"Export",true);
      this.frame = frame;
      try {
        this.expRecType = expRecType;
        jbInit();
      }
      catch(Exception ex) {
          ex.printStackTrace();
      }
      this.pack();

  }


  public CSVWriter(JFrame frame,ExpRecType expRecType) {
      super(frame,"Export",true);
      this.frame = frame;
      try {
    	  this.expRecType = new ExpRecType[1];
        this.expRecType[0] = expRecType;
        jbInit();
      }
      catch(Exception ex) {
          ex.printStackTrace();
      }
      this.pack();

  }

  public CSVWriter(JFrame frame ) {
	  super(frame,"Export",true);
	  this.frame = frame;
	  try {
		  expRecType = null;
		  jbInit();
	  }
	  catch(Exception ex) {
		  ex.printStackTrace();
	  }
	  this.pack();

  }
  
  /**
   * Only this constructor can set zShowHdrDialog, so only it asks about a header row; the others
   * export without one.
   */
  public CSVWriter(JFrame frame,boolean zShowDialog  ) {
	  super(frame,"Export",true);
	  this.frame = frame;
	  this.zShowHdrDialog = zShowDialog;
	  try {
		  expRecType = null;
		  jbInit();
	  }
	  catch(Exception ex) {
		  ex.printStackTrace();
	  }
	  this.pack();

  }
  /**
   * Constructing the writer runs the header and file prompts; the writer itself is not returned.
   */
  public static void invoke(JFrame frame){
      new CSVWriter(frame);
  }


  private void jbInit() throws Exception {

    CSVFormat.setText("CSV");
    CSVFormat.setSelected(false);
    file = getFile();
    
    if (file != null)
    	zCancelled = false;
    else
    	zCancelled = true;
    
  }

 private File getFile() {
	 if(zShowHdrDialog)
		 showHeaderDialog();
	 JFileChooser fc = null;
    File file = null;
    // Preset to cancelled so that each path below leaves the flag matching whether a file was
    // chosen.
    zCancelled = true;
    fc = new JFileChooser("C:\\");

    if(fc.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
        file = fc.getSelectedFile();
        if (! getOK(file)) {
        	zCancelled = true;
            file = null;
        }else
        	zCancelled = false;
    }else {
    	zCancelled = true;
        file = null;
    }
    return file;
}

private boolean getOK(File file) {
    boolean b = true;
    int rs = 1;
    if (file.exists()) {
        rs = JMessageBox.confirm(frame,"File Exists !! Ok to Overwrite?");
        // A result of 0 from JMessageBox.confirm counts as consent, and anything else drops the
        // file; a file that does not exist needs no confirmation.
        b = (rs == 0) ? true : false ;
    }
    return b;
}

 void showHeaderDialog(){

	 int retValue = JMessageBox.confirm(frame,"Export Column Header ?");
	 
	 // Only an explicit YES turns the header on; NO, or closing the dialog, leaves it off.
	 if(retValue == JOptionPane.YES_OPTION)
		 zHeaderReqd = true;

	 }

 public boolean isCancelled() {
	return zCancelled;
 }

public static void main(String args[]){
    final JFrame f = new JFrame();
    final JButton button = new JButton("Export");
    f.getContentPane().add(button);
    button.addActionListener( new java.awt.event.ActionListener(){
                                  public void actionPerformed(ActionEvent e){
                                    CSVWriter d = new CSVWriter(f);
                                  }
                              });
    f.setSize(new Dimension(300,200));
    f.setVisible(true);
}


  /**
   * Precondition: a file was chosen, so isCancelled is false. With a null file the call fails
   * inside the try and reports "Export unsuccessfull". FileWriter encodes with the platform
   * default charset and overwrites the file.
   */
  public void writeToFile(TableModel tableModel){
    PrintWriter pw = null;



    try{
      pw = new PrintWriter(new FileWriter(file.getAbsolutePath()));
      int noRows = tableModel.getRowCount();
      int noCols = tableModel.getColumnCount();
      if(zHeaderReqd ){
	 for (int i = 0; i < noCols; i++) {
		 if(i != 0){
			 pw.print(",");
		 }
		 
		 // Header names are always quoted, and removeAll joins the whitespace-separated words of a
		 // multi-line name with single spaces, so "Net\nAmount" becomes "Net Amount".
		 pw.print("\""+COMMONUTIL.removeAll(tableModel.getColumnName(i),'\n' )+"\"");
	 }
	 pw.print("\r");
	 pw.print("\n");
	 
}
      for (int i = 0; i < noRows ; i++) {
          for (int j = 0; j < noCols; j++) {
              if( j != 0 ){
                  pw.print(",");
              }
              if (tableModel.getValueAt(i,j) instanceof String){
            	  // Only String cells containing a comma or a double quote are quoted. Embedded quotes
            	  // are doubled, and newlines become spaces so each row stays on one line.
            	  if(tableModel.getValueAt(i,j).toString().indexOf(',') != -1 || tableModel.getValueAt(i,j).toString().indexOf('"') != -1){
            		  // The cell He said "hi", ok is written as "He said ""hi"", ok", which
            		  // CSVFileReader reads back as the original text.
            		  pw.print("\""+tableModel.getValueAt(i,j).toString().replace('\n', ' ').replace("\"", "\"\"")+"\"");
            	  }else{
            		  pw.print(tableModel.getValueAt(i,j).toString().replace('\n', ' '));
            	  }
              }else{
            	  // Non-String values are written with toString and never quoted; null becomes a
            	  // single space.
            	  pw.print(tableModel.getValueAt(i,j) != null ? tableModel.getValueAt(i,j).toString() : " ");
              }
          }
          // CR and LF are printed separately, so each line ends with CR LF whatever the platform's
          // line separator is.
          pw.print("\r");
          pw.print("\n");
      }
      pw.close();
      JMessageBox.information(frame,"Exported successfully");
    }
    catch(Exception ex) {
        ex.printStackTrace();
        JMessageBox.error(frame,"Export unsuccessfull");
    }
    
  }
  

}
