/*
 * Configures a Convertor from etc/conversions.cfg.xml. It checks that java keywords get an
 * underscore only on an exact-case match, that sql keywords are quoted whatever their case, and
 * that ordinary words and unknown contexts pass unchanged.
 */
package net.sf.ixrilia.conversion;

import static org.junit.Assert.assertEquals;

import org.apache.commons.configuration.XMLConfiguration;
import org.junit.Test;

public class ConvertorTest {

	@Test
	public void translatesTheKeywordsOfConversionsCfgXml() throws Exception {
		ConvertorConfigurer configurer = new ConvertorConfigurer();
		// The file path is relative, so the test must run from the project folder.
		configurer.setConfiguration(new XMLConfiguration("etc/conversions.cfg.xml"));
		Convertor convertor = new Convertor();
		configurer.configure(convertor);

		assertEquals("class_", convertor.translateTo("java", "class"));
		// java is case sensitive, sql is not
		assertEquals("Class", convertor.translateTo("java", "Class"));
		assertEquals("\"order\"", convertor.translateTo("sql", "ORDER"));
		assertEquals("customer", convertor.translateTo("java", "customer"));
		assertEquals("class", convertor.translateTo("unknown", "class"));
	}
}
