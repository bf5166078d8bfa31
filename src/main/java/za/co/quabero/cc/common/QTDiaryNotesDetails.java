/*
 * Shows one diary note as a fixed 530 by 67 panel. The entry date and representative appear as
 * labels on the left, the note text in a read-only word-wrapped scroll area on the right, and a 3
 * px black-bordered strip runs along the bottom to separate it from the next note.
 */
package za.co.quabero.cc.common;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class QTDiaryNotesDetails extends JPanel {
  XYLayout xYLayout1 = new XYLayout();
  JTextArea jTextArea1 = new JTextArea();
  JScrollPane jScrollPane1 = new JScrollPane();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel1 = new JLabel();
  Vector dnData = new Vector();
  JLabel diarynotesseparator = new JLabel();
  Border border1;

  /**
   * Builds an empty panel; jbInit is not called, so nothing is laid out.
   */
  public QTDiaryNotesDetails() {
  }
  /**
   * The data Vector must hold at least three elements: date, representative and note, in that
   * order. Null elements are shown as empty text, and an exception during layout is only printed.
   */
  public QTDiaryNotesDetails(Vector data){
    this.dnData = data;
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    String entryDate = this.dnData.elementAt(0) == null ? "" : this.dnData.elementAt(0).toString();
    String rep = this.dnData.elementAt(1) == null ? "" : this.dnData.elementAt(1).toString();
    String notes = this.dnData.elementAt(2) == null ? "" : this.dnData.elementAt(2).toString();
    border1 = BorderFactory.createLineBorder(Color.black,2);
    jTextArea1.setBackground(SystemColor.activeCaptionBorder);
    jTextArea1.setToolTipText("");
    jTextArea1.setCaretPosition(0);
    jTextArea1.setEditable(false);
    jTextArea1.setText(notes);
    jTextArea1.setLineWrap(true);
    jTextArea1.setWrapStyleWord(true);
    this.setLayout(xYLayout1);
    jLabel2.setText(rep);
    jLabel1.setText(entryDate);
    xYLayout1.setWidth(530);
    xYLayout1.setHeight(67);
    diarynotesseparator.setBackground(Color.black);
    diarynotesseparator.setBorder(border1);
    diarynotesseparator.setDisplayedMnemonic('0');
    this.add(jLabel2,  new XYConstraints(67, 13, 154, 29));
    this.add(jLabel1,  new XYConstraints(6, 14, 61, 27));
    jScrollPane1.getViewport().add(jTextArea1, null);
    this.add(jScrollPane1,  new XYConstraints(222, 5, 303, 53));
    // The separator starts at x -1 and spans the full 530 px width at y 59, just below the scroll
    // area, which ends at y 58.
    this.add(diarynotesseparator,  new XYConstraints(-1, 59, 530, 3));
  }
}
