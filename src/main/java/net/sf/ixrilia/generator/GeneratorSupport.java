package net.sf.ixrilia.generator;

import net.sf.ixrilia.common.parameters.StringParser;
import net.sf.ixrilia.common.parameters.handlers.ContextParameterHandler;
import net.sf.ixrilia.common.resources.Resource;
import net.sf.ixrilia.conversion.Convertor;
import net.sf.ixrilia.generator.template.Template;
import net.sf.ixrilia.generator.template.pack.TemplatePack;
import net.sf.ixrilia.generator.writer.CodeWriter;

/**
 * Class providing support methods for getting absolute paths of the
 * templates...
 */
public class GeneratorSupport {

	/**
	 * String parser to use.
	 */
	private StringParser parser;

	/**
	 * Writer object instance.
	 */
	private CodeWriter writer;

	/**
	 * Convertor instance.
	 */
	private Convertor convertor;

	/**
	 * Pointer to current template-pack with which support is associated.
	 */
	private TemplatePack templatePack;

	/**
	 * Construct the support class.
	 * 
	 * @param cycle        GeneratorCycle instance
	 * @param writer       CodeWriter instance
	 * @param convertor    Convertor to use
	 * @param templatePack Template pack to use
	 */
	public GeneratorSupport(GeneratorCycle cycle, CodeWriter writer, Convertor convertor, TemplatePack templatePack) {
		this.writer = writer;
		this.convertor = convertor;
		this.templatePack = templatePack;
		// The parser sees only the properties present at construction; later additions such as the
		// target paths are not resolved.
		this.parser = new StringParser(new ContextParameterHandler(cycle.getProperties()));
	} // of constructor

	/**
	 * Retrieve the full absolute path of particular template directory.
	 * 
	 * @param templateName Template to retrieve path for
	 * @return Complete path
	 */
	public String getAbsoluteTemplateDirectory(String templateName) {
		// Throws RuntimeException if the name is not in this support's pack.
		Template template = this.getTemplate(templateName);
		return this.getAbsoluteTemplateDirectory(template);
	} // of method getAbsoluteTemplateDirectory

	/**
	 * Retrieve the full absolute path of particular template directory.
	 * 
	 * @param template Template to retrieve path for
	 * @return Complete path
	 */
	public String getAbsoluteTemplateDirectory(Template template) {
		Resource resource = new Resource();
		// Segments are joined in order: writer path, pack path, template path, each translated for
		// "java" before parsing.
		resource.append(this.convertor.translateTo("java", this.writer.getPath()));
		resource.append(this.convertor.translateTo("java", template.getTemplatePack().getPath()));
		resource.append(this.convertor.translateTo("java", template.getPath()));

		// Now parse all the resources...
		return this.parser.parse(resource.getPath());
	} // of method getAbsoluteTemplateDirectory

	/**
	 * Retrieve the full absolute path of particular template file.
	 * 
	 * @param templateName Template to retrieve path for
	 * @return Complete path
	 */
	public String getAbsoluteTemplateFile(String templateName) {
		Template template = this.getTemplate(templateName);
		return this.getAbsoluteTemplateFile(template);
	} // of method getAbsoluteTemplateFile

	/**
	 * Retrieve the full absolute path of particular template file.
	 * 
	 * @param template Template to retrieve path for
	 * @return Complete path
	 */
	public String getAbsoluteTemplateFile(Template template) {
		// Same segments as the directory, plus entity name and extension.
		Resource resource = new Resource();
		resource.append(this.convertor.translateTo("java", this.writer.getPath()));
		resource.append(this.convertor.translateTo("java", template.getTemplatePack().getPath()));
		resource.append(this.convertor.translateTo("java", template.getPath()));
		resource.append(this.convertor.translateTo("java", template.getEntityName()));
		// The extension goes through addRaw rather than append, unlike the path segments above.
		resource.addRaw(this.convertor.translateTo("java", template.getExtension()));

		// Now parse all the resources...
		return this.parser.parse(resource.getPath());
	} // of method getAbsoluteTemplateFile

	/**
	 * Retrieve the path of particular template directory relative to the writer
	 * directory.
	 * 
	 * @param templateName Template to retrieve path for
	 * @return Complete path
	 */
	public String getRelativeTemplateDirectory(String templateName) {
		Template template = this.getTemplate(templateName);
		return this.getRelativeTemplateDirectory(template);
	} // of method getRelativeTemplateDirectory

	/**
	 * Retrieve the path of particular template directory relative to the writer
	 * directory.
	 * 
	 * @param template Template to retrieve path for
	 * @return Complete path
	 */
	public String getRelativeTemplateDirectory(Template template) {
		Resource resource = new Resource();
		// Pack path, then template path; the writer path is left out.
		resource.append(this.convertor.translateTo("java", template.getTemplatePack().getPath()));
		resource.append(this.convertor.translateTo("java", template.getPath()));

		// Now parse all the resources...
		return this.parser.parse(resource.getPath());
	} // of method getRelativeTemplateDirectory

	/**
	 * Retrieve the full path of particular template file relevant to the writer
	 * directory.
	 * 
	 * @param templateName Template to retrieve path for
	 * @return Complete path
	 */
	public String getRelativeTemplateFile(String templateName) {
		Template template = this.getTemplate(templateName);
		return this.getRelativeTemplateFile(template);
	} // of method getRelativeTemplateFile

	/**
	 * Retrieve the full path of particular template file relevant to the writer
	 * directory.
	 * 
	 * @param template Template to retrieve path for
	 * @return Complete path
	 */
	public String getRelativeTemplateFile(Template template) {
		Resource resource = new Resource();
		// Pack path, template path, entity name, then extension, with no writer path in front.
		resource.append(this.convertor.translateTo("java", template.getTemplatePack().getPath()));
		resource.append(this.convertor.translateTo("java", template.getPath()));
		resource.append(this.convertor.translateTo("java", template.getEntityName()));
		resource.addRaw(this.convertor.translateTo("java", template.getExtension()));

		// Now parse all the resources...
		return this.parser.parse(resource.getPath());
	} // of method getRelativeTemplateFile

	/**
	 * Retrieve template instance based on name.
	 * 
	 * @param templateName Name of template
	 * @return Template object
	 */
	public Template getTemplate(String templateName) {
		// Looks only in this support's pack, never in other packs.
		Template template = this.templatePack.getTemplate(templateName);
		if (template == null) {
			throw new RuntimeException(String.format("No template found with name %s", templateName));
		} // of if
		return template;
	} // of method getTemplate

} // of class GeneratorSupport
