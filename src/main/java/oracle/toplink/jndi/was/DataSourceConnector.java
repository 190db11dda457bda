package oracle.toplink.jndi.was;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.DataSource;

import oracle.toplink.exceptions.DatabaseException;
import oracle.toplink.exceptions.ValidationException;
import oracle.toplink.internal.helper.Helper;
import oracle.toplink.internal.localization.ToStringLocalization;
import oracle.toplink.sessions.Connector;

/**
 * An implementation of a connector for use with a TopLink session.
 * Instances of this class contain the information required to connect
 * to a previously found DataSource.
 *
 * @see oracle.toplink.publicinterface.Session
 * @see Connector
 */
public class DataSourceConnector implements Connector {

	protected DataSource dataSource;

	/**
	 * Creates an instance of DataSourceConnector.
	 */
	public DataSourceConnector() {
		super();
	}

	/**
	 * Create an instance of DataSourceConnector.
	 */
	public DataSourceConnector(DataSource source) {
		this();
		dataSource = source;
	}

	/**
	 * Clones the connector.
	 */
	public Object clone() {
		try {
			// Object.clone copies fields shallowly, so the clone shares the same DataSource
			// instance.
			return super.clone();
		} catch (Exception exception) {

			// Should never happen.
			throw new InternalError("Clone failed");
		}
	}

	/**
	 * Makes a connection to a data source using the user name and password information
	 * @throws DatabaseException if the connection cannot be made or user name and password information
	 *	  is not defined
	 */
	public Connection connect(Properties properties) throws DatabaseException, ValidationException
	{
		// A missing "user" or "password" key yields null, which is passed as is to
		// getConnection(String, String); the no-argument getConnection() is never used.
		String username = properties.getProperty("user");
		String password = properties.getProperty("password");
		// A DataSource must be set first; with none, source is null and the call below throws
		// NullPointerException, which the SQLException handler does not catch.
		DataSource source = getDataSource();
		try {
			return source.getConnection(username, password);
		} catch (SQLException sqlException) {
			// Callers see only the wrapped DatabaseException, not the raw SQLException.
			throw DatabaseException.sqlException(sqlException);
		}
	}

	/**
	 * Returns the DataSource instance for this connector
	 */
	public javax.sql.DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Sets the DataSource instance for this connector
	 */
	public void setDataSource(javax.sql.DataSource source) {
		dataSource = source;
	}

	/**
	 * Return a printable representation of the object.
	 */
	public String toString() {
		return Helper.getShortClassName(getClass()) + ToStringLocalization.buildMessage("datasource", (Object[]) null) + "=>" + getDataSource();
	}

	/**
	 * Return a printable representation of the object.
	 */
	public void toString(PrintWriter writer) {
		writer.println(ToStringLocalization.buildMessage("datasource", (Object[]) null) + "=>" + getDataSource());
	}
}
