package beans.icon;

import beans.util.data.RusResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Ресурс для хранения и доступа к графическим пиктограммам
 * в соответствии с заданным для них параметрам в файле
 * свойств.
 */
public class IconRes {

	/**  отладочные параметры, константы */
	static final boolean IFNULL = false;
	static final boolean ALWAYS = true;
	static final boolean DEBUG = false;
	/** таблица иконок и их ключей (путей к файлу - короткому имени) */
	private Hashtable tab = null;
	private String pathName = null; // путь к файлу ресурса
	private String propName = null; // файл свойств ресурса

	private RusResourceBundle res;
	private boolean loaded = false;

	/** экземпляр класса */
	private static IconRes app = null;

	/**
	 * Создать обработчик для пиктограмм.
	 * <br>
	 * @param prop имя файла свойств ("*.properties")
	 * @param path путь к файлу ресурса (от корня jar)
	 */
	public IconRes(String prop, String path) {
		// имя файла свойств рисунков
		setResources(prop, path);
		// The table must exist before load() runs, because load() fills it.
		tab = new Hashtable();
		// load() takes its class from this static field, so it must be set before load() is
		// called. Each new instance replaces it for every instance's load() and _loadAll().
		app = this; // to _loadAll()
		loaded = load(propName, pathName);
	}

	/** Создать обработчик рисунков с параметрами по-умолчанию. */
	public IconRes() {
		this("beans.icon.resources.icons", "resources/images/");
	}

	/**
	 * Загрузка всех компонент рисунков в заранее созданные
	 * ImageIcon-ы. Используется temp-Class для относительной
	 * адресации обращения (реально - тот же Class, только другой).
	 * Bаляются старые (предыдущие версии) Icon-ы от имеющихся
	 * иконок и создаются новые, загружая уже новые файлы...
	 * <br>
	 * @return успешность загрузки всех иконок
	 */
	public synchronized boolean _loadAll() {
		Class cl = app.getClass();
		// "allicons" lists the keys, separated by commas or spaces. Each key's file name comes
		// from "<key>.file".
		StringTokenizer st =  new StringTokenizer(res.getString("allicons"), ", ");
		int len = st.countTokens(), n, done = 0;
		for (n = 0; n < len; n++) {
			String name = st.nextToken();
			ImageIcon icon = null;
			try {
				// pathName has no leading slash by default, so Class.getResource resolves it
				// relative to this class's package. With key "open", open.file=open.gif and path
				// "resources/images/", the file is beans/icon/resources/images/open.gif.
				icon = new ImageIcon(cl.getResource(pathName+res.getString(name+".file")));
				tab.put(name,  icon);
				done++;
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return (done == len);
	}

	/** очистка таблицы пиктограмм. */
	public void clear() {
		tab.clear();
	}

	/**
	 * Получение пиктограммы со заданным ключом.
	 * <br>
	 * @param key key - короткое имя пиктограммы
	 * @return IconImage the icon на найденный компонент image
	 */
	public Icon get(String key) {
		if (key == null) return null;
		// сначала из buff, его может не быть
		Icon icon = (Icon) tab.get(key);
		if (icon == null) try {
			String fName = res.getString(key+".file");
			String pName = pathName + fName;
			if (fName != null && pName != null) {
				icon = new ImageIcon(IconRes.class.getResource(pName));
				tab.put(key, icon);
			}
		} catch (Exception ex) {ex.printStackTrace();}
		return icon;
	}

	/**
	 * Получить пустую иконку заданного размера.
	 * <br>
	 * @param width - ширина иконки (внешнего bounder-а)
	 * @param height - высота
	 * @return - иконка
	 */
	public static Icon getEmptyIcon(final int width, final int height) {
		return new Icon (){
			public int getIconHeight() {return height;}
			public int getIconWidth() {return width;}
			public void paintIcon(Component c, Graphics g, int x, int y) {}
		};
	}

	/**
	 * Получить иконку как Image из matrix цветов.
	 * <br>
	 * @param pixels - цвета
	 * @param width - ширина иконки (image)
	 * @param height - высота
	 * @return Image иконки или null
	 */
	public static Image getImage (int[] pixels, int width, int height) {
		// Pixels are packed row by row with scan width equal to width and offset 0. A 16x16 image
		// needs exactly 256 ints, and any other length gives null.
		if (pixels == null || pixels.length != width*height)
			return null;
		Toolkit tkit = Toolkit.getDefaultToolkit();
		MemoryImageSource ms = new MemoryImageSource(
				width, height, pixels, 0, width);
		return tkit.createImage(ms);
	}

	/**
	 * Получить иконку в формате image (ARGB) из ImageIcon.
	 * <br>
	 * @param icon - иконка ImageIcon (любого размера и формата)
	 * @return Image - icon
	 */
	public static Image getImage (Icon icon) {
		int w = icon.getIconWidth();
		int h = icon.getIconHeight();
		// The icon is painted with a null component. Non-positive sizes make BufferedImage throw
		// IllegalArgumentException.
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		icon.paintIcon(null, g, 0, 0);
		return image;
	}

	/**
	 * Получить иконку в формате image (ARGB) и заданным painter-ом.
	 * <br>
	 * @param width - ширина поля рисунка
	 * @param height - высота
	 * @param painter - paintIcon-укладчик: "Painter", "PainterIcon"
	 * @return Image - icon
	 */
	public static Image getImage (int width, int height, Painter painter) {
		if (painter == null) return null;
		// The size comes from the arguments, not from the painter's width and height fields.
		// Drawing starts at the image origin.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		painter.paint(g);
		return image;
	}

	/**
	 * Получить иконку nullIcon заданного размера.
	 * <br>
	 * @param width - ширина иконки (внешнего bounder-а)
	 * @param height - высота иконки (внешнего bounder-а)
	 * @return - иконка
	 */
	public static Icon getNullIcon(final int width, final int height) {
		return new Icon (){
			public int getIconHeight() {return height;}
			public int getIconWidth() {return width;}
			public void paintIcon(Component c, Graphics g, int x, int y) {
				g.setColor(Color.RED);
				// drawRect covers width+1 pixels, hence the -1. For 16x16 the frame and diagonals
				// run from x to x+15.
				g.drawRect(x, y, width-1, height-1);
				g.drawLine(x, y, x+width-1, y+height-1);
				g.drawLine(x, y+height-1, x+width-1, y);
			}
		};
	}

	/**
	 * Получить иконку quadroIcon заданного цвета.
	 * <br>
	 * @param w - ширина иконки (внешнего bounder-а)
	 * @param h - высота иконки (внешнего bounder-а)
	 * @param c - цвет центра иконки (если не null)
	 * @return - иконка
	 */
	public static Icon getQuadroIcon(int w, int h, final Color c) {
		final Color color = c;
		final int ww = w;
		final int hh = h;
		return new Icon (){
			public int getIconHeight() {return hh;}
			public int getIconWidth() {return ww;}
			public void paintIcon(Component c, Graphics g, int x, int y) {
				if (color != null) {
					g.setColor(color);
					// A null color leaves the center unpainted. Two black frames follow, the
					// second inset by one pixel: for 16 wide, columns 0..15 and then 1..14.
					g.fillRect(x, y, ww-1, hh-1);
				}
				g.setColor(Color.BLACK);
				g.drawRect(x, y, ww-1, hh-1);
				g.drawRect(x+1, y+1, ww-3, hh-3);
			}
		};
	}

	/**
	 * Получить версию ресурсной единицы.
	 * <br>
	 * @return номер версии
	 */
	public static double getVersion() {
		return 8.1;
	}

	/**
	 * Загрузка данных в ресурсы в соответствии с заданным
	 * классом (файл свойств) и путем к файлу пиктограмм.
	 * Подавно создается пул рисунков.
	 * <br>
	 * @param prop - "beans/icon/resources/icons" (файл строк ресурса "icons.properties")
	 * @param path - "/beans/icon/resources/images/" (каталог файлов ресурса)
	 * @return успешность загрузки иконок
	 */
	public synchronized boolean load(String prop, String path) {
		// The bundle and path are replaced for all later get() calls. Keys missing from the new
		// "allicons" keep their old icons.
		setResources(prop, path);
		Class cl = app.getClass();
		// список иконок - ключей
		StringTokenizer st =  new StringTokenizer(res.getString("allicons"), ", ");
		int len = st.countTokens(), n, done = 0;
		// по иконкам
		for (n = 0; n < len; n++) {
			// если такой icon уже был...
			String name = st.nextToken();
			ImageIcon icon = null;
			// The new icon is built before the old entry is removed, so a failure leaves the
			// previous icon in place.
			try {
				// новый icon
				icon = new ImageIcon(cl.getResource(pathName+res.getString(name+".file")));
				// затереть старый
				if (tab.containsKey(name))
					tab.remove(name);
				// и положить таблицу
				tab.put(name, icon);
				done++;
			}
			catch (Exception ex) {
				// A failed key is reported and skipped, and the loop goes on with the next one.
				System.out.println("iconRes.get("+name+") error");
				ex.printStackTrace();
			}
		}
		return (done == len);
	}

	public static void main(String[] args) {
		IconRes i = new IconRes();
		i.clear();
		System.out.println("tag: " + i);
		i.setResources("beans.icon.icons_mini", "/beans/icon/resources/images/");
	}

	/**
	 * Положить иконку с заданным ключом.
	 * <br>
	 * @param key ключ
	 * @param image картинка
	 */
	public void put(String key, Image image) {
		// Hashtable rejects null keys and values, so null arguments are ignored instead of
		// throwing.
		if (key != null && image != null)
			tab.put (key, new ImageIcon(image));
	}

	/**
	 * Положить иконку с заданным ключом.
	 * <br>
	 * @param key ключ
	 * @param icon рисунок (Icon архив картинок)
	 */
	public void put(String key, Icon icon) {
		if (key != null && icon != null)
			tab.put (key, icon);
	}

	/**
	 * Положить иконку с заданным ключом.
	 * <br>
	 * @param key ключ
	 * @param icon рисунок (ImageIcon)
	 */
	public void put(String key, ImageIcon icon) {
		if (key != null && icon != null)
			tab.put (key, icon);
	}

	/**
	 * Задать данные ресурса: имена файла и пути.
	 * <br>
	 * @param prop файл свойств ресурса
	 * @param path путь файлов пиктограмм
	 */
	private void setResources(String prop, String path) {
		propName = prop;
		pathName = path;
		res = new RusResourceBundle(propName);
	}

	/**
	 * Строка всех иконок (с именами...)
	 * <br>
	 * @return описание всех иконок
	 */
	public String toString () {
		StringBuffer sb = new StringBuffer();
		int size = 0;
		if (tab != null) size = tab.size();
		sb.append("Icons(");
		sb.append(size);
		sb.append("): \n");
		if (tab != null) {
			Enumeration en = tab.keys();
			for (int n = 0; en.hasMoreElements(); n++) {
				String key = (String) en.nextElement();
				sb.append(n+1);
				sb.append(":\t");
				sb.append(key);
				sb.append('\t');

				// For icons built from a URL, toString gives that URL. A "file:" entry is cut to
				// its last segment with the slash kept, e.g. "/open.gif".
				String file = tab.get(key).toString();
				if (file != null && file.startsWith("file:")) {
				 // лишний дисковый путь и проект...
					int s = file.lastIndexOf('/');
					sb.append(file.substring(s));
				}
				else sb.append(file);
				sb.append('\n');
			}
		}
		return sb.toString();
	}

}
