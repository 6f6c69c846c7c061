/*
 * Holds template packs in a map keyed by pack name, where adding a pack with an existing name
 * replaces the earlier one, and getPacks returns the live map.
 */
package net.sf.ixrilia.common.store;

import java.util.HashMap;
import java.util.Map;

import net.sf.ixrilia.generator.template.pack.TemplatePack;

public class PackStore {
	private Map<String, TemplatePack> packs;
	
	public PackStore() {
		this.packs = new HashMap<String, TemplatePack>();
	}
	
	public void addPack(TemplatePack pack) {
		this.packs.put(pack.getName(), pack);
	}
	
	public TemplatePack getPack(String name) {
		return this.packs.get(name);
	}

	public Map<String, TemplatePack> getPacks() {
		return this.packs;
	}

	public void setPacks(Map<String, TemplatePack> packs) {
		this.packs = packs;
	}
}
