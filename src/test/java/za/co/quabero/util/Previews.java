package za.co.quabero.util;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.List;

import za.co.melnovan.main.LogonJobsTest;

/**
 * Test aid: what a print preview of the PrintCanvas or PrintCanvas2 parts shows a reader, the texts drawn on its pages
 * (each page canvas keeps what it draws in its vObjects, a text as a printString's st).
 */
public class Previews {

    public static String text(Container preview) throws ReflectiveOperationException {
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
