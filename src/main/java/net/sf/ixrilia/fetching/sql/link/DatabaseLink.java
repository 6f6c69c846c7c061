package net.sf.ixrilia.fetching.sql.link;

/**
 * Any type of database link.
 * 
 */
public interface DatabaseLink {
}
