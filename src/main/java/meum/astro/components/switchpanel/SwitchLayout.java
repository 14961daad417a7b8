package meum.astro.components.switchpanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;
import java.util.Vector;

/**
 * Менеджер размещения CardPanel: все Card лежат друг над другом на всей
 * площади контейнера, видна только одна из них.
 * 
 * @see Card
 */
public class SwitchLayout implements LayoutManager, Serializable {
	/**
	 * Card-ы в порядке добавления компонентов
	 */
	Vector vector = new Vector();

	/**
	 * Вектор Card данного менеджера
	 * 
	 * @return Vector из Card
	 */
	public Vector getVector() {
		return vector;
	} // getVector()

	/**
	 * Новый компонент становится Card с именем name; если Card уже есть, он скрыт.
	 */
	public void addLayoutComponent(String name, Component comp) {
		if (vector.size() > 0) {
			comp.setVisible(false);
		} // if
		vector.addElement(new Card(name, comp));
	} // addLayoutComponent(String, Component)

	public void removeLayoutComponent(Component comp) {
		for (int i = 0; i < vector.size(); i++) {
			if (((Card)vector.get(i)).comp == comp) {
				vector.remove(i);
				return;
			} // if
		} // for i
	} // removeLayoutComponent(Component)

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	} // preferredLayoutSize(Container)

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	} // minimumLayoutSize(Container)

	/**
	 * Размер самой большой Card плюс отступы контейнера
	 */
	private Dimension layoutSize(Container parent, boolean preferred) {
		int w = 0, h = 0;
		for (int i = 0; i < vector.size(); i++) {
			Component comp = ((Card)vector.get(i)).comp;
			Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
			w = Math.max(w, d.width);
			h = Math.max(h, d.height);
		} // for i
		Insets insets = parent.getInsets();
		return new Dimension(w + insets.left + insets.right, h + insets.top + insets.bottom);
	} // layoutSize(Container, boolean)

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int w = parent.getWidth() - insets.left - insets.right;
		int h = parent.getHeight() - insets.top - insets.bottom;
		for (int i = 0; i < vector.size(); i++) {
			((Card)vector.get(i)).comp.setBounds(insets.left, insets.top, w, h);
		} // for i
	} // layoutContainer(Container)

	/**
	 * Показать первую Card
	 */
	public void first(Container parent) {
		if (vector.size() > 0) {
			show(parent, (Card)vector.get(0));
		} // if
	} // first(Container)

	/**
	 * Показать Card с именем name; неизвестное имя ничего не меняет
	 */
	public void show(Container parent, String name) {
		for (int i = 0; i < vector.size(); i++) {
			Card card = (Card)vector.get(i);
			if (card.name != null && card.name.equals(name)) {
				show(parent, card);
				return;
			} // if
		} // for i
	} // show(Container, String)

	private void show(Container parent, Card shown) {
		for (int i = 0; i < vector.size(); i++) {
			Card card = (Card)vector.get(i);
			card.comp.setVisible(card == shown);
		} // for i
		parent.validate();
	} // show(Container, Card)

} // SwitchLayout
