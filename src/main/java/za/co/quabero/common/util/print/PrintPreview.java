/*
 * Shows one page at a time from an array of Printables in a scaled, bevelled component inside a
 * scroll pane. Below it are Previous/Next buttons, a scale field and a size-to-fit button. Each
 * page must be a PrintPanel, because displayPage casts it to read its PageFormat.
 */
package za.co.quabero.common.util.print;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

/*
 * Print Preview Class
 * Used  for displaying print pages to screen.
 */
public class PrintPreview extends JPanel {

  protected Pageable pageable;
  protected Printable[] printable;
  protected PrintComponent printComponent;
  protected int pageIndex;
  protected JScrollPane scrollPane;
  protected JButton previousButton;
  protected JButton nextButton;
  protected JButton sizeButton;
  protected JTextField scaleText;

  /**
   * buildLayout must run before displayPage, because displayPage enables and disables buttons that
   * buildLayout creates.
   */
  public PrintPreview(Printable[] arrayPrintPage, int pageIndex) {

    printable = arrayPrintPage;
    this.pageIndex = pageIndex;
    printComponent = new PrintComponent(null, null);
    printComponent.setBorder(BorderFactory.createBevelBorder(BevelBorder.
        RAISED));

    buildLayout();
    displayPage(this.pageIndex);
  }

  protected void buildLayout() {
    setLayout(new BorderLayout());

    JPanel panel = new JPanel();
    panel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
    panel.add(printComponent);
    scrollPane = new JScrollPane(panel);
    add(scrollPane, BorderLayout.CENTER);
    add(getBottomPanel(), BorderLayout.SOUTH);
    addListeners();
  }

  protected JPanel getBottomPanel() {

    JPanel panel = new JPanel();
    panel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));

    JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayout(1, 2, 10, 0));

    previousButton = new JButton("Previous");
    panel1.add(previousButton);

    nextButton = new JButton("Next");
    panel1.add(nextButton);
    panel.add(panel1);

    scaleText = new JTextField(3);
    panel.add(scaleText);

    sizeButton = new JButton("Size To Fit");
    panel.add(sizeButton);

    return panel;
  }

  protected void addListeners() {
    previousButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        displayPage(pageIndex - 1);
      }

    });

    nextButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        displayPage(pageIndex + 1);
      }

    });

    sizeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        sizeToFit();
      }

    });

    scaleText.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        try {
          // Input that is not an integer is ignored and the current scale stays; the field fires
          // on Enter.
          int scale = Integer.parseInt(scaleText.getText());
          printComponent.setScaleFactor(scale);
        }
        catch (NumberFormatException ex) {
        }

      }
    });

  }

  /**
   * index must be within the array. Disabling Previous at 0 and Next at the last page keeps button
   * navigation in range.
   */
  protected void displayPage(int index) {

    pageIndex = index;
    printComponent.setPrintable(printable[pageIndex]);
    PrintPanel page = (PrintPanel) printable[pageIndex];
    printComponent.setPageFormat(page.getPageFormat());
    printComponent.setDisplayPage(index);

    previousButton.setEnabled(pageIndex > 0);
    nextButton.setEnabled(pageIndex < printable.length - 1);

    repaint();
  }

  /**
   * Picks the larger scale at which the whole page fits, leaving 25 pixels for borders. Example: a
   * 612x792 page at 100% in a 500x600 view gives w = 47500 / 612 = 77 and h = 57500 / 792 = 72, so
   * the scale is 72.
   */
  protected void sizeToFit() {

    Dimension printSize = printComponent.getSizeWithScale(100.0);
    Dimension scrollSize = scrollPane.getSize();
    int w = 100 * (scrollSize.width - 25) / printSize.width;
    int h = 100 * (scrollSize.height - 25) / printSize.height;
    int scale = Math.min(w, h);

    printComponent.setScaleFactor(scale);
    scaleText.setText(Integer.toString(scale));

    repaint();
  }

}
