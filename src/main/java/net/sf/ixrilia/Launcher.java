/*
 * Program entry point that reads two XML configuration files, named relative to the working
 * directory, and merges them into one configuration. It installs that configuration in the shared
 * ApplicationContext, fetches a Database tree with the context's fetcher and passes the tree to
 * the generator. A configuration or fetching error is logged as fatal and ends start without
 * generating.
 */
package net.sf.ixrilia;

import java.io.File;

import net.sf.ixrilia.data.holders.Database;
import net.sf.ixrilia.fetching.FetchingException;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.log4j.Logger;

public class Launcher {

	protected static final String configFile = "etc/config.cfg.xml";
	protected static final String convertorFile = "etc/conversions.cfg.xml";
	
	private final Logger LOG = Logger.getLogger(Launcher.class);
	
	private String path;
	
	/**
	 * Appends the platform separator when it is missing, so "out" becomes "out/" on Unix; a null
	 * path leaves the field null.
	 */
	public Launcher(String path) {
		if (path != null) {
			if (!path.endsWith(File.separator)) {
				path = path + File.separator;
			}
			this.path = path;
		}
	}

	public void start() {
		try {
			CompositeConfiguration config = new CompositeConfiguration();
			// CompositeConfiguration answers each key from the first added configuration that has
			// it, so config.cfg.xml takes precedence over conversions.cfg.xml.
			config.addConfiguration(new XMLConfiguration(configFile));
			config.addConfiguration(new XMLConfiguration(convertorFile));
			
			// Must come before fetch, because setting the configuration is what configures the
			// fetcher and the generator.
			ApplicationContext.getInstance().setConfiguration(config);
			Database tree = ApplicationContext.getInstance().getFetcher().fetch();
			ApplicationContext.getInstance().getGenerator().generate(tree);
		} catch (ConfigurationException e) {
			LOG.fatal("An error occured while configuring the system!", e);
		} catch (FetchingException e) {
		    LOG.fatal("An error occured while fetching data!", e);
        }
	}
	
	public static void main(String[] args) {
		new Launcher(null).start();
	}
}
