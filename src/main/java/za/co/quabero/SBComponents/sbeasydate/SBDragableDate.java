package za.co.quabero.SBComponents.sbeasydate;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Date;

/**
 * Date that can be transferred with drag and drop; its one flavour gives the Date itself, which is
 * what SBDropableDateField reads from the first flavour offered.
 */
public class SBDragableDate extends Date implements Transferable {
  private static final DataFlavor flavors[] = { new DataFlavor(Date.class, "Date") };

  public SBDragableDate(long time) {
    super(time);
  }

  public DataFlavor[] getTransferDataFlavors() {
    return flavors.clone();
  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return flavors[0].equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
    if (flavors[0].equals(flavor)) {
      return this;
    }
    throw new UnsupportedFlavorException(flavor);
  }
}
