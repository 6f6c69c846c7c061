/*
 * A parameter map that also forms a tree. Each element stores its id, name, scope, parent and a
 * derived key as ordinary map entries, and keeps its children in a separate map grouped by scope,
 * then by name. The key is rebuilt from the parent's key, the lowercased scope and the name
 * whenever the parent or scope is set through the setters. getParameter follows "#"-separated
 * paths through nested Processable values and "map(element)" entries.
 */
package net.sf.ixrilia.common.beans;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Business element used by the {@link Processor}s to define specific operations.
 * 
 */
public class Processable extends HashMap<String, Object> implements Serializable, Cloneable {
    
    private static final long serialVersionUID = -2600978031623122929L;

    public static final String PARAMETER_ID = "id";
    public static final String PARAMETER_NAME = "name";
    public static final String PARAMETER_KEY = "key";
    public static final String PARAMETER_SCOPE = "scope";
    public static final String PARAMETER_PARENT = "parent";

    /**
     * Related beans
     */
    private Map<String, Map<String, Processable>> references;

    public Processable(String id, String name, Processable parent, String scope) {
        put("id", id);
        put("name", name);
        put("scope", scope);
        put("parent", parent);
        // With no parent, scope "Table" and name "USERS", the key is "root.table(USERS)". A child
        // with scope "Column" and name "ID" then gets "root.table(USERS).column(ID)".
        put("key", createUniqueKey(parent, scope, name));
        this.references = new HashMap<String, Map<String, Processable>>();
    }
    
    private Processable() {
    	references = new HashMap<String, Map<String,Processable>>();
    }
    
    @Override
    public Processable clone() {
    	// Shallow copy: parameter values and the inner per-scope maps are shared with the
    	// original. Adding a child to an existing scope through either object is therefore seen by
    	// both.
    	Processable clone = new Processable();
    	clone.putAll(this);
    	clone.references.putAll(this.references);
    	return clone;
    }
    
    @Override
    public String toString() {
        // Recurses up through the parents, joining names from the root down, e.g. "USERS.ID".
        StringBuffer buffer = new StringBuffer();
        if (getParent() != null) {
            buffer.append(getParent().toString()).append(".");
        }
        buffer.append(getName());
        return buffer.toString();
    }

    /**
     * 
     * @return unique identifier
     */
    public String getKey() {
        if (!containsKey(PARAMETER_KEY)) {
            return null;
        }
        return (String) get(PARAMETER_KEY);
    }
    
    private void setKey(String key) {
        put(PARAMETER_KEY, key);
    }

    protected String createUniqueKey(Processable parent, String scope, String name) {
        StringBuffer buffer = new StringBuffer();
        if (parent != null) {
            buffer.append(parent.getKey());
        } else {
            buffer.append("root");
        }
        // scope must be non-null here, otherwise toLowerCase throws NullPointerException.
        buffer.append(".").append(scope.toLowerCase());
        buffer.append("(").append(name).append(")");
        return buffer.toString();
    }
    
    public String getName() {
        if (!containsKey(PARAMETER_NAME)) {
            return null;
        }
        return (String) get(PARAMETER_NAME);
    }
    
    public Processable getParent() {
        if (!containsKey(PARAMETER_PARENT)) {
            return null;
        }
        return (Processable) get(PARAMETER_PARENT);
    }
    
    /**
     * Only this element's key is rebuilt; keys already stored on its descendants keep the old
     * prefix.
     */
    public void setParent(Processable parent) {
        put(PARAMETER_PARENT, parent);
        setKey(createUniqueKey(parent, getScope(), getName()));
    }
    
    public String getScope() {
        if (!containsKey(PARAMETER_SCOPE)) {
            return null;
        }
        return (String) get(PARAMETER_SCOPE);
    }
    
    public void setScope(String scope) {
    	put(PARAMETER_SCOPE, scope);
        setKey(createUniqueKey(getParent(), scope, getName()));
    }
    
    public String getId() {
        if (!containsKey(PARAMETER_ID)) {
            return null;
        }
        return (String) get(PARAMETER_ID);
    }

    /**
     * Setting the parent rebuilds the child's key under this element. A later child with the same
     * scope and name replaces the earlier one.
     */
    public void addReference(Processable processable) {
    	if (!references.containsKey(processable.getScope())) {
            references.put(processable.getScope(), new HashMap<String, Processable>());
        }
    	processable.setParent(this);
        references.get(processable.getScope()).put(processable.getName(), processable);
    }

    /**
     * Removal matches by scope and name, not by identity, and leaves the child's parent entry
     * unchanged. A scope group left empty is dropped.
     */
    public void removeReference(Processable processable) {
        if (!references.containsKey(processable.getScope())) {
            return;
        }
        references.get(processable.getScope()).remove(processable.getName());
        if (references.get(processable.getScope()).size() == 0) {
            references.remove(processable.getScope());
        }
    }

    /**
     * When the scope exists, this returns the live inner map, so changes to it alter the
     * references. Otherwise it returns a new empty map with no link to them.
     */
    public Map<String, Processable> getReferences(String scope) {
        Map<String, Processable> result = new HashMap<String, Processable>();
        if (references.containsKey(scope)) {
            result = references.get(scope);
        }
        return result;
    }
    
    /**
     * 
     * @param key parameter key
     * @param value parameter value
     */
    public void setParameter(String key, Object value) {
        put(key, value);
    }
    
    /**
     * 
     * @param key parameter key
     */
    public void removeParameter(String key) {
        remove(key);
    }
    
    /**
     * 
     * @param parameter parameter key
     * @return undetermined Object
     */
    @SuppressWarnings("unchecked")
    public <T> T getParameter(String parameter) {
        // "parent#name" yields the name of the parent element.
        return getParameter(parameter.split("#"));
    }
    
    /**
     * 
     * @param keys parameter key path
     * @return undetermined Object
     */
    @SuppressWarnings("unchecked")
    public <T> T getParameter(String[] keys) {
        // If the first key (before any "(") is absent, the result is null, whatever follows.
        int openBracket = keys[0].indexOf("(");
        if (!containsKey(openBracket == -1 ? keys[0] : keys[0].substring(0, openBracket))) {
            return null;
        }
        
        Object result = null;
        
        /**
         * Maps handling  
         */
        if (openBracket != -1) {
            // For "columns(ID)", mapKey is "columns" and elementKey is "ID". The text must end
            // with ")", and the entry must hold a Map.
            String mapKey = keys[0].substring(0, openBracket);
            String elementKey = keys[0].substring(openBracket + 1, keys[0].length() - 1);
            Map<String, Object> map = (Map<String, Object>) get(mapKey);
            if (map.containsKey(elementKey)) {
                result = map.get(elementKey);
            }
        } else {
            result = get(keys[0]);
        }
        
        /**
         * Nested processables 
         */
        if (result instanceof Processable && keys.length > 1) {
            String[] nestedKeys = Arrays.copyOfRange(keys, 1, keys.length);
            result = ((Processable) result).getParameter(nestedKeys);
        }
        return (T) result;
    }

    public boolean hasParameter(String key) {
        return containsKey(key);
    }
    
    public Map<String, Object> getParameters() {
        // Returns this element itself, so edits through the map also change id, name, key and
        // parent.
        return this;
    }
}
