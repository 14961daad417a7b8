package meum.astro.components.switchpanel;

import java.awt.Component;
import java.io.Serializable;

/**
 * Класс используется в намерении копить на нем различные компоненты поверх друг друга,
 * что бы каждый раз при переключении компонента можно было бы по Имени Card вытащить
 * иго содержимое.
 * 
 * @see java.io.Serializable 
 */
public class Card implements Serializable {
	/**
	 * Компонент, который повещен под данным объектом Card
	 */
	public Component comp;

	/**
	 * Имя присвоенное данной Card
	 */
	public String name;

	/**
	 * Создание нового экземпляра объекта Card с установленными
	 * дополнительными параметрами - именем и компонентом
	 * 
	 * @param cardName дополнительное имя для данного комопнента
	 * @param cardComponent вставляемый компонент
	 */
	public Card(String cardName, Component cardComponent) {
		// Both values are stored exactly as passed, null included, and the public fields can be
		// reassigned later.
		name = cardName;
		// The name is the key this card is shown by, so it should stay unique within one panel.
		comp = cardComponent;
	} // constructor

}
