package net.sf.ixrilia.utils;

/**
 * Turns class paths ("a.b.C") into file paths ("a/b/C") and back.
 */
public abstract class FileUtils {

	public static String convertClasspathToFilepath(String classpath) {
		return classpath.replace('.', '/');
	}

	public static String convertFilepathToClasspath(String filepath) {
		return filepath.replace('/', '.');
	}
}
