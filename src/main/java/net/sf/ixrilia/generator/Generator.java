package net.sf.ixrilia.generator;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;

import net.sf.ixrilia.ApplicationContext;
import net.sf.ixrilia.common.store.PackStore;
import net.sf.ixrilia.common.store.StoreException;
import net.sf.ixrilia.conversion.Convertor;
import net.sf.ixrilia.data.holders.Database;
import net.sf.ixrilia.data.node.Nodelet;
import net.sf.ixrilia.generator.events.ParameterStringReference;
import net.sf.ixrilia.generator.scripting.Script;
import net.sf.ixrilia.generator.scripting.ScriptEnvironment;
import net.sf.ixrilia.generator.template.Template;
import net.sf.ixrilia.generator.template.pack.TemplatePack;
import net.sf.ixrilia.generator.writer.CodeWriter;
import net.sf.ixrilia.utils.GeneratorUtils;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.app.event.EventCartridge;

/**
 * Class encapsulating the VLG generation
 * 
 */
public class Generator {

	public static final Logger LOGGER = Logger.getLogger(Generator.class);

	/**
	 * Writer instance.
	 */
	private CodeWriter writer;

	/**
	 * Generator cycle to hold variable hierarchies.
	 */
	private GeneratorCycle cycle;

	/**
	 * Collection of template-pack instances for easy load.
	 */
	private PackStore packStore = new PackStore();

	/**
	 * Convertor instance to use for generation.
	 */
	private Convertor convertor;

	/**
	 * Generate the file structure providing ScriptEnvironment. The function will
	 * generate structure for every node in the node tree using applicable template
	 * packs.
	 * 
	 * @param node Node to generate structure for...
	 */
	public void generate(Database node) {
		// A fresh cycle per run, so properties from an earlier generate call never carry over.
		this.cycle = new GeneratorCycle();
		this.convertor = ApplicationContext.getInstance().getConvertor();
		// Clearing the generator level also clears the processable, package and template levels.
		this.cycle.clearGeneratorProperties();
		// These four keys are what templates see as log, util, configuration and convert.
		this.cycle.addGeneratorProperty("log", Logger.getLogger(Script.class));
		this.cycle.addGeneratorProperty("util", new GeneratorUtils());
		this.cycle.addGeneratorProperty("configuration",
				ApplicationContext.getInstance().getConfiguration());
		this.cycle.addGeneratorProperty("convert", this.convertor);

		// Retrieve the pack-store...
		this.packStore = ApplicationContext.getInstance().getPackStore();

		// Generate all nodelets...
		generateNode(node);
	} // of method generate

	/**
	 * Generate structure for the particular node using current context.
	 * 
	 * @param node Current node to generate for
	 */
	protected void generateNode(Nodelet node) {
		LOGGER.info(String.format("Starting generation of node '%s'", node.toString()));

		// Add the node to the context..
		this.cycle.addGeneratorProperty(node.getType(), node);

		// Generate based on packs...
		for (TemplatePack pack : this.packStore.getPacks().values()) {
			// Parsed against a snapshot that already holds the current node under its type key;
			// reset afterwards so the next node parses the pack again.
			pack.parse(this.cycle.getProperties());
			generatePack(node, pack);
			pack.reset();
		} // of for

		// Now generate all children...
		Iterator<String> childTypes = node.getChildren().keySet().iterator();
		// Depth-first: every child is fully generated, including its own children, before its next
		// sibling. Node entries are never removed, so after a child returns its type key still
		// holds the last child generated.
		while (childTypes.hasNext()) {
			for (Nodelet child : node.get(childTypes.next()).values()) {
				// Generate for the child....
				generateNode(child);
			} // of for
		} // of while

		// Clear all processable properties..
		this.cycle.clearProcessableProperties();
	} // of method generateNode

	/**
	 * Generate for particular template-pack.
	 * 
	 * @param node Node instance we are generating for...
	 * @param pack Template pack we are generating
	 */
	protected void generatePack(Nodelet node, TemplatePack pack) {
		// Create and add the script environment in the cycle...
		ScriptEnvironment script = new ScriptEnvironment(pack);

		// Push the script environment into the cycle...
		this.cycle.clearPackageProperties();
		// The clear before this also drops all template properties, so no template state survives
		// from the previous pack.
		this.cycle.addPackageProperty("pack", pack);
		this.cycle.addPackageProperty("script", script);

		// Just run the templates...
		for (Template template : pack.getTemplates(node.getType())) {
			LOGGER.info(String.format("\t\t- Using Template '%s'", template.getName()));
			// Template is parsed with the pack and script already in place, and reset afterwards
			// for the next node.
			template.parse(this.cycle.getProperties());
			generateTemplate(node, template);
			template.reset();
		} // of for

		// Reset all package properties...
		this.cycle.clearPackageProperties();
	} // of method generatePack

	/**
	 * Generate the content for speciofiec template.
	 * 
	 * @param node     Node instance
	 * @param template Template instance
	 */
	protected void generateTemplate(Nodelet node, Template template) {
		// Reset the template properties...
		this.cycle.clearTemplateProperties();
		// parseAll runs after "template" is added, so placeholders can refer to it, but before
		// "support" and the target paths exist.
		this.cycle.addTemplateProperty("template", template);
		this.cycle.parseAll();

		// Now add some more properties...
		GeneratorSupport support = new GeneratorSupport(this.cycle, this.writer, this.convertor,
				template.getTemplatePack());
		this.cycle.addTemplateProperty("support", support);

		// Add absolute target directory and file
		this.cycle.addTemplateProperty("absoluteTargetDirectory", support.getAbsoluteTemplateDirectory(template));
		// The value stored here is read back below as the file to write.
		this.cycle.addTemplateProperty("absoluteTargetFile", support.getAbsoluteTemplateFile(template));

		// Add relative target directory and file
		this.cycle.addTemplateProperty("relativeTargetDirectory", support.getRelativeTemplateDirectory(template));
		this.cycle.addTemplateProperty("relativeTargetFile", support.getRelativeTemplateFile(template));

		// Now generate the content...
		try {
			// Any failure is logged and swallowed, so the remaining templates and nodes still
			// generate.
			String content = this.generateContent(node, template);

			// write the content...
			this.writer.write(this.cycle.getProperty("absoluteTargetFile").toString(), content);
		} catch (StoreException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		// Reset the template properties...
		this.cycle.clearTemplateProperties();
	} // of method generateTemplate

	/**
	 * Generate content for particular node and template.
	 * 
	 * @param node     Node instance
	 * @param template Template to generate
	 * @return String content
	 */
	protected String generateContent(Nodelet node, Template template) throws Exception {
		// Add the scripts' globals to the properties, then create the context from them...
		Map<String, Object> properties = this.cycle.getProperties();
		((ScriptEnvironment) this.cycle.getProperty("script")).addAllGlobals(properties);
		VelocityContext context = new VelocityContext(properties);

		// Now initialize event cartridge...
		EventCartridge cartridge = new EventCartridge();
		// The handler gets a snapshot map; properties added after this line are not visible to it.
		cartridge.addEventHandler(new ParameterStringReference(this.cycle.getProperties()));
		cartridge.attachToContext(context);

		// Intialize velocity
		Velocity.init();

		// Create empty string-writer...
		StringWriter out = new StringWriter();

		// Evaluate and get the content...
		Velocity.evaluate(context, out, "LOG", template.getContent());
		// Each call re-runs Velocity.init and evaluates the template text against a context built
		// from the merged properties.
		return out.toString();
	} // of method generateContent

	/**
	 * @return the packStore
	 */
	public PackStore getPackStore() {
		return packStore;
	}

	/**
	 * @return the writer
	 */
	public CodeWriter getWriter() {
		return writer;
	}

	/**
	 * @param writer the writer to set
	 */
	public void setWriter(CodeWriter writer) {
		this.writer = writer;
	}

	/**
	 * @param packStore the packStore to set
	 */
	public void setPackStore(PackStore packStore) {
		this.packStore = packStore;
	}

} // of class Generator
