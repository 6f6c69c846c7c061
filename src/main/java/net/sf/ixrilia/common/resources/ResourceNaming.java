/*
 * Accumulates a slash-separated file path from pieces, turning dotted pieces such as
 * "com.sf.webapps" into file paths through FileUtils. The result is returned either as a file path
 * or converted to a class path.
 */
package net.sf.ixrilia.common.resources;

import net.sf.ixrilia.utils.FileUtils;

public class ResourceNaming {
	private StringBuffer	result;
	
	
	public ResourceNaming() {
		this.result = new StringBuffer();
	}
	
	
	public ResourceNaming append(String path) {
		if (path.length() == 0) {
			return this;
		}
		
		// Together with the leading-slash strip below, this means append never puts two slashes
		// between pieces.
		if (this.result.length() != 0 && !this.result.toString().endsWith("/")) {
			this.result.append("/");
		}
		
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		
		// Consider the string as a path of dots (com.sf.webapps)
		if (path.contains(".")) {
			path = FileUtils.convertClasspathToFilepath(path);
		}
		this.result.append(path);
		
		return this;
	}
	
	public ResourceNaming appendSeparator() {
		this.result.append("/");
		return this;
	}
	
	public String getAsFilePath() {
		return this.result.toString();
	}
	
	public String getAsClassPath() {
		return FileUtils.convertFilepathToClasspath(this.result.toString());
	}
}
