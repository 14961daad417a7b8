/*
 * Tests the cross painter from Painter.getDrawX by drawing it into a square image with
 * IconRes.getImage and counting or reading the painted pixels.
 */
package beans.icon;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class PainterTest {

	private static BufferedImage cross(int size, Painter p) {
		return (BufferedImage)IconRes.getImage(size, size, p);
	}

	/** painted pixels of row y in the left half, where only the NW stroke runs */
	private static int strokeWidth(BufferedImage img, int y) {
		// In row 5 the left half crosses only one stroke, so the count equals that stroke's width
		// in pixels.
		int n = 0;
		for (int x = 0; x < img.getWidth() / 2; x++)
			if (img.getRGB(x, y) != 0)
				n++;
		return n;
	}

	@Test
	void thickCrossHasThreeLinesUpToWidth16AndFiveAbove() {
		// With the extra argument 2, a 16-pixel cross is 3 pixels thick at row 5 and a 20-pixel
		// cross is 5.
		assertEquals(3, strokeWidth(cross(16, Painter.getDrawX(16, 16, Color.BLUE, 1, 2)), 5));
		assertEquals(5, strokeWidth(cross(20, Painter.getDrawX(20, 20, Color.BLUE, 1, 2)), 5));
	}

	@Test
	void plainCrossStartsAtTheStrokeInset() {
		BufferedImage img = cross(16, Painter.getDrawX(16, 16, Color.BLUE, 1));
		// On a 16-pixel image the strokes start one pixel in, at 1,1, and end at 14,14, so both
		// corners stay empty.
		assertEquals(0, img.getRGB(0, 0));
		assertEquals(Color.BLUE.getRGB(), img.getRGB(1, 1));
		assertEquals(Color.BLUE.getRGB(), img.getRGB(1, 14));
		assertEquals(Color.BLUE.getRGB(), img.getRGB(14, 14));
		assertEquals(0, img.getRGB(15, 15));
	}
}
