package net.sf.ixrilia.common.conversion;

/**
 * A sql type and the java type it converts to.
 */
public class DataType {
	private String sqlType;

	private String javaType;

	public DataType(final String sqlType, final String javaType) {
		this.sqlType = sqlType;
		this.javaType = javaType;
	}

	public String getSqlType() {
		return this.sqlType;
	}

	public String getJavaType() {
		return this.javaType;
	}
}
