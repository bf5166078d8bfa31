/*
 * Shows validation results in a modal dialog with a word-wrapping text area and OK and Print
 * buttons. The caller fills the text through getTextArea(), may set a file name, then calls
 * setVisible, which centres the dialog on the screen first. OK disposes the dialog. Print passes
 * the area's current text to printError, which splits it into lines and hands them with the file
 * name to a TextPainter on a PrinterJob.
 */
package za.co.quabero.common.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.session.Session;

public class AsciiValidationDialog {
    /**
     * Created in each constructor before jbInit runs, because jbInit adds the panel to this
     * dialog's content pane.
     */
    za.co.quabero.SBComponents.SBDialog detailsDialog = null;
    JPanel AsciiPanel = new JPanel();
    BorderLayout bLayout = new BorderLayout();
    JScrollPane jsp = new JScrollPane();
    SBButton okBtn = new SBButton();
    JTextArea txaAsciiResult = new JTextArea();
    Frame mainframe = null;
    String results = "NO VALIDATION NECCESSARY";
    ButtonPanel bp = new ButtonPanel(new String[]{"OK", "Print"});
    String strFileName = "";
    
    public AsciiValidationDialog() {

        detailsDialog = new za.co.quabero.SBComponents.SBDialog(Session.getMainFrame(), "Ascii Validation Results - Validation Failed", true);
        try {
            // Any exception from building the layout is swallowed, so a failure here leaves a
            // partly built dialog with no report.
            jbInit();
        } catch (Exception e) {
        }
    }

    public AsciiValidationDialog(String results) {
        // Stores the text before the dialog is built; nothing in this class copies it into the
        // text area.
        setAsciiResults(results);
        detailsDialog = new za.co.quabero.SBComponents.SBDialog(Session.getMainFrame(), "Ascii Validation Results - Validation Failed", true);
        try {
            jbInit();
        } catch (Exception e) {
        }
    }

    void jbInit() throws Exception {
        AsciiPanel.setLayout(bLayout);
        okBtn.setText("OK");
        // Both buttons report through one listener and are told apart by action command, ignoring
        // case.
        bp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                System.out.println(ev.getActionCommand());
                if (ev.getActionCommand().equalsIgnoreCase("ok")) {
                    detailsDialog.dispose();
                } else if (ev.getActionCommand().equalsIgnoreCase("print")) {
                    // Text that is blank after trimming gets an info message instead of the print
                    // dialog.
                    if(AsciiValidationDialog.this.getTextArea().getText().trim().equals("")){
                        COMMONUTIL.displayInfoMessage("Nothing to print");
                    }else{
                        printError(AsciiValidationDialog.this.getTextArea().getText());
                    }
                }
            }
        });
        detailsDialog.getContentPane().add(AsciiPanel);
        AsciiPanel.add(jsp, BorderLayout.CENTER);
        txaAsciiResult.setWrapStyleWord(true);
        txaAsciiResult.setLineWrap(true);
        jsp.getViewport().add(txaAsciiResult, null);
        AsciiPanel.add(bp, BorderLayout.SOUTH);
        // setSize runs after setBounds, so the final size is 550x330; the 100,100 origin is
        // replaced when setVisible centres the dialog.
        detailsDialog.setBounds(100, 100, 400, 400);
        detailsDialog.setResizable(false);
        detailsDialog.setSize(550, 330);

    }

    public void setAsciiResults(String results) {
        this.results = results;
    }

    public JTextArea getTextArea() {
        return this.txaAsciiResult;
    }

    public void setVisible(boolean newValue) {
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimension1 = detailsDialog.getSize();
        // Centring example: on a 1920x1080 screen a 550x330 dialog is placed at ((1920-550)/2,
        // (1080-330)/2) = (685, 375).
        detailsDialog.setLocation((dimension.width - dimension1.width) / 2, (dimension.height - dimension1.height) / 2);
        detailsDialog.setVisible(newValue);

    }

    /**
     * Splits the text into lines, wraps each to 100 characters, and prints them with the file name
     * passed to TextPainter. Empty lines are dropped, because StringTokenizer skips empty tokens.
     * Cancelling the print dialog returns without printing, and print failures are reported
     * to the user in a message.
     */
    void printError(String resultText) {
        Vector vector = new Vector(30);
        PrinterJob printerJob = null;
        StringTokenizer stringTokenizer = new StringTokenizer(resultText, "\n");
        while (stringTokenizer.hasMoreElements()) {
            String s1 = stringTokenizer.nextToken();
            String strings[] = COMMONUTIL.getWrappedString(s1, 100);
            for (int i = 0; i < strings.length; i++) {
                vector.add(new String(strings[i]));
            }
        }
        vector.trimToSize();
        String s2[] = new String[vector.size()];
        vector.copyInto(s2);
        printerJob = PrinterJob.getPrinterJob();
        PageFormat pageformat = printerJob.defaultPage();
        // The file name defaults to the empty string, so setFileName must be called before Print
        // for TextPainter to receive a real name.
        TextPainter printFilarray = new TextPainter(s2, this.getFileName());
        printerJob.setPrintable(printFilarray, pageformat);
        printerJob.setCopies(1);
        if (!printerJob.printDialog()) {
            return;
        }
        try {
            printerJob.print();
        } catch (Exception ee) {
            COMMONUTIL.displayErrorMessage("Printing failed: " + ee.getMessage());
        }
    }
    public void setFileName(String strFileName){
        this.strFileName = strFileName;
    }
    public String getFileName(){
        return this.strFileName;
    }
}
