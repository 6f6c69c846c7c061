package net.sf.ixrilia.common.conversion;

import net.sf.ixrilia.common.resources.ResourceNaming;
import net.sf.ixrilia.utils.StringUtils;

/**
 * Wraps conversion manager to provide conversion of different chunks belonging
 * together.
 * 
 * <p>
 * This class uses the ConversionManager to provide conversion.
 * </p>
 */
public class ConversionWrapper {

	private ConversionManager manager;

	/**
	 * @param manager
	 */
	public ConversionWrapper(final ConversionManager manager) {
		this.manager = manager;

	}

	/**
	 * Not implemented; always returns null.
	 * 
	 * @param input
	 * @param params
	 * @return null
	 */
	public String convertToFullJavaFile(final String input, final Object params) {
		return null;
	}

	/**
	 * Convert a classname to a classpath.
	 * 
	 * @param name
	 * @param params
	 * @return converted path
	 */
	public String convertToFullJavaClass(final String name, final Object params) {
		// The package part is appended before the class part, which fixes their order in the class
		// path.
		final ResourceNaming naming = new ResourceNaming();
		naming.append(convertToPackage(name, params));
		naming.append(convertToClass(name, params));

		return naming.getAsClassPath();
	}

	/**
	 * Not implemented; always returns null.
	 * 
	 * @param input
	 * @param params
	 * @return null
	 */
	public String convertToPackage(final String input, final Object params) {
		return null;
	}

	/**
	 * Convert sql tablename to classname.
	 * 
	 * @param input
	 * @param params
	 * @return converted classname
	 */
	public String convertToClass(final String input, final Object params) {
		// Table names go through the same camelcase step as variable names.
		return convertToTemplateCamelcase(input, params);
	}

	/**
	 * Not implemented; always returns null.
	 * 
	 * @param path
	 * @param params
	 * @return null
	 */
	public String convertToFile(final String path, final Object params) {
		return null;
	}

	/**
	 * Not implemented; always returns null.
	 * 
	 * @param path
	 * @param params
	 * @return null
	 */
	public String convertToJavaFile(final String path, final Object params) {
		return null;
	}

	/**
	 * @param input
	 * @param params
	 * @return converted variable name
	 */
	public String convertToVariable(final String input, final Object params) {
		return convertToVariable(convertToTemplateCamelcase(input, params));
	}

	/**
	 * Camelcases with a small first letter and converts java keywords.
	 * 
	 * @param input
	 * @return converted variable name
	 */
	public String convertToVariable(final String input) {
		return this.manager.convertJavaKeyword(input);
	}

	public String convertToClass(final String input) {
		return StringUtils.camelcase(convertToVariable(input), false, true);
	}

	/**
	 * Quotes every dot-separated part that is a sql keyword.
	 * 
	 * @param input
	 * @return converted to sql
	 */
	public String convertToSql(final String input) {
		final StringBuffer buffer = new StringBuffer();
		// Splits on literal dots only, so "schema.table" gives two parts. Quoting inside a part is
		// not handled.
		final String[] parts = input.split("\\.");
		int index = 0;

		for (final String part : parts) {
			// A dot goes before every part except the first, which rebuilds the original
			// separators.
			if (index++ > 0) {
				buffer.append(".");
			}

			boolean replace = false;
			// Always uses double quotes, whatever escape the stored SqlKeyword defines. With
			// "user" a keyword, "user.name" becomes "\"user\".name".
			if (isSqlKeyword(part)) {
				replace = true;
				buffer.append("\"");
			}

			buffer.append(part);

			if (replace) {
				buffer.append("\"");
			}
		}

		return buffer.toString();
	}

	/**
	 * @param name
	 * @return java keyword and camelcase consideration
	 */
	public String convertToJava(final String name) {
		return this.manager.convertJavaKeyword(name);
	}

	/**
	 * @param name
	 * @return isJavaKeyword
	 */
	public boolean isJavaKeyword(final String name) {
		return this.manager.isJavaKeyword(name);
	}

	/**
	 * @param name
	 * @return isSqlKeyword
	 */
	public boolean isSqlKeyword(final String name) {
		return this.manager.isSqlKeyword(name);
	}

	/**
	 * Capitalize the first letter.
	 * 
	 * @param input
	 * @return capitalize(string)
	 */
	public String capitalize(final String input) {
		// An empty input throws StringIndexOutOfBoundsException; a null input throws
		// NullPointerException.
		return input.substring(0, 1).toUpperCase() + input.substring(1);
	}

	/**
	 * Decapitalize a sentence to first letter is small.
	 * 
	 * @param input
	 * @return decapitalized sentence
	 * 
	 *         decapitalize(HeLLo) -> heLLo
	 * 
	 */
	public String decapitalize(final String input) {
		// Same empty and null input behaviour as capitalize.
		return input.substring(0, 1).toLowerCase() + input.substring(1);
	}

	private String convertToTemplateCamelcase(final String value, final Object params) {
		return StringUtils.camelcase(value, false, true);
	}
}
