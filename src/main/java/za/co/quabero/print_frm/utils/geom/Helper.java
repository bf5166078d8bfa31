/*
 * Geometry helpers for print layout: an offset that aligns a smaller length inside a larger one, a
 * shrink-to-fit size that keeps an image's aspect ratio, and an even per-step increment.
 */
package za.co.quabero.print_frm.utils.geom;

import java.awt.Dimension;

public class Helper {

    public final static int CENTER = 0;
    public final static int LEFT = 1;
    public final static int RIGHT = 2;

    public static double calculateAlignment(double larger, double smaller, int alignment) throws Exception {
        double val = 0;

        // Only the absolute difference between the two lengths matters, so argument order does
        // not; e.g. 100 and 40 give 30 for CENTER, 0 for LEFT and 60 for RIGHT.
        double maxSize = Math.min(larger, smaller);
        double minSize = Math.max(larger, smaller);

        switch (alignment) {
            case CENTER:
                val = (minSize - maxSize) / 2d;
                break;
            case LEFT:
                val = 0;
                break;
            case RIGHT:
                val = minSize - maxSize;
                break;
            default:
                throw new Exception("Invalid orientation specified.");
        }

        return val;
    }
    // Build a Dimension that maintains the aspect ratio of the images to
    // be contained within the printable area.
    public static Dimension calculateAspectRatio(Dimension printable, Dimension dim) {
        double xScale = 0;
        double yScale = 0;
        double imgWidth = dim.getWidth();
        double imgHeight = dim.getHeight();
        // Width is clamped first, then height, and neither ever grows: a 200x100 image in a
        // 100x100 area becomes 100x50.
        if (imgWidth > printable.getWidth()) {
            xScale = imgWidth / printable.getWidth();
            imgWidth = printable.getWidth();
            imgHeight /= xScale;
        }
        if (imgHeight > printable.getHeight()) {
            yScale = imgHeight / printable.getHeight();
            imgHeight = printable.getHeight();
            imgWidth /= yScale;
        }

        Dimension imageSize = new Dimension();
        imageSize.setSize(imgWidth, imgHeight);
        return imageSize;
    }
    public static double getAverageAspect(double initialSize, double requiredSize, int numSteps) {
        // e.g. 100 to 130 in 3 steps gives 10 per step; a numSteps of 0 yields infinity or NaN
        // rather than an exception.
        return (requiredSize-initialSize)/numSteps;
    }
}
