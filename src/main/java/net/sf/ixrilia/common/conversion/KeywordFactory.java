package net.sf.ixrilia.common.conversion;

/**
 * This class maps the respective keyword implementation to the given context
 */
public abstract class KeywordFactory {

	/**
	 * Context matching ignores case. An unknown context returns null. escapeSuffix applies only to
	 * SQL keywords.
	 */
	public static Keyword createKeyword(final String context, final String keyword, final String escapePrefix,
			final String escapeSuffix) {
		Keyword result = null;

		if (context.equalsIgnoreCase("sql")) {
			result = new SqlKeyword(keyword, escapePrefix, escapeSuffix);
		} else if (context.equalsIgnoreCase("java")) {
			result = new JavaKeyword(keyword, escapePrefix);
		}

		return result;
	}
}
