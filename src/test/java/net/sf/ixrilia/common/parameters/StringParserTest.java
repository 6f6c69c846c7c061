/*
 * Checks StringParser with both parameter handlers. It covers modifier chains, the java: group
 * prefix that escapes keywords, placeholders left in place when unknown, and replacement text
 * containing regex special characters.
 */
package net.sf.ixrilia.common.parameters;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import net.sf.ixrilia.ApplicationContext;
import net.sf.ixrilia.TestDatabase;
import net.sf.ixrilia.common.parameters.handlers.ContextParameterHandler;
import net.sf.ixrilia.common.parameters.handlers.SimpleParameterHandler;
import net.sf.ixrilia.data.holders.Table;

import org.junit.Test;

public class StringParserTest {

	@Test
	public void replacesPlaceholdersWithGroupsAndModifiers() throws Exception {
		// The java: group is looked up through the singleton's convertor, so the shipped
		// configuration must be loaded first.
		ApplicationContext.getInstance().setConfiguration(TestDatabase.shippedConfiguration());

		SimpleParameterHandler simple = new SimpleParameterHandler("name", "order_line");
		simple.addReplacement("word", "class");
		assertEquals("OrderLine class_ :{other}",
				new StringParser(simple).parse(":{name@camelcase@capitalize} :{java:word} :{other}"));

		Map<String, Object> context = new HashMap<String, Object>();
		context.put("table", new Table("class"));
		context.put("name", "line");
		// A value holding $ and a backslash checks that replacements are inserted literally, not
		// read as regex group references.
		context.put("cost", "$1\\");
		// The escape runs before the modifiers: class becomes class_ and then Class_. Capitalizing
		// first would give "Class", which the case-sensitive java keywords leave unchanged.
		assertEquals("Class_/Line/:{table.missing}/$1\\", new StringParser(new ContextParameterHandler(context))
				.parse(":{java:table.name@capitalize}/:{name@capitalize}/:{table.missing}/:{cost}"));
	}
}
