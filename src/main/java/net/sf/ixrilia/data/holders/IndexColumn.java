/*
 * Links an index to one table column and adds the sort order and filter that apply within that
 * index; the parent is the owning Index.
 */
package net.sf.ixrilia.data.holders;

import net.sf.ixrilia.data.node.BasicNodelet;

/**
 * This class implements an database index column.
 */
public class IndexColumn extends BasicNodelet {
	private static final long serialVersionUID = 1444574287684261270L;

	private Column column;
	private String sortSequence;
	private String filter;

	public IndexColumn(Column column) {
		// Takes the column's name as its own, which is the key Index uses to find or remove it; a
		// null column fails here.
		super("indexColumn", column.getName());
		this.column = column;
	}

	public Column getColumn() {
		return column;
	}

	public String getSortSequence() {
		return sortSequence;
	}

	public String getFilter() {
		return filter;
	}

	public Index getIndex() {
		if (getParent() == null)
			return null;
		return (Index) getParent();
	}

	public void setSortSequence(String sortSequence) {
		this.sortSequence = sortSequence;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}
}
