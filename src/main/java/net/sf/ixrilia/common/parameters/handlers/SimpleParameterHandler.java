/*
 * Replaces one parameter in a text with a value from a name-to-value map that callers fill through
 * the constructors or addReplacement. A group-name-and-colon prefix sends the value through that
 * keyword group's translation, and "@" suffixes are applied as modifiers. An unknown name leaves
 * the text as it was.
 */
package net.sf.ixrilia.common.parameters.handlers;

import java.util.HashMap;
import java.util.Map;

import net.sf.ixrilia.conversion.KeywordGroup;
import net.sf.ixrilia.utils.StringUtils;

public class SimpleParameterHandler implements ParameterHandler {
	
	private Map<String, String>	replacements;
	
	
	public SimpleParameterHandler() {
		this(new HashMap<String, String>());
	}
	
	public SimpleParameterHandler(String replacement, String value) {
		this();
		addReplacement(replacement, value);
	}
	
	public SimpleParameterHandler(Map<String, String> replacements) {
		// The given map is kept as is, so later changes the caller makes to it show up in lookups.
		this.replacements = replacements;
	}
	
	
	public void addReplacement(String name, String value) {
		this.replacements.put(name, value);
	}
	
	public boolean isElegible(String paramList) {
		return true;
	}

	public String onParameter(String content, String param) {
		String oldContent = content;
		KeywordGroup group = StringUtils.getKeywordGroup(param);
		if (group != null) {
			param = param.substring((group.getName() + ":").length());
		}
		
		String[] modifiers = param.split("@");
 		String value = this.replacements.get(modifiers[0]);
 		if (value == null) {
			return content;
		}
			
		value = StringUtils.performModifiers((group == null)? value:group.translate(value), modifiers);
		content = oldContent.replaceAll(StringUtils.parameterize(param), value);
		
		return content;
	}
	
}
