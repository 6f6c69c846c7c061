package net.sf.ixrilia.generator.template.pack;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sf.ixrilia.common.parameters.MomentumObject;
import net.sf.ixrilia.generator.template.Template;

/**
 * A named set of templates written under one path. Its settings are properties, parsed against the
 * generator's context before use.
 */
public class TemplatePack extends MomentumObject {
	private Map<String, Template> templates = new LinkedHashMap<String, Template>();

	public TemplatePack(String name) {
		super(name);
		setProperty("name", name);
	}

	public String getName() {
		return getProperty("name");
	}

	public String getPath() {
		return getProperty("path");
	}

	/**
	 * A template with the same name replaces the earlier one.
	 */
	public void addTemplate(Template template) {
		this.templates.put(template.getName(), template);
	}

	public Template getTemplate(String name) {
		return this.templates.get(name);
	}

	/**
	 * The templates written for nodes of this type, in the order they were added; empty where none.
	 */
	public List<Template> getTemplates(String nodeType) {
		List<Template> result = new LinkedList<Template>();
		for (Template template : this.templates.values()) {
			if (nodeType.equals(template.getType())) {
				result.add(template);
			}
		}
		return result;
	}

	/**
	 * All properties, parsed when the pack is.
	 */
	@Override
	public Map<String, String> getStates() {
		return super.getStates();
	}
}
