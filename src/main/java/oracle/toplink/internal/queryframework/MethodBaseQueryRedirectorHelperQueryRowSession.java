/*
 * Binds a redirector to a method taking (DatabaseQuery, DatabaseRow, Session) and calls it with
 * those three objects. The static initializeHelperFor lets the base helper try this signature
 * first: on success the parent delegates to this instance, and on failure the parent's helper is
 * cleared and the exception propagates so the next signature can be tried.
 */
package oracle.toplink.internal.queryframework;

import oracle.toplink.exceptions.QueryException;
import oracle.toplink.internal.helper.ClassConstants;
import oracle.toplink.publicinterface.DatabaseRow;
import oracle.toplink.queryframework.DatabaseQuery;
import oracle.toplink.queryframework.MethodBaseQueryRedirector;
import oracle.toplink.sessions.Session;

/**
 * <p><b>Purpose</b>: Helper for redirection methods taking (DatabaseQuery, DatabaseRow, Session).
 *
 */
public class MethodBaseQueryRedirectorHelperQueryRowSession extends MethodBaseQueryRedirectorHelperBase {
public MethodBaseQueryRedirectorHelperQueryRowSession() {
	super();
}
public static MethodBaseQueryRedirectorHelper initializeHelperFor(MethodBaseQueryRedirectorHelperBase parent) throws Exception {
	MethodBaseQueryRedirectorHelperQueryRowSession newHelper = new MethodBaseQueryRedirectorHelperQueryRowSession();
	try {
		newHelper.initializeHelper(parent.getQuery(), parent.getRedirector()); 
		parent.setMyHelper(newHelper);
		return newHelper;
	} catch (Exception e) {
		// Clearing keeps the parent's isInitialized check false.
		parent.setMyHelper(null);
		throw e;
	}
}
public MethodBaseQueryRedirectorHelper initializeHelper(DatabaseQuery query, MethodBaseQueryRedirector redirector)  
{
	setRedirector(redirector);
	
	// Checked before the lookup so that a missing class or method name is reported as not set
	// rather than as not defined correctly.
	if ((getMethodName() == null) || (getMethodClass() == null)) {
		throw QueryException.redirectionClassOrMethodNotSet(query);
	}

	// Build an array with the 3 method argument types.
	Class[] parameterTypes = new Class[3];
	parameterTypes[0] = ClassConstants.DatabaseQuery_Class;
	parameterTypes[1] = ClassConstants.DatabaseRow_Class;
	parameterTypes[2] = ClassConstants.SessionsSession_Class;

	java.lang.reflect.Method method = null;
	try {
		method = getDeclaredMethodWithArguments(parameterTypes);
	} catch (Exception e) {
		throw QueryException.redirectionMethodNotDefinedCorrectly(getMethodClass(), getMethodName(), e, query);
	}
	
	setMethod(method);
	return this;
}
/**
 * Invoke the redirection method with the query, the database row and the session.
 */
public Object invokeQuery(DatabaseQuery query, DatabaseRow row, Session session) {
	Object[] parameters = new Object[3];
	parameters[0] = query;
	parameters[1] = row;
	parameters[2] = session;

	try {
		// A null target means the redirection method must be static; any reflective failure,
		// including an exception thrown by the method itself, is wrapped as a redirection method
		// error.
		return getMethod().invoke(null, parameters);
	} catch(Exception e) {
		throw QueryException.redirectionMethodError(e, query);
	}			
}
}
