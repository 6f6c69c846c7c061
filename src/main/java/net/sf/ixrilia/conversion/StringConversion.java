/*
 * Static helpers that upper- or lower-case the first character of a string, returning an empty
 * string as is, and that delegate camel-casing to StringUtils.
 */
package net.sf.ixrilia.conversion;

import net.sf.ixrilia.utils.StringUtils;

public abstract class StringConversion {
	
	public static String capitalize(String val) {
		return val.isEmpty() ? val : val.substring(0, 1).toUpperCase() + val.substring(1);
	}
	
	public static String decapitalize(String val) {
		return val.isEmpty() ? val : val.substring(0, 1).toLowerCase() + val.substring(1);
	}
	
	public static String camelcase(String val) {
		return StringUtils.camelcase(val, false, false);
	}
	
	
}
