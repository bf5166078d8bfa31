package za.co.quabero.forex.framework_forex;

import com.borland.jbcl.control.TransparentImage;
import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import za.co.quabero.build.Version;
import za.co.quabero.session.Session;

public class AboutBox extends JDialog{
  JPanel panel1 = new JPanel();
  JLabel label1 = new JLabel();
  JLabel label2 = new JLabel();
  JLabel label3 = new JLabel();
  JLabel label4 = new JLabel();
  JButton button1 = new JButton();
  Border border1;
  JPanel jPanel1 = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanel2 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  TransparentImage transparentImage1 = new TransparentImage();

  /**
   * Any exception from jbInit, such as a malformed watermark URL, is printed and swallowed, and
   * pack still runs, so the dialog may open with only the components added before the failure.
   */
  public AboutBox(JFrame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  public AboutBox(JFrame parent, String title) {
    this(parent, title, false);
  }

  public AboutBox(JFrame parent) {
    this(parent, "", false);
  }

  /**
   * Depends on the constructor having already packed the dialog: on a 1024x768 screen a 420x230
   * dialog lands at (302, 269). The dialog is non-modal, so this returns right after showing it.
   */
  public static void invoke(JFrame frame, String title) {
    AboutBox aboutBox = new AboutBox(frame, title);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = aboutBox.getSize();

    aboutBox.setLocation( (screenSize.width - dialogSize.width) / 2,
                         (screenSize.height - dialogSize.height) / 2);
    aboutBox.show();
  }

  private void jbInit() throws Exception {
    label1.setFont(new Font("Dialog", 1, 12));
    label1.setText("Forex Internet Trading System");
    label2.setText("Build nr. " + Version.getBuildNumber());
    label3.setText("Copyright (c) 2000");
    label4.setText("");
    button1.setActionCommand("");
    jPanel1.setLayout(verticalFlowLayout1);
    button1.setText("OK");

    transparentImage1.setImageName("");
    transparentImage1.setDrawEdge(false);

    button1.addActionListener(new AboutBox_button1_actionAdapter(this));
    addWindowListener(new AboutBox_this_windowAdapter(this));
    panel1.setLayout(xYLayout1);
    // These values become the preferred size of the absolute-position panel, which pack uses to
    // size the dialog.
    xYLayout1.setHeight(193);
    xYLayout1.setWidth(408);
    // No separator is inserted after the base URL, so Session.getBaseURL must already end with one
    // for "pictures" to resolve as a subfolder.
    URL url = new URL(Session.getBaseURL() + "pictures" + Session.getHostFileSeparator() + "watermark.gif");
    Image icon = Toolkit.getDefaultToolkit().getImage(url);
    // A missing image only prints a message; the dialog still opens without the watermark.
    try {
      transparentImage1.setImage(icon);
    } catch (IOException ex) {
      System.out.println("Couldn't find image file");
    }
    panel1.add(jPanel2, new XYConstraints(10, 10, 0, 0));
    panel1.add(label4, new XYConstraints(32, 237, 48, 7));
    panel1.add(transparentImage1, new XYConstraints(36, 34, 76, 84));
    panel1.add(jPanel1, new XYConstraints(176, 39, 195, 75));
    jPanel1.add(label1, null);
    jPanel1.add(label2, null);
    jPanel1.add(label3, null);
    panel1.add(button1, new XYConstraints(306, 162, 90, 20));
    getContentPane().add(panel1);
  }

  /**
   * OK and window close both end here, disposing the dialog and releasing its native resources.
   */
  void button1_actionPerformed(ActionEvent e) {
    dispose();
  }

  void this_windowClosing(WindowEvent e) {
    dispose();
  }
}
