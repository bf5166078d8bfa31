package za.co.quabero.common.util;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Font measurements for laying out printed text, without needing a component on screen.
 */
public class FontUtils {

	private static final Graphics2D graphics =
		new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

	public static synchronized FontMetrics getFontMetrics(Font font) {
		return graphics.getFontMetrics(font);
	}

	/**
	 * Width in pixels of the widest capital letter, digit or sign of the font; a text column
	 * of n characters is laid out n times this wide.
	 */
	public static int getMaxCharWidth(Font font) {
		return getMaxWidth(font, ".-+ ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
	}

	/**
	 * Width in pixels of the widest digit or number sign of the font; a numeric column of n
	 * characters is laid out n times this wide.
	 */
	public static int getMaxNumWidth(Font font) {
		return getMaxWidth(font, "0123456789.,-+");
	}

	private static int getMaxWidth(Font font, String chars) {
		FontMetrics fm = getFontMetrics(font);
		int max = 0;
		for (int i = 0; i < chars.length(); i++) {
			max = Math.max(max, fm.charWidth(chars.charAt(i)));
		}
		return max;
	}
}
