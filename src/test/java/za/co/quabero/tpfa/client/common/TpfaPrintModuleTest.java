/*
 * Checks that when the chosen printer refuses a job, the print preview reports the printer's error
 * and stays open instead of closing as if the print had worked. A RefusingPrinter is registered
 * with the platform's print service lookup so the print dialog can offer it. The test then builds
 * a one-invoice print module on the event thread, waits for the preview frame, and presses its
 * Print and then the dialog's Print. Finally it polls until either a message pane appears or the
 * preview is disposed. The await, press, showing and text helpers come from LogonJobsTest.
 */
package za.co.quabero.tpfa.client.common;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.melnovan.main.LogonJobsTest.await;
import static za.co.melnovan.main.LogonJobsTest.press;
import static za.co.melnovan.main.LogonJobsTest.showing;
import static za.co.melnovan.main.LogonJobsTest.text;

import java.awt.Frame;
import java.awt.Window;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class TpfaPrintModuleTest {

    /** A printer that is offered in the print dialog and refuses every job sent to it. */
    static class RefusingPrinter implements PrintService {
        public String getName() { return "REFUSING PRINTER"; }
        public DocPrintJob createPrintJob() {
            return new DocPrintJob() {
                // Ties each job it makes back to this same service instance.
                public PrintService getPrintService() { return RefusingPrinter.this; }
                public PrintJobAttributeSet getAttributes() { return new HashPrintJobAttributeSet(); }
                public void addPrintJobListener(PrintJobListener l) { }
                public void removePrintJobListener(PrintJobListener l) { }
                public void addPrintJobAttributeListener(PrintJobAttributeListener l, PrintJobAttributeSet a) { }
                public void removePrintJobAttributeListener(PrintJobAttributeListener l) { }
                public void print(Doc doc, PrintRequestAttributeSet a) throws PrintException {
                    throw new PrintException("Printer is not accepting jobs");
                }
            };
        }
        public void addPrintServiceAttributeListener(PrintServiceAttributeListener l) { }
        public void removePrintServiceAttributeListener(PrintServiceAttributeListener l) { }
        public PrintServiceAttributeSet getAttributes() { return new HashPrintServiceAttributeSet(); }
        public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) { return null; }
        public DocFlavor[] getSupportedDocFlavors() {
            // Pageable and Printable are the service-formatted flavors a Java print call hands to
            // a service, so listing both lets the dialog show this printer for such jobs.
            return new DocFlavor[] {DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE};
        }
        /**
         * Answers from the same array, so the flavor list lives in one place.
         */
        public boolean isDocFlavorSupported(DocFlavor flavor) { return Arrays.asList(getSupportedDocFlavors()).contains(flavor); }
        public Class<?>[] getSupportedAttributeCategories() { return new Class<?>[0]; }
        public boolean isAttributeCategorySupported(Class<? extends Attribute> category) { return false; }
        public Object getDefaultAttributeValue(Class<? extends Attribute> category) { return null; }
        public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) { return null; }
        public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) { return false; }
        public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) { return null; }
        public ServiceUIFactory getServiceUIFactory() { return null; }
    }

    @Test
    @Timeout(60)
    void aPrintJobThePrinterRefusesShowsThePrinterErrorAndKeepsThePreview() throws Exception {
        // The lookup has no way to unregister a service, so this printer stays registered for the
        // rest of the JVM and later tests in the same run can see it too.
        PrintServiceLookup.registerService(new RefusingPrinter());
        // An invoice row of 35 empty fields with only index 16 filled, so the module is given one
        // row with a single set field.
        Vector invoice = new Vector(Collections.nCopies(35, ""));
        invoice.set(16, "202612");
        // The module is expected to open its preview itself; invokeAndWait returns once the
        // constructor has run on the event thread.
        SwingUtilities.invokeAndWait(() -> new TpfaPrintModule(new Vector(Collections.singletonList(invoice))));
        Frame preview = await(() -> Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && "Print Preview".equals(f.getTitle()))
                .findFirst().orElse(null));
        press(preview, "Print");
        // Any other showing window is taken to be the print dialog that the preview's Print
        // opened.
        Window dialog = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w != preview)
                .findFirst().orElse(null));
        press(dialog, "Print");     // the print dialog, confirmed on the refusing printer
        // Either outcome ends the wait: an error pane, or a preview that is no longer displayable,
        // which becomes a failure string. A wrong path therefore fails at once instead of running
        // into the timeout.
        Object shown = await(() -> {
            JOptionPane error = showing(null, JOptionPane.class, null);
            return error != null ? error : preview.isDisplayable() ? null : "the preview was closed as if printed";
        });
        // When no pane appeared, the failure string serves as the assertion message.
        assertTrue(shown instanceof JOptionPane, shown.toString());
        // The text of the pane's window must carry the PrintException message thrown by the
        // refusing job.
        assertTrue(text(SwingUtilities.getWindowAncestor((JOptionPane) shown)).contains("Printer is not accepting jobs"));
        assertTrue(preview.isShowing());
    }
}
