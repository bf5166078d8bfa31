/*
 * Builds a small Swing window for running launcher checks by hand, stacking a header, a control
 * panel and a status label in three rows. The constructor lays out the frame through prepareGUI,
 * and showComboboxDemo must run afterwards because it fills the header and adds the combo box and
 * Test button to the panel prepareGUI created. Pressing Test reads the chosen entry, calls the
 * matching ClassLoaderPathTest method and then shows the entry text in the status label.
 */
package za.co.sb.test.launcher.bolappexe;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public class BOLUnitTest {

  private JFrame mainFrame;
  private JLabel headerLabel;
  private JLabel statusLabel;
  private JPanel controlPanel;

  public BOLUnitTest() throws Exception {
    prepareGUI();
  }

  /**
   * Construction must come first, because showComboboxDemo dereferences headerLabel and
   * controlPanel, which only prepareGUI assigns.
   */
  public static void main(String[] args) throws Exception {
    BOLUnitTest swingControlDemo = new BOLUnitTest();
    swingControlDemo.showComboboxDemo();
  }

  private void prepareGUI() throws Exception {
    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

    mainFrame = new JFrame("Exe Unit Testing");
    mainFrame.setSize(400, 400);
    // Three rows of equal height, filled top to bottom in the order of the add calls below.
    mainFrame.setLayout(new GridLayout(3, 1));
    // Closing the window ends the whole JVM rather than only disposing the frame.
    mainFrame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent windowEvent) {
        System.exit(0);
      }
    });
    headerLabel = new JLabel("", JLabel.CENTER);
    statusLabel = new JLabel("", JLabel.CENTER);

    statusLabel.setSize(350, 100);

    controlPanel = new JPanel();
    controlPanel.setLayout(new FlowLayout());

    mainFrame.add(headerLabel);
    mainFrame.add(controlPanel);
    mainFrame.add(statusLabel);
    mainFrame.setVisible(true);
  }

  public void showComboboxDemo() throws Exception {
    headerLabel.setText("Testing Exe Functionality");

    DefaultComboBoxModel<String> exeFunctionality = new DefaultComboBoxModel<>(
        new String[] { "Select", "Maintenance Page Check", "Jar Download Check", "Exe Upgrade Check", "Proxy pop up Check" });

    final JComboBox<String> exeCombo = new JComboBox<>(exeFunctionality);
    exeCombo.setSelectedIndex(0);
    JScrollPane fruitListScrollPane = new JScrollPane(exeCombo);
    JButton showButton = new JButton("Test");
    showButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String data = "";
        // An index of -1 means nothing is selected, so data stays empty and the status label is
        // cleared.
        if (exeCombo.getSelectedIndex() != -1) {
            data = data + exeCombo.getItemAt(exeCombo.getSelectedIndex());
            // Entries are matched by substring of their display text, so renaming an entry in the
            // model above needs the same change here; "Select" matches no branch and only updates
            // the status label.
            if (data.contains("Maintenance Page Check")) {
              try {
                ClassLoaderPathTest.invokeLauncherMaintenanceCheck();
              } catch (Exception ex) {
                Logger.getLogger(BOLUnitTest.class.getName()).log(Level.SEVERE, null, ex);
              }
            } else if (data.contains("Jar Download Check")) {
              try {
                ClassLoaderPathTest.invokeLauncherForClientUpdater();
              } catch (Exception ex) {
                Logger.getLogger(BOLUnitTest.class.getName()).log(Level.SEVERE, null, ex);
              }
            } else if (data.contains("Exe Upgrade Check")) {
              try {
                ClassLoaderPathTest.invokeLauncherForExeUpgrade();
              } catch (Exception ex) {
                Logger.getLogger(BOLUnitTest.class.getName()).log(Level.SEVERE, null, ex);
              }
            } else if (data.contains("Proxy pop up Check")) {
              try {
                ClassLoaderPathTest.invokeLauncherProxyCheck();
              } catch (Exception ex) {
                Logger.getLogger(BOLUnitTest.class.getName()).log(Level.SEVERE, null, ex);
              }
            }
        }
        // The check runs synchronously on the event thread, so this update waits until the chosen
        // check returns.
        statusLabel.setText(data);
      }
    });

    controlPanel.add(fruitListScrollPane);
    controlPanel.add(showButton);
    mainFrame.setVisible(true);
  }
}
