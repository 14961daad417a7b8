/*
 * Tests CardPanel: fast switching through the cards in order with wrap-round, skipping masked
 * indexes, switching on a mouse click with change listeners, and animated switching that completes
 * only after maxCount paint calls. assertShown checks getMainComp and also checks that only that
 * card is visible in the layout's Card vector.
 */
package meum.astro.components.switchpanel;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class CardPanelTest {

	private static JPanel card(Color color) {
		JPanel p = new JPanel();
		p.setBackground(color);
		return p;
	}

	private static CardPanel panel(JComponent... cards) {
		CardPanel sp = new CardPanel();
		for (JComponent c : cards)
			sp.addComponent(c);
		return sp;
	}

	private static void assertShown(CardPanel sp, JComponent shown) {
		assertSame(shown, sp.getMainComp());
		for (Object o : sp.getComponentVector()) {
			Card c = (Card)o;
			assertEquals(c.comp == shown, c.comp.isVisible(), c.name);
		}
	}

	@Test
	void fastSwitchWalksTheCardsInOrderAndWrapsRound() {
		JPanel a = card(Color.RED), b = card(Color.GREEN), c = card(Color.BLUE);
		CardPanel sp = panel(a, b, c);
		// The card added last is shown first, so the next switch wraps round to index 0.
		assertShown(sp, c);
		sp.switchComponent();
		assertEquals(0, sp.getMainIndex());
		assertShown(sp, a);
		sp.switchComponent();
		assertShown(sp, b);
		sp.switchComponent();
		assertShown(sp, c);
	}

	@Test
	void maskedIndexIsSkipped() {
		JPanel a = card(Color.RED), b = card(Color.GREEN), c = card(Color.BLUE);
		CardPanel sp = panel(a, b, c);
		// With index 0 masked and mask checking on, a switch from c skips a and lands on b.
		sp.addInvisibleIndex(0);
		sp.setCheckMask(true);
		sp.switchComponent();
		assertShown(sp, b);
	}

	@Test
	void clickAndListenerSwitchAfterTellingTheOutgoingCard() {
		JPanel a = card(Color.RED), b = card(Color.GREEN);
		CardPanel sp = panel(a, b);
		// -2 marks that no event has arrived yet; the listener stores getMainIndex at the moment
		// it runs.
		int[] seen = {-2};
		sp.addChangeListener(e -> seen[0] = ((CardPanel)e.getSource()).getMainIndex());
		sp.dispatchEvent(new MouseEvent(sp, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		// The listener saw index 1, the outgoing card b, so listeners run before the switch;
		// afterwards a is shown.
		assertEquals(1, seen[0]);
		assertShown(sp, a);
	}

	/** Paints every animation step; returns the frame drawn at step {@code at}. */
	private static BufferedImage animate(CardPanel sp, int at) {
		BufferedImage kept = null;
		// Each paint call is one animation step, and a new image is drawn for every step.
		for (int i = 0; i < sp.maxCount; i++) {
			BufferedImage img = new BufferedImage(100, 50, BufferedImage.TYPE_INT_ARGB);
			Graphics g = img.getGraphics();
			sp.paint(g);
			g.dispose();
			if (i == at)
				kept = img;
		}
		return kept;
	}

	@Test
	void animatedSwitchMakesTheNextCardCurrentAfterMaxCountSteps() {
		JPanel a = card(Color.RED), b = card(Color.BLUE);
		CardPanel sp = panel(a, b);
		sp.setSize(100, 50);
		sp.setFast(false);
		sp.switchComponent();
		// In animated mode the outgoing card stays current until the painting steps have run.
		assertSame(b, sp.getMainComp());
		// Passing -1 keeps no frame; only running all the steps matters here.
		animate(sp, -1);
		assertShown(sp, a);
	}

	@Test
	void leftSwitchSlidesTheOutgoingCardLeft() {
		JPanel a = card(Color.RED), b = card(Color.BLUE);
		CardPanel sp = panel(a, b);
		sp.setBackground(Color.WHITE);
		sp.setSize(100, 50);
		sp.setFast(false);
		sp.setType(CardPanel.SWITCH_LEFT);
		sp.switchComponent();
		BufferedImage frame = animate(sp, 10);
		// shifted 10 pixels left, the fading red card still covers column 0
		Color left = new Color(frame.getRGB(0, 25));
		// White would have green 255 and red has 0, so a value under 200 shows the red card still
		// covers column 0.
		assertTrue(left.getGreen() < 200, "column 0: " + left);
	}
}
