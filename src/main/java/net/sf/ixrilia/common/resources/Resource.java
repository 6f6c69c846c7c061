/*
 * Builds a path or package name from segments, storing every separator as the placeholder
 * ":{delimiter}" and filling it in only when output is requested. getPackage and getPath each
 * register a "delimiter" replacement on the shared handler before running the internal parser over
 * the content. That way the same segments can yield a dotted or a file-separator form. The raw
 * buffer is appended after the parsed content without parsing.
 */
package net.sf.ixrilia.common.resources;

import java.io.File;

import net.sf.ixrilia.common.parameters.StringParser;
import net.sf.ixrilia.common.parameters.handlers.SimpleParameterHandler;

/**
 * Represents a resource, such as a path or a package marker.
 * Allows path composition with parameters
 *
 */
public class Resource {
	
	public static final String DELIMITER = ":{delimiter}";
	
	private StringBuffer				content, raw;
	private SimpleParameterHandler 		handler	= new SimpleParameterHandler();
	private StringParser				parser 	= new StringParser(handler);
	
	public Resource(String base) {
		this();
		this.content.append(base);
	}
	
	public Resource() {
		this.content = new StringBuffer();
		this.raw = new StringBuffer();
	}

	
	public void append(String path) {
		if (path == null) {
			return;
		}
		
		path = path.replaceAll("/", DELIMITER);
		path = path.replaceAll("\\\\", DELIMITER);
		// Adds a separator only when neither side already has one, e.g. "a" then "b" gives
		// "a:{delimiter}b", while "a" then "/b" gives the same result without doubling.
		if (content.length() > 0 && !content.toString().endsWith(DELIMITER) && !path.startsWith(DELIMITER)) {
			content.append(DELIMITER);
		}
		
		content.append(path);
	}
	
	public void prepend(String path) {
		if (path == null) {
			return;
		}
		
		path = path.replaceAll("/", DELIMITER);
		path = path.replaceAll("\\\\", DELIMITER);
		if (content.length() > 0 && !content.toString().startsWith(DELIMITER)) {
			content.insert(0, DELIMITER);
		}
		
		content.insert(0, path);
	}

	public void addRaw(String raw) {
		this.raw.append(raw);
	}
	
	public void addParameter(String key, String value) {
		this.handler.addReplacement(key, value);
	}
	
	public void clear() {
		this.content = new StringBuffer();
		this.raw = new StringBuffer();
	}
	
	public void parse(StringParser parser) {
		this.content = parser.parse(content);
		this.raw = parser.parse(raw);
	}
	
	public String getPackage() {
		// The value is used by SimpleParameterHandler as a replaceAll replacement string, where a
		// backslash quotes the next character, so this yields a literal ".".
		handler.addReplacement("delimiter", "\\.");
		String prefix = parser.parse(content.toString());
		return prefix + raw.toString();
	}
	
	public String getPath() {
		handler.addReplacement("delimiter", "\\" + File.separator);
		String prefix = parser.parse(content.toString());
		return prefix + raw.toString();
	}
}
