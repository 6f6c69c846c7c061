/*
 * Named set of keywords sharing one transform pattern and a case-sensitivity flag. translate looks
 * a key up and returns the matching keyword's transformed form, or the key itself when none
 * matches. addKeyword links each keyword back to this group so its translation can read the
 * transform.
 */
package net.sf.ixrilia.conversion;

import java.util.HashMap;
import java.util.Map;

public class KeywordGroup {

	public static final String JAVA = "java";
	public static final String SQL = "sql";
	
	private String			name;
	private String			transform;
	private boolean			caseSensitive;
	private Map<String, Keyword>	keywords;

	public KeywordGroup() {
		keywords = new HashMap<String, Keyword>();
	}

	public String translate(String key) {
		Keyword keyword = getKeyword(key);
		if (keyword == null) {
			return key;
		}

		return keyword.translate();
	}

	public void addKeyword(Keyword keyword) {
		if (keywords == null) {
			keywords = new HashMap<String, Keyword>();
		}
		keyword.setGroup(this);
		keywords.put(keyword.getName(), keyword);
	}

	public void removeKeyword(Keyword keyword) {
		if (keywords != null) {
			keywords.remove(keyword.getName());
		}
	}

	public Keyword getKeyword(String name) {
		// Case-sensitive lookups are a direct map hit. Otherwise every stored name is compared
		// with equalsIgnoreCase, so "SELECT" finds "select". If stored names differ only in case,
		// the first one in HashMap iteration order wins.
		if (caseSensitive) {
			return keywords.get(name);
		}
		for (String k : keywords.keySet()) {
			if (k.equalsIgnoreCase(name)) {
				return keywords.get(k);
			}
		}

		return null;
	}

	public String getName() {
		return name;
	}

	public String getTransform() {
		return transform;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public Map<String, Keyword> getKeywords() {
		return keywords;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTransform(String pattern) {
		this.transform = pattern;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public void setKeywords(Map<String, Keyword> keywords) {
		this.keywords = keywords;
	}

}
