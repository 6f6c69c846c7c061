/*
 * Exercises ConversionManager and ConversionWrapper. It covers keyword creation through
 * KeywordFactory, sql escaping, java renaming, camel-casing of class and variable names, and
 * removal of keywords.
 */
package net.sf.ixrilia.common.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConversionWrapperTest {

	@Test
	public void convertsSqlAndJavaNames() {
		ConversionManager manager = new ConversionManager();
		// The sql keyword is matched without regard to case, so "User" is found and wrapped as
		// "[User]".
		manager.addSqlKeyword((SqlKeyword) KeywordFactory.createKeyword("SQL", "user", "[", "]"));
		manager.addJavaKeyword((JavaKeyword) KeywordFactory.createKeyword("java", "Class", "my_", null));
		ConversionWrapper wrapper = new ConversionWrapper(manager);

		assertTrue(manager.isSqlKeyword("User"));
		assertEquals("[User]", manager.convertSqlKeyword("User"));
		assertEquals("\"user\".name", wrapper.convertToSql("user.name"));
		assertEquals("MyClass", wrapper.convertToVariable("class"));
		assertEquals("OrderLine", wrapper.convertToClass("order_line", null));
		assertEquals("orderLine", wrapper.convertToVariable("order_line", null));
		// A context other than sql or java gives null from the factory instead of a keyword.
		assertNull(KeywordFactory.createKeyword("xml", "a", "b", "c"));

		// Removal matches by name without regard to case: USER and CLASS remove the keywords added
		// as user and Class, so both words then pass unchanged.
		manager.removeKeyword(new SqlKeyword("USER", "[", "]"));
		manager.removeKeyword(new JavaKeyword("CLASS", "my_"));
		assertFalse(wrapper.isSqlKeyword("user"));
		assertEquals("class", wrapper.convertToVariable("class"));
	}
}
