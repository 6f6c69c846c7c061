package net.sf.ixrilia.common.conversion;

import net.sf.ixrilia.utils.StringUtils;

/**
 * This class should be used to actually change the name of the keyword.
 */
public class JavaKeyword extends Keyword {
	private String escapePrefix;

	public JavaKeyword(final String name, final String escape) {
		super("java", name);

		this.escapePrefix = escape;
	}

	@Override
	public String replace() {
		// The escape prefix is joined before camelcasing, so prefix and name are cased as one
		// string.
		return StringUtils.camelcase(this.escapePrefix + this.name, false, true);
	}
}
