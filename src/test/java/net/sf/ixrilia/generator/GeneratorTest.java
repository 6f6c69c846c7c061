/*
 * Checks that the generator writes a pack's templates into files under the configured output path.
 * A template whose file is missing or fails to parse yields no file, while the good one is still
 * written. The configuration is built as XML in memory, and its :{database.name} and
 * :{schema.name} placeholders give the folder out/db/sales.
 */
package net.sf.ixrilia.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.sf.ixrilia.ApplicationContext;
import net.sf.ixrilia.data.holders.Database;

import org.apache.commons.configuration.XMLConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesTheGoodTemplatesAndLogsTheBrokenOnes() throws Exception {
		File packs = folder.newFolder("packs");
		// $p holds ':{table.name}', and the expected text shows it replaced by order_lines; $owner
		// and $relativeTargetFile give team and db/sales/good.txt.
		Files.write(new File(packs, "good.vm").toPath(),
				"#set($p = ':{table.name}')$p $owner $relativeTargetFile".getBytes(StandardCharsets.UTF_8));
		// An unclosed #foreach directive cannot be parsed.
		Files.write(new File(packs, "broken.vm").toPath(), "#foreach(".getBytes(StandardCharsets.UTF_8));
		// %1$s fills the name, entity name and template file from one argument.
		String template = "<template name='%1$s' type='table' path=':{schema.name}' entityName='%1$s' extension='.txt'"
				+ " file='" + packs + "/%1$s.vm'/>";
		String xml = "<config><generator><path>" + folder.getRoot() + "/out</path></generator><packs>"
				+ "<pack name='p' path=':{database.name}' owner='team'>" + String.format(template, "missing")
				+ String.format(template, "broken") + String.format(template, "good") + "</pack></packs></config>";
		XMLConfiguration config = new XMLConfiguration();
		config.load(new StringReader(xml));
		ApplicationContext.getInstance().setConfiguration(config);

		Database database = new Database("db");
		database.createSchema("sales").createTable("order_lines");
		ApplicationContext.getInstance().getGenerator().generate(database);

		File out = new File(folder.getRoot(), "out/db/sales");
		assertEquals("order_lines team db/sales/good.txt",
				new String(Files.readAllBytes(new File(out, "good.txt").toPath()), StandardCharsets.UTF_8));
		assertFalse(new File(out, "broken.txt").exists());
		assertFalse(new File(out, "missing.txt").exists());
	}
}
