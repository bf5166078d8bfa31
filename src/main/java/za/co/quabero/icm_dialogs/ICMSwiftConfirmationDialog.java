/*
 * Fetches the MT103 text for one deal from the server and shows it read-only in a modal dialog
 * with Print, Export and Close buttons. The whole flow runs inside the constructor: jbInit calls
 * getMT103, builds the UI and calls setVisible, so the constructor returns only after the dialog
 * is closed. On a server error, getMT103 shows that error and returns a fixed message. jbInit
 * recognises this message and then builds no UI and never shows the dialog. Print and Export both
 * walk the text area line by line: one lays each line out as a print label, the other writes it to
 * a .txt file.
 */
package za.co.quabero.icm_dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBTextArea;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;

/**
 * Class which displays the MT103 for a specified deal
 */

public class ICMSwiftConfirmationDialog extends JDialog {
    SBBevelPanel pnlMain = new SBBevelPanel();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    /**
     * Holds the MT103 text; print and export read it back from here one line at a time.
     */
    SBTextArea swift = new SBTextArea();
    /**
     * Inserted into the server message id by getMT103.
     */
    String type;
    String dealNo;
    SBButton btnPrint = new SBButton("Print");
    SBButton btnExport = new SBButton("Export");
    SBButton btnClose = new SBButton("Close");

    /**
     * Constructor
     */
    public ICMSwiftConfirmationDialog(JFrame owner, String dealType, String dealNumber) {
        // The dialog is modal, so the setVisible call inside jbInit blocks the constructor until
        // the dialog closes.
        super(owner, "SWIFT Confirmation", true);
        // Any exception from jbInit is only printed, so the dialog stays hidden if the exception
        // came before setVisible.
        try {
            this.type = dealType;
            this.dealNo = dealNumber;
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialise the UI
     */
    public void jbInit() throws Exception {
        swift.setEditable(false);
        String mt103 = getMT103();

        // The check is by exact text, so any reply that equals the fixed message is also treated
        // as no MT103.
        if (!mt103.equals("No MT103 found for this deal")){
            swift.setText(mt103);
            setSize(new Dimension(550,360));
            pnlMain.setLayout(new BorderLayout());

            dlgButtonBar.add(btnPrint);
            dlgButtonBar.add(btnExport);
            dlgButtonBar.add(btnClose);

            pnlMain.add(swift, BorderLayout.CENTER);
            pnlMain.add(dlgButtonBar, BorderLayout.SOUTH);

            getContentPane().add(pnlMain, BorderLayout.CENTER);
            pack();

            btnPrint.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){print();}});
            btnExport.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){export();}});
            btnClose.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){dispose();}});

            Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
            // Centres using the fixed 550 by 360 size rather than the packed size; a 1920x1080
            // screen gives (685, 360).
            setLocation((frmSize.width - 550) / 2, (frmSize.height - 360) / 2);

            setAllComponentsToWhiteBg(this);
            setVisible(true);
        }
    }

    /**
     * Recurses into every container before testing it, so nested panels at any depth are reached.
     * Only JPanel and SBBevelPanel instances turn white; other components keep their background.
     */
    private void setAllComponentsToWhiteBg(Container c) {
        Component[] comp = c.getComponents();
        for (int i=0; i<comp.length; i++) {
            if (comp[i] instanceof Container) {
                setAllComponentsToWhiteBg((Container)comp[i]);
            }
            if (comp[i] instanceof JPanel || comp[i] instanceof SBBevelPanel) {
                comp[i].setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Saves the MT103 text to a file the user picks. Any failure, including a write error, is
     * shown in a message box with the exception class and message.
     */
    public void export() {
        boolean saveFile = false;
        try {
            JFileChooser fileChooser = new JFileChooser();
            int ApproveOption = fileChooser.showSaveDialog(this);
            if (ApproveOption == JFileChooser.APPROVE_OPTION) {
                File f = fileChooser.getSelectedFile();
                // Any extension the user typed is removed and ".txt" is always added. For
                // example, "a.b.doc" becomes "a.b.txt". The overwrite prompt checks the .txt name.
                String path = f.getAbsolutePath();
                int ext = path.lastIndexOf(".");
                // A dot that sits before the last separator belongs to a directory name. For
                // example, in /data/v1.2/mt103 that dot is ignored and the full path is kept.
                if (ext < path.lastIndexOf(File.separatorChar)) {
                    ext = -1;
                }
                String filename, fileExtension;
                filename = fileExtension = "";
                if (ext != -1) {
                    filename = f.getAbsolutePath().substring(0, ext);
                } else {
                    filename = f.getAbsolutePath();
                }
                if (new File(filename + ".txt").exists()) {
                    int option = JOptionPane.showConfirmDialog(this, "The file '" + filename + ".txt' already exists. Overwrite ?", "Save", JOptionPane.YES_NO_OPTION);
                    if (option != JOptionPane.YES_OPTION) {
                        saveFile = false;
                    } else {
                        saveFile = true;
                    }
                } else {
                    saveFile = true;
                }
                if (saveFile) {
                    // Writes the text one line range at a time, in text-area line order.
                    FileWriter fw = new FileWriter(filename + ".txt");
                    String body = swift.getText();
                    for (int i=0; i<swift.getLineCount(); i++) {
                        int lineStart = swift.getLineStartOffset(i);
                        int lineEnd = swift.getLineEndOffset(i);
                        String line = body.substring(lineStart, lineEnd);
                        fw.write(line.toCharArray());
                    }
                    fw.close();
                    JOptionPane.showMessageDialog(this,
                                                  new JLabel("Data saved in '" + filename
                                                             + ".txt'", SwingConstants.CENTER),
                                                  "Save",
                                                  JOptionPane.PLAIN_MESSAGE);
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this,
                                          new JLabel(e.getClass().toString() + " : " + e.getMessage(),
                                                     SwingConstants.CENTER),
                                          "Error",
                                          JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * Builds one print page with a centred "MT103" title and one label per text line, then opens
     * the print form for that page. Errors are printed and shown in a message box.
     */
    public void print() {
        try {
            PrintPanelTemplate tmpPanel = new PrintPanelTemplate();

            SBPrintLabel lblTitle = new SBPrintLabel("MT103");
            lblTitle.setBounds(225,70,200,14);
            tmpPanel.add(lblTitle, null);

            String body = swift.getText();
            // Lines start 20 below the title's top and step 15 apart, so the third line sits at y
            // = 120.
            int y = 90;
            for (int i=0; i<swift.getLineCount(); i++) {
                int lineStart = swift.getLineStartOffset(i);
                int lineEnd = swift.getLineEndOffset(i);
                String line = body.substring(lineStart, lineEnd);
                SBPrintLabel tmpLabel = new SBPrintLabel(line);
                tmpLabel.setBounds(20,y,700,14);
                tmpPanel.add(tmpLabel, null);
                y = y + 15;
            }
            
            new printForm(this, new JPanel[] {tmpPanel}, true,
                                     1).setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this,
                                          new JLabel(e.getClass().toString() + " : " + e.getMessage(),
                                                     SwingConstants.CENTER),
                                          "Error",
                                          JOptionPane.PLAIN_MESSAGE);
        }
    }

    /**
     * Send the request to the server for the MT103
     */
    public String getMT103() {
        // The message id includes the deal type; for example, a type of X gives "O ICM GET X
        // MT103".
        SBParams parms = new SBParams();
        parms.setMessageId("O ICM GET " + type + " MT103");
        parms.addParam("user_code", SBUser.getUser());
        parms.addParam("oper_code", SBUser.getOperID());
        parms.addParam("deal_number", dealNo);
        SBData orbResult = IcmSession.getSBOrbClient().getData(parms);
        // On a server error the user sees the error here, and the fixed message returned tells
        // jbInit to skip showing the dialog.
        if (orbResult.hasError()) {
            SBException.showError(orbResult.getError());
            return("No MT103 found for this deal");
        }
        return(orbResult.getDataBuffer());
    }
}
