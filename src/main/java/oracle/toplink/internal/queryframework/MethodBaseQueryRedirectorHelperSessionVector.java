/*
 * Binds a redirector to a method taking (Session, Vector) and calls it with the session and the
 * row's values. The base helper tries this signature only after the (DatabaseQuery, DatabaseRow,
 * Session) one fails, and the static initializeHelperFor either installs this instance on the
 * parent or clears the parent's helper and rethrows.
 */
package oracle.toplink.internal.queryframework;

import oracle.toplink.exceptions.QueryException;
import oracle.toplink.internal.helper.ClassConstants;
import oracle.toplink.publicinterface.DatabaseRow;
import oracle.toplink.queryframework.DatabaseQuery;
import oracle.toplink.queryframework.MethodBaseQueryRedirector;
import oracle.toplink.sessions.Session;

/**
 * <p><b>Purpose</b>: Helper for redirection methods taking (Session, Vector).
 *
 */
public class MethodBaseQueryRedirectorHelperSessionVector extends MethodBaseQueryRedirectorHelperBase {
public MethodBaseQueryRedirectorHelperSessionVector() {
	super();
}
public static MethodBaseQueryRedirectorHelper initializeHelperFor(MethodBaseQueryRedirectorHelperBase parent) throws Exception {
	MethodBaseQueryRedirectorHelperSessionVector newHelper = new MethodBaseQueryRedirectorHelperSessionVector();
	try {
		newHelper.initializeHelper(parent.getQuery(), parent.getRedirector()); 
		parent.setMyHelper(newHelper);
		return newHelper;
	} catch (Exception e) {
		// Leaves the parent uninitialized, so the base helper reports this error when neither
		// signature matched.
		parent.setMyHelper(null);
		throw e;
	}
}
public MethodBaseQueryRedirectorHelper initializeHelper(DatabaseQuery query, MethodBaseQueryRedirector redirector)  
{
	setRedirector(redirector);

	if ((getMethodName() == null) || (getMethodClass() == null)) {
		throw QueryException.redirectionClassOrMethodNotSet(query);
	}

	// Build an array with the 2 method argument types.
	Class[] parameterTypes = new Class[2];
	// The query and the row object are not passed, so the method sees only the session and the
	// row's values.
	parameterTypes[0] = ClassConstants.SessionsSession_Class;
	parameterTypes[1] = ClassConstants.Vector_class;

	java.lang.reflect.Method method = null;
	try {
		method = getDeclaredMethodWithArguments(parameterTypes);
	} catch (Exception e) {
		throw QueryException.redirectionMethodNotDefinedCorrectly(getMethodClass(), getMethodName(), e, query);
	}
	
	setMethod(method);
	return this;
}
public Object invokeQuery(DatabaseQuery query, DatabaseRow row, Session session) {

	// transform the input DatabaseRow into a Vector of values
	java.util.Enumeration fields = row.elements();
	// Copies each item in the order elements() yields it; an empty row gives an empty Vector.
	java.util.Vector values = new java.util.Vector();
	while (fields.hasMoreElements()) {
		values.add(fields.nextElement());
	};

	Object [] parameters = new Object[2];
	parameters[0] = session;
	parameters[1] = values;

	try {
		// Invoked statically, as in the three-argument helper, and failures are wrapped as a
		// redirection method error.
		return getMethod().invoke(null, parameters);
	} catch(Exception e) {
		throw QueryException.redirectionMethodError(e, query);
	}			
}
}
