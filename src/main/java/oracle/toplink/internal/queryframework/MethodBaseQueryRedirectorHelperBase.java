package oracle.toplink.internal.queryframework;

import oracle.toplink.publicinterface.DatabaseRow;
import oracle.toplink.queryframework.DatabaseQuery;
import oracle.toplink.queryframework.MethodBaseQueryRedirector;
import oracle.toplink.sessions.Session;

/**
 * <p><b>Purpose</b>: Helper used with MethodBaseQueryRedirector to find and invoke the redirection method.
 * <p><b>Description</b>: delegates to the first helper whose method signature matches the redirection method.
 *
 */
public class MethodBaseQueryRedirectorHelperBase implements MethodBaseQueryRedirectorHelper {
	protected transient java.lang.reflect.Method theMethod;
	protected transient MethodBaseQueryRedirector theRedirector;
	protected transient DatabaseQuery theQuery;
	/**
	 * The helper whose signature matched; null means not yet initialized.
	 */
	private MethodBaseQueryRedirectorHelperBase myHelper;

public MethodBaseQueryRedirectorHelperBase() {
	super();
	myHelper = null;
}
/**
 * Find a helper matching the signature of the redirection method.
 */
public MethodBaseQueryRedirectorHelper initializeHelper(DatabaseQuery query, MethodBaseQueryRedirector redirector) throws Exception 
{
	setQuery(query);
	setRedirector(redirector);
	Exception error = null;
	// try each helper in sequence
	try {
		// (DatabaseQuery, DatabaseRow, Session) is tried first and (Session, Vector) second, so if
		// both are declared the first wins.
		MethodBaseQueryRedirectorHelperQueryRowSession.initializeHelperFor(this);	
	} catch (Exception e) {
		setMyHelper(null);
		try {
			MethodBaseQueryRedirectorHelperSessionVector.initializeHelperFor(this);	
			error = null;
		} catch (Exception e2) {
			error = e2;
			setMyHelper(null);
		}
	}
	// Only the error from the second signature is thrown; the first one is discarded.
	if (!isInitialized()) {
		if (error != null) {throw error;}
	}
	// Returns this, not the matched helper; calls reach the match through invokeQuery.
	return this;
}
/**
 * Execute the database query with the database row and the session.
 */
public Object invokeQuery(DatabaseQuery query, DatabaseRow row, Session session) throws Exception 
{
	// Lazy initialization uses the stored redirector with the query passed here.
	if (!isInitialized()) {this.initializeHelper(query, getRedirector());};
	return getMyHelper().invokeQuery(query, row, session);
}
private boolean isInitialized() {
	// Reads the field directly, because getMyHelper never returns null.
	return myHelper != null;
}
protected java.lang.reflect.Method getDeclaredMethodWithArguments(Class[] args) throws Exception {
	java.lang.reflect.Method theMethod = null;
	try {
		theMethod = oracle.toplink.internal.helper.Helper.getDeclaredMethod(this.getMethodClass(), getMethodName(), args);
	} catch(Exception e) {
		throw e;
	};
	return theMethod;
}
protected java.lang.reflect.Method getMethod() {
	return theMethod;
}
protected Class getMethodClass() {
	return getRedirector().getMethodClass();
}
protected String getMethodName() {
	return getRedirector().getMethodName();
}
protected MethodBaseQueryRedirectorHelperBase getMyHelper() {
	// Creates a bare helper rather than return null.
	if (myHelper == null) {
		setMyHelper(new MethodBaseQueryRedirectorHelperBase());
	};
	return myHelper;
}
protected DatabaseQuery getQuery() {
	return theQuery;
}
protected MethodBaseQueryRedirector getRedirector() {
	return theRedirector;
}
protected void setMethod(java.lang.reflect.Method method) {
	theMethod = method;
}
protected void setMyHelper(MethodBaseQueryRedirectorHelperBase helper) {
	myHelper = helper;
}
protected void setQuery(DatabaseQuery query) {
	theQuery = query;
}
/**
 * Set the redirector that names the method class and method.
 */
public void setRedirector(MethodBaseQueryRedirector redirector) {
	theRedirector = redirector;
}
}
