/*
 * Contract for objects that bind a query redirector to a redirection method found by reflection
 * and then call that method.
 */
package oracle.toplink.internal.queryframework;

import oracle.toplink.publicinterface.DatabaseRow;
import oracle.toplink.queryframework.DatabaseQuery;
import oracle.toplink.queryframework.MethodBaseQueryRedirector;
import oracle.toplink.sessions.Session;

/**
 * <p><b>Purpose</b>: Helper used with MethodBaseQueryRedirector to find and invoke the redirection method.
 *
 */
public interface MethodBaseQueryRedirectorHelper {
	/**
	 * Returns the helper to call invokeQuery on, and may throw if no method matches.
	 */
	public abstract MethodBaseQueryRedirectorHelper initializeHelper(DatabaseQuery query, MethodBaseQueryRedirector redirector) throws Exception;
	public abstract Object invokeQuery(DatabaseQuery query, DatabaseRow row, Session session) throws Exception;
}
