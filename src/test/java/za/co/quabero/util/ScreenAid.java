package za.co.quabero.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/** Test aid: finds a screen's buttons by label, and reads and closes the modal message an action opens. */
public class ScreenAid {

    public static String messageDuring(Runnable action) throws InterruptedException {
        String[] shown = new String[1];
        Thread closer = new Thread(() -> {
            try {
                while (shown[0] == null) {
                    for (Window w : Window.getWindows())
                        if (w instanceof Dialog && w.isShowing()) {
                            shown[0] = texts(w);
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

    public static AbstractButton button(Container c, String label) {
        for (Component k : c.getComponents()) {
            AbstractButton b = k instanceof AbstractButton && label.equals(((AbstractButton) k).getText()) ? (AbstractButton) k
                    : k instanceof Container ? button((Container) k, label) : null;
            if (b != null)
                return b;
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
