package net.sf.ixrilia.common.parameters;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This object stores the state information from the {@link MomentumObject}.
 * 
 */
public class MomentumObjectState implements Iterable<String> {

	/**
	 * The protected map with the current context
	 */
	protected Map<String, Object> context;

	/**
	 * The parameter states.
	 */
	protected Map<String, String> parameterStates;

	/**
	 * Default constructor.
	 */
	public MomentumObjectState() {
		this.parameterStates = new HashMap<String, String>();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<String> iterator() {
		// Modifying the map while iterating throws ConcurrentModificationException.
		return this.parameterStates.keySet().iterator();
	}

	/**
	 * 
	 * @param name
	 * @return the state
	 */
	public String getState(final String name) {
		return this.parameterStates.get(name);
	}

	/**
	 * Get all states.
	 * 
	 * @return a map with all states
	 */
	public Map<String, String> getStates() {
		// Returns the live map, so changes made by callers change this state.
		return this.parameterStates;
	}

	/**
	 * @param name
	 * @param value
	 */
	public void setState(final String name, final String value) {
		this.parameterStates.put(name, value);
	}

	/**
	 * @param states
	 */
	public void setStates(final Map<String, String> states) {
		// Names already present are overwritten by the incoming values. A null map throws
		// NullPointerException.
		this.parameterStates.putAll(states);
	}

}
