package net.sf.ixrilia.generator.writer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.sf.ixrilia.common.store.StoreException;

/**
 * Writes generated files; its path is the output folder that target paths start with.
 */
public class CodeWriter {
	private String path;

	public CodeWriter(String path) {
		this.path = path;
	}

	public String getPath() {
		return this.path;
	}

	/**
	 * Writes the text to the file, creating missing folders and replacing an existing file.
	 */
	public void write(String file, String content) throws StoreException {
		try {
			Path target = Paths.get(file).toAbsolutePath();
			Files.createDirectories(target.getParent());
			Files.write(target, content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new StoreException(String.format("Unable to write %s", file), e);
		}
	}
}
