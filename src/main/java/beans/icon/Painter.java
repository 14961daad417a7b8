package beans.icon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

/**
 * Рисовалка в тёмную пустоту ("формат для бедных").
 * Однако, полезная вещичка для целей всяческого лохмачивания.
 */
public abstract class Painter {
	/**
	 * Size and image type of the drawing area. Subclasses read width and height inside paint(), so
	 * setWidth/setHeight change later drawing.
	 */
	public int width = 0;
	public int height = 0;
	public int type = 0;

	/**
	 * @param width, height - размерности
	 * @param imageType - тип (BufferedImage.TYPE_INT_RGB)
	 */
	public Painter(int width, int height, int imageType) {
		this.width = width;
		this.height = height;
		type = imageType;
	}

	/**
	 * Тип изображения - BufferedImage.TYPE_INT_ARGB.
	 * @param width, height - размерности
	 */
	public Painter(int width, int height) {
		this.width = width;
		this.height = height;
		type = BufferedImage.TYPE_INT_ARGB;
	}

	/**
	 * @param imageIcon - соответствующая картина
	 * @param imageType - тип (BufferedImage.TYPE_INT_RGB)
	 */
	public Painter(Icon imageIcon, int imageType) {
		width = imageIcon.getIconWidth();
		height = imageIcon.getIconHeight();
		type = imageType;
	}

	/**
	 * @param imageIcon - соответствующая icon
	 */
	public Painter(Icon imageIcon) {
		width = imageIcon.getIconWidth();
		height = imageIcon.getIconHeight();
		type = BufferedImage.TYPE_INT_ARGB;
	}

	/**
	 * @param image - соответствующая картина
	 * @param imageType - тип (BufferedImage.TYPE_INT_RGB)
	 */
	public Painter(Image image, int imageType) {
		// Image.getWidth(null) returns -1 while the image is still loading, so the image must be
		// fully loaded first.
		width = image.getWidth(null);
		height = image.getHeight(null);
		type = imageType;
	}

	/**
	 * @param image - соответствующая картина
	 */
	public Painter(Image image) {
		width = image.getWidth(null);
		height = image.getHeight(null);
		type = BufferedImage.TYPE_INT_ARGB;
	}

	/**
	 * Создать свою картину рисования по-спецзаказу.
	 * Никакого профана здесь не ждут...
	 * <br>
	 * @param g - графика
	 */
	public abstract void paint(Graphics g);

	/**
	 * Крестосборщик...
	 * <br>
	 * @param width - ширина рамки
	 * @param height - высота рамки
	 * @param color - цвет палочек
	 * @param iStroke - толщина палочек
	 * @param ds - отступ палочек от стенки рамки
	 * @return Painter
	 */
	public static Painter getDrawX(
			final int width,
			final int height,
			final Color color,
			final int iStroke,
			final int ds) {
		return new Painter(width, height) {
			public void paint(Graphics g) {
				// The cast requires a Graphics2D, which is what BufferedImage graphics provide.
				Graphics2D g2 = (Graphics2D) g;
				Stroke stroke = new BasicStroke(iStroke);
				g2.setStroke(stroke);
				g2.setColor(color);
				// Each diagonal is thickened by parallel one-pixel-shifted lines: five lines when
				// width > 16, three otherwise. Only width is tested, never height. For a 16x16 box
				// with d=2, the middle NW line runs (3,3)-(12,12).
				int d = ds;
				// strike-NW
				if (this.width > 16)
					g.drawLine(d-1, d+1, this.width-d-1-1, this.height-d-1+1);
				g.drawLine(d, d+1, this.width-d-1-1, this.height-d-1);
				if (this.width > 16)
					g.drawLine(d, d, this.width-d-1, this.height-d-1);
				else g.drawLine(d+1, d+1, this.width-d-1-1, this.height-d-1-1);
				g.drawLine(d+1, d, this.width-d-1+1-1, this.height-d-1-1);
				if (this.width > 16)
					g.drawLine(d+1, d-1, this.width-d-1+1, this.height-d-1-1);
				// strike-SW
				if (this.width > 16)
					g.drawLine(d-1, this.height-d-1-1, this.width-d-1-1, d-1);
				g.drawLine(d, this.height-d-1-1, this.width-d-1-1, d);
				if (this.width > 16)
					g.drawLine(d, this.height-d-1, this.width-d-1, d);
				else
					g.drawLine(d+1, this.height-d-1-1, this.width-d-1-1, d+1);
				g.drawLine(d+1, this.height-d-1, this.width-d-1, d+1);
				if (this.width > 16)
					g.drawLine(d+1, this.height-d-1+1, this.width-d-1+1, d+1);
			}
		};
	}

	/**
	 * Крестосборщик...
	 * <br>
	 * @param image - рамка рисовальщика
	 * @param color - цвет палочек
	 * @param iStroke - толщина палочек
	 * @param ds - отступ палочек от стенки рамки
	 * @return Painter
	 */
	public static Painter getDrawX(final Image image,
			final Color color,
			final int iStroke,
			final int ds) {
		return getDrawX(image.getWidth(null), image.getHeight(null), color, iStroke, ds);
	}

	/**
	 * Крестосборщик...
	 * <br>
	 * @param icon - icon рамки рисовальщика
	 * @param color - цвет палочек
	 * @param iStroke - толщина палочек
	 * @param ds - отступ палочек от стенки рамки
	 * @return Painter
	 */
	public static Painter getDrawX(final Icon icon,
			final Color color,
			final int iStroke,
			final int ds) {
		return getDrawX(icon.getIconWidth(), icon.getIconHeight(), color, iStroke, ds);
	}

	/**
	 * Крестосборщик. Заготовка-макет...
	 * <br>
	 * @param width - ширина рамки
	 * @param height - высота рамки
	 * @param color - цвет палочек
	 * @param iStroke - толщина палочек
	 * @return Painter
	 */
	public static Painter getDrawX(
			final int width,
			final int height,
			final Color color,
			final int iStroke) {
		return new Painter(width, height) {
			public void paint(Graphics g) {
				Graphics2D g2 = (Graphics2D) g;
				Stroke stroke = new BasicStroke(iStroke);
				g2.setStroke(stroke);
				g2.setColor(color);
				// The inset equals the stroke width, so a thick stroke stays inside the frame.
				// With iStroke 2 on 16x16 the lines run (2,2)-(13,13) and (2,13)-(13,2).
				int d = iStroke;
				g.drawLine(d, d, this.width-d-1, this.height-d-1);
				g.drawLine(d, this.height-d-1, this.width-d-1, d);
			}
		};
	}

	/**
	 * Крестосборщик. Заготовка-макет...
	 * <br>
	 * @param image - рамка рисовальщика
	 * @param color - цвет палочек
	 * @param iStroke - толщина палочек
	 * @return Painter
	 */
	public static Painter getDrawX(final Image image,
			final Color color,
			final int iStroke) {
		return getDrawX(image.getWidth(null), image.getHeight(null), color, iStroke);
	}

	/**
	 * Крестосборщик. Заготовка-макет...
	 * <br>
	 * @param icon - icon рамки рисовальщика
	 * @param color - цвет палочек
	 * @param iStroke - толщина палочек
	 * @return Painter
	 */
	public static Painter getDrawX(final Icon icon,
			final Color color,
			final int iStroke) {
		return getDrawX(icon.getIconWidth(), icon.getIconHeight(), color, iStroke);
	}

	/**
	 * Установка свойства.
	 * <br>
	 * @param height новые свойства
	 */
	public void setHeight(int height) {
		// Takes effect on the next paint() call.
		this.height = height;
	}

	/**
	 * Установка свойства.
	 * <br>
	 * @param width новые свойства
	 */
	public void setWidth(int width) {
		this.width = width;
	}

}
