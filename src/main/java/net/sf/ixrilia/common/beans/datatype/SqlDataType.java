/*
 * Gives each java.sql.Types code a named constant, so an int type code can be turned into an enum
 * value with valueOf(int). The lookup scans values() in declaration order and returns the first
 * constant whose code matches.
 */
package net.sf.ixrilia.common.beans.datatype;

import java.sql.Types;

/**
 * The sql types of {@link java.sql.Types}, by their codes.
 */
public enum SqlDataType {

	BIT(Types.BIT), TINYINT(Types.TINYINT), SMALLINT(Types.SMALLINT), INTEGER(Types.INTEGER), BIGINT(Types.BIGINT),
	FLOAT(Types.FLOAT), REAL(Types.REAL), DOUBLE(Types.DOUBLE), NUMERIC(Types.NUMERIC), DECIMAL(Types.DECIMAL),
	CHAR(Types.CHAR), VARCHAR(Types.VARCHAR), LONGVARCHAR(Types.LONGVARCHAR), DATE(Types.DATE), TIME(Types.TIME),
	TIMESTAMP(Types.TIMESTAMP), BINARY(Types.BINARY), VARBINARY(Types.VARBINARY),
	LONGVARBINARY(Types.LONGVARBINARY), NULL(Types.NULL), OTHER(Types.OTHER), JAVA_OBJECT(Types.JAVA_OBJECT),
	DISTINCT(Types.DISTINCT), STRUCT(Types.STRUCT), ARRAY(Types.ARRAY), BLOB(Types.BLOB), CLOB(Types.CLOB),
	REF(Types.REF), DATALINK(Types.DATALINK), BOOLEAN(Types.BOOLEAN), ROWID(Types.ROWID), NCHAR(Types.NCHAR),
	NVARCHAR(Types.NVARCHAR), LONGNVARCHAR(Types.LONGNVARCHAR), NCLOB(Types.NCLOB), SQLXML(Types.SQLXML),
	REF_CURSOR(Types.REF_CURSOR), TIME_WITH_TIMEZONE(Types.TIME_WITH_TIMEZONE),
	TIMESTAMP_WITH_TIMEZONE(Types.TIMESTAMP_WITH_TIMEZONE);

	/**
	 * The java.sql.Types value this constant stands for, fixed when the constant is created.
	 */
	private final int code;

	private SqlDataType(int code) {
		this.code = code;
	}

	/**
	 * @throws IllegalArgumentException for a code that java.sql.Types does not define
	 */
	public static SqlDataType valueOf(int code) {
		// This overloads the compiler-generated valueOf(String), which still handles lookups by
		// name. For example, valueOf(Types.VARCHAR) returns VARCHAR, while a code that no constant
		// carries falls through the loop to the exception.
		for (SqlDataType type : values()) {
			if (type.code == code) {
				return type;
			}
		}
		throw new IllegalArgumentException("Unknown sql type code " + code);
	}
}
