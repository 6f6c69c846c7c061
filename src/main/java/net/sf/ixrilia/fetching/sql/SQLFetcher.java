/*
 * Builds a Database tree from the metadata of a JDBC source. fetch connects, then fetchDatabase
 * fills in the schemas, their tables and, for each table, its columns, indexes and primary keys. A
 * second pass then links relations for every table. When set, the filter decides at each level
 * which schemas, tables and columns are kept, and the types list narrows which table types are
 * requested; these and the connection must be set before fetch. Each step turns any other
 * exception into a FetchingException and passes a FetchingException through unchanged, so the
 * first failure ends the whole fetch.
 */
package net.sf.ixrilia.fetching.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import net.sf.ixrilia.common.beans.DatabaseConnection;
import net.sf.ixrilia.common.beans.SourceFilter;
import net.sf.ixrilia.common.beans.datatype.SqlDataType;
import net.sf.ixrilia.data.Path;
import net.sf.ixrilia.data.holders.Column;
import net.sf.ixrilia.data.holders.Database;
import net.sf.ixrilia.data.holders.Index;
import net.sf.ixrilia.data.holders.IndexColumn;
import net.sf.ixrilia.data.holders.Schema;
import net.sf.ixrilia.data.holders.Table;
import net.sf.ixrilia.fetching.Fetcher;
import net.sf.ixrilia.fetching.FetchingException;
import net.sf.ixrilia.fetching.sql.link.Linker;

/**
 * This class implements an SQL DBMS Fetcher, it uses the JDBC Metadata to fetch as much information as possible about a
 * DBMS. In case of a problem somewhere, this class aborts directly and throws a FetchingException.
 * 
 */
public class SQLFetcher implements Fetcher {

    /**
     * Supplies both the settings copied onto the Database and the DataSource from which each step
     * opens its own JDBC connection.
     */
    private DatabaseConnection connection;
    private SourceFilter filter;
    /**
     * Forwarded as the types argument of DatabaseMetaData.getTables; empty forwards null.
     */
    private List<String> types = new ArrayList<String>();

    /**
     * connect runs before any metadata query is made.
     */
    public Database fetch() throws FetchingException {
        try {
            connection.connect();
            return fetchDatabase();
        } catch (Exception e) {
            // A FetchingException from a nested step is rethrown as is, so it is not wrapped
            // twice; the steps below repeat this, except fetchRelations.
            if (e instanceof FetchingException) {
                throw (FetchingException) e;
            } else {
                throw new FetchingException(e);
            }
        }
    }

    private Database fetchDatabase() throws FetchingException {
        try {
            // The database takes its name from the connection's catalog, and the connection
            // settings, password included, are copied onto it.
            Database database = new Database(connection.getCatalog());
            database.setDriver(connection.getDriverClass());
            database.setUrl(connection.getUrl());
            database.setUsername(connection.getUsername());
            database.setPassword(connection.getPassword());

            // Fetch the schema's of this database
            fetchSchemas(database);

            // Relations once every table is in the tree, so a key to a table fetched later is found
            for (Table table : database.<Table>list(Path.createPath("schema/table"))) {
                fetchRelations(table);
            }

            return database;
        } catch (Exception e) {
            if (e instanceof FetchingException) {
                throw (FetchingException) e;
            } else {
                throw new FetchingException(e);
            }
        }
    }

    /**
     * Each step opens its own connection and keeps it open while the nested steps open theirs.
     * Schemas, tables and then columns or keys are nested, so up to three connections are held at
     * once. Each step closes its own, also when it fails.
     */
    private void fetchSchemas(Database database) throws FetchingException {
        try (Connection connection = this.connection.getDataSource().getConnection();
                ResultSet results = connection.getMetaData().getSchemas()) {

            while (results.next()) {
                String schemaName = results.getString("TABLE_SCHEM");

                // A null filter keeps every schema; otherwise the filter judges the database and
                // schema names.
                if (filter == null || filter.match(database.getName(), schemaName)) {
                    Schema schema = database.createSchema(schemaName);

                    fetchTables(schema);

                    // The schema is saved only after all of its tables have been filled in.
                    database.saveSchema(schema);
                }
            }
        } catch (Exception e) {
            if (e instanceof FetchingException) {
                throw (FetchingException) e;
            } else {
                throw new FetchingException(e);
            }
        }
    }

    private void fetchTables(Schema schema) throws FetchingException {
        // A null catalog means the catalog is not used to narrow the search, and "%" matches
        // every table name in the schema. No types means every type.
        try (Connection connection = this.connection.getDataSource().getConnection();
                ResultSet result = connection.getMetaData().getTables(null, schema.getName(), "%",
                        getTypes().isEmpty() ? null : getTypesAsStringArray())) {
            while (result.next()) {
                // TABLE_TYPE is the driver's type name, such as TABLE or VIEW, and is kept on the
                // table.
                String tableName = result.getString("TABLE_NAME");
                String tableType = result.getString("TABLE_TYPE");

                // The table check adds the table name to the database and schema names.
                if (filter == null || filter.match(schema.getDatabase().getName(), schema.getName(), tableName)) {
                    Table table = schema.createTable(tableName);
                    table.setTableType(tableType);

                    // Columns must come first: through getColumn, indexes skip rows for columns
                    // the table lacks, and primary keys abort on them.
                    fetchColumns(table);
                    fetchIndexes(table);
                    fetchPrimaryKeys(table);

                    schema.saveTable(table);
                }
            }
        } catch (Exception e) {
            if (e instanceof FetchingException) {
                throw (FetchingException) e;
            } else {
                throw new FetchingException(e);
            }
        }
    }

    private void fetchColumns(Table table) throws FetchingException {
        try (Connection connection = this.connection.getDataSource().getConnection();
                ResultSet result = connection.getMetaData().getColumns(null, table.getSchema().getName(),
                        table.getName(), "%")) {
            while (result.next()) {
                String columnName = result.getString("COLUMN_NAME");
                // The column check passes all four names, from database down to column.
                if (filter == null || filter.match(table.getSchema().getDatabase().getName(),
                        table.getSchema().getName(), table.getName(), columnName)) {
                    Column column = table.createColumn(columnName);
                    column.setDataType(SqlDataType.valueOf(result.getInt("DATA_TYPE")));
                    // JDBC getInt gives 0 for an SQL NULL, so a missing size, scale or radix is
                    // stored here as 0.
                    column.setSize(result.getInt("COLUMN_SIZE"));
                    column.setDecimalDigits(result.getInt("DECIMAL_DIGITS"));
                    column.setNumbersPrecedingRadix(result.getInt("NUM_PREC_RADIX"));
                    column.setNullable(result.getInt("NULLABLE"));
                    column.setRemarks(result.getString("REMARKS"));
                    column.setDefaultValue(result.getString("COLUMN_DEF"));
                    column.setOrdinalPosition(result.getInt("ORDINAL_POSITION"));
                    // Every fetched column is marked readable and writable.
                    column.setReadable(true);
                    column.setWritable(true);

                    table.saveColumn(column);
                }
            }
        } catch (Exception e) {
            if (e instanceof FetchingException) {
                throw (FetchingException) e;
            } else {
                throw new FetchingException(e);
            }
        }
    }

    private void fetchPrimaryKeys(Table table) throws FetchingException {
        // Returns without querying when the filter rejects the table; the same guard opens
        // fetchIndexes.
        if (filter != null && !filter.match(table.getSchema().getDatabase().getName(), table.getSchema().getName(), table.getName())) {
            return;
        }

        try (Connection connection = this.connection.getDataSource().getConnection();
                ResultSet result = connection.getMetaData().getPrimaryKeys(null, table.getSchema().getName(),
                        table.getName())) {
            while (result.next()) {
                String columnName = result.getString("COLUMN_NAME");
                Column column = table.getColumn(columnName);

                if (column == null) {
                    // A key on a column that the filter dropped aborts the whole fetch.
                    throw new FetchingException(String.format("No column found for key '%s'", columnName));
                }

                // KEY_SEQ is the column's 1-based position within the primary key, for example 2
                // for the second column of a two-column key.
                column.setKeySequence(result.getShort("KEY_SEQ"));

                table.saveColumn(column);
            }
        } catch (Exception e) {
            if (e instanceof FetchingException) {
                throw (FetchingException) e;
            } else {
                throw new FetchingException(e);
            }
        }
    }

    private void fetchIndexes(Table table) throws FetchingException {
        if (filter != null && !filter.match(table.getSchema().getDatabase().getName(), table.getSchema().getName(), table.getName())) {
            return;
        }

        // unique=true asks only for unique indexes, and approximate=true lets the driver return
        // cached or estimated values.
        try (Connection connection = this.connection.getDataSource().getConnection();
                ResultSet result = connection.getMetaData().getIndexInfo(null, table.getSchema().getName(),
                        table.getName(), true, true)) {
            while (result.next()) {
                String columnName = result.getString("COLUMN_NAME");
                String indexName = result.getString("INDEX_NAME");
                Index index = null;
                Column column = table.getColumn(columnName);

                // A statistics row names no index, and a column that the filter dropped, or an
                // expression, is not in the table.
                if (indexName == null || column == null) {
                    continue;
                }

                // getIndexInfo returns one row per indexed column, so an index on (a, b) gives two
                // rows with the same INDEX_NAME: the first row creates the index and sets its
                // uniqueness and qualifier, and both rows add a column.
                if (table.hasIndex(indexName)) {
                    index = table.getIndex(indexName);
                } else {
                    index = table.createIndex(indexName);
                    index.setUnique(!result.getBoolean("NON_UNIQUE"));
                    index.setQualifier(result.getString("INDEX_QUALIFIER"));
                }

                IndexColumn indexColumn = new IndexColumn(column);
                indexColumn.setSortSequence(result.getString("ASC_OR_DESC"));
                indexColumn.setFilter(result.getString("FILTER_CONDITION"));

                index.saveColumn(indexColumn);
                // The index is saved again after each added column.
                table.saveIndex(index);
            }
        } catch (Exception e) {
            if (e instanceof FetchingException) {
                throw (FetchingException) e;
            } else {
                throw new FetchingException(e);
            }
        }
    }

    private void fetchRelations(Table table) throws FetchingException {
        try {
            // A new Linker is made for each table with the same DatabaseConnection; here every
            // exception, FetchingException included, is wrapped in a new FetchingException.
            new Linker(this.connection).link(table);
        } catch (Exception e) {
            throw new FetchingException(e);
        }
    }

    public DatabaseConnection getConnection() {
        return connection;
    }

    public List<String> getTypes() {
        return types;
    }

    /**
     * toArray fills the presized array and returns it.
     */
    public String[] getTypesAsStringArray() {
        String[] result = new String[getTypes().size()];

        return getTypes().toArray(result);
    }

    public void setConnection(DatabaseConnection connection) {
        this.connection = connection;
    }

    public void setFilter(SourceFilter filter) {
        this.filter = filter;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

}
