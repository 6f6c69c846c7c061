/*
 * Keeps Processable objects in two in-memory indexes: one by unique key, and one by scope, then
 * parent key, holding a list of children per parent. Objects with no parent are attached to the
 * shared ROOT object. Adding registers the object with its parent and both indexes. Removing
 * undoes all three and prunes emptied lists and scopes, and save replaces any entry with the same
 * key.
 */
package net.sf.ixrilia.common.store;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sf.ixrilia.common.beans.Processable;

public class BasicProcessorStore implements ProcessorStore {

	/**
	 * Static, so every store instance uses this same default parent object.
	 */
	public static final Processable				ROOT	= new Processable("root", "root", null, "root");
	
	protected Map<String, Map<String, List<Processable>>>	scopedMap;
	protected Map<String, Processable>				keyedMap;
	
	public BasicProcessorStore() {
		this.scopedMap = new HashMap<String, Map<String,List<Processable>>>();
		this.keyedMap = new HashMap<String, Processable>();
	}
	
	public List<Processable> getProcessables(String scope) {
		// Builds a fresh list over all parents in the scope, so an unknown scope gives an empty
		// list, and changing the result does not touch the store.
		List<Processable> results = new LinkedList<Processable>();
		Map<String, List<Processable>> byParent = scopedMap.get(scope);
		
		if (byParent != null) {
			for (List<Processable> list : byParent.values()) {
				results.addAll(list);
			}
		}
		
		return results;
	}

	public List<Processable> getProcessables(String scope, String context) {
		// Returns the stored list itself, or null when the scope has no bucket for that parent,
		// and throws NullPointerException when the scope is unknown.
		return scopedMap.get(scope).get(context);
	}

	public void addProcessable(Processable object) throws StoreException {
		if (object.getParent() == null) {
			object.setParent(ROOT);
		}
		
		// Checked before addReference and the index updates, so a rejected object is not
		// registered with its parent or either index.
		if (keyedMap.containsKey(object.getKey())) {
			throw new StoreException("Duplicate Key when adding parameter!");
		}
		object.getParent().addReference(object);
		
		keyedMap.put(object.getKey(), object);
		
		if (!scopedMap.containsKey(object.getScope())) {
			scopedMap.put(object.getScope(), new HashMap<String, List<Processable>>());
		}
		if (!scopedMap.get(object.getScope()).containsKey(object.getParent().getKey())) {
			scopedMap.get(object.getScope()).put(object.getParent().getKey(), new LinkedList<Processable>());
		}
		
		scopedMap.get(object.getScope()).get(object.getParent().getKey()).add(object);
	}
	
	public void removeProcessable(Processable object) {
		object.getParent().removeReference(object);
		keyedMap.remove(object.getKey());
		if (scopedMap.containsKey(object.getScope())) {
			Map<String, List<Processable>> byParent = scopedMap.get(object.getScope());
			List<Processable> list = byParent.get(object.getParent().getKey());
			if (list != null) {
				list.remove(object);
				if (list.isEmpty()) {
					byParent.remove(object.getParent().getKey());
				}
			}
			// With the empty-list removal above, this keeps only scopes and parents that still
			// hold at least one object.
			if (scopedMap.get(object.getScope()).size() == 0) {
				scopedMap.remove(object.getScope());
			}
		}
	}

	public Processable duplicateProcessable(Processable object) {
		// The copy is not added to the store.
		return object.clone();
	}
	
	public Processable getProcessable(String key) {
		return keyedMap.get(key);
	}
	
	public boolean hasProcessable(String key) {
		return keyedMap.containsKey(key);
	}
	
	/**
	 * Replaces any entry with the same key by removing the stored one first, so the duplicate-key
	 * check in addProcessable passes.
	 */
	public void save(Processable object) throws StoreException {
		if (object.getParent() == null) {
			object.setParent(ROOT);
		}
		if (hasProcessable(object.getKey())) {
			removeProcessable(getProcessable(object.getKey()));
		}
		addProcessable(object);
	}
}
