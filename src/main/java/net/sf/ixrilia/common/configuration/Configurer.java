/*
 * Holds an Apache Commons Configuration for subclasses, which implement configure to act on an
 * object of type T.
 */
package net.sf.ixrilia.common.configuration;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;

public abstract class Configurer<T> {
	/**
	 * Null until setConfiguration is called; getConfiguration returns it as stored.
	 */
	private Configuration configuration;

	/**
	 * 
	 * @param object
	 * @throws ConfigurationException
	 */
	public abstract void configure(T object) throws ConfigurationException;

	/**
	 * 
	 * @return configuration
	 */
	public Configuration getConfiguration() {
		return this.configuration;
	}

	public void setConfiguration(final Configuration configuration) {
		this.configuration = configuration;
	}
}
