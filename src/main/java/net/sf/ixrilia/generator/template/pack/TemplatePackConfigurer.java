package net.sf.ixrilia.generator.template.pack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sf.ixrilia.common.configuration.Configurer;
import net.sf.ixrilia.common.parameters.MomentumObject;
import net.sf.ixrilia.common.store.PackStore;
import net.sf.ixrilia.generator.template.Template;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.log4j.Logger;

/**
 * Reads the template packs of "packs.pack" and their templates into the pack store. Every attribute
 * of a pack or template element becomes one of its properties.
 */
public class TemplatePackConfigurer extends Configurer<PackStore> {

	private static final Logger LOG = Logger.getLogger(TemplatePackConfigurer.class);

	/**
	 * Replaces the store's whole pack map; packs added earlier are discarded.
	 */
	@Override
	public void configure(PackStore store) throws ConfigurationException {
		LOG.info("Configuring template packs.");

		if (getConfiguration() == null) {
			throw new ConfigurationException("No configuration has been set");
		}

		Map<String, TemplatePack> packs = new HashMap<String, TemplatePack>();
		int size = getConfiguration().getList("packs.pack[@name]").size();

		for (int i = 0; i < size; i++) {
			TemplatePack pack = createTemplatePack(i);
			packs.put(pack.getName(), pack);
		}

		store.setPacks(packs);
	}

	protected TemplatePack createTemplatePack(int packIndex) {
		String prefix = "packs.pack(" + packIndex + ")";
		TemplatePack pack = new TemplatePack(getConfiguration().getString(prefix + "[@name]"));
		setProperties(pack, "packs.pack", prefix);

		int size = getConfiguration().getList(prefix + ".template[@name]").size();

		for (int i = 0; i < size; i++) {
			String templatePrefix = prefix + ".template(" + i + ")";
			Template template = new Template(pack, getConfiguration().getString(templatePrefix + "[@name]"));
			setProperties(template, "packs.pack.template", templatePrefix);
			pack.addTemplate(template);
		}

		return pack;
	}

	/**
	 * @param key the element's key without indices, whose attribute names are looked up
	 * @param indexedKey the key of the one element whose attribute values are read
	 */
	protected void setProperties(MomentumObject object, String key, String indexedKey) {
		for (Iterator<?> i = getConfiguration().getKeys(key); i.hasNext();) {
			String attribute = i.next().toString();

			if (attribute.startsWith(key + "[@")) {
				String name = attribute.substring(key.length() + 2, attribute.length() - 1);
				String value = getConfiguration().getString(indexedKey + "[@" + name + "]");

				if (value != null) {
					object.setProperty(name, value);
				}
			}
		}
	}
}
