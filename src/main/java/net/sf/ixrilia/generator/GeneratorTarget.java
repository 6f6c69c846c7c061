package net.sf.ixrilia.generator;

/**
 * Primary target definition.
 * 
 */
public class GeneratorTarget {

	private String pkg;

	private String path;

	/**
	 * @return the pkg
	 */
	public String getPackage() {
		return pkg;
	}

	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param pkg the pkg to set
	 */
	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	/**
	 * @param path the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

}
