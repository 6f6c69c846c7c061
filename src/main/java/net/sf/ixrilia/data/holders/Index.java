/*
 * A table index node whose children are IndexColumn nodes, each addressed by the path
 * indexColumn(name), where name is the wrapped column's name. createColumn and saveColumn store
 * them, while getColumn, removeColumn and getColumns address them by that path.
 */
package net.sf.ixrilia.data.holders;

import java.util.List;

import net.sf.ixrilia.data.MapPointer;
import net.sf.ixrilia.data.Path;
import net.sf.ixrilia.data.node.BasicNodelet;

/**
 * This class implements a database index.
 */
public class Index extends BasicNodelet {
	private static final long serialVersionUID = 6209424595465181458L;

	private String qualifier;
	private boolean unique;

	public Index(String name) {
		super("index", name);
	}

	/**
	 * Wraps the column instead of copying it, so later changes to the Column show through the
	 * index.
	 */
	public IndexColumn createColumn(Column column) {
		IndexColumn c = new IndexColumn(column);
		saveColumn(c);
		return c;
	}

	public void saveColumn(IndexColumn column) {
		put(column);
	}

	public void removeColumn(String name) {
		remove(Path.createPath(String.format(MapPointer.FORMAT, "indexColumn", name)));
	}

	public IndexColumn getColumn(String name) {
		return get(Path.createPath(String.format(MapPointer.FORMAT, "indexColumn", name)));
	}

	public boolean isUnique() {
		return unique;
	}

	public List<IndexColumn> getColumns() {
		return list(Path.createPath("indexColumn"));
	}

	public String getQualifier() {
		return qualifier;
	}

	public Table getTable() {
		if (getParent() == null)
			return null;
		return (Table) getParent();
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public void setQualifier(String qualifier) {
		this.qualifier = qualifier;
	}
}
