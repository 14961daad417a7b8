/*
 * Checks how LabeledPairLayout places LABEL and FIELD components as rows in a JPanel with a
 * 1,3,1,5 empty border. The expected rectangles assume three rules. The label column is as wide as
 * the widest label, with a 2-pixel gap before the fields. Fields fill the remaining width. Each
 * row is as tall as the taller member of its pair, and rows are 2 pixels apart.
 */
package jallania.layouts;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.junit.jupiter.api.Test;

class LabeledPairLayoutTest {

  JPanel form = new JPanel(new LabeledPairLayout());

  /**
   * Fixing the preferred size makes the expected bounds depend only on the numbers given here.
   */
  private <T extends JComponent> T add(T comp, String area, int w, int h) {
    comp.setPreferredSize(new Dimension(w, h));
    form.add(comp, area);
    return comp;
  }

  private void layOut() {
    form.setBorder(new EmptyBorder(1, 3, 1, 5));
    form.setSize(200, 100);
    form.doLayout();
  }

  @Test
  void rowsShareTheWidestLabelColumnAndTheTallerHeight() {
    JLabel l1 = add(new JLabel("a"), LabeledPairLayout.LABEL, 40, 16);
    JTextField f1 = add(new JTextField(), LabeledPairLayout.FIELD, 50, 20);
    JLabel l2 = add(new JLabel("bb"), LabeledPairLayout.LABEL, 60, 10);
    JTextField f2 = add(new JTextField(), LabeledPairLayout.FIELD, 50, 8);
    layOut();
    // The label column is max(40,60)=60 at x=3, and the field starts at 3+60+2=65 and runs to
    // 200−5, giving width 130. Row 1 is max(16,20)=20 tall; row 2 starts at 1+20+2=23 and is
    // max(10,8)=10 tall.
    assertEquals(new Rectangle(3, 1, 60, 20), l1.getBounds());
    assertEquals(new Rectangle(65, 1, 130, 20), f1.getBounds());
    assertEquals(new Rectangle(3, 23, 60, 10), l2.getBounds());
    assertEquals(new Rectangle(65, 23, 130, 10), f2.getBounds());
    assertEquals(form.getMinimumSize(), form.getPreferredSize());
  }

  @Test
  void unpairedLabelGetsNoBoundsAndRemovedLabelLeavesItsColumn() {
    JLabel l1 = add(new JLabel("a"), LabeledPairLayout.LABEL, 80, 16);
    JTextField f1 = add(new JTextField(), LabeledPairLayout.FIELD, 50, 20);
    JLabel l2 = add(new JLabel("b"), LabeledPairLayout.LABEL, 40, 16);
    layOut();
    // l2 has no FIELD after it, so it keeps an empty rectangle.
    assertEquals(new Rectangle(), l2.getBounds());

    // Removing the 80-pixel l1 pairs l2 with f1 and narrows the column to 40, so the field moves
    // to 3+40+2=45.
    form.remove(l1);
    layOut();
    assertEquals(new Rectangle(3, 1, 40, 20), l2.getBounds());
    assertEquals(45, f1.getX());
  }

  @Test
  void preferredSizeBeforeShowingHoldsInsetsGapAndWidestFieldMinimum() {
    add(new JLabel("a"), LabeledPairLayout.LABEL, 40, 16);
    add(new JTextField(), LabeledPairLayout.FIELD, 50, 20).setMinimumSize(new Dimension(30, 20));
    add(new JLabel("b"), LabeledPairLayout.LABEL, 60, 16);
    JTextField f2 = add(new JTextField(), LabeledPairLayout.FIELD, 50, 20);
    f2.setMinimumSize(new Dimension(50, 20));
    form.setBorder(new EmptyBorder(1, 3, 1, 5));
    // The width adds the left inset 3, the label column 60, the gap 2, the field width 50 and the
    // right inset 5. The height is two rows of 20 plus a 2-pixel gap each, plus the top and bottom
    // insets of 1.
    assertEquals(new Dimension(3 + 60 + 2 + 50 + 5, 1 + 22 + 22 + 1), form.getPreferredSize());

    form.setSize(form.getPreferredSize());
    form.doLayout();
    // At exactly the preferred size, the second field sits at 65,23 and is 50 wide.
    assertEquals(new Rectangle(65, 23, 50, 20), f2.getBounds());
  }
}
