/*
 * Tests IconRes: loading the default icon set and reloading it after clear, building images from
 * ARGB pixel arrays, and drawing the placeholder icons. Each icon is rendered to a BufferedImage
 * through IconRes.getImage and checked pixel by pixel.
 */
package beans.icon;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

class IconResTest {

	/**
	 * The cast relies on getImage(Icon) returning a BufferedImage, so the tests can call getRGB on
	 * it.
	 */
	private static BufferedImage draw(Icon icon) {
		return (BufferedImage)IconRes.getImage(icon);
	}

	private static void assertSize16(Icon icon) {
		assertNotNull(icon);
		assertEquals(16, icon.getIconWidth());
		assertEquals(16, icon.getIconHeight());
	}

	@Test
	void defaultSetLoadsBothIconsAndReloadsAfterClear() {
		IconRes res = new IconRes();
		assertSize16(res.get("open"));
		assertSize16(res.get("save"));
		String s = res.toString();
		// toString is expected to begin with the number of loaded icons, here 2.
		assertTrue(s.startsWith("Icons(2)"), s);
		assertTrue(s.contains("open") && s.contains("save"), s);

		// After clear the count is 0, but get loads "open" again on demand, while an unknown name
		// gives null.
		res.clear();
		assertTrue(res.toString().startsWith("Icons(0)"));
		assertSize16(res.get("open"));
		assertNull(res.get("nothing"));
	}

	@Test
	void imageFromPixelsNeedsWidthTimesHeight() {
		int[] px = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF};
		// A 3×2 image needs six pixels and the array holds four, so getImage gives null.
		assertNull(IconRes.getImage(px, 3, 2));
		BufferedImage img = draw(new ImageIcon(IconRes.getImage(px, 2, 2)));
		// Pixels are read row by row: index 2 (blue) lands at x=0,y=1 and index 1 (green) at
		// x=1,y=0.
		assertEquals(0xFF0000FF, img.getRGB(0, 1));
		assertEquals(0xFF00FF00, img.getRGB(1, 0));
	}

	@Test
	void nullIconDrawsRedFrameAndDiagonals() {
		BufferedImage img = draw(IconRes.getNullIcon(16, 16));
		int red = Color.RED.getRGB();
		assertEquals(red, img.getRGB(15, 15));
		assertEquals(red, img.getRGB(8, 0));
		assertEquals(red, img.getRGB(5, 5));
		assertEquals(red, img.getRGB(5, 10));
		// Point 5,8 lies off the frame and both diagonals, so it stays transparent (0).
		assertEquals(0, img.getRGB(5, 8));
	}

	@Test
	void quadroIconFillsItsCentreOnlyWithAColour() {
		int black = Color.BLACK.getRGB();
		BufferedImage filled = draw(IconRes.getQuadroIcon(16, 16, Color.GREEN));
		assertEquals(black, filled.getRGB(1, 8));
		assertEquals(Color.GREEN.getRGB(), filled.getRGB(8, 8));
		BufferedImage empty = draw(IconRes.getQuadroIcon(16, 16, null));
		assertEquals(black, empty.getRGB(15, 8));
		// With a null colour the centre is left transparent, while the black border is still
		// drawn.
		assertEquals(0, empty.getRGB(8, 8));
	}
}
