package net.sf.ixrilia.utils;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Pattern;

import net.sf.ixrilia.ApplicationContext;
import net.sf.ixrilia.common.exceptions.ConversionException;
import net.sf.ixrilia.conversion.KeywordGroup;
import net.sf.ixrilia.conversion.StringConversion;

/**
 * Helpers for ":{name}" placeholders, their "group:" prefix and "@modifier" suffixes.
 */
public abstract class StringUtils {

	/**
	 * Regular expression of the placeholder ":{name}", with or without a "group:" prefix, since the
	 * handlers strip the group before they call this. A null name matches any placeholder.
	 */
	public static String parameterize(String name) {
		if (name == null) {
			return ":\\{[^{}]+\\}";
		}
		return ":\\{(\\w+:)?" + Pattern.quote(name) + "\\}";
	}

	/**
	 * "java:table.name" gives the convertor's group "java"; no prefix, or an unknown group, gives
	 * null.
	 */
	public static KeywordGroup getKeywordGroup(String param) {
		int colon = param.indexOf(':');
		if (colon == -1) {
			return null;
		}
		return ApplicationContext.getInstance().getConvertor().getKeywordGroup(param.substring(0, colon));
	}

	/**
	 * Element 0 of the modifiers is the parameter itself; each later one names a
	 * {@link StringConversion} function, applied in order.
	 */
	public static String performModifiers(String value, String[] modifiers) {
		String result = value;
		for (int i = 1; i < modifiers.length; i++) {
			try {
				result = (String) StringConversion.class.getMethod(modifiers[i], String.class).invoke(null, result);
			} catch (NoSuchMethodException e) {
				throw new ConversionException(String.format("Unknown modifier '%s'", modifiers[i]), e);
			} catch (IllegalAccessException e) {
				throw new ConversionException(e);
			} catch (InvocationTargetException e) {
				throw new ConversionException(e.getCause());
			}
		}
		return result;
	}

	/**
	 * Drops every underscore that comes before a letter or digit and upper-cases that character:
	 * "order_date" gives "orderDate", or "OrderDate" with upperFirst. lowerFirst lower-cases the
	 * first character instead; with neither it stays as given.
	 */
	public static String camelcase(String value, boolean lowerFirst, boolean upperFirst) {
		StringBuffer buffer = new StringBuffer();
		boolean upper = false;
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '_' && i + 1 < value.length() && Character.isLetterOrDigit(value.charAt(i + 1))) {
				upper = true;
			} else {
				buffer.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		if (lowerFirst) {
			return StringConversion.decapitalize(buffer.toString());
		}
		return upperFirst ? StringConversion.capitalize(buffer.toString()) : buffer.toString();
	}
}
