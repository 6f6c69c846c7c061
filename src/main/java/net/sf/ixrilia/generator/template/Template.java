package net.sf.ixrilia.generator.template;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.sf.ixrilia.common.parameters.MomentumObject;
import net.sf.ixrilia.generator.template.pack.TemplatePack;

/**
 * A Velocity template of a pack, written once for every node of its type. Its settings are
 * properties, parsed against the generator's context before use.
 */
public class Template extends MomentumObject {
	private TemplatePack templatePack;

	public Template(TemplatePack templatePack, String name) {
		super(name);
		this.templatePack = templatePack;
		setProperty("name", name);
	}

	public String getName() {
		return getProperty("name");
	}

	/**
	 * The node type ("table", "column", …) the template is written for.
	 */
	public String getType() {
		return getProperty("type");
	}

	public String getPath() {
		return getProperty("path");
	}

	public String getEntityName() {
		return getProperty("entityName");
	}

	public String getExtension() {
		return getProperty("extension");
	}

	/**
	 * Reads the Velocity text of the template's file, resolved against the working directory.
	 */
	public String getContent() throws IOException {
		return new String(Files.readAllBytes(Paths.get(getProperty("file"))), StandardCharsets.UTF_8);
	}

	public TemplatePack getTemplatePack() {
		return this.templatePack;
	}
}
