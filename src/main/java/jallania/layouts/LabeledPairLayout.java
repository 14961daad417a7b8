/*
 * Arranges a container's children as two columns of label–field rows. A component added under the
 * FIELD constraint goes into the field list, and one added under any other constraint goes into
 * the label list. The i-th label is paired with the i-th field. Every label gets the widest
 * preferred label width, and each field stretches to the container's right inset. Rows stop at the
 * end of the shorter list, so unpaired components are never positioned.
 */
package jallania.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class LabeledPairLayout implements LayoutManager, Serializable {

  public static String LABEL = "LABEL";      // Первая колонка слева
  public static String FIELD = "FIELD";      // Вторая колонка

  public static String[] AREAS = new String[]{
      LABEL,
      FIELD
  };

  Vector fields = new Vector();
  Vector labels = new Vector();

  int xGap = 2;                         // Разделитель колонок
  int yGap = 2;                         // Разделитель строк

  public LabeledPairLayout() {
  }

  /**
   * 
   * @param cons
   * @param comp
   */
  public void addLayoutComponent(String cons, Component comp) {
    // A null constraint throws NullPointerException here, because equals is called on it.
    if (cons.equals(FIELD)) {
      if (fields.contains(comp)) {
        int index = fields.indexOf(comp);
        Component fieldPair = (Component)fields.get(index);
        fields.remove(index);
        labels.remove(comp);
        labels.addElement(fieldPair);
        fields.addElement(comp);
      }
      else
        fields.addElement(comp);
    } else
      labels.addElement(comp);

  }

  /**
   * Gives the widest preferred width among all labels, or 0 when there are none; each label must
   * be a JComponent or the cast fails.
   */
  private int getMaxWidthLabels() {
    int maxWidthLabel = 0;

    Enumeration en = labels.elements();
    while (en.hasMoreElements()) {
      JComponent compLabel = (JComponent)en.nextElement();
      maxWidthLabel = Math.max(maxWidthLabel, compLabel.getPreferredSize().width);
    }
    return maxWidthLabel;
  }
    
  public void layoutContainer(Container container) {
    Insets insets = container.getInsets();
    int maxWidthLabel = getMaxWidthLabels();
    int yCurrent = insets.top;

    Enumeration enFields = fields.elements();
    Enumeration enLabels = labels.elements();

    // Pairs labels and fields by position and stops as soon as either list runs out.
    while (enLabels.hasMoreElements() && enFields.hasMoreElements()) {
      JComponent compLabel = (JComponent)enLabels.nextElement();
      JComponent compField = (JComponent)enFields.nextElement();

      // A row is as tall as the taller of its two components.
      int paraHeight = Math.max(compLabel.getPreferredSize().height, compField.getPreferredSize().height);
      compLabel.setBounds(insets.left, yCurrent, maxWidthLabel, paraHeight);
      // Example: left inset 5, widest label 60, xGap 2 gives a field x of 67; in a 300-wide
      // container with right inset 5, the field is 300 - 72 = 228 wide.
      int xCurrent = insets.left + maxWidthLabel + xGap;
      compField.setBounds(xCurrent, yCurrent, container.getSize().width - (xCurrent + insets.right), paraHeight);

      yCurrent += paraHeight + yGap;
    }

  }

  public Dimension minimumLayoutSize(Container container) {
    int maxWidthLabel = 0;
    // The field column is as wide as the widest minimum field width; with no rows it adds nothing.
    int minWidthField = 0;
    Insets insets = container.getInsets();
    // A yGap is added after every row, including the last. Two 20-high rows with top and bottom
    // insets of 3 give 3 + 22 + 22 + 3 = 50.
    int allHeight = insets.top;

    Enumeration enLabels = labels.elements();
    Enumeration enFields = fields.elements();

    while (enLabels.hasMoreElements() && enFields.hasMoreElements()) {
      JComponent compLabel = (JComponent)enLabels.nextElement();
      JComponent compField = (JComponent)enFields.nextElement();

      int paraHeight = Math.max(compLabel.getPreferredSize().height, compField.getPreferredSize().height);
      allHeight += paraHeight + yGap;

      // Labels count at their preferred width, while fields count only at their minimum width.
      maxWidthLabel = Math.max(maxWidthLabel, compLabel.getPreferredSize().width);
      minWidthField = Math.max(minWidthField, compField.getMinimumSize().width);
    }

    return new Dimension(insets.left + maxWidthLabel + xGap + minWidthField + insets.right, allHeight + insets.bottom);
  }

  /**
   * 
   * @param container
   * @return
   */
  public Dimension preferredLayoutSize(Container container) {
    // The preferred size is the same as the minimum size.
    Dimension d = minimumLayoutSize(container);
    return new Dimension(d.width, d.height);
  }

  /**
   * Removes the component from whichever list holds it and invalidates its parent. If it has no
   * parent, the resulting exception is caught and ignored.
   */
  public void removeLayoutComponent(Component comp) {
    if (labels.contains(comp))
      labels.remove(comp);
    if (fields.contains(comp))
      fields.remove(comp);
    try {
      comp.getParent().invalidate();
    }
    catch(Exception ex) {
    }
  }

  /**
   * The header gives the two list sizes as labels x fields, for example "3x2". Each paired row
   * must be a JLabel and a JTextField, or the casts fail.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();

    int sizeLabels = labels.size();
    int sizeFields = fields.size();
    sb.append(sizeLabels);
    sb.append('x');
    sb.append(sizeFields);
    sb.append('\n');
    
    Enumeration enField = fields.elements();
    Enumeration enLabel = labels.elements();
    while (enLabel.hasMoreElements() && enField.hasMoreElements()) {
      JLabel label = (JLabel)enLabel.nextElement();
      
      JTextField field = (JTextField)enField.nextElement();
      
      sb.append("label: \"");
      sb.append(label.getText());
      sb.append('"');
      sb.append('\t');
      
      Dimension d1 = label.getPreferredSize();
      sb.append('(');
      sb.append(d1.width);
      sb.append('x');
      sb.append(d1.height);
      sb.append(')');
      sb.append('\t');
      
      sb.append("   |   \"");
      sb.append(field.getText());
      sb.append('"');
      sb.append('\t');
      
      Dimension d2 = field.getPreferredSize();
      sb.append('(');
      sb.append(d2.width);
      sb.append('x');
      sb.append(d2.height);
      sb.append(')');
      sb.append('\n');
    }
    
    return sb.toString();
  }
  
}
