/*
 * Holds the metadata of one database table column as a node whose parent is its Table. Fields are
 * filled through setters and read back unchanged; the only derived values are the primary-key
 * flag, taken from keySequence, and the table-qualified name.
 */
package net.sf.ixrilia.data.holders;

import net.sf.ixrilia.common.beans.datatype.SqlDataType;
import net.sf.ixrilia.data.node.BasicNodelet;

/**
 * This class implements a database table column.
 */
public class Column extends BasicNodelet {
	private static final long serialVersionUID = 6444605767178148456L;

	private String defaultValue;
	private String remarks;
	private SqlDataType dataType;
	private int size;
	private int decimalDigits;
	private int numbersPrecedingRadix;
	private int nullable;
	private int ordinalPosition;
	/**
	 * Nonzero when the column belongs to the primary key, as isPrimaryKey reads it; zero means it
	 * does not.
	 */
	private short keySequence;
	private boolean readable;
	private boolean writable;

	public Column(String name) {
		// The "column" type matches the prefix Table uses in its column(name) lookup paths.
		super("column", name);
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getRemarks() {
		return remarks;
	}

	public SqlDataType getDataType() {
		return dataType;
	}

	public int getSize() {
		return size;
	}

	public int getDecimalDigits() {
		return decimalDigits;
	}

	public int getNumbersPrecedingRadix() {
		return numbersPrecedingRadix;
	}

	public int getNullable() {
		return nullable;
	}

	public int getOrdinalPosition() {
		return ordinalPosition;
	}

	public boolean isReadable() {
		return readable;
	}

	public boolean isWritable() {
		return writable;
	}

	/**
	 * Negative key sequences count as primary key too, since only zero is excluded.
	 */
	public boolean isPrimaryKey() {
		return keySequence != 0;
	}

	public short getKeySequence() {
		return keySequence;
	}

	/**
	 * Prefixes the owning table's name when there is one: a column id in table users gives
	 * "users.id", a detached column just "id".
	 */
	public String getFullName() {
		StringBuffer result = new StringBuffer();
		if (getTable() != null)
			result.append(getTable().getName()).append(".");
		result.append(getName());
		return result.toString();
	}

	/**
	 * Assumes any parent is a Table; a parent of another type makes the cast throw
	 * ClassCastException.
	 */
	public Table getTable() {
		if (getParent() == null)
			return null;
		return (Table) getParent();
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setDataType(SqlDataType dataType) {
		this.dataType = dataType;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setDecimalDigits(int decimalDigits) {
		this.decimalDigits = decimalDigits;
	}

	public void setNumbersPrecedingRadix(int numbersPrecedingRadix) {
		this.numbersPrecedingRadix = numbersPrecedingRadix;
	}

	public void setNullable(int nullable) {
		this.nullable = nullable;
	}

	public void setOrdinalPosition(int ordinalPosition) {
		this.ordinalPosition = ordinalPosition;
	}

	public void setReadable(boolean readable) {
		this.readable = readable;
	}

	public void setWritable(boolean writable) {
		this.writable = writable;
	}

	public void setKeySequence(short keySequence) {
		this.keySequence = keySequence;
	}
}
