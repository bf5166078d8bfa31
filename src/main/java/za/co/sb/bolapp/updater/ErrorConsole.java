/*
 * Window that shows the updater log for this run, the logs/BOLAppUpdate_<LOGGER_TIME>.log file
 * under the application folder, in a scrolling text area with a button that copies text to the
 * clipboard. Instances come only from newInstance, and nothing appears until buildErrorConsole
 * reads the log, lays out the frame and shows it. Closing the window ends the whole process.
 */
package za.co.sb.bolapp.updater;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Optional;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import za.co.sb.bolapp.util.InstallUtils;
import za.co.sb.bolapp.util.LogUtils;

public class ErrorConsole extends JFrame {

    private static final long serialVersionUID = 5821510107207838357L;
    private static final String EXCEPTION_OCCURED_MSG = "Exception occured while opening error console";
    private JButton copy = new JButton("Copy Logs to clipboard");
    private JTextArea textArea = new JTextArea();

    private ErrorConsole() {
        super();
    }

    public static ErrorConsole newInstance() {
        return new ErrorConsole();
    }

    public void buildErrorConsole() {
        // Any failure in this block, such as no log file for this LOGGER_TIME, is caught below,
        // where it is logged and shown in a dialog before the process exits with status 0.
        try (BufferedReader reader = new BufferedReader(new FileReader( InstallUtils.getApplicationFolder()
                + File.separator + "logs" + File.separator +"BOLAppUpdate_" + LogUtils.LOGGER_TIME + ".log"))) {
            // readLine strips line endings, so "\n" is appended to keep each log line on its own
            // row.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                textArea.append(line + "\n");
            }
            JScrollPane jScrollPane = new JScrollPane(textArea);
            jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            // A 585-pixel-wide pane leaves no room for the button on the same row of the 600-wide
            // frame, so FlowLayout wraps the copy button below it.
            jScrollPane.setPreferredSize(new Dimension(585, 230));
            add(jScrollPane);
            copy.addActionListener(this::copyToClipboard);
            add(copy);
            setLayout(new FlowLayout());
            setTitle(getClass().getSimpleName());
            setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            setSize(600, 300);
            setVisible(true);
            setResizable(false);
            setBackground(Color.BLACK);
        } catch (Exception ex) {
            LogUtils.log(Level.SEVERE, EXCEPTION_OCCURED_MSG + ex);
            JOptionPane.showMessageDialog(new JFrame(), EXCEPTION_OCCURED_MSG, "Error!", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
    }

    private void copyToClipboard(ActionEvent event) {
        // getSelectedText returns null when nothing is selected, and then the whole text is
        // copied. The null owner means nothing is notified when the clipboard content is later
        // replaced.
        String text = Optional.ofNullable(textArea.getSelectedText()).orElseGet(() -> textArea.getText());
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
                new StringSelection(text), null);
    }

}
