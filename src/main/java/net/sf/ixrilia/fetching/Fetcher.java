package net.sf.ixrilia.fetching;

import net.sf.ixrilia.data.holders.Database;

/**
 * This interface represents a fetcher. Fetchers are used to fetch information about databases. A fetcher instance
 * should be configured with enough information to successfully fetch the desired information.
 * 
 */
public interface Fetcher {

    /**
     * Fetches a {@link Database} instance which represents the database indicated by this instance
     * 
     * @return Database instance representing the database on this server
     * @throws FetchingException in case of a problem
     */
    Database fetch() throws FetchingException;

}
