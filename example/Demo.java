/*
 * Builds two label-and-field forms that show icons from IconRes, stacks them as cards in a
 * CardPanel and shows the panel in a frame. The first switchComponent call runs before
 * setFast(false), so that first change is immediate. Later switches go through the painted
 * animation steps.
 */
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import beans.icon.IconRes;
import jallania.layouts.LabeledPairLayout;
import meum.astro.components.switchpanel.CardPanel;

/** Two forms in an animated CardPanel; a click on the panel switches them. */
public class Demo {

  /**
   * Adds a label and then its field, twice, so LabeledPairLayout gets two complete pairs and lays
   * them out as two rows; a label with no field after it would get no bounds.
   */
  static JPanel form(IconRes icons, String first, String second) {
    JPanel form = new JPanel(new LabeledPairLayout());
    form.add(new JLabel(first, icons.get("open"), JLabel.LEFT), LabeledPairLayout.LABEL);
    form.add(new JTextField(), LabeledPairLayout.FIELD);
    form.add(new JLabel(second, icons.get("save"), JLabel.LEFT), LabeledPairLayout.LABEL);
    form.add(new JTextField(), LabeledPairLayout.FIELD);
    return form;
  }

  /**
   * All Swing objects are built inside invokeLater, on the event dispatch thread.
   */
  public static void main(String[] args) {
    SwingUtilities.invokeLater(() -> {
      IconRes icons = new IconRes();
      CardPanel cards = new CardPanel();
      cards.addComponent(form(icons, "First form, name:", "File:"));
      cards.addComponent(form(icons, "Second form, title:", "Path:"));
      cards.switchComponent(); // the last card added is shown: go round to the first
      cards.setFast(false);

      JFrame frame = new JFrame("CardPanel demo");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setContentPane(cards);
      frame.setSize(320, 120);
      frame.setVisible(true);
    });
  }
}
