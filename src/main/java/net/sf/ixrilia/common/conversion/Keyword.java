package net.sf.ixrilia.common.conversion;

/**
 * A keyword of one context ("java" or "sql") and the way to escape it.
 */
public abstract class Keyword {
	private String context;

	protected String name;

	public Keyword(final String context, final String name) {
		this.context = context;
		this.name = name;
	}

	/**
	 * @return the escaped name
	 */
	public abstract String replace();

	public String getContext() {
		return this.context;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}
}
