/*
 * Tests RusResourceBundle: values from a cp1251 bundle come out as proper Russian strings, and
 * missing keys give null. The locale set through init is also used by instances built later
 * without a locale.
 */
package beans.util.data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RusResourceBundleTest {

	static final Locale RU = new Locale("ru", "RU");
	/**
	 * The static locale is shared by every instance, so it is saved here and restored after each
	 * test.
	 */
	final Locale saved = RusResourceBundle.locale;

	@AfterEach
	void restore() {
		RusResourceBundle.locale = saved;
	}

	@Test
	void russianValueIsRecodedFromCp1251AndBaseKeysRemain() {
		RusResourceBundle res = new RusResourceBundle("icons", RU);
		assertEquals("Страница", res.getString("pagina"));
		assertEquals("icons.properties", res.getString("file"));
		assertNull(res.getString("nothing"));
	}

	@Test
	void initSwitchesTheBundleAndItsLocaleServesLaterInstances() {
		RusResourceBundle res = new RusResourceBundle("beans.icon.resources.icons", Locale.ROOT);
		assertNull(res.getString("pagina"));
		res.init("icons", RU);
		assertEquals("Страница", res.getString("pagina"));
		// After init, keys from the previous bundle are no longer found.
		assertNull(res.getString("allicons"));
		assertEquals("Страница", new RusResourceBundle("icons").getString("pagina"));
	}
}
