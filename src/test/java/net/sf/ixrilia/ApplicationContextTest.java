/*
 * Checks that the singleton ApplicationContext configures the fetcher, convertor, pack store and
 * generator once it is given the shipped configuration. It also checks that each of the four
 * configurers refuses to run without a configuration. The first test relies on the contents of the
 * shipped XML files, so changes to those files need matching changes here.
 */
package net.sf.ixrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import net.sf.ixrilia.common.configuration.Configurer;
import net.sf.ixrilia.conversion.ConvertorConfigurer;
import net.sf.ixrilia.fetching.sql.SQLFetcherConfigurer;
import net.sf.ixrilia.generator.GeneratorConfigurer;
import net.sf.ixrilia.generator.template.Template;
import net.sf.ixrilia.generator.template.pack.TemplatePackConfigurer;

import org.apache.commons.configuration.ConfigurationException;
import org.junit.Test;

public class ApplicationContextTest {

	@Test
	public void configuresEveryComponentFromOneConfiguration() throws Exception {
		ApplicationContext context = ApplicationContext.getInstance();
		// Nothing else is called before the components are read, so setting the configuration
		// alone must configure all of them.
		context.setConfiguration(TestDatabase.shippedConfiguration());

		assertEquals("jdbc:postgresql://localhost:5432/backend", context.getFetcher().getConnection().getUrl());
		assertEquals(Arrays.asList("TABLE"), context.getFetcher().getTypes());
		assertEquals("class_", context.getConvertor().translateTo("java", "class"));
		Template bean = context.getPackStore().getPack("beans").getTemplate("bean");
		// In the beans pack only "bean" has type "table", so the filtered list holds just that
		// template.
		assertEquals(Arrays.asList(bean), context.getPackStore().getPack("beans").getTemplates("table"));
		// Properties keep their text as written in the XML until they are parsed, so the
		// placeholder comes back unresolved.
		assertEquals(":{java:table.name@camelcase@capitalize}", bean.getEntityName());
		assertEquals("out", context.getGenerator().getWriter().getPath());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aConfigurerWithoutConfigurationThrows() {
		// Each configurer is newly built and has no configuration, so the null target must never
		// be reached.
		for (Configurer<?> configurer : Arrays.<Configurer<?>>asList(new SQLFetcherConfigurer(),
				new ConvertorConfigurer(), new TemplatePackConfigurer(), new GeneratorConfigurer())) {
			try {
				((Configurer<Object>) configurer).configure(null);
				fail(configurer.getClass().getSimpleName() + " configured without a configuration");
			} catch (ConfigurationException e) {
				assertEquals("No configuration has been set", e.getMessage());
			}
		}
	}
}
