/*
 * Checks how Resource and ResourceNaming build a path from pieces and turn it into a package. It
 * also checks how GeneratorSupport joins the writer folder, the parsed pack path, and a template's
 * path, entity name and extension into target directories and files.
 */
package net.sf.ixrilia.common.resources;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import net.sf.ixrilia.conversion.Convertor;
import net.sf.ixrilia.data.holders.Database;
import net.sf.ixrilia.generator.GeneratorCycle;
import net.sf.ixrilia.generator.GeneratorSupport;
import net.sf.ixrilia.generator.template.Template;
import net.sf.ixrilia.generator.template.pack.TemplatePack;
import net.sf.ixrilia.generator.writer.CodeWriter;

import org.junit.Test;

public class ResourceTest {

	@Test
	public void composesPathsAndPackages() {
		Resource resource = new Resource("com");
		resource.append("acme/:{module}");
		resource.prepend("src");
		// addRaw appends without a slash, which is why .java joins shop directly.
		resource.addRaw(".java");
		resource.addParameter("module", "shop");
		// The placeholder text was appended before its parameter was added, yet it resolves, so
		// filling happens when the path is read.
		assertEquals("src/com/acme/shop.java", resource.getPath());
		// Every slash becomes a dot, and the extension's own dot is kept, giving
		// src.com.acme.shop.java.
		assertEquals("src.com.acme.shop.java", resource.getPackage());

		// Pieces given with dots or with slashes end up in one path, and append returns the naming
		// so calls chain.
		ResourceNaming naming = new ResourceNaming().append("net.sf").append("/Bean");
		assertEquals("net/sf/Bean", naming.getAsFilePath());
		assertEquals("net.sf.Bean", naming.getAsClassPath());
	}

	@Test
	public void givesTheTargetPathsOfATemplate() {
		Map<String, Object> globals = new HashMap<String, Object>();
		TemplatePack pack = new TemplatePack("p");
		pack.setProperty("path", ":{database.name}");
		Template template = new Template(pack, "t");
		template.setProperty("path", "model/:{schema}");
		template.setProperty("entityName", "Bean");
		template.setProperty("extension", ".java");
		globals.put("database", new Database("db"));
		globals.put("schema", "public");
		// Only the pack is parsed against the globals, giving it the path db. The template's
		// :{schema} is still unresolved when GeneratorSupport receives it with a cycle holding
		// schema.
		pack.parse(globals);
		pack.addTemplate(template);
		GeneratorCycle cycle = new GeneratorCycle();
		cycle.addGeneratorProperty("schema", "public");

		GeneratorSupport support = new GeneratorSupport(cycle, new CodeWriter("out"), new Convertor(), pack);

		// Absolute results start with the writer folder out, and relative ones leave it off.
		// Directory results stop before the entity name and extension. Lookup by template name and
		// by template object give the same paths.
		assertEquals("out/db/model/public", support.getAbsoluteTemplateDirectory("t"));
		assertEquals("out/db/model/public/Bean.java", support.getAbsoluteTemplateFile(template));
		assertEquals("db/model/public", support.getRelativeTemplateDirectory(template));
		assertEquals("db/model/public/Bean.java", support.getRelativeTemplateFile("t"));
	}
}
