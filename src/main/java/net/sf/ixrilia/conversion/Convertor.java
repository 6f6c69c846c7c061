/*
 * Maps keyword-group names to KeywordGroup objects and translates a keyword through the named
 * group. translateTo returns the keyword unchanged when the group is unknown or has no matching
 * keyword.
 */
package net.sf.ixrilia.conversion;

import java.util.HashMap;
import java.util.Map;

public class Convertor {
	
	private Map<String, KeywordGroup> groups;
	
	public Convertor() {
		this.groups = new HashMap<String, KeywordGroup>();
	}
	
	public String translateTo(String keywordGroup, String keyword) {
		// Check in groups
		KeywordGroup group = getKeywordGroup(keywordGroup);
		
		// Group existing ?
		if (group == null) {
			return keyword;
		}
		
		return group.translate(keyword);
	}

	public void addKeywordGroup(KeywordGroup group) {
		// setKeywordGroups can set the map to null, so it is recreated here, while lookups and
		// removal return null or do nothing instead of failing.
		if (groups == null) {
			groups = new HashMap<String, KeywordGroup>();
		}
		groups.put(group.getName(), group);
	}
	
	public void removeKeywordGroup(KeywordGroup group) {
		if (groups != null) {
			groups.remove(group.getName());
		}
	}
	
	public KeywordGroup getKeywordGroup(String groupName) {
		if (groups != null) {
			return groups.get(groupName);
		}
		return null;
	}

	public Map<String, KeywordGroup> getKeywordGroups() {
		return groups;
	}

	public void setKeywordGroups(Map<String, KeywordGroup> groups) {
		this.groups = groups;
	}
	
}
