package net.sf.ixrilia.common.parameters;

import net.sf.ixrilia.common.parameters.handlers.SimpleParameterHandler;

/**
 * String parser that uses a {@link SimpleParameterHandler} for its
 * parameters.
 * 
 */
public class SimpleStringParser extends StringParser {

	/**
	 * Comes preset with a SimpleParameterHandler, so no handler argument is needed.
	 */
	public SimpleStringParser() {
		super(new SimpleParameterHandler());
	}
}
