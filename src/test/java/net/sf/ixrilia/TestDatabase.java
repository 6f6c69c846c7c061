/*
 * Test helpers that load the same two XML files Launcher reads into one CompositeConfiguration.
 * They open a plain JDBC connection to the fetcher's database to set up schemas. Tests that call
 * createSchema need that database to be reachable with the configured credentials.
 */
package net.sf.ixrilia;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * The shipped configuration, as Launcher reads it, and statements run on the database it names.
 */
public class TestDatabase {

	public static CompositeConfiguration shippedConfiguration() throws ConfigurationException {
		CompositeConfiguration config = new CompositeConfiguration();
		// In a CompositeConfiguration the source added first wins for a key found in both, so the
		// main file overrides the convertor file.
		config.addConfiguration(new XMLConfiguration(Launcher.configFile));
		config.addConfiguration(new XMLConfiguration(Launcher.convertorFile));
		return config;
	}

	/**
	 * Recreates the schema, then runs the statements in it.
	 */
	public static void createSchema(String schema, String... statements) throws Exception {
		CompositeConfiguration config = shippedConfiguration();
		Connection connection = DriverManager.getConnection(config.getString("fetcher.database.url"),
				config.getString("fetcher.database.username"), config.getString("fetcher.database.password"));
		try {
			Statement statement = connection.createStatement();
			// CASCADE drops the tables of an earlier run along with the schema, so each call
			// starts from an empty schema.
			statement.execute("DROP SCHEMA IF EXISTS " + schema + " CASCADE");
			statement.execute("CREATE SCHEMA " + schema);
			// PostgreSQL's search_path lasts only for this connection. It makes the unqualified
			// table names in the statements land in the new schema.
			statement.execute("SET search_path TO " + schema);
			for (String sql : statements) {
				statement.execute(sql);
			}
		} finally {
			connection.close();
		}
	}
}
