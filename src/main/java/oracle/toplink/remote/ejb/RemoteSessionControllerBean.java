package oracle.toplink.remote.ejb;

import oracle.toplink.internal.remote.Transporter;
import oracle.toplink.tools.sessionmanagement.SessionManager;

/**
 * RemoteSessionControllerBean is a session bean implementation that provides
 * access to a session controller for a session looked up by name from the
 * SessionManager.
 */
public class RemoteSessionControllerBean implements javax.ejb.SessionBean {
    /**
     * the session name
     */
    private String sessionName = "default";

    /**
     * The controller that handles the requests.
     */
    protected oracle.toplink.internal.remote.RemoteSessionController controller;

    /**
     * Creates an instance of a RemoteSessionControllerBean
     */
    public RemoteSessionControllerBean() throws java.rmi.RemoteException {
    }

    /**
     * Carries out the command wrapped in the transporter.
     */
    public Transporter processCommand(Transporter command) {
	return getController().processCommand(command);
    }

    /**
     * Send transporter that will tell the server
     * to acquire a exclusive write connection
     * and a new unit of work.
     */
    public Transporter beginTransaction() {
	return getController().beginTransaction();
    }

    /**
     * commits the remote unit of work
     */
    public Transporter commitRootUnitOfWork(Transporter commitTransporter) {
	return getController().commitRootUnitOfWork(commitTransporter);
    }

    /**
     * Commits the transaction.
     */
    public Transporter commitTransaction() {
	return getController().commitTransaction();
    }

    /**
     * Compare the two objects.
     * This is done in UnitOfWork comparisons and other places.
     */
    public Transporter compareObjects(Transporter object1, Transporter object2) {
	return getController().compareObjects(object1, object2);
    }

    /**
     * Compare the two objects.
     * This is done in UnitOfWork comparisons and other places.
     */
    public Transporter compareObjectsDontMatch(Transporter object1, Transporter object2) {
	return  getController().compareObjectsDontMatch(object1, object2);
    }

    /**
     * Check if an object is in the identity map using the objects id
     */
    public Transporter containsObjectInIdentityMap(Transporter object) {
	return getController().containsObjectInIdentityMap(object);
    }

    /**
     * Check if an object is in the remote identity map using the objects id and domain class
     */
    public Transporter containsObjectInIdentityMap(Transporter object, Transporter clazz) {
	return getController().containsObjectInIdentityMap(object, clazz);
    }

    /**
     * close the CursoredStream
     */
    public Transporter cursoredStreamClose(Transporter cursoredStreamTransporter) {
	return getController().cursoredStreamClose(cursoredStreamTransporter);
    }

    /**
     * get the cursored stream next page.
     */
    public Transporter cursoredStreamNextPage(Transporter cursoredStreamTransporter, int pageSize) {
	return getController().cursoredStreamNextpage(cursoredStreamTransporter, pageSize);
    }

    /**
     * The size of the cursored stream
     */
    public Transporter cursoredStreamSize(Transporter cursoredStreamTransporter) {
	return getController().cursoredStreamSize(cursoredStreamTransporter);
    }

    /**
     * Execute a query of type cursor select stream.
     */
    public Transporter cursorSelectObjects(Transporter query) {
	return getController().cursorSelectObjects(query);
    }

    /**
     * Recreate the controller for the named session on activation.
     */
    public void ejbActivate() throws java.rmi.RemoteException {
	controller = new oracle.toplink.internal.remote.RemoteSessionController(SessionManager.getManager().getSession(getSessionName(), this.getClass().getClassLoader()));
    }

    /**
     * Create an instance of the receiver using the default session.
     */
    public void ejbCreate() throws java.rmi.RemoteException, javax.ejb.CreateException {
	setSessionName("default");
	controller = new oracle.toplink.internal.remote.RemoteSessionController(SessionManager.getManager().getSession(getSessionName(), this.getClass().getClassLoader()));
    }

    /**
     * Create an instance of the receiver using the sessionName passed in
     */
    public void ejbCreate(String sessionName) throws java.rmi.RemoteException, javax.ejb.CreateException {
	setSessionName(sessionName);
	controller = new oracle.toplink.internal.remote.RemoteSessionController(SessionManager.getManager().getSession(getSessionName(), this.getClass().getClassLoader()));
    }

    /**
     * Drop the controller on passivation.
     */
    public void ejbPassivate() throws java.rmi.RemoteException {
	controller = null;
    }

    /**
     * Nothing to release on removal.
     */
    public void ejbRemove() throws java.rmi.RemoteException {
	
    }

    /**
     * Executes the read query by name...the first object is the query name.
     * the second object is Vector containting the arguments for the query
     * the third value is the domain class.
     */
    public Transporter executeNamedQuery(Transporter queryName, Transporter arguments, Transporter domainClass) {
	return getController().executeNamedQuery(queryName, arguments, domainClass);
    }

    /**
     * Execute the query on the server.
     */
    public Transporter executeQuery(Transporter query) {
	return getController().executeQuery(query);
    }

    /**
     * get the controller
     */
    protected oracle.toplink.internal.remote.RemoteSessionController getController() {
	return controller;
    }

    /**
     * Return the class descriptor for the specified class.
     */
    public Transporter getDescriptor(Transporter clientDescriptor) {
	return getController().getDescriptor(clientDescriptor);
    }

    /**
     * returns the default read only classes for the session
     */
    public Transporter getDefaultReadOnlyClasses() {
	return getController().getDefaultReadOnlyClasses();
    }

    /**
     * Returns the current exception handler
     */
    public Transporter getExceptionHandler() {
	return getController().getExceptionHandler();
    }

    /**
     * Returns the cached object from the shared cache using the primary key
     */
    public Transporter getFromIdentityMap(Transporter primaryKeyTransporter) {
	return getController().getFromIdentityMap(primaryKeyTransporter);
    }

    /**
     * Returns the cached object from the shared cache using the class and primary key
     */
    public Transporter getFromIdentityMap(Transporter primaryKeyTransporter, Transporter domainClassTransporter) {
	return getController().getFromIdentityMap(primaryKeyTransporter, domainClassTransporter);
    }

    /**
     * returns the current login for the session
     */
    public Transporter getLogin() {
	return getController().getLogin();
    }

    /**
     * get profiler operation.
     */
    public Transporter getProfiler() {
	return getController().getProfiler();
    }

    /**
     * get the log file
     */
    public Transporter getRemoteLog() {
	return getController().getLog();
    }

    /**
     * get the next sequence number for the given sequence
     */
    public Transporter getSequenceNumberNamed(Transporter name) {
	return getController().getSequenceNumberNamed(name);
    }

    /**
     * Return the current session log.
     */
    public Transporter getSessionLog() {
	return getController().getSessionLog();
    }

    /**
     * Return the session name for this SessionBean
     */
    public String getSessionName() throws java.rmi.RemoteException {
	return sessionName;
    }

    /**
     * Initialize the shared cache.
     */
    public Transporter initializeIdentityMap(Transporter transporter) {
	return getController().initializeIdentityMap(transporter);
    }

    /**
     * Initialize all identity maps on the server session
     */
    public Transporter initializeIdentityMapsOnServerSession() {
	return getController().initializeIdentityMapsOnServerSession();
    }

    /**
     * This method is used by the client controller to instantiate a remote value holder
     * on the server session then the clients copy of the value holder can be sent to the server
     * for testing instantiation without actually triggering values
     */
    public Transporter instantiateRemoteValueHolderOnServer(Transporter valueHolderTransporter) {
	return getController().instantiateRemoteValueHolderOnServer(valueHolderTransporter);
    }

    /**
     * This method is used to test if the ejb is still valid
     */
    public Transporter isConnected() {
	return getController().isConnected();
    }

    /**
     * log the message using the currently set log levels.
     */
    public Transporter log(Transporter logTransporter) {
	return getController().log(logTransporter);
    }

    /**
     * Print the specified identity map
     */
    public Transporter printIdentityMap(Transporter domainClass) {
	return getController().printIdentityMap(domainClass);
    }

    /**
     * Print the identity maps
     */
    public Transporter printIdentityMaps() {
	return getController().printIdentityMaps();
    }

    /**
     * remove a specific object form the shared cache.
     */
    public Transporter removeFromIdentityMap(Transporter objectKey) {
	return getController().removeFromIdentityMap(objectKey);
    }

    /**
     * remove a specific object form the shared cache.
     */
    public Transporter removeFromIdentityMap(Transporter objectKey, Transporter classTransporter) {
	return getController().removeFromIdentityMap(objectKey, classTransporter);
    }

    /**
     * used only when a rollback is required
     */
    public Transporter rollbackTransaction() {
	return getController().rollbackTransaction();
    }

    /**
     * move the scrollable cursor to an absolute position.
     */
    public Transporter scrollableCursorAbsolute(Transporter scrollableCursor, int location) {
	return getController().scrollableCursorAbsolute(scrollableCursor, location);
    }

    /**
     * move the scrollable cursor to the after last position
     */
    public Transporter scrollableCursorAfterLast(Transporter scrollableCursor) {
	return getController().scrollableCursorAfterLast(scrollableCursor);
    }

    /**
     * move the scrollable cursor to the before first position
     */
    public Transporter scrollableCursorBeforeFirst(Transporter scrollableCursor) {
	return getController().scrollableCursorBeforeFirst(scrollableCursor);
    }

    /**
     * close the scrollable cursor
     */
    public Transporter scrollableCursorClose(Transporter scrollableCursor) {
	return getController().scrollableCursorClose(scrollableCursor);
    }

    /**
     * Get the current index of the scrollable cursor.
     */
    public Transporter scrollableCursorCurrentIndex(Transporter scrollableCursor) {
	return getController().scrollableCursorCurrentIndex(scrollableCursor);
    }

    /**
     * move the scrollable cursor to the first position.
     */
    public Transporter scrollableCursorFirst(Transporter scrollableCursor) {
	return getController().scrollableCursorFirst(scrollableCursor);
    }

    /**
     * Is the scrollable cursor after the last position
     */
    public Transporter scrollableCursorIsAfterLast(Transporter scrollableCursor) {
	return getController().scrollableCursorIsAfterLast(scrollableCursor);
    }

    /**
     * Is the scrollable before the first position
     */
    public Transporter scrollableCursorIsBeforeFirst(Transporter scrollableCursor) {
	return getController().scrollableCursorIsBeforeFirst(scrollableCursor);
    }

    /**
     * Is the scollable cursor in the first position.
     */
    public Transporter scrollableCursorIsFirst(Transporter scrollableCursor) {
	return getController().scrollableCursorIsFirst(scrollableCursor);
    }

    /**
     * Is the scrollable cursor in the last position
     */
    public Transporter scrollableCursorIsLast(Transporter scrollableCursor) {
	return getController().scrollableCursorIsLast(scrollableCursor);
    }

    /**
     * last position for the scrollable cursor
     */
    public Transporter scrollableCursorLast(Transporter scrollableCursor) {
	return getController().scrollableCursorLast(scrollableCursor);
    }

    /**
     * next object of the scrollable cursor.
     */
    public Transporter scrollableCursorNextObject(Transporter scrollableCursor) {
	return getController().scrollableCursorNextObject(scrollableCursor);
    }

    /**
     * previous object for the scrollable cursor
     */
    public Transporter scrollableCursorPreviousObject(Transporter scrollableCursor) {
	return getController().scrollableCursorPreviousObject(scrollableCursor);
    }

    /**
     * set the scrollable cursor relative
     */
    public Transporter scrollableCursorRelative(Transporter scrollableCursor, int location) {
	return getController().scrollableCursorRelative(scrollableCursor, location);
    }

    /**
     * size of the scrollable cursor
     */
    public Transporter scrollableCursorSize(Transporter scrollableCursor) {
	return getController().scrollableCursorSize(scrollableCursor);
    }

    /**
     * set the controller
     */
    protected void setController(oracle.toplink.internal.remote.RemoteSessionController controller) {
	this.controller = controller;
    }

    /**
     * Set new exception handler into the session
     */
    public Transporter setExceptionHandler(Transporter exchangedHandler) {
	return getController().setExceptionHandler(exchangedHandler);
    }

    /**
     * set new log file
     */
    public Transporter setLog(Transporter log) {
	return getController().setLog(log);
    }

    /**
     * set the login for the current session
     */
    public Transporter setLogin(Transporter newLogin) {
	return getController().setLogin(newLogin);
    }

    /**
     * set the current profiler.
     */
    public Transporter setProfiler(Transporter newProfiler) {
	return getController().setProfiler(newProfiler);
    }

    /**
     * The session context is not used.
     */
    public void setSessionContext(javax.ejb.SessionContext newContext) throws java.rmi.RemoteException {}

    /**
     * Setter for the session log.
     */
    public Transporter setSessionLog(Transporter sessionLog) {
	
	
	return getController().setSessionLog(sessionLog);
	
    }

    /**
     * Set the session name for this SessionBean
     */
    public void setSessionName(String name) throws java.rmi.RemoteException {
	this.sessionName = name;
    }

    /**
     * Passes the flag on to the controller.
     */
    public Transporter setShouldLogMessages(Transporter localLog) {
	return getController().setShouldLogMessages(localLog);
    }

    /**
     * Return whether messages should be logged.
     */
    public Transporter shouldLogMessages() {
	return getController().shouldLogMessages();
    }

    /**
     * validate the server's cache
     */
    public Transporter validateCache() {
	return getController().validateCache();
    }

    /**
     * Verify that the object can be deleted
     */
    public Transporter verifyDelete(Transporter object) {
	return getController().verifyDelete(object);
    }
}
