/*
 * Contract for objects that rewrite one named parameter within a text.
 */
package net.sf.ixrilia.common.parameters.handlers;

public interface ParameterHandler {
	public String onParameter(String content, String param);
	public boolean isElegible(String paramList);
}
