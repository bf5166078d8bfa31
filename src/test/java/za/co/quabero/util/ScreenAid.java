package za.co.quabero.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import za.co.melnovan.main.LogonJobsTest;
import za.co.quabero.PrintCanvas.GridData;
import za.co.quabero.PrintCanvas.JGridPrinter;

/** Test aid: finds a screen's components, and reads and closes the modal message an action opens. */
public class ScreenAid {

    public static String messageDuring(Runnable action) throws InterruptedException {
        String[] shown = new String[1];
        AtomicBoolean done = new AtomicBoolean();
        Thread closer = new Thread(() -> {
            try {
                Window message = null;
                while (message == null) {
                    for (Window w : Window.getWindows())
                        if (w instanceof Dialog && w.isShowing()) {
                            String text;
                            try {
                                text = texts(w);
                            } catch (RuntimeException e) { // read while the message is being built: look again
                                continue;
                            }
                            if (text.trim().isEmpty()) continue; // the message is still being built
                            shown[0] = text;
                            message = w;
                            w.dispose();
                        }
                    Thread.sleep(20);
                }
                while (!done.get()) { // disposed before its modal wait began, the message leaves that wait open: dispose again
                    Thread.sleep(100);
                    message.dispose();
                }
            } catch (InterruptedException e) {
                // the action opened no message
            }
        });
        closer.start();
        try {
            action.run();
        } finally {
            done.set(true);
        }
        closer.join(5000);
        closer.interrupt();
        return shown[0];
    }

    /** The PostScript the stream printer (offered where no printer is found) has been given. */
    public static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** Prints the preview as a user does (its Print, then the print dialog's Print) to a stream printer. */
    public static void print(Window preview) throws Exception {
        pressPrint(preview);
        LogonJobsTest.await(() -> preview.isShowing() ? null : true);
    }

    /** Presses the container's Print, then the print dialog's Print, with a stream printer offered where no printer is found. */
    public static void pressPrint(Container c) {
        offerPrinter();
        LogonJobsTest.press(c, "Print");
        LogonJobsTest.press(LogonJobsTest.dialog("Print"), "Print");
    }

    /** A stream printer writing to {@link #printed}, registered where no printer is found. */
    public static void offerPrinter() {
        if (PrintServiceLookup.lookupDefaultPrintService() == null && PrintServiceLookup.lookupPrintServices(null, null).length == 0) {
            // a printer for the print dialog to offer (a stream service of its own is not offered)
            PrintService postScript = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                    DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0].getPrintService(printed);
            PrintServiceLookup.registerService((PrintService) Proxy.newProxyInstance(PrintService.class.getClassLoader(),
                    new Class<?>[] { PrintService.class }, (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0] : method.invoke(postScript, args)));
        }
    }

    /** The text the pages of a print show, once the print written after the stream's first bytes (from) is whole: the glyph runs the PostScript printer writes in hex. */
    public static String printedText(int from) {
        String ps = LogonJobsTest.await(() -> printed.toString().substring(from).contains("%%EOF") ? printed.toString().substring(from) : null);
        String glyphs = Pattern.compile("\n<([0-9a-f]+)> ").matcher(ps).results().map(m -> m.group(1)).collect(Collectors.joining());
        return new String(HexFormat.of().parseHex(glyphs), StandardCharsets.ISO_8859_1);
    }

    /** The first component of the type (with the label, for a button) inside the container. */
    public static <T extends Component> T find(Container c, Class<T> type, String label) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (label == null || label.equals(((AbstractButton) k).getText())))
                return type.cast(k);
            T inner = k instanceof Container ? find((Container) k, type, label) : null;
            if (inner != null)
                return inner;
        }
        return null;
    }

    /** The grid printed as a user does (right-click, Print Grid, the title when asked for); the rows its printer then holds, each on a line of its own, a field not copied as "-". */
    public static String printedGrid(JTable grid, String title) throws Exception {
        SwingUtilities.invokeAndWait(() -> grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_MASK, 5, 5, 1, true)));
        JMenuItem print = LogonJobsTest.await(() -> LogonJobsTest.showing(null, JMenuItem.class, "Print Grid"));
        SwingUtilities.invokeLater(print::doClick);
        if (title != null) {
            Dialog ask = LogonJobsTest.dialog("Enter Report Title");
            JTextField field = LogonJobsTest.await(() -> LogonJobsTest.showing(ask, JTextField.class, null));
            SwingUtilities.invokeAndWait(() -> field.setText(title));
            LogonJobsTest.press(ask, "OK");
        }
        SwingUtilities.invokeAndWait(() -> { });   // runs once the print is handed on (no print service here: the host's error is up)
        GridData data = ((JGridPrinter) LogonJobsTest.field(grid, "gridPrinter")).getGridData();
        StringBuilder s = new StringBuilder();
        for (int r = 0; r < data.getNoOfRows(); r++) {
            s.append('\n');
            for (int c = 0; c < data.getNoOfColumns(); c++)
                try {
                    s.append(data.getValue(r, c)).append(' ');
                } catch (NullPointerException e) {
                    s.append("- ");
                }
        }
        for (Window w : Window.getWindows())
            if (w instanceof Dialog && w.isShowing() && "Error".equals(((Dialog) w).getTitle())) SwingUtilities.invokeAndWait(w::dispose);
        return s.toString();
    }

    static String texts(Container c) {
        StringBuilder s = new StringBuilder();
        for (Component k : c.getComponents())
            s.append(k instanceof Label ? ((Label) k).getText() + " " : k instanceof JLabel ? ((JLabel) k).getText() + " "
                    : k instanceof Container ? texts((Container) k) : "");
        return s.toString();
    }
}
