package net.sf.ixrilia.common.parameters;

import java.util.Map;

import net.sf.ixrilia.common.parameters.handlers.ContextParameterHandler;

/**
 * The purpose of this object is to provide one interface for every object that
 * requires parsing of its attributes. This class has a local set of attributes
 * for the implementing class only. The advantage of this class is that it can
 * "revert" back after the requested parse action.
 * 
 */
public abstract class MomentumObject {
	private String internalName;

	private MomentumObjectState state;

	private MomentumObjectState originalState;

	/**
	 * @param internalName
	 */
	public MomentumObject(final String internalName) {
		this.internalName = internalName;
		this.originalState = new MomentumObjectState();

		// Until parse runs, state and originalState are the same object, so setProperty is visible
		// at once through getProperty.
		this.state = this.originalState;
	}

	/**
	 * Stores the properties.
	 * 
	 * @param name
	 * @param value
	 */
	public void setProperty(final String name, final String value) {
		// Writes go to the original state. After parse they stay hidden until reset.
		this.originalState.setState(name, value);
	}

	/**
	 * Register all requested states about to be parsed.
	 * 
	 * @param states
	 */
	public void register(final Map<String, String> states) {
		this.originalState.setStates(states);
	}

	/**
	 * 
	 * @param context
	 */
	public void parse(final Map<String, Object> context) {
		final MomentumObjectState parsedState = new MomentumObjectState();

		// Create a new String parser
		final StringParser parser = new StringParser(new ContextParameterHandler(context));

		// Iterates the current state, so a second parse without reset parses already parsed
		// values.
		for (final String name : this.state) {
			// HashMap allows a null key; it is skipped here and dropped from the parsed state.
			if (name == null) {
				continue;
			}

			// Parse the parameter value
			parsedState.setState(name, parser.parse(this.state.getState(name)));
		}

		// The original state is kept untouched, so reset can restore the unparsed values.
		this.state = parsedState;
	}

	/**
	 * Reset state to original state.
	 */
	public void reset() {
		this.state = this.originalState;
	}

	/**
	 * Return the state of the given name.
	 * 
	 * @param name
	 * @return state value
	 */
	protected String getProperty(final String name) {
		return this.state.getState(name);
	}

	/**
	 * Returns all properties which are already registered.
	 * 
	 * @return Map with all registered properties
	 */
	protected Map<String, String> getStates() {
		return this.state.getStates();
	}

	/**
	 * Returns the object state wrapper.
	 * 
	 * @return object state
	 */
	protected MomentumObjectState getObjectState() {
		return this.state;
	}

	/**
	 * @return name
	 */
	public String getInternalName() {
		return this.internalName;
	}

}
