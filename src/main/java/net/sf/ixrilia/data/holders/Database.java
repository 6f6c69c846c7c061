package net.sf.ixrilia.data.holders;

import net.sf.ixrilia.data.node.BasicNodelet;

/**
 * The root of the fetched tree, named by the database's catalog, with the settings it was fetched
 * with.
 */
public class Database extends BasicNodelet {
	private static final long serialVersionUID = -1863532153018475627L;

	private String driver;
	private String url;
	private String username;
	private String password;

	public Database(String name) {
		super("database", name);
	}

	/**
	 * The new schema is attached to this database before it is returned.
	 */
	public Schema createSchema(String name) {
		Schema s = new Schema(name);
		saveSchema(s);
		return s;
	}

	public void saveSchema(Schema schema) {
		put(schema);
	}

	public String getDriver() {
		return driver;
	}

	public String getUrl() {
		return url;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
