/*
 * Integration tests that create schemas in a test database, run a fetcher and check the holder
 * tree it builds. They cover tables without views, column types, nullability, key sequence,
 * defaults, unique indexes, foreign-key links, filtering and how errors are wrapped. Before each
 * test, configure installs the shipped configuration, so the fetcher taken from the application
 * context works from that configuration. Each test uses its own schema name and looks up only the
 * schema it created.
 */
package net.sf.ixrilia.fetching.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.DatabaseMetaData;
import java.util.ArrayList;
import java.util.List;

import net.sf.ixrilia.ApplicationContext;
import net.sf.ixrilia.TestDatabase;
import net.sf.ixrilia.common.beans.DatabaseConnection;
import net.sf.ixrilia.common.beans.datatype.SqlDataType;
import net.sf.ixrilia.data.Path;
import net.sf.ixrilia.data.holders.Column;
import net.sf.ixrilia.data.holders.Database;
import net.sf.ixrilia.data.holders.Index;
import net.sf.ixrilia.data.holders.Schema;
import net.sf.ixrilia.data.holders.Table;
import net.sf.ixrilia.fetching.FetchingException;
import net.sf.ixrilia.fetching.sql.link.DatabaseLink;

import org.apache.commons.dbcp2.BasicDataSource;

import org.junit.Before;
import org.junit.Test;

public class SQLFetcherTest {

	@Before
	public void configure() throws Exception {
		// Runs before each test, so every test starts from the shipped configuration even if
		// another test replaced it.
		ApplicationContext.getInstance().setConfiguration(TestDatabase.shippedConfiguration());
	}

	@Test
	public void fetchesTablesColumnsKeysAndUniqueIndexes() throws Exception {
		// line_lower_note is built on an expression rather than a plain column, and the view lets
		// the test check that the default fetch leaves views out.
		TestDatabase.createSchema("fetch_test",
				"CREATE TABLE line (order_no int, line_no int, code varchar(20) UNIQUE,"
						+ " note text DEFAULT 'none', PRIMARY KEY (order_no, line_no))",
				"CREATE TABLE product (id serial PRIMARY KEY)",
				"CREATE VIEW line_view AS SELECT * FROM line",
				"CREATE UNIQUE INDEX line_lower_note ON line (lower(note))");

		Database database = ApplicationContext.getInstance().getFetcher().fetch();

		assertEquals("backend", database.getName());
		Schema schema = database.get(Path.createPath("schema(fetch_test)"));
		// Only line and product are counted; line_view is not.
		assertEquals(2, schema.getTables().size());
		assertFalse(schema.exists(Path.createPath("table(line_view)")));

		Table line = schema.getTable("line");
		Column orderNo = line.getColumn("order_no");
		assertEquals(SqlDataType.INTEGER, orderNo.getDataType());
		assertEquals(DatabaseMetaData.columnNoNulls, orderNo.getNullable());
		// Key sequence follows the order in PRIMARY KEY (order_no, line_no), not the order of the
		// columns.
		assertEquals(1, orderNo.getKeySequence());
		assertEquals(2, line.getColumn("line_no").getKeySequence());
		assertEquals(2, line.getPrimaryKeys().size());

		Column code = line.getColumn("code");
		assertEquals(SqlDataType.VARCHAR, code.getDataType());
		assertEquals(20, code.getSize());
		// Ordinal positions are one-based: order_no 1, line_no 2, code 3.
		assertEquals(3, code.getOrdinalPosition());
		assertFalse(code.isPrimaryKey());

		Column note = line.getColumn("note");
		assertEquals(DatabaseMetaData.columnNullable, note.getNullable());
		// The default is kept as the database reports it, cast included, not as the literal
		// written in the DDL.
		assertEquals("'none'::text", note.getDefaultValue());

		// line_code_key is the name the database gives the index behind the UNIQUE constraint on
		// code.
		Index unique = line.getIndex("line_code_key");
		assertTrue(unique.isUnique());
		assertEquals(code, unique.getColumn("code").getColumn());
		assertFalse(line.hasIndex("line_lower_note"));
	}

	@Test
	public void fetchesEveryTypeWithoutTypesAndReleasesConnectionsOnFailure() throws Exception {
		TestDatabase.createSchema("types_test", "CREATE TABLE item (id int PRIMARY KEY)",
				"CREATE VIEW item_view AS SELECT * FROM item");
		SQLFetcher fetcher = new SQLFetcher();
		fetcher.setConnection(ApplicationContext.getInstance().getFetcher().getConnection());
		// sources[1] is compared with a schema name, so entries with fewer than two parts always
		// pass and deeper ones pass only inside types_test; with this filter the view is fetched
		// as a table.
		fetcher.setFilter(sources -> sources.length < 2 || sources[1].equals("types_test"));
		assertTrue(fetcher.fetch().exists(Path.createPath("schema(types_test)/table(item_view)")));

		// Because && binds tighter than ||, this still passes entries shorter than two parts, but
		// inside types_test it drops any entry whose fourth part is id, which is item's primary
		// key column.
		fetcher.setFilter(sources -> sources.length < 2 || sources[1].equals("types_test")
				&& (sources.length < 4 || !sources[3].equals("id")));
		try {
			fetcher.fetch();
			fail("A key column that the filter dropped must end the fetch");
		} catch (FetchingException e) {
			assertEquals("No column found for key 'id'", e.getMessage());
			// No pooled connection stays borrowed after the failed fetch.
			assertEquals(0, ((BasicDataSource) fetcher.getConnection().getDataSource()).getNumActive());
		}
	}

	@Test
	public void linksEachForeignKeyToTheColumnItReferences() throws Exception {
		TestDatabase.createSchema("link_test",
				"CREATE TABLE customers (id int PRIMARY KEY)",
				"CREATE TABLE orders (id int PRIMARY KEY, customer_id int REFERENCES customers (id))",
				"CREATE TABLE z_products (id int PRIMARY KEY)",
				"CREATE TABLE a_items (product_id int REFERENCES z_products (id))",
				"CREATE TABLE employees (id int PRIMARY KEY, manager_id int REFERENCES employees (id))",
				"CREATE TABLE notes (id int)");

		Schema schema = ApplicationContext.getInstance().getFetcher().fetch().get(Path.createPath("schema(link_test)"));

		// A foreign key yields one link seen from both tables, so customers and orders list the
		// same text, with the referencing column starred.
		assertEquals("[[customers.id] -> [orders.customer_id]*]", links(schema, "customers"));
		assertEquals(links(schema, "customers"), links(schema, "orders"));
		// a_items sorts before z_products, yet the link is still built from the referencing side.
		assertEquals("[[z_products.id] -> [a_items.product_id]*]", links(schema, "a_items"));
		// A self-reference gives exactly one link, not one per end.
		assertEquals("[[employees.id] -> [employees.manager_id]*]", links(schema, "employees"));
		assertEquals("[]", links(schema, "notes"));
	}

	@Test
	public void aFailedConnectionEndsInFetchingException() throws Exception {
		DatabaseConnection original = ApplicationContext.getInstance().getFetcher().getConnection();
		// Copies every setting but the password, so only authentication can fail.
		DatabaseConnection connection = new DatabaseConnection();
		connection.setDriverClass(original.getDriverClass());
		connection.setUrl(original.getUrl());
		connection.setUsername(original.getUsername());
		connection.setPassword("wrong");
		SQLFetcher fetcher = new SQLFetcher();
		fetcher.setConnection(connection);

		try {
			fetcher.fetch();
			fail("A wrong password must end the fetch");
		} catch (FetchingException e) {
			assertTrue(e.getMessage().contains("password authentication failed"));
		}
	}

	/**
	 * Joins the string forms of a table's links into text such as [a, b], or [] when there are
	 * none.
	 */
	private String links(Schema schema, String table) {
		List<String> result = new ArrayList<String>();
		for (DatabaseLink link : schema.getTable(table).getLinks()) {
			result.add(link.toString());
		}
		return result.toString();
	}
}
