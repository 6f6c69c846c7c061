/*
 * Fills a Convertor with keyword groups read from a hierarchical commons-configuration source.
 * Each keywords.keywordGroup element becomes a KeywordGroup with its name, caseSensitive and
 * transform attributes. Each nested keyword element becomes a Keyword holding only its name. The
 * built map replaces whatever groups the convertor held before.
 */
package net.sf.ixrilia.conversion;

import java.util.HashMap;
import java.util.Map;

import net.sf.ixrilia.common.configuration.Configurer;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.log4j.Logger;

/**
 * Converter configurator for <code>sql2java</code> configuration files
 */
public class ConvertorConfigurer extends Configurer<Convertor> {

	private static final Logger LOG = Logger.getLogger(ConvertorConfigurer.class);

	@Override
	public void configure(Convertor convertor) throws ConfigurationException {
		LOG.info("Configuring convertor.");

		if (getConfiguration() == null) {
			throw new ConfigurationException("No configuration has been set");
		}

		convertor.setKeywordGroups(getKeywordGroups());
	}

	protected Map<String, KeywordGroup> getKeywordGroups() {
		KeywordGroup group;
		Map<String, KeywordGroup> groups = new HashMap<String, KeywordGroup>();
		// The count of group name attributes decides how many groups are read, e.g. two gives
		// indices 0 and 1, read as keywords.keywordGroup(0) and keywords.keywordGroup(1).
		int size = getConfiguration().getList("keywords.keywordGroup[@name]").size();

		for (int i = 0; i < size; i++) {
			group = createKeywordGroup(i);
			// Groups sharing a name overwrite each other, so the one with the higher index wins.
			groups.put(group.getName(), group);
		}

		return groups;
	}

	protected KeywordGroup createKeywordGroup(int groupIndex) {
		KeywordGroup group = new KeywordGroup();
		String prefix = "keywords.keywordGroup(" + groupIndex + ")";

		group.setName(getConfiguration().getString(prefix + "[@name]"));
		// getBoolean has no default here, so a group lacking the caseSensitive attribute makes
		// configuration fail with an exception.
		group.setCaseSensitive(getConfiguration().getBoolean(prefix + "[@caseSensitive]"));
		group.setTransform(getConfiguration().getString(prefix + "[@transform]"));

		// Keywords in group i are likewise counted by their name attributes and read as keyword(0)
		// up to keyword(n-1).
		int size = getConfiguration().getList("keywords.keywordGroup(" + groupIndex + ").keyword[@name]").size();

		for (int i = 0; i < size; i++) {
			group.addKeyword(createKeyword(groupIndex, i));
		}

		return group;
	}

	protected Keyword createKeyword(int groupIndex, int keywordIndex) {
		Keyword keyword = new Keyword();
		String prefix = "keywords.keywordGroup(" + groupIndex + ").keyword(" + keywordIndex + ")";

		keyword.setName(getConfiguration().getString(prefix + "[@name]"));

		return keyword;
	}

}
