/*
 * A schema node holding its tables as children, addressed by the path table(name) for lookup and
 * removal and by "table" for listing all of them; its parent, when set, is taken to be a Database.
 */
package net.sf.ixrilia.data.holders;

import java.util.List;

import net.sf.ixrilia.data.MapPointer;
import net.sf.ixrilia.data.Path;
import net.sf.ixrilia.data.node.BasicNodelet;

public class Schema extends BasicNodelet {
	private static final long serialVersionUID = 1618696571370575326L;

	public Schema(String name) {
		super("schema", name);
	}

	/**
	 * Creates and stores in one step, so the returned table is already reachable through getTable.
	 */
	public Table createTable(String name) {
		Table t = new Table(name);
		saveTable(t);
		return t;
	}

	public void saveTable(Table table) {
		put(table);
	}

	public void removeTable(String name) {
		remove(Path.createPath(String.format(MapPointer.FORMAT, "table", name)));
	}

	public Table getTable(String name) {
		return get(Path.createPath(String.format(MapPointer.FORMAT, "table", name)));
	}

	public List<Table> getTables() {
		return list(Path.createPath("table"));
	}

	public Database getDatabase() {
		if (getParent() == null)
			return null;
		return (Database) getParent();
	}
}
