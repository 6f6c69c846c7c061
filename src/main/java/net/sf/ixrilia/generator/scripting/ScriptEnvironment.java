package net.sf.ixrilia.generator.scripting;

import java.util.Map;

import net.sf.ixrilia.generator.template.pack.TemplatePack;

/**
 * The globals that a pack gives its templates: the pack's properties.
 */
public class ScriptEnvironment {
	private TemplatePack pack;

	public ScriptEnvironment(TemplatePack pack) {
		this.pack = pack;
	}

	/**
	 * Puts the pack's properties, as last parsed, into the map; they replace entries of the same
	 * name.
	 */
	public void addAllGlobals(Map<String, Object> globals) {
		globals.putAll(this.pack.getStates());
	}
}
