package net.sf.ixrilia.generator;

import java.util.HashMap;
import java.util.Map;

import net.sf.ixrilia.common.parameters.MomentumObject;
import net.sf.ixrilia.common.parameters.StringParser;
import net.sf.ixrilia.common.parameters.handlers.ContextParameterHandler;
import net.sf.ixrilia.common.resources.Resource;

/**
 * Global cycle of the generator.
 * 
 */
public class GeneratorCycle {

	/**
	 * Generator properties.
	 */
	private Map<String, Object> generatorProperties = new HashMap<String, Object>();

	/**
	 * Processable properties.
	 */
	private Map<String, Object> processableProperties = new HashMap<String, Object>();

	/**
	 * Package properties.
	 */
	private Map<String, Object> packageProperties = new HashMap<String, Object>();

	/**
	 * Template properties.
	 */
	private Map<String, Object> templateProperties = new HashMap<String, Object>();

	/**
	 * Relative target directory/file.
	 */
	private Resource relativeTargetFile = new Resource();

	/**
	 * Absolute target directory/file.
	 */
	private Resource absoluteTargetFile = new Resource();

	/**
	 * Register generator property.
	 * 
	 * @param key   Key
	 * @param value Value
	 */
	public void addGeneratorProperty(String key, Object value) {
		this.generatorProperties.put(key, value);
	} // of method addGeneratorProperty

	/**
	 * Register processable property.
	 * 
	 * @param key   Key
	 * @param value Value
	 */
	public void addProcessableProperty(String key, Object value) {
		this.processableProperties.put(key, value);
	} // of method addProcessableProperty

	/**
	 * Register package property.
	 * 
	 * @param key   Key
	 * @param value Value
	 */
	public void addPackageProperty(String key, Object value) {
		this.packageProperties.put(key, value);
	} // of method addPackageProperty

	/**
	 * Register template property.
	 * 
	 * @param key   Key
	 * @param value Value
	 */
	public void addTemplateProperty(String key, Object value) {
		this.templateProperties.put(key, value);
	} // of method addTemplateProperty

	/**
	 * Retrieve property valie based on property key.
	 * 
	 * @param key Property key
	 * @return Property value
	 */
	@SuppressWarnings("unchecked")
	public <T> T getProperty(String key) {
		// Lookup order is template, processable, package, generator; the first level holding the
		// key wins. Returns null both when absent and when stored as null.
		if (this.templateProperties.containsKey(key)) {
			return (T) this.templateProperties.get(key);
		} // of if
		if (this.processableProperties.containsKey(key)) {
			return (T) this.processableProperties.get(key);
		} // of if
		if (this.packageProperties.containsKey(key)) {
			return (T) this.packageProperties.get(key);
		} // of if
		if (this.generatorProperties.containsKey(key)) {
			return (T) this.generatorProperties.get(key);
		} // of if
		return null;
	} // of method getProperty

	/**
	 * Retrieve all the properties in one global hierarchy.
	 * 
	 * @return Big map holding all the properties.
	 */
	public Map<String, Object> getProperties() {
		// Later putAll calls overwrite earlier ones, giving the same precedence as getProperty.
		// The result is a new map, so later additions do not show up in it.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.putAll(this.generatorProperties);
		parameters.putAll(this.processableProperties);
		parameters.putAll(this.packageProperties);
		parameters.putAll(this.templateProperties);
		return parameters;
	} // of method getProperties

	/**
	 * Parse all the maps.
	 */
	public void parseAll() {
		// Each level gets a fresh snapshot, so later levels see values already parsed in earlier
		// ones.
		this.parseProperties(this.generatorProperties, this.getProperties());
		this.parseProperties(this.processableProperties, this.getProperties());
		this.parseProperties(this.packageProperties, this.getProperties());
		this.parseProperties(this.templateProperties, this.getProperties());
	} // of method parseAll

	/**
	 * Patse and replace all entries in the map with string based on the context.
	 * 
	 * @param entries    Entries
	 * @param properties Context
	 */
	public void parseProperties(Map<String, Object> entries, Map<String, Object> properties) {
		StringParser parser = new StringParser();
		parser.setHandler(new ContextParameterHandler(properties));

		// The iterate everything in the entries map and replace placeholders...
		for (String key : entries.keySet()) {
			Object value = entries.get(key);

			// If it is string instance, parse...
			if (value instanceof String) {
				// Strings are replaced with their parsed copy; Resources and MomentumObjects are
				// parsed in place.
				value = parser.parse(value.toString());
			} else if (value instanceof Resource) {
				// Parse the resource...
				((Resource) value).parse(parser);
			} else if (value instanceof MomentumObject) {
				// Cast to mom-object and parse...
				((MomentumObject) value).parse(properties);
			} // of if

			// Putting an existing key changes no structure, so iterating keySet at the same time
			// does not fail.
			entries.put(key, value);
		} // of for
	} // of method parseProperties

	/**
	 * Clear template properties.
	 */
	public void clearTemplateProperties() {
		// Also empties the two target resources, which are separate from the path strings held as
		// template properties.
		this.templateProperties.clear();
		this.absoluteTargetFile.clear();
		this.relativeTargetFile.clear();
	} // of method clearTemplateProperties

	/**
	 * Clear properties defined as package level.
	 */
	public void clearPackageProperties() {
		// Each clear cascades downward: package clears template, processable clears package,
		// generator clears processable.
		this.packageProperties.clear();
		this.clearTemplateProperties();
	} // of method clearPackageProperties

	/**
	 * Clear processable properties.
	 */
	public void clearProcessableProperties() {
		this.processableProperties.clear();
		this.clearPackageProperties();
	} // of method clearProcessableProperties

	/**
	 * Clear system generator properties.
	 */
	public void clearGeneratorProperties() {
		this.generatorProperties.clear();
		this.clearProcessableProperties();
	} // of method clearGeneratorProperties

	/**
	 * @return the relativeTargetFile
	 */
	public Resource getRelativeTargetFile() {
		return relativeTargetFile;
	}

	/**
	 * @return the absoluteTargetFile
	 */
	public Resource getAbsoluteTargetFile() {
		return absoluteTargetFile;
	}

} // of class GeneratorCycle
