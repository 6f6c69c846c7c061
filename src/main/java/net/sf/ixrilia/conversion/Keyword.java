/*
 * Holds a keyword name and its group. translate parses the group's transform pattern with the name
 * bound to the parameter "keyword", so a group must be set first, which KeywordGroup.addKeyword
 * does.
 */
package net.sf.ixrilia.conversion;

import net.sf.ixrilia.common.parameters.StringParser;
import net.sf.ixrilia.common.parameters.handlers.SimpleParameterHandler;

public class Keyword {

	private String name;
	private KeywordGroup group;

	public String translate() {
		return new StringParser(new SimpleParameterHandler("keyword", name)).parse(group.getTransform());
	}

	public String getName() {
		return name;
	}

	public KeywordGroup getGroup() {
		return group;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGroup(KeywordGroup group) {
		this.group = group;
	}

}
