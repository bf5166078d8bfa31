package za.co.quabero.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import za.co.melnovan.main.LogonJobsTest;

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
        if (PrintServiceLookup.lookupDefaultPrintService() == null && PrintServiceLookup.lookupPrintServices(null, null).length == 0) {
            // a printer for the print dialog to offer (a stream service of its own is not offered)
            PrintService postScript = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                    DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0].getPrintService(printed);
            PrintServiceLookup.registerService((PrintService) Proxy.newProxyInstance(PrintService.class.getClassLoader(),
                    new Class<?>[] { PrintService.class }, (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0] : method.invoke(postScript, args)));
        }
        LogonJobsTest.press(c, "Print");
        LogonJobsTest.press(LogonJobsTest.dialog("Print"), "Print");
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

    static String texts(Container c) {
        StringBuilder s = new StringBuilder();
        for (Component k : c.getComponents())
            s.append(k instanceof Label ? ((Label) k).getText() + " " : k instanceof JLabel ? ((JLabel) k).getText() + " "
                    : k instanceof Container ? texts((Container) k) : "");
        return s.toString();
    }
}
