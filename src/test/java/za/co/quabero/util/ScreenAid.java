package za.co.quabero.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/** Test aid: finds a screen's components, and reads and closes the modal message an action opens. */
public class ScreenAid {

    public static String messageDuring(Runnable action) throws InterruptedException {
        String[] shown = new String[1];
        Thread closer = new Thread(() -> {
            try {
                while (shown[0] == null) {
                    for (Window w : Window.getWindows())
                        if (w instanceof Dialog && w.isShowing()) {
                            String text = texts(w);
                            if (text.trim().isEmpty()) continue; // the message is still being built
                            shown[0] = text;
                            w.dispose();
                        }
                    Thread.sleep(20);
                }
            } catch (InterruptedException e) {
                // the action opened no message
            }
        });
        closer.start();
        action.run();
        closer.join(5000);
        closer.interrupt();
        return shown[0];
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
