package za.co.quabero.util;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import za.co.melnovan.main.LogonJobsTest;

/**
 * Test aid: what a print preview of the PrintCanvas or PrintCanvas2 parts shows a reader, the texts drawn on its pages
 * (each page canvas keeps what it draws in its vObjects, a text as a printString's st).
 */
public class Previews {

    /** Read on the event thread, where a page's repaint trims the lists read (PrintCanvas.print). */
    public static String text(Container preview) throws ReflectiveOperationException {
        FutureTask<String> read = new FutureTask<>(() -> drawn(preview));
        try {
            SwingUtilities.invokeAndWait(read);
            return read.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String drawn(Container preview) throws ReflectiveOperationException {
        StringBuilder s = new StringBuilder();
        for (Component k : LogonJobsTest.all(preview))
            if (k.getClass().getSimpleName().equals("PrintCanvas"))
                for (Object o : (List<?>) field(k, "vObjects"))
                    if (o.getClass().getSimpleName().equals("printString")) s.append(field(o, "st")).append('\n');
        return s.toString();
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
