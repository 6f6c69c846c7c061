package net.sf.ixrilia.fetching.sql.link;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.ixrilia.common.beans.DatabaseConnection;
import net.sf.ixrilia.data.Path;
import net.sf.ixrilia.data.holders.Column;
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
	 * and table name; opens its own connection from the data source and closes it. Each key column
	 * and the column it references, found in the tree, make a OneToManyLink that both tables get.
	 */
	public void link(Table table) throws SQLException {
		try (Connection sqlConnection = this.connection.getDataSource().getConnection();
				ResultSet foreignKeys = sqlConnection.getMetaData().getImportedKeys(
						table.getSchema().getDatabase().getName(), table.getSchema().getName(), table.getName())) {
			while (foreignKeys.next()) {
				Path primaryPath = Path.createPath(String.format("schema(%s)/table(%s)/column(%s)",
						foreignKeys.getString("PKTABLE_SCHEM"), foreignKeys.getString("PKTABLE_NAME"),
						foreignKeys.getString("PKCOLUMN_NAME")));
				Column primaryOne = table.getSchema().getDatabase().get(primaryPath);
				Column secondaryMany = table.getColumn(foreignKeys.getString("FKCOLUMN_NAME"));
				OneToManyLink link = new OneToManyLink(primaryOne, secondaryMany);
				table.addLink(link);
				// A table that references itself gets the link once.
				if (primaryOne.getTable() != table) {
					primaryOne.getTable().addLink(link);
				}
			} // of while
		}
	}

} // of class Linker
