/*
 * Holds the four JDBC settings of the database to fetch and, after connect(), a DBCP
 * BasicDataSource built from them plus the catalog read through it. The setters must be called
 * before connect(), which copies their values into a new data source. Changing a setting
 * afterwards does not affect the data source already built. Until connect() succeeds,
 * getDataSource() and getCatalog() return null.
 */
package net.sf.ixrilia.common.beans;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;

/**
 * Connection settings of the database to fetch, and the DataSource built from them.
 */
public class DatabaseConnection {
	private String driverClass;
	private String url;
	private String username;
	private String password;

	/**
	 * Null until connect() runs; each call to connect() replaces it with a newly built pool.
	 */
	private BasicDataSource dataSource;
	private String catalog;

	/**
	 * Builds the DataSource and reads the catalog, the database's name, through it; wrong settings
	 * throw here.
	 */
	public void connect() throws SQLException {
		this.dataSource = new BasicDataSource();
		this.dataSource.setDriverClassName(this.driverClass);
		this.dataSource.setUrl(this.url);
		this.dataSource.setUsername(this.username);
		this.dataSource.setPassword(this.password);

		// Opening one connection is what tests the settings. It is closed in the finally block so
		// it goes back to the pool even when getCatalog() throws.
		Connection connection = this.dataSource.getConnection();
		try {
			this.catalog = connection.getCatalog();
		} finally {
			connection.close();
		}
	}

	public DataSource getDataSource() {
		return this.dataSource;
	}

	public String getCatalog() {
		return this.catalog;
	}

	public String getDriverClass() {
		return this.driverClass;
	}

	public String getUrl() {
		return this.url;
	}

	public String getUsername() {
		return this.username;
	}

	public String getPassword() {
		return this.password;
	}

	public void setDriverClass(String driverClass) {
		this.driverClass = driverClass;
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
