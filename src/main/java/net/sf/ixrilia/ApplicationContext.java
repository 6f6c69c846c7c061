/*
 * Keeps one shared set of components (processor store, SQL fetcher, generator, pack store,
 * convertor) together with the configuration they are set up from. Callers reach that set through
 * getInstance and the getters. Setting a non-null configuration runs configure, which hands the
 * configuration to one configurer per component. The order is fetcher, convertor, pack store, then
 * generator. setFetcher and setStore only replace the object: a fetcher set after configuration is
 * not configured again.
 */
package net.sf.ixrilia;

import net.sf.ixrilia.common.store.BasicProcessorStore;
import net.sf.ixrilia.common.store.PackStore;
import net.sf.ixrilia.common.store.ProcessorStore;
import net.sf.ixrilia.conversion.Convertor;
import net.sf.ixrilia.conversion.ConvertorConfigurer;
import net.sf.ixrilia.fetching.sql.SQLFetcher;
import net.sf.ixrilia.fetching.sql.SQLFetcherConfigurer;
import net.sf.ixrilia.generator.Generator;
import net.sf.ixrilia.generator.GeneratorConfigurer;
import net.sf.ixrilia.generator.template.pack.TemplatePackConfigurer;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.log4j.Logger;

public class ApplicationContext {

	private static ApplicationContext instance;
	
	private static final Logger LOG = Logger.getLogger(ApplicationContext.class);
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ApplicationContext getInstance() {
		if (instance == null) {
			instance = new ApplicationContext();
		}
		return instance;
	}
	
	/**
	 * Default components are built with the instance, so the getters return usable objects even
	 * before any configuration is set.
	 */
	protected ProcessorStore store = new BasicProcessorStore();
	protected SQLFetcher fetcher = new SQLFetcher();
	protected Generator generator = new Generator();
	protected PackStore packStore = new PackStore();
	protected Convertor convertor = new Convertor();
	
	/**
	 * Stays null until setConfiguration is called with a value.
	 */
	protected Configuration config;
	
	private ApplicationContext() {
		
	}
	
	/**
	 * Each configurer reads the current config and applies it to its component. If any step throws
	 * ConfigurationException, the error is logged and the remaining steps are skipped. Components
	 * already configured keep their settings, so a failure at the pack store leaves the generator
	 * unconfigured.
	 */
	public void configure() {
	    SQLFetcherConfigurer fetcherConfigurer = new SQLFetcherConfigurer();
        GeneratorConfigurer generatorConfigurer = new GeneratorConfigurer();
        ConvertorConfigurer convertorConfigurer = new ConvertorConfigurer();
        TemplatePackConfigurer packConfigurer = new TemplatePackConfigurer();
        try {
            fetcherConfigurer.setConfiguration(config);
            fetcherConfigurer.configure(fetcher);
            
            convertorConfigurer.setConfiguration(config);
            convertorConfigurer.configure(convertor);

            packConfigurer.setConfiguration(config);
            packConfigurer.configure(packStore);
            
            generatorConfigurer.setConfiguration(config);
            generatorConfigurer.configure(generator);
        } catch (ConfigurationException e) {
            LOG.error("Unable to load configuration!", e);
        }
	}
	
	public ProcessorStore getStore() {
		return store;
	}

	public SQLFetcher getFetcher() {
		return fetcher;
	}

	public Generator getGenerator() {
		return generator;
	}

	public PackStore getPackStore() {
		return packStore;
	}

	public Convertor getConvertor() {
		return convertor;
	}

	public Configuration getConfiguration() {
		return config;
	}
	
	public void setFetcher(SQLFetcher fetcher) {
		this.fetcher = fetcher;
	}

	/**
	 * Passing null stores null but does not reconfigure, so the components keep whatever settings
	 * they had before.
	 */
	public void setConfiguration(Configuration config) {
		this.config = config;
		if (this.config != null) {
			configure();
		}
	}

	public void setStore(ProcessorStore store) {
		this.store = store;
	}
}
