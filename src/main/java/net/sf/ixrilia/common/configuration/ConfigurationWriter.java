package net.sf.ixrilia.common.configuration;

import java.io.OutputStream;
import java.io.Writer;

/**
 * Generic Configuration writer.
 */
public interface ConfigurationWriter<T> {

	/**
	 * Write to output stream.
	 * 
	 * @param configuration
	 * @param out
	 */
	void write(T configuration, OutputStream out);

	/**
	 * 
	 * @param configuration
	 * @param writer
	 */
	void write(T configuration, Writer writer);

}
