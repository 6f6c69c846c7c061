package net.sf.ixrilia.generator.events;

import java.util.Map;

import net.sf.ixrilia.common.parameters.StringParser;
import net.sf.ixrilia.common.parameters.handlers.ContextParameterHandler;

import org.apache.velocity.app.event.ReferenceInsertionEventHandler;

/**
 * Resolves the ":{…}" placeholders of every String that a template inserts, against the properties
 * the handler was built with; other values pass unchanged.
 */
public class ParameterStringReference implements ReferenceInsertionEventHandler {
	private StringParser parser;

	public ParameterStringReference(Map<String, Object> properties) {
		this.parser = new StringParser(new ContextParameterHandler(properties));
	}

	public Object referenceInsert(String reference, Object value) {
		if (value instanceof String) {
			return this.parser.parse((String) value);
		}
		return value;
	}
}
