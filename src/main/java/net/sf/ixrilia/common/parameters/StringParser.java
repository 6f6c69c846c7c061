package net.sf.ixrilia.common.parameters;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.ixrilia.common.parameters.handlers.ParameterHandler;
import net.sf.ixrilia.utils.StringUtils;

import org.apache.log4j.Logger;

public class StringParser {
	public static final Logger LOGGER = Logger.getLogger(StringParser.class);

	private ParameterHandler handler;

	public StringParser() {
		// Leaves the handler null; call setHandler before parsing text that contains parameters.
		this(null);
	}

	/**
	 * @param handler
	 */
	public StringParser(final ParameterHandler handler) {
		this.handler = handler;
	}

	/**
	 * Passes every parameter found in the value to the handler.
	 * 
	 * @param value
	 * @return parsed text
	 */
	public String parse(final String value) {
		if (value == null) {
			return null;
		}

		// Replace the parameters with the given values
		String result = value;
		// The pattern is rebuilt and compiled on every call.
		final Pattern pattern = Pattern.compile(StringUtils.parameterize(null), Pattern.CASE_INSENSITIVE);
		final Matcher matcher = pattern.matcher(result);
		while (matcher.find()) {
			final String macro = matcher.group();
			// Keeps only the text between the first two characters and the last character of the
			// match.
			final String parameterName = macro.substring(2, macro.length() - 1);

			// The handler gets the whole current text and returns its replacement. The matcher
			// still scans the original value.
			result = this.handler.onParameter(result, parameterName);
		}

		return result;
	}

	/**
	 * 
	 * @param value
	 * @return string with replacements
	 */
	public StringBuffer parse(final StringBuffer value) {
		// A null buffer throws NullPointerException. A non-null buffer always yields a non-null
		// result.
		final String result = parse(value.toString());

		return new StringBuffer(result);
	}

	/**
	 * @return the handler
	 */
	public ParameterHandler getHandler() {
		return this.handler;
	}

	/**
	 * @param handler
	 *            the handler to set
	 */
	public void setHandler(final ParameterHandler handler) {
		this.handler = handler;
	}
}
