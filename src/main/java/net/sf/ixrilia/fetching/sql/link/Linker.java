package net.sf.ixrilia.fetching.sql.link;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ixrilia.common.beans.DatabaseConnection;
import net.sf.ixrilia.data.holders.Table;

/**
 * Builds links for tables by reading foreign-key metadata through the configured connection.
 */
public class Linker {

	private DatabaseConnection connection;

	public Linker(DatabaseConnection connection) {
		this.connection = connection;
	}

	/**
	 * Reads the table's imported keys, passing the database name as catalog, then the schema name
	 * and table name; opens its own connection from the data source.
	 */
	public void link(Table table) throws SQLException {
		Connection sqlConnection = this.connection.getDataSource().getConnection();
		DatabaseMetaData data = sqlConnection.getMetaData();
		ResultSet foreignKeys = data.getImportedKeys(table.getSchema().getDatabase().getName(), table
				.getSchema().getName(), table.getName());
		while (foreignKeys.next()) {
		} // of while
		sqlConnection.close();
	}

} // of class Linker
