/*
 * Runs the whole program against a newly created schema and checks the bean files written for its
 * two tables. The checks cover camel-cased names, the column comment and the escaping of a java
 * keyword column.
 */
package net.sf.ixrilia;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class LauncherTest {

	@Test
	public void writesOneBeanPerTableUnderTheOutputFolder() throws Exception {
		TestDatabase.createSchema("launch_test",
				"CREATE TABLE order_lines (order_no int PRIMARY KEY, \"class\" varchar(10))",
				"CREATE TABLE customers (id int)");
		// Files left from an earlier run are deleted first, so the assertions pass only on newly
		// written output.
		File folder = new File("out/backend/launch_test");
		for (File file : folder.exists() ? folder.listFiles() : new File[0]) {
			file.delete();
		}

		Launcher.main(new String[0]);

		String bean = read(new File(folder, "OrderLines.java"));
		assertTrue(bean, bean.contains("public class OrderLines {"));
		assertTrue(bean, bean.contains("private Object orderNo;"));
		assertTrue(bean, bean.contains("/** order_no: INTEGER(10), primary key */"));
		// The column named "class" is a java keyword, so its field comes out as class_.
		assertTrue(bean, bean.contains("private Object class_;"));
		assertTrue(read(new File(folder, "Customers.java")).contains("private Object id;"));
	}

	private String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
