package net.sf.ixrilia.common.conversion;

import java.util.HashMap;
import java.util.Map;

import net.sf.ixrilia.utils.StringUtils;

/**
 * This class manages conversions between sql-languages and java. It provides
 * methods to convert keywords and data types.
 */
public class ConversionManager {
	private Map<String, JavaKeyword> javaKeywords;

	private Map<String, SqlKeyword> sqlKeywords;

	private Map<String, DataType> datatypes;

	public ConversionManager() {
		this.javaKeywords = new HashMap<String, JavaKeyword>();
		this.sqlKeywords = new HashMap<String, SqlKeyword>();
		this.datatypes = new HashMap<String, DataType>();
	}

	/**
	 * Converts a Sql-Keyword to a name that Java can handle.
	 * 
	 * @param name
	 * @return converted name
	 */
	public String convertSqlKeyword(final String name) {
		// Keywords are stored uppercased, so the lookup ignores case.
		final SqlKeyword keyword = this.sqlKeywords.get(name.toUpperCase());

		if (keyword != null) {
			// The shared keyword takes the caller's spelling, so replace wraps the name as given.
			// With prefix and suffix '"' stored under "ORDER", "order" becomes "\"order\"".
			keyword.setName(name);
		}

		return keyword == null ? name : keyword.replace();
	}

	/**
	 * Converts the java keyword to java camelcase if needed and a name that
	 * java can handle.
	 * 
	 * @param name
	 * @return converted name
	 */
	public String convertJavaKeyword(final String name) {
		// Camelcases first and looks up the lowercased result, so matching ignores case and
		// underscores dropped by camelcasing.
		final String camelName = StringUtils.camelcase(name, true, false);
		final Keyword keyword = this.javaKeywords.get(camelName.toLowerCase());

		return keyword == null ? camelName : keyword.replace();
	}

	public String convertDataType(final String sqlType) {
		// Exact, case-sensitive match; an unknown SQL type is returned unchanged.
		final DataType type = this.datatypes.get(sqlType);

		return type == null ? sqlType : type.getJavaType();
	}

	/**
	 * @param name
	 * @return exists
	 */
	public boolean isJavaKeyword(final String name) {
		return this.javaKeywords.containsKey(name.toLowerCase());
	}

	/**
	 * @param name
	 * @return exists
	 */
	public boolean isSqlKeyword(final String name) {
		return this.sqlKeywords.containsKey(name.toUpperCase());
	}

	/**
	 * @param sqlType
	 * @param javaType
	 */
	public void addDataType(final String sqlType, final String javaType) {
		addDataType(new DataType(sqlType, javaType));
	}

	/**
	 * @param dataType
	 */
	public void addDataType(final DataType dataType) {
		this.datatypes.put(dataType.getSqlType(), dataType);
	}

	/**
	 * @param dataType
	 */
	public void removeDataType(final DataType dataType) {
		this.datatypes.remove(dataType.getSqlType());
	}

	/**
	 * @param keyword
	 */
	public void addJavaKeyword(final JavaKeyword keyword) {
		// Stored lowercased to match the lowercased lookups in isJavaKeyword and
		// convertJavaKeyword.
		this.javaKeywords.put(keyword.getName().toLowerCase(), keyword);
	}

	/**
	 * @param keyword
	 */
	public void addSqlKeyword(final SqlKeyword keyword) {
		// Stored uppercased to match the uppercased lookups in isSqlKeyword and convertSqlKeyword.
		this.sqlKeywords.put(keyword.getName().toUpperCase(), keyword);
	}

	/**
	 * @param keyword
	 */
	public void removeKeyword(final Keyword keyword) {
		// Context is compared ignoring case; any other context removes nothing. The name is cased
		// as it is stored.
		if (keyword.getContext().equalsIgnoreCase("java")) {
			this.javaKeywords.remove(keyword.getName().toLowerCase());
		} else if (keyword.getContext().equalsIgnoreCase("sql")) {
			this.sqlKeywords.remove(keyword.getName().toUpperCase());
		}
	}

}
