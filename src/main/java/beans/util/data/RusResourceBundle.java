package beans.util.data;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Пул настроек в соответствии с языковыми установками системы.
 * Если строка не найдена, возвращается null.
 */
public class RusResourceBundle {


	/** Интро-пакет строк на этом языке */
	ResourceBundle intro_res;

	/** DEBUG */
	final static boolean DEBUG = false;

	/** текущая локаль системы. */
	static Locale locale = Locale.getDefault();

	/** имя архива строковых ресурсов. */
	String name = null;

	/**
	 * init() also overwrites the shared static locale, so the locale given here becomes the
	 * default for every later instance.
	 */
	public RusResourceBundle(String name, Locale locale) {
		intro_res = null;
		init(name, locale);
	}

	public RusResourceBundle(String name) {
		this(name, locale);
	}

	/**
	 * Получить ресурсную библиотеку с выбором её в
	 * соответствии с текущей языковой политикой.
	 * <br>
	 * @param name - имя файла ресурса
	 * @return ResourceBundle
	 */
	public static ResourceBundle getBundle (String name) {
		ResourceBundle temp = null;
		// A null locale falls back to the JVM default lookup.
		if (locale == null) temp = ResourceBundle.getBundle(name);
		else temp = ResourceBundle.getBundle(name, locale);
		return temp;
	}

	/**
	 * Получить значение ресурсной строки на заданном языке
	 * с перекодировкой ISO-8859-1 -> Cp1251.
	 * <br>
	 * @param key - имя строки значения
	 * @return значение строки или null
	 */
	public String getString(String key) {
		String getStr = null;
	  try {
	  	String buff = intro_res.getString(key);
	  	// Properties files are read as ISO-8859-1. Turning the characters back into bytes and
	  	// decoding them as Cp1251 restores Cyrillic text saved in that encoding, e.g. byte 0xC0,
	  	// read as 'À', becomes 'А'.
	  	byte iso[] = buff.getBytes("ISO-8859-1");
	  	getStr = new String(iso, "Cp1251");
	  }
	  catch (Exception ex) {
	  }
		// A missing key, a missing bundle or an unsupported charset all give null rather than an
		// exception.
		return getStr;
	}

	/**
	 * Номер версии интерфейсного класса.
	 * <br>
	 * @return версия
	 */
	public int getVersion() {
		return 4;
	}

	/**
	 * Загрузка новых данных от ресурсной группы.
	 * <br>
	 * @param aName - имя ресурсной группы
	 * @param alocale - локаль (задаётся для всех экземпляров)
	 */
	public void init(String aName, Locale alocale) {
		// This static field is shared, so the change affects all instances.
		locale = alocale;
		intro_res =  getBundle(aName);
		name = aName;
	}

	public static void main(String[] args) {
		RusResourceBundle res = new RusResourceBundle("icons");
		System.out.println("---------------\n" + res);
		System.out.println("file: " + res.getString("file"));
		System.out.println(res.getString("pagina"));
		
		System.setProperty("user.language", "fr");
		System.setProperty("user.country", "FR");
		res.init("icons", new Locale("fr", "FR"));
		System.out.println("---------------\n" + res);
		System.out.println("file: " + res.getString("file"));
		System.out.println(res.getString("pagina"));

		System.setProperty("user.language", "ua");
		System.setProperty("user.country", "RU");
		res.init("icons", new Locale("ua", "RU"));
		System.out.println("---------------\n" + res);
		System.out.println("file: " + res.getString("file"));
		System.out.println(res.getString("pagina"));

		System.setProperty("user.language", "ua");
		System.setProperty("user.country", "RU");
		res.init("icons", new Locale("ru", "RU"));
		System.out.println("---------------\n" + res);
		System.out.println("file: " + res.getString("file"));
		System.out.println(res.getString("pagina"));
		
		Locale loc = new Locale("VA", "va");
		System.out.println(" country: " + loc.getDisplayCountry());
		System.out.println("language: " + loc.getDisplayLanguage());
	}

	/**
	 * Строковое представление: локаль, файл и содержание.
	 * <br>
	 * @return содержание словаря ресурсного архива
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		if (locale != null) {
			sb.append("Locale: ");
			sb.append('\'');
			sb.append(locale.getCountry());
			sb.append('\'');
			sb.append("\tLanguage: ");
			sb.append('\'');
			sb.append(locale.getLanguage());
			sb.append('\'');
			sb.append('\t');
		}
		sb.append("File: '"); sb.append(name); sb.append(".properties"); sb.append('\''); sb.append('\n');
		if (intro_res != null) {
			sb.append("content: \n");
			Enumeration en = intro_res.getKeys();
			for (int n = 0; en.hasMoreElements(); n++) {
				String key = (String) en.nextElement();
				sb.append(n+1);
				sb.append(":\t");
				sb.append(key);
				sb.append('\t');
				sb.append('='); sb.append(' ');
				// Values are shown raw, without the Cp1251 recoding that getString applies.
				sb.append(intro_res.getString(key));
				sb.append('\n');
			}
		}
		return sb.toString();
	}
}
