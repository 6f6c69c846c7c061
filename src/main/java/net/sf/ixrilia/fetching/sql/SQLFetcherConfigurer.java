/*
 * Reads the fetcher keys from the configuration held by this Configurer and applies them to an
 * SQLFetcher. It sets connection settings from fetcher.database.*, no filter, and the table types
 * listed under fetcher.types.type in upper case. configure throws ConfigurationException unless a
 * configuration was set first, and subclasses can change each part by overriding the protected
 * factory methods.
 */
package net.sf.ixrilia.fetching.sql;

import java.util.ArrayList;
import java.util.List;

import net.sf.ixrilia.common.beans.DatabaseConnection;
import net.sf.ixrilia.common.beans.SourceFilter;
import net.sf.ixrilia.common.configuration.Configurer;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.log4j.Logger;

public class SQLFetcherConfigurer extends Configurer<SQLFetcher> {

    private static final Logger LOG = Logger.getLogger(SQLFetcherConfigurer.class);

    public void configure(SQLFetcher fetcher) throws ConfigurationException {
        LOG.info("Configuring SQLFetcher.");

        if(getConfiguration() == null) {
            throw new ConfigurationException("No configuration has been set");
        }

        DatabaseConnection connection = createDatabaseConnection();

        fetcher.setConnection(connection);

        LOG.info("Created DatabaseConnection to " + connection.getUrl());

        fetcher.setFilter(createFilter());

        List<String> types = getTypes();

        fetcher.setTypes(types);

        StringBuffer buffer = new StringBuffer();

        for(String type : types) {
            buffer.append(type).append(" ");
        }

        LOG.info("Using following types while fetching: " + buffer.toString());
    }

    protected DatabaseConnection createDatabaseConnection() {
        DatabaseConnection connection = new DatabaseConnection();
        connection.setDriverClass(getConfiguration().getString("fetcher.database.driver"));
        connection.setUrl(getConfiguration().getString("fetcher.database.url"));
        connection.setUsername(getConfiguration().getString("fetcher.database.username"));
        connection.setPassword(getConfiguration().getString("fetcher.database.password"));

        return connection;
    }

    /**
     * Returning null makes SQLFetcher keep every schema, table and column.
     */
    protected SourceFilter createFilter() {
        // No filter by default
        return null;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected List<String> getTypes() {
        List<String> types = new ArrayList<String>();

        // getList returns an untyped list, hence the raw cast. Each entry is upper-cased, so table
        // becomes TABLE, the usual JDBC spelling. A missing key yields an empty list, which makes
        // the fetcher ask for all types.
        for(String type : (List<String>) (List) getConfiguration().getList("fetcher.types.type")) {
            types.add(type.toUpperCase());
        }

        return types;
    }

}
