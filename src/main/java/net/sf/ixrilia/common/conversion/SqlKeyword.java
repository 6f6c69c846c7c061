package net.sf.ixrilia.common.conversion;

/**
 * This class takes care of how to escape to Sql keyword.
 */
public class SqlKeyword extends Keyword {
	private String escapePrefix;
	private String escapeSuffix;

	public SqlKeyword(final String keyword, final String escapePrefix, final String escapeSuffix) {
		super("sql", keyword);

		this.escapePrefix = escapePrefix;
		this.escapeSuffix = escapeSuffix;
	}

	@Override
	public String replace() {
		// The name may have been reset by convertSqlKeyword. Prefix "[" and suffix "]" turn
		// "order" into "[order]".
		return this.escapePrefix + this.name + this.escapeSuffix;
	}
}
