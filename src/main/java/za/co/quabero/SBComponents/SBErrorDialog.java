/*
 * A dialog that shows an error message above a hidden stack-trace pane, with Details and OK
 * buttons. Each constructor fills the error and stacktrace fields and then calls jbInit, which
 * builds the layout, centres the dialog and shows it. Details toggles the window between a short
 * and a tall height to show or hide the trace, and OK disposes of the dialog.
 */
package za.co.quabero.SBComponents;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JDialog;

import za.co.quabero.screens.SBPanel;

public class SBErrorDialog extends JDialog {
  
  SBPanel pnlMain = new SBPanel();
  SBButton btnOK = new SBButton();
  SBButton btnDetails = new SBButton();
  SBTextArea scrStacktrace = new SBTextArea();
  SBTextArea scrError = new SBTextArea();
  SBScrollPane scrollPane = new SBScrollPane();
  SBScrollPane scrollError = new SBScrollPane();
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Whether the dialog is at its tall 400x400 size with the trace showing; it starts at the short
   * 400x170 size.
   */
  boolean expand = false;
  String stacktrace;
  String error;

  /**
   * Takes the exception's message as the error text and captures its full stack trace as a string.
   */
  public SBErrorDialog(Exception ex) {

    try {
      Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension fSize = this.getSize();
      this.setLocation((sSize.width - fSize.width) / 2,
                       (sSize.height - fSize.height) / 2);

      this.setVisible(true);
      
      error = ex.getMessage();
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      // The trace is printed into the byte buffer to build the text, and the next line prints it
      // to standard error as well.
      ex.printStackTrace(new PrintStream(bout));
      ex.printStackTrace();
      bout.close();
      stacktrace = bout.toString();
      jbInit();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Shows the caller's own message instead of the exception's message, but still captures the
   * exception's stack trace.
   */
  public SBErrorDialog(String error,Exception ex) {

    try {
      Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension fSize = this.getSize();
      this.setLocation((sSize.width - fSize.width) / 2,
                       (sSize.height - fSize.height) / 2);

      this.setVisible(true);
      
      this.error = error;
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      ex.printStackTrace(new PrintStream(bout));
      ex.printStackTrace();
      bout.close();
      stacktrace = bout.toString();
      jbInit();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Takes an owner frame and text that is already prepared, so no exception is needed.
   */
  public SBErrorDialog(Frame frame,String error, String stackTrace) {
    super(frame);
    this.stacktrace = stackTrace;
    this.error = error;

    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public SBErrorDialog(String error, String stackTrace) {
    this.stacktrace = stackTrace;
    this.error = error;

    try {
      jbInit();

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
  
  /**
   * Uses absolute positions, not a layout manager. The trace pane sits at y=150, so the short
   * window hides most of it, and the tall window shows all of it (150+200=350).
   */
  private void jbInit() throws Exception {
    this.setSize(400, 170);
    this.setTitle("Error");
    this.getContentPane().setLayout(borderLayout1);
    pnlMain.setLayout(null);
    scrError.setText(error);
    scrollError.setBounds(new Rectangle(10, 10, 380, 100));
    scrStacktrace.setText(stacktrace);
    scrollPane.setBounds(new Rectangle(10, 150, 380, 200));
    this.getContentPane().add(pnlMain, BorderLayout.CENTER);
    pnlMain.add(scrollError, null);
    pnlMain.add(scrollPane, null);
    scrollError.getViewport().add(scrError,null);
    scrollPane.getViewport().add(scrStacktrace,null);
    btnDetails.setText("Details");
    btnDetails.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDetails_actionPerformed(e);
      }
    });

    btnOK.setText("OK");
    btnOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnOK_actionPerformed(e);
      }

    });
    btnDetails.setBounds(new Rectangle(200, 120, 90, 18));
    btnOK.setBounds(new Rectangle(300, 120, 90, 18));
    pnlMain.add(btnDetails, null);
    pnlMain.add(btnOK, null);
    
    scrError.setEditable(false);
    scrStacktrace.setEditable(false);
    
    
    // Centres the dialog from its size after setSize; for example, a 1920x1080 screen and a
    // 400x170 dialog give a position of (760, 455).
    Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension fSize = this.getSize();
    this.setLocation((sSize.width - fSize.width) / 2,
                      (sSize.height - fSize.height) / 2);

    this.setResizable(false);
    this.setVisible(true);
  }

  /**
   * Switches between the two sizes and changes the button label to match; validate lays out the
   * panel again once the window has grown.
   */
  void btnDetails_actionPerformed(ActionEvent e) {
    if (expand) {
      this.setSize(400, 170);
      btnDetails.setText("Details");
      expand = false;
    } else {
      this.setSize(400, 400);
      btnDetails.setText("Hide");
      validate();
      expand = true;
    }
  }

  void btnOK_actionPerformed(ActionEvent e) {
    this.dispose();
  }
  
  /**
   * Shows a sample dialog for a plain exception.
   */
  public static void main(String[] args) {
    new SBErrorDialog(new Exception("This is the Error"));
  }

}
