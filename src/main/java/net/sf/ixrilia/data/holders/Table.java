/*
 * A table node owning columns and indexes as children, found by the paths column(name) and
 * index(name), plus a separate list of relations to other tables. Columns and indexes go through
 * the inherited node storage, while links live only in this object's own list. getPrimaryKeys
 * derives the key columns by filtering getColumns, and getSchema reads the parent as a Schema.
 */
package net.sf.ixrilia.data.holders;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.sf.ixrilia.data.MapPointer;
import net.sf.ixrilia.data.Path;
import net.sf.ixrilia.data.node.BasicNodelet;
import net.sf.ixrilia.fetching.sql.link.DatabaseLink;

/**
 * This class implements a database table.
 */
public class Table extends BasicNodelet {
	private static final long serialVersionUID = -3371655643759196893L;

	private String tableType;
	private String remarks;
	/**
	 * Kept outside the child nodes, so the path lookups never see links.
	 */
	private List<DatabaseLink> links = new LinkedList<DatabaseLink>();

	public Table() {
		this("");
	}

	public Table(String name) {
		super("table", name);
	}

	public Column createColumn(String name) {
		Column c = new Column(name);
		saveColumn(c);
		return c;
	}

	public void saveColumn(Column column) {
		put(column);
	}

	public void removeColumn(String name) {
		remove(Path.createPath(String.format(MapPointer.FORMAT, "column", name)));
	}

	public Column getColumn(String name) {
		return get(Path.createPath(String.format(MapPointer.FORMAT, "column", name)));
	}

	/**
	 * Checks presence without fetching, using the same column(name) path as getColumn.
	 */
	public boolean hasColumn(String name) {
		return exists(Path.createPath(String.format(MapPointer.FORMAT, "column", name)));
	}

	public Index createIndex(String name) {
		Index i = new Index(name);
		saveIndex(i);
		return i;
	}

	public void saveIndex(Index index) {
		put(index);
	}

	public void removeIndex(String name) {
		remove(Path.createPath(String.format(MapPointer.FORMAT, "index", name)));
	}

	public Index getIndex(String name) {
		return get(Path.createPath(String.format(MapPointer.FORMAT, "index", name)));
	}

	public boolean hasIndex(String name) {
		return exists(Path.createPath(String.format(MapPointer.FORMAT, "index", name)));
	}

	public String getTableType() {
		return tableType;
	}

	public String getRemarks() {
		return remarks;
	}

	public List<Column> getColumns() {
		return list(Path.createPath("column"));
	}

	/**
	 * Keeps each column with a nonzero key sequence, in the order getColumns returns them; a table
	 * without key columns gives an empty list, not null.
	 */
	public List<Column> getPrimaryKeys() {
		List<Column> result = new LinkedList<Column>();
		Column column;
		for (Iterator<Column> i = getColumns().iterator(); i.hasNext();) {
			column = i.next();
			if (column.isPrimaryKey())
				result.add(column);
		}
		return result;
	}

	public List<Index> getIndices() {
		return list(Path.createPath("index"));
	}

	public Schema getSchema() {
		if (getParent() == null)
			return null;
		return (Schema) getParent();
	}

	public void setTableType(String tableType) {
		this.tableType = tableType;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	/**
	 * The relations this table takes part in, on either side.
	 */
	public List<DatabaseLink> getLinks() {
		// Returns the live list, so additions made through it count the same as addLink.
		return links;
	}

	public void addLink(DatabaseLink link) {
		links.add(link);
	}
}
