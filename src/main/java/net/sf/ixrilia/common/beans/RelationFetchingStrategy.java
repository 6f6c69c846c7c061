/*
 * Lists three relation fetching strategies: XML, SQL and NONE.
 */
package net.sf.ixrilia.common.beans;

public enum RelationFetchingStrategy {

	XML,
	SQL,
	NONE;
	
}
