package meum.astro.components.switchpanel;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p>Title: CardPanels</p>
 * <p>Description: компонент CardPanel предназначен для плавного перехода с одной
 * Card на другую. Тип перехода определяется в свойстве type.</p>
 */
public class CardPanel extends JPanel implements SwitchingX {
	/**
	 * Типы переключения (направления анимационного перехода)
	 */
	public static final int SWITCH_LEFT = 0, SWITCH_DOWN = 2, SWITCH_RIGHT = 3, SWITCH_UP = 1;

	/**
	 * The listener list is copy-on-write. Add and remove publish a modified clone, so
	 * fireStateChanged can walk its own snapshot without locking.
	 */
	private transient Vector changeListeners;

	/**
	 * выбранный тип переключения (от 0 до 3, остальное напрасно)
	 */
	int type = SWITCH_LEFT;

	/**
	 * This is the exclusive bound for nextType, so type cycles 0, 1, 2, 3 and then back to 0.
	 */
	int maxType = 4;

	/**
	 * менеджер перехода между Card
	 */
	SwitchLayout switchLayout = new SwitchLayout();

	/**
	 * Использовать ли список "не-показываемых" индексов
	 */
	boolean checkMask = false;

	/**
	 * список "не-показываемых" индексов
	 */
	List mask = new ArrayList();

	/**
	 * Номер компонента, который сейчас "виден" и активен
	 */
	int mainIndex = -1;

	/**
	 * компонента, который сейчас "виден" и активен
	 */
	JComponent mainComp;

	/**
	 * компоненеты который станет активным после "анимационного" изменения
	 */
	JComponent nextComp = null;

	/**
	 * Число шагов анимационного перехода
	 */
	int maxCount = 25;
	
	/**
	 * Счетчик анимационного перехода
	 */
	volatile int count;

	/**
	 * Отключить анимационный переход, или нет
	 */
	boolean fast = true;
	
	/**
	 * This counts the cards added through addComponent. switchComponent subtracts the mask size
	 * from it to detect a panel with exactly two reachable cards.
	 */
	int size = 0;

	/**
	 * Конструктор по умолчанию для Card
	 */
	public CardPanel() {
		// An exception from jbInit is only printed, so the panel can be left without its layout or
		// its click listener.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		} // try
	} // constructor

	/**
	 * Добавление ссылки на необходимость вызвать stateChanged данного обработчика
	 * при наступлении события
	 * 
	 * @param l
	 *          Объект обработчика события
	 */
	public synchronized void addChangeListener(ChangeListener l) {
		// Work on a clone so that a notification already in progress keeps its old list. The new
		// list is published only when l was absent, so duplicates are ignored.
		Vector v = changeListeners == null ? new Vector(2) : (Vector)changeListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			changeListeners = v;
		} // if
	} // addChangeListener(ChangeListener)

	/**
	 * Добавление нового компонента, который будет виден и станет активным сразу после установки.
	 * 
	 * @param comp
	 */
	public void addComponent(JComponent comp) {
		// The new component becomes current. Its index is the vector size before the add, e.g.
		// with two cards present it gets index 2 and the name comp_2.
		Vector vec = switchLayout.getVector();
		if (comp != null && !vec.contains(comp)) {
			mainComp = comp;
			mainIndex = vec.size();
			size = mainIndex+1;
			String cardName = getNameFor(mainIndex);
			// The generated name is passed as the constraint; show later uses the same name to
			// bring this card forward.
			super.add(comp, cardName);
			show(mainIndex); // вычисляется по последней вставке объекта
		} // if
	} // addComponent(JComponent)

	/**
	 * Добавление в список - список индексов компонентов, которые не будут
	 * включены в процедуру переключения
	 * 
	 * @param index
	 *          Индекс регистрируемого на проверку компонента
	 * @see setCheckMask
	 * @see clearMask()
	 */
	public void addInvisibleIndex(int index) {
		// Duplicates are skipped, so mask.size() counts distinct hidden indices, which
		// switchComponent relies on.
		Iterator i = mask.iterator();
		while (i.hasNext()) {
			if (((Integer)i.next()).intValue() == index) {
				return;
			} // if in
		} // while
		mask.add(new Integer(index));
	}
	
	/**
	 * Удаление записей из списка не-отображаемых компонентов
	 * 
	 * @see setCheckMask
	 * @see addInvisibleIndex()
	 */
	public void clearMask() {
		mask.clear();
	} // clearMask(void)

	private void clearPaint(Graphics g) {
		Rectangle rect = getBounds();
		g.setColor(getBackground());
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
	} // clearPaint(Graphics)

	/**
	 * Оповещение зарегистрированных обработчиков об изменении состояния
	 * @param e
	 */
	public void fireStateChanged(ChangeEvent e) {
		// The field is read once, so listeners added or removed during this loop do not affect the
		// current pass.
		if (changeListeners != null) {
			Vector listeners = changeListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++)
				((ChangeListener)listeners.elementAt(i)).stateChanged(e);
		} // if
	} // fireStateChanged(ChangeEvent)

	/**
	 * Возвращает вектор зарегистрированных в CardPanel компонентов
	 * 
	 * @return Vector вектор компонентов в CardPanel
	 */
	public Vector getComponentVector() {
		return switchLayout.getVector();
	} // getComponentVector(void)

	public int getComponentVectorSize(){
		return switchLayout.getVector().size();
	}
	
	/**
	 * Renders comp off-screen at the panel's size. As a side effect, comp is moved and resized to
	 * the panel's bounds. A zero-width or zero-height panel makes the BufferedImage constructor
	 * throw.
	 */
	private Image getImage(JComponent comp) {
		Rectangle rect = getBounds();
		BufferedImage image = new BufferedImage(rect.width, rect.height, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		comp.setBounds(rect);
		comp.paint(g);
		return image;
	} // getImage(JComponent)

	/**
	 * Возвращает компонент, который сейчас является зарегистрированным в CardPanel
	 * как текущий
	 * @return JComponent
	 */
	public JComponent getMainComp() {
		return mainComp;
	} // getMainComp()

	/**
	 * Возврат индекса компонента, который в данный момент является текущим и
	 * виден
	 * @return Индекс текущего компонента, или -1, если `текущий' не установлен
	 */
	public int getMainIndex() {
		return mainIndex;
	} // getMainIndex()

	/**
	 * Предоставление обработчика Mouse-событий для CardPanel. Использование
	 * функции может быть полезно, если необходимо "перехватить" клик по
	 * CardPanel, не охватывая ее со всех сторон.
	 * @return SwitchMouseAdapter
	 * @see addMouseListener()
	 * @see removeMouseListener()
	 * @see SwitchMouseAdapter
	 */
	public SwitchMouseAdapter getMouseAdapter() {
		return new SwitchMouseAdapter(this);
	} // getMouseAdapter()

	/**
	 * Составное имя для Card. Формируется по схеме "comp_номер" и являеться
	 * уникальным для конкратной CardPanel. Это значит, что разные CardPanels могут
	 * именовать свои компоненты одинаково, но Card внутри каждой CardPanel
	 * имеет собственное "уникальное" имя.
	 * 
	 * @param n
	 *          номер Card в списке зарегистрированных в CardPanel.
	 * @return Готовое имя Card.
	 */
	public String getNameFor(int n) {
		// The name depends only on the index, e.g. 3 always gives comp_3.
		return "comp_" + n;
	} // getNameFor(int)

	/**
	 * Определение номера непосредственно следующего Card в списке за указанным
	 * Card. Отчет номера в индексе происходит с 0. Для последнего Card в списке
	 * следующий будет первым по счету.
	 * @param index
	 * @return int
	 */
	private int getNextIndex(int index) {
		// Wraps around after the last index, e.g. with 3 cards, 2 becomes 0.
		Vector vec = switchLayout.getVector();
		if (index + 1 == vec.size()) {
			return 0;
		}
		return ++index;
	} // getNextIndex(int)

	private boolean interPaint(Graphics g) {
		// Crossfade: at step 10 of 25 the current image is drawn at alpha 0.6 and the next one at
		// 0.4.
		final float delta = 1f;

		// The background is cleared every frame because both images are drawn semi-transparent
		// over it.
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());

		float mainAlpha = 1.0f - ((1/delta) * count / maxCount);
		float nextAlpha = (1/delta) * count / maxCount;

		Graphics2D g2 = (Graphics2D)g;

		ac_over = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mainAlpha);
		g2.setComposite(ac_over);
		if (mainImage != null) {
			switch (type) {
				case SWITCH_LEFT:
					// Offsets are in pixels equal to the step count, so the slide covers at most
					// maxCount pixels.
					g2.drawImage(mainImage, -count, 0, null);
					break;
				case SWITCH_UP:
					g2.drawImage(mainImage, 0, -count, null);
					break;
				case SWITCH_DOWN:
					g2.drawImage(mainImage, 0, count, null);
					break;
				case SWITCH_RIGHT:
					g2.drawImage(mainImage, count, 0, null);
					break;
			}
		}

		ac_over = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, nextAlpha);
		g2.setComposite(ac_over);
		if (nextImage != null) {
			switch (type) {
				case SWITCH_LEFT:
					g2.drawImage(nextImage, maxCount - count, 0, null);
					break;
				case SWITCH_UP:
					g2.drawImage(nextImage, 0, maxCount - count, null);
					break;
				case SWITCH_DOWN:
					g2.drawImage(nextImage, 0, -(maxCount - count), null);
					break;
				case SWITCH_RIGHT:
					g2.drawImage(nextImage, -(maxCount - count), 0, null);
					break;
			}
		}

		// Each paint call advances one step. Returning false at maxCount tells paint to finish the
		// switch and stops the repaint thread.
		count++;

		return count != maxCount;

	} // interPaint(Graphics)

	/**
	 * Предоставляет информацию о том, происходит ли проверка на мозащитовые (не
	 * отображаемые компоненты)
	 * 
	 * @return boolean
	 */
	public boolean isCheckMask() {
		return checkMask;
	} // isCheckMask()

	/**
	 * 
	 * @return boolean
	 */
	public boolean isFast() {
		return fast;
	}

	/**
	 * Определяет, был ли добавлен в список не-отображаемых компонент под указанным
	 * номером.
	 * @param curIndex очередной номер Card в списке.
	 * @return boolean
	 * @see setCheckMask
	 * @see addInvisibleIndex
	 * @see clearMask
	 */
	public boolean isInvisible(int curIndex) {
		Iterator i = mask.iterator();
		Integer n;
		while (i.hasNext()) {
			n = (Integer)i.next();
			if (curIndex == n.intValue())
				return true;
		}
		return false;
	} // isInvisible(int)

	/**
	 * Метод вызвается при начальном конструировании класса и реализует
	 * минимальный набор инструкций для обеспечения жизнедеятельности
	 * @throws java.lang.Exception
	 */
	void jbInit() throws Exception {
		setLayout(switchLayout);
		addMouseListener(new SwitchMouseAdapter(this));
	} // jbInit(void)

	/**
	 * Для отладки
	 * @param args
	 */
	public static void main(String[] args) {
		CardPanel sp = new CardPanel();
		JLabel label = new JLabel();
		JPanel panel = new JPanel();
		sp.addComponent(panel);
		sp.setMainComponent(label);
		System.out.println(sp);
	} // main(String[])

	/**
	 * Под Next в данном контексте понимается шаг "вперед/по увеличению". Метод
	 * считывает текущий тип переключения у Card и устанавливает следующий.
	 * Это касается только значения.
	 * @see CardPanel.SWITCH_DOWN
	 * @see CardPanel.SWITCH_LEFT
	 * @see CardPanel.SWITCH_RIGHT
	 * @see CardPanel.SWITCH_UP
	 */
	public void nextType() {
		type = type + 1 < maxType ? type + 1 : 0;
	} // nextType(void)

	/** 
	 * Отрисовка панели; во время анимационного перехода рисуются оба компонента
	 * @param g
	 */
	public void paint(Graphics g) {
		// Nothing is painted, not even the background, until a current component exists.
		if (mainComp == null) return;

		if (fast) {
			super.paint(g); 
		} else {
			if (nextComp == null) {
				super.paint(g);
			} else {
				// On the last step the layout is moved to mainIndex, which switchComponent already
				// set to the target, and nextComp takes over as mainComp.
				if (!interPaint(g)) {
					show(mainIndex);
					mainComp = nextComp;
					nextComp = null;
					updateUI();
				}
			}
		}
	}

	public synchronized void removeChangeListener(ChangeListener l) {
		if (changeListeners != null && changeListeners.contains(l)) {
			Vector v = (Vector)changeListeners.clone();
			v.removeElement(l);
			changeListeners = v;
		} // if
	} // removeChangeListener(ChangeListener)

	/**
	 * Включение - отключение функции сверки Card на отбрасывание
	 * @param checkMask
	 * <pre>false - не проверять кондидата перед установкой
	 *      true  - сначала проверить по списку</pre>
	 * @see addInvisibleIndex
	 * @see clearMask
	 */
	public void setCheckMask(boolean checkMask) {
		this.checkMask = checkMask;
	} // setCheckMask(boolean)

	public void setFast(boolean fast) {
		this.fast = fast;
	}

	/**
	 * Установка нового текущего значения
	 * @param mainComp JComponent
	 */
	public void setMainComp(JComponent mainComp) {
		this.mainComp = mainComp;
	} // setMainComp()

	/**
	 * 
	 * @param comp
	 * {@link CardPanel#addComponent(javax.swing.JComponent) addComponent(JComponent)}
	 */
	public void setMainComponent(JComponent comp) {
		addComponent(comp);
	} // setMainComponent(JComponent)

	/**
	 * Прямое установка типа переключения
	 * @param type 
	 * <pre>новый тип переключения для CardPanel</pre>
	 * @see CardPanel#nextType()
	 */
	public void setType(int type) {
		this.type = type;
	} // setType()

	/**
	 * Присвоние текущей Card на переднем плане указанного по номеру Card.
	 * 
	 * @param index
	 *          номер Card в списке последовательности
	 * @see SwitchLayout#show
	 */
	public void show(int index) {
		// Index 0 goes through first; any other index is shown by its comp_n name.
		if (index == 0) {
			switchLayout.first(this);
		} else {
			switchLayout.show(this, getNameFor(index));
		} // if
	} // show(int)

	/**
	 * Перейти к следующему
	 * @see getNextIndex
	 */
	public void switchComponent() {
		// Listeners are notified before mainIndex changes, so they see the outgoing card.
		update();

		int curIndex = mainIndex;
		int nextIndex = getNextIndex(curIndex);

		// With checkMask on, at least one index must stay unmasked, or this loop does not end.
		while (checkMask && isInvisible(nextIndex)) {
			nextIndex = getNextIndex(nextIndex);
		} // while

		// Nothing switches until a current card exists.
		if (curIndex == -1) {
			return;
		} 
		
		// With exactly two reachable cards, e.g. three cards with one masked, up and down swap on
		// every switch so the slide direction alternates.
		if (size-(checkMask?mask.size():0) == 2){
			if (type == SWITCH_DOWN) {
				type = SWITCH_UP;
			} else if (type == SWITCH_UP) {
				type = SWITCH_DOWN;
			}
		}

		if (fast) {
			show(nextIndex);
			Vector vec = switchLayout.getVector();
			// In fast mode the switch is immediate and nextComp is only a temporary.
			nextComp = (JComponent)((Card)vec.get(nextIndex)).comp;
			mainIndex = nextIndex;
			mainComp = nextComp;
			nextComp = null;
		} else {
			// When the only reachable card is the current one, an animated switch does nothing.
			if (curIndex == nextIndex) {
				return;
			} // if

			Vector vec = switchLayout.getVector();
			nextComp = (JComponent)((Card)vec.get(nextIndex)).comp;
			mainIndex = nextIndex;
			count = 0;

			// The snapshots are taken before the thread starts; interPaint draws these images, not
			// the live components.
			mainImage = getImage(mainComp);
			nextImage = getImage(nextComp);

			// This thread only requests repaints every 10 ms. count advances in interPaint, so the
			// loop ends once painting has run maxCount steps.
			Runnable thread = new Runnable() {
				public void run() {
					while (count < maxCount) {
						repaint();
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
						}
					}
				} 
			};
			new Thread(thread).start();
		}
	} // switchComponent(void)

	/**
	 * A card with a null name falls back to its component's class name, and the current card is
	 * marked with "<".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("      fast: ");
		sb.append(fast);
		sb.append('\n');

		sb.append("      size: ");
		sb.append(size);
		sb.append('\n');

		sb.append("      type: ");
		sb.append(type);
		sb.append('\n');

		sb.append(" mainIndex: ");
		sb.append(mainIndex);
		sb.append('\n');

		sb.append("  mainComp: ");
		String s = null;
		if (mainComp != null) {
			s = mainComp.getName();
			if (s == null) {
				s = mainComp.toString();
			} // if
		} // if
		sb.append(s);
		sb.append('\n');

		sb.append("  nextComp: ");
		s = null;
		if (nextComp != null) {
			s = nextComp.getName();
			if (s == null) {
				s = nextComp.toString();
			} // if
		} // if
		sb.append(s);
		sb.append('\n');

		sb.append("---------------------------\n");

		Vector vec = switchLayout.getVector();
		Card card;

		if (vec.size() != 0) {
			for (int i = 0; i < vec.size(); i++) {
				card = (Card)vec.get(i);

				s = card.name;
				if (s == null && card.comp != null) {
					s = card.comp.getClass().getName();
				} // if

				sb.append(i);
				sb.append(": ");
				sb.append(s);

				if (card.comp == mainComp) {
					sb.append(" <");
				} // if

				sb.append('\n');
			} // for i
		} else {
			sb.append("CardPanel is empty...");
		} // if

		return sb.toString();
	} // toString()

	public void update() {
		fireStateChanged(new ChangeEvent(this));
	}

	/**
	 * Snapshots of the outgoing and incoming components for the running animation.
	 */
	Image mainImage;
	Image nextImage;
	AlphaComposite ac_over;
	
} // CardPanel
