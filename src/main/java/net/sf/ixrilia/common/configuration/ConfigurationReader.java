package net.sf.ixrilia.common.configuration;

import java.io.InputStream;
import java.io.Reader;

import net.sf.ixrilia.common.exceptions.ConfigurationReadException;

/**
 * Generic Configuration reader.
 */
public interface ConfigurationReader<T> {
	/**
	 * Read a inputstream.
	 * 
	 * @param in
	 * @return generic object
	 * @throws ConfigurationReadException
	 */
	T read(InputStream in) throws ConfigurationReadException;

	/**
	 * 
	 * @param reader
	 * @return generic object
	 * @throws ConfigurationReadException
	 */
	T read(Reader reader) throws ConfigurationReadException;
}
