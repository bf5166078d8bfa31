/*
 * Static helpers that measure text in a Font and turn the measurements into drawing positions: a
 * top edge to a baseline, a baseline to the next line's top (pass that to getDrawY for the next
 * baseline), a left edge to the next run's start, and a box width to an aligned x offset. Every
 * measurement uses an identity-transform, antialiased, fractional-metrics render context, so
 * results do not depend on a device.
 */
package za.co.quabero.print_frm.utils.font;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import za.co.quabero.print_frm.utils.geom.Helper;

public class FontHelper {
    public static Dimension getSize(String text, Font font) {

        FontRenderContext frc = new FontRenderContext(null, true, true);
        // An empty string makes TextLayout throw IllegalArgumentException.
        TextLayout textLayout = new TextLayout(
                text,
                font,
                frc);

        float height = textLayout.getLeading() + textLayout.getAscent() + textLayout.getDescent();
        float width = textLayout.getAdvance();

        // Dimension.setSize rounds each value up, so a width of 10.2 becomes 11.
        Dimension dimension = new Dimension();
        dimension.setSize(width, height);

        return dimension;
    }
    public static LineMetrics getMetrics(String s, Font font) {
        FontRenderContext frc = new FontRenderContext(null, true, true);

        return font.getLineMetrics(s, frc);
    }
    public static float getDrawY(float Y, String s, Font font) {
        return Y+getMetrics(s, font).getAscent();
    }
    public static float getDrawYRect(Rectangle2D rectArea, String s, Font font) {
        LineMetrics lm = getMetrics(s, font);
        float height = lm.getDescent() + lm.getLeading();

        return (float) (rectArea.getMaxY() - height);
    }
    public static float getAlignmentX(Rectangle2D rectArea, Dimension size, int alignment) {
        try {
            return (float) Helper.calculateAlignment(rectArea.getWidth(), size.getWidth(), alignment);
        } catch (Exception e) {
            // -1 stands for an alignment code that calculateAlignment rejected.
            return -1f;
        }
    }
    public static float getNextLine(float Y, String s, Font font) {
        LineMetrics lm = getMetrics(s, font);
        return Y + lm.getDescent() + lm.getLeading();
    }

    public static float getNextX(float X, String s, Font font) {
        return X + (float) getSize(s, font).getWidth();
    }
}
