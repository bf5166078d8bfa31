/*
 * Shows a window that builds a PageFormat on 8.5 by 11 inch paper with equal margins on all sides,
 * shows the resulting Paper and PageFormat figures side by side, and can send a test print using
 * that format. Changing the orientation combo box or leaving the margin field both lead to
 * setValues. setValues rebuilds the shared pageformat field and refreshes every read-only figure
 * field. The print button reads pageformat, so setValues must have run at least once. jbInit makes
 * sure of this by selecting the first orientation as its last step.
 */
package za.co.quabero.common.util.print;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class PLayoutTest extends JFrame {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JComboBox cbOrientation = new JComboBox();
  JLabel jLabel1 = new JLabel();
  JTextField txfIArea = new JTextField();
  /**
   * Margin in points (1/72 inch), applied to all four sides of the imageable area; it starts at
   * one inch and is replaced from txfMargin when that field loses focus.
   */
  int margin = 72;
  JPanel jPanel2 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel2 = new JLabel();
  JTextField txfMargin = new JTextField();
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JPanel jPanel4 = new JPanel();
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  GridLayout gridLayout2 = new GridLayout();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JTextField txfWidth = new JTextField();
  JTextField txfHeight = new JTextField();
  JTextField txfIWidth = new JTextField();
  JTextField txfIHeight = new JTextField();
  JTextField txfIX = new JTextField();
  JTextField txfIY = new JTextField();
  /**
   * Fields ending in 1 show values as the PageFormat reports them, which follow the orientation,
   * while their unsuffixed twins show the raw Paper values.
   */
  JTextField txfIWidth1 = new JTextField();
  JTextField txfIY1 = new JTextField();
  JTextField txfIX1 = new JTextField();
  JTextField txfWidth1 = new JTextField();
  JLabel jLabel9 = new JLabel();
  GridLayout gridLayout3 = new GridLayout();
  JLabel jLabel10 = new JLabel();
  JLabel jLabel11 = new JLabel();
  JLabel jLabel12 = new JLabel();
  JLabel jLabel13 = new JLabel();
  JLabel jLabel14 = new JLabel();
  JTextField txfHeight1 = new JTextField();
  JPanel jPanel5 = new JPanel();
  JTextField txfIHeight1 = new JTextField();
  JButton btnPRINT = new JButton();
  /**
   * Built by setValues and handed to the printer job; null until setValues first runs.
   */
  PageFormat pageformat;
  /**
   * Points per inch in Java 2D printing; also used as the default margin.
   */
  public static final int INCH = 72;

  public PLayoutTest() {
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
        // These item strings must match the literal compared in setValues; any item other than
        // PORTRAIT is treated as landscape.
        cbOrientation.setModel(new DefaultComboBoxModel(new Object[] {"PORTRAIT", "LANDSCAPE"}));
        titledBorder1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.blue,new Color(142, 142, 142)),"Paper");
    titledBorder2 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(142, 142, 142)),"PageFormat");
    getContentPane().setLayout(borderLayout1);
    jLabel1.setToolTipText("");
    jLabel1.setText("Image Area");
    txfIArea.setColumns(15);
    cbOrientation.addActionListener(new ActionListener()  {
      public void actionPerformed(ActionEvent event) {
          cbOrientation_actionPerformed(event);
        }
      });
    jPanel2.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jLabel2.setText("INCH");
    txfMargin.setColumns(3);
    // Margin edits take effect only when the field loses focus, not as each key is typed.
    txfMargin.addFocusListener(new FocusAdapter()  {
      public void focusLost(FocusEvent event) {
          txfMargin_focusLost(event);
        }
      });
    jPanel3.setLayout(gridLayout1);
    gridLayout1.setColumns(2);
    jPanel4.setBorder(titledBorder1);
    jPanel4.setLayout(gridLayout2);
    // Six rows of label and value pairs for the Paper panel; jPanel5 uses the same 6 by 2 grid so
    // the two columns line up.
    gridLayout2.setRows(6);
    gridLayout2.setColumns(2);
    jLabel3.setText("Width");
    jLabel4.setText("Height");
    jLabel5.setToolTipText("");
    jLabel5.setText("ImageableWidth");
    jLabel6.setToolTipText("");
    jLabel6.setText("ImageableHeight");
    jLabel7.setText("ImageableX");
    jLabel8.setText("ImageableY");
    jLabel9.setText("ImageableY");
    gridLayout3.setColumns(2);
    gridLayout3.setRows(6);
    jLabel10.setText("ImageableX");
    jLabel11.setText("ImageableHeight");
    jLabel11.setToolTipText("");
    jLabel12.setText("ImageableWidth");
    jLabel12.setToolTipText("");
    jLabel13.setText("Height");
    jLabel14.setText("Width");
    jPanel5.setLayout(gridLayout3);
    jPanel5.setBorder(titledBorder2);
    btnPRINT.setToolTipText("");
    btnPRINT.setText("Test Print");
    btnPRINT.addActionListener(new ActionListener()  {
      public void actionPerformed(ActionEvent event) {
          btnPRINT_actionPerformed(event);
        }
      });
    // The figure fields are output only; setValues overwrites them on every refresh.
    txfWidth.setEditable(false);
    txfHeight.setEditable(false);
    txfIWidth.setEditable(false);
    txfIHeight.setEditable(false);
    txfIX.setEditable(false);
    txfIY.setEditable(false);
    txfIY1.setEditable(false);
    txfIX1.setEditable(false);
    txfIHeight1.setEditable(false);
    txfIWidth1.setEditable(false);
    txfHeight1.setEditable(false);
    txfWidth1.setEditable(false);
    getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cbOrientation, null);
    jPanel1.add(jLabel1, null);
    jPanel1.add(txfIArea, null);
    jPanel1.add(btnPRINT, null);
    getContentPane().add(jPanel2, BorderLayout.NORTH);
    jPanel2.add(jLabel2, null);
    jPanel2.add(txfMargin, null);
    getContentPane().add(jPanel3, BorderLayout.CENTER);
    jPanel3.add(jPanel4, null);
    jPanel4.add(jLabel3, null);
    jPanel4.add(txfWidth, null);
    jPanel4.add(jLabel4, null);
    jPanel4.add(txfHeight, null);
    jPanel4.add(jLabel5, null);
    jPanel4.add(txfIWidth, null);
    jPanel4.add(jLabel6, null);
    jPanel4.add(txfIHeight, null);
    jPanel4.add(jLabel7, null);
    jPanel4.add(txfIX, null);
    jPanel4.add(jLabel8, null);
    jPanel4.add(txfIY, null);
    jPanel3.add(jPanel5, null);
    jPanel5.add(jLabel14, null);
    jPanel5.add(txfWidth1, null);
    jPanel5.add(jLabel13, null);
    jPanel5.add(txfHeight1, null);
    jPanel5.add(jLabel12, null);
    jPanel5.add(txfIWidth1, null);
    jPanel5.add(jLabel11, null);
    jPanel5.add(txfIHeight1, null);
    jPanel5.add(jLabel10, null);
    jPanel5.add(txfIX1, null);
    jPanel5.add(jLabel9, null);
    jPanel5.add(txfIY1, null);
    // Shows the default margin so the field agrees with the margin value before the first refresh.
    txfMargin.setText(String.valueOf(INCH));
    // Selecting an item notifies the action listener registered above, which calls setValues. This
    // must stay after the listeners and the field setup so that pageformat and the fields are
    // filled before the window is shown.
    cbOrientation.setSelectedIndex(0);
  }
  void cbOrientation_actionPerformed(ActionEvent event) {
 setValues();
  }
  void txfMargin_focusLost(FocusEvent event) {
    // A temporary focus loss, such as switching windows, keeps the old margin but still refreshes
    // the display below.
    if(!event.isTemporary())  {
    try  { margin = Integer.parseInt(txfMargin.getText()); }
    catch(Exception e)  {
      e.printStackTrace();
      // Text that is not an integer falls back to a one-inch margin.
      margin = INCH;
    }
    }

 setValues();


  }
  /**
   * Builds a new PageFormat on each call, so pageformat matches the current orientation and
   * margin. Example with margin 72: the imageable area is x 72, y 72, width 8.5*72-144 = 468 and
   * height 11*72-144 = 648 on 612 by 792 paper. In landscape the PageFormat side swaps to 792 by
   * 612, with imageable width 648 and height 468.
   */
  void setValues()  {
    PageFormat pf = new PageFormat();
    // Assigning before orientation and paper are set still works, because the same object is
    // updated below.
    pageformat = pf;
    if(((cbOrientation.getModel().getSelectedItem()).toString()).equals("PORTRAIT") )
    pf.setOrientation(PageFormat.PORTRAIT);
    else pf.setOrientation(PageFormat.LANDSCAPE);
    Paper paper = new Paper();
    // The margin is subtracted from both sides, so it must stay under 306 points (half of 612) for
    // a positive imageable width.
    paper.setImageableArea((double)margin, (double)margin, (double)(8.5*INCH-2*margin), (double)(11*INCH-2*margin));
    pf.setPaper(paper);
    // Paper values take no account of orientation.
    txfWidth.setText(String.valueOf(paper.getWidth()));
    txfHeight.setText(String.valueOf(paper.getHeight()));
    txfIWidth.setText(String.valueOf(paper.getImageableWidth()));
    txfIHeight.setText(String.valueOf(paper.getImageableHeight()));
    txfIX.setText(String.valueOf(paper.getImageableX()));
    txfIY.setText(String.valueOf(paper.getImageableY()));

    // PageFormat values are rotated for landscape, so with equal margins they differ from the
    // Paper column only when LANDSCAPE is chosen.
    txfWidth1.setText(String.valueOf(pf.getWidth()));
    txfHeight1.setText(String.valueOf(pf.getHeight()));
    txfIWidth1.setText(String.valueOf(pf.getImageableWidth()));
    txfIHeight1.setText(String.valueOf(pf.getImageableHeight()));
    txfIX1.setText(String.valueOf(pf.getImageableX()));
    txfIY1.setText(String.valueOf(pf.getImageableY()));

    // Summary in x, y, width, height order, for example 72.0, 72.0, 468.0, 648.0 with the default
    // margin.
    txfIArea.setText("" + paper.getImageableX() + ", " + paper.getImageableY() +
        ", " + paper.getImageableWidth() + ", " + paper.getImageableHeight());
  }

  public static void main(String[] args) {
    PLayoutTest p = new PLayoutTest();
    p.setSize(new Dimension(500, 300));
    p.setVisible(true);
  }

  void btnPRINT_actionPerformed(ActionEvent event) {
    startPrinting();
  }

  void startPrinting()  {
    PrinterJob pjob = PrinterJob.getPrinterJob();
    // printDialog returns false when the user cancels, and then nothing is printed.
    boolean ok = pjob.printDialog();
    if(ok)  {
      // Uses the pageformat from the last setValues call, so the job follows the margin and
      // orientation on screen.
      pjob.setPrintable(new Document() , pageformat);
      try {
        pjob.print();
      }
      catch (PrinterException ex) {
        // Printing failures are shown to the user in a dialog rather than thrown.
        JOptionPane.showMessageDialog(this, ex);
      }
    }
  }


}
