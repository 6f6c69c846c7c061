/*
 * Replaces one parameter in a text with a value found by evaluating an OGNL expression against the
 * map given at construction. A leading group-name-and-colon prefix sends the value through that
 * keyword group's translation, and "@"-separated suffixes are passed to
 * StringUtils.performModifiers. If the expression's first dot segment is not in the map, the value
 * is null, or evaluation fails, the text comes back unchanged.
 */
package net.sf.ixrilia.common.parameters.handlers;

import java.util.Map;
import java.util.regex.Matcher;

import net.sf.ixrilia.conversion.KeywordGroup;
import net.sf.ixrilia.utils.StringUtils;

import ognl.Ognl;
import ognl.OgnlContext;
import ognl.OgnlException;

import org.apache.log4j.Logger;

public class ContextParameterHandler implements ParameterHandler {
	public static final Logger LOGGER = Logger.getLogger(ContextParameterHandler.class);
	
	private OgnlContext	context;
	
	
	@SuppressWarnings("unchecked")
	public ContextParameterHandler(Map<String,?> context) {
		this.context = new OgnlContext((Map)context);
	}
	
	public boolean isElegible(String paramList) {
		return true;
	}

	public String onParameter(String content, String param) {
		String oldContent = content;
		KeywordGroup group = StringUtils.getKeywordGroup(param);
		if (group != null) {
			// Cuts the group name and colon, e.g. "java:user.name@x" becomes "user.name@x", and
			// the replacement pattern is later built from this shorter form.
			param = param.substring((group.getName() + ":").length());
		}
		
		String[] modifiers = param.split("@");
		String newParam = modifiers[0];

		Object root = searchRoot(newParam);
		if (root == null) {
			return oldContent;
		}
		
		try {
			Object result = Ognl.getValue(newParam, context);
			if (result == null){
				return oldContent;
			}
			result = StringUtils.performModifiers((group == null)? result.toString():group.translate(result.toString()), modifiers);
			// quoteReplacement keeps any "$" or "\" in the value from being read as a group
			// reference by replaceAll.
			content = oldContent.replaceAll(StringUtils.parameterize(param), Matcher.quoteReplacement(result.toString()));
			
		} catch (OgnlException e) {
			LOGGER.warn(String.format("Unable to lookup parameter %s: ", param), e);
		}
		
		return content;
	}
	
	private Object searchRoot(String param) {
		String start = param.split("\\.")[0];
		return context.get(start);
	}
}
