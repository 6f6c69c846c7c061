/*
 * Configures a Generator from the shared configuration. It fails fast when no configuration is
 * set, then gives the generator a CodeWriter rooted at the generator.path value and logs that
 * folder.
 */
package net.sf.ixrilia.generator;

import net.sf.ixrilia.common.configuration.Configurer;
import net.sf.ixrilia.generator.writer.CodeWriter;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.log4j.Logger;

/**
 * Gives the generator a writer for the output folder of "generator.path".
 */
public class GeneratorConfigurer extends Configurer<Generator> {

	private static final Logger LOG = Logger.getLogger(GeneratorConfigurer.class);

	@Override
	public void configure(Generator generator) throws ConfigurationException {
		LOG.info("Configuring generator.");

		// Checked before any lookup, so a missing configuration surfaces as this
		// ConfigurationException instead of a NullPointerException on the next line.
		if (getConfiguration() == null) {
			throw new ConfigurationException("No configuration has been set");
		}

		generator.setWriter(new CodeWriter(getConfiguration().getString("generator.path")));

		LOG.info("Writing generated files to " + generator.getWriter().getPath());
	}
}
