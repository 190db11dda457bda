package oracle.toplink.remote.ejb;

import oracle.toplink.internal.remote.Transporter;

/**
 * Provides access to the generic dispatch methodology
 * The messages are expected to work on any object input or output.
 */
public interface RemoteSessionController extends javax.ejb.EJBObject {

    /**
     * Carries out the indicated method call
     */
    public Transporter processCommand(Transporter command) throws java.rmi.RemoteException;

    /**
     * Send transporter that will tell the server
     * to acquire a exclusive write connection
     * and a new unit of work.
     */
    public Transporter beginTransaction() throws java.rmi.RemoteException;

    /**
     * commits the remote unit of work
     */
    public Transporter commitRootUnitOfWork(Transporter commitTransporter) throws java.rmi.RemoteException;

    /**
     * Commits the transaction.
     */
    public Transporter commitTransaction() throws java.rmi.RemoteException;

    /**
     * Compare the two objects.
     * This is done in UnitOfWork comparisons and other places.
     */
    public Transporter compareObjects(Transporter object1, Transporter object2) throws java.rmi.RemoteException;

    /**
     * Compare the two objects.
     * This is done in UnitOfWork comparisons and other places.
     */
    public Transporter compareObjectsDontMatch(Transporter object1, Transporter object2) throws java.rmi.RemoteException;

    /**
     * Check if an object is in the identity map using the objects id
     */
    public Transporter containsObjectInIdentityMap(Transporter object) throws java.rmi.RemoteException;

    /**
     * Check if an object is in the remote identity map using the objects id and domain class
     */
    public Transporter containsObjectInIdentityMap(Transporter object, Transporter clazz) throws java.rmi.RemoteException;

    /**
     * close the CursoredStream
     */
    public Transporter cursoredStreamClose(Transporter cursoredStreamTransporter) throws java.rmi.RemoteException;

    /**
     * get the cursored stream next page.
     */
    public Transporter cursoredStreamNextPage(Transporter cursoredStreamTransporter, int pageSize) throws java.rmi.RemoteException;

    /**
     * The size of the cursored stream
     */
    public Transporter cursoredStreamSize(Transporter cursoredStreamTransporter) throws java.rmi.RemoteException;

    /**
     * Execute a query of type cursor select stream.
     */
    public Transporter cursorSelectObjects(Transporter query) throws java.rmi.RemoteException;

    /**
     * Executes the read query by name...the first object is the query name.
     * the second object is Vector containting the arguments for the query
     * the third value is the domain class.
     */
    public Transporter executeNamedQuery(Transporter queryName, Transporter arguments, Transporter domainClass) throws java.rmi.RemoteException;

    /**
     * Execute the query on the server.
     */
    public Transporter executeQuery(Transporter query) throws java.rmi.RemoteException;

    /**
     * Return the class descriptor for the specified class.
     */
    public Transporter getDescriptor(Transporter clientDescriptor) throws java.rmi.RemoteException;

    /**
     * returns the default read only classes for the session
     */
    public Transporter getDefaultReadOnlyClasses() throws java.rmi.RemoteException;

    /**
     * Returns the current exception handler
     */
    public Transporter getExceptionHandler() throws java.rmi.RemoteException;

    /**
     * Returns the cached object from the shared cache using the primary key
     */
    public Transporter getFromIdentityMap(Transporter primaryKeyTransporter) throws java.rmi.RemoteException;

    /**
     * Returns the cached object from the shared cache using the class and primary key
     */
    public Transporter getFromIdentityMap(Transporter primaryKeyTransporter, Transporter domainClassTransporter) throws java.rmi.RemoteException;

    /**
     * returns the current login for the session
     */
    public Transporter getLogin() throws java.rmi.RemoteException;

    /**
     * get profiler operation.
     */
    public Transporter getProfiler() throws java.rmi.RemoteException;

    /**
     * get the log file
     */
    public Transporter getRemoteLog() throws java.rmi.RemoteException;

    public Transporter getSequenceNumberNamed(Transporter name) throws java.rmi.RemoteException;

    /**
     * Return the current session log.
     */
    public Transporter getSessionLog() throws java.rmi.RemoteException;

    /**
     * Initialize the shared cache.
     */
    public Transporter initializeIdentityMap(Transporter transporter) throws java.rmi.RemoteException;

    /**
     * Initialize all identity maps on the server session
     */
    public Transporter initializeIdentityMapsOnServerSession() throws java.rmi.RemoteException;

    /**
     * This method is used by the client controller to instantiate a remote value holder
     * on the server session then the clients copy of the value holder can be sent to the server
     * for testing instantiation without actually triggering values
     */
    public Transporter instantiateRemoteValueHolderOnServer(Transporter valueHolderTransporter) throws java.rmi.RemoteException;

    /**
     * This method is used to test if the ejb is still valid
     */
    public Transporter isConnected() throws java.rmi.RemoteException;

    /**
     * log the message using the currently set log levels.
     */
    public Transporter log(Transporter logTransporter) throws java.rmi.RemoteException;

    /**
     * Print the specified identity map
     */
    public Transporter printIdentityMap(Transporter domainClass) throws java.rmi.RemoteException;

    /**
     * Print the identity maps
     */
    public Transporter printIdentityMaps() throws java.rmi.RemoteException;

    /**
     * remove a specific object form the shared cache.
     */
    public Transporter removeFromIdentityMap(Transporter objectKey) throws java.rmi.RemoteException;

    /**
     * remove a specific object form the shared cache.
     */
    public Transporter removeFromIdentityMap(Transporter objectKey, Transporter classTransporter) throws java.rmi.RemoteException;

    /**
     * used only when a rollback is required
     */
    public Transporter rollbackTransaction() throws java.rmi.RemoteException;

    /**
     * move the scrollable cursor to an absolute position.
     */
    public Transporter scrollableCursorAbsolute(Transporter scrollableCursor, int location) throws java.rmi.RemoteException;

    /**
     * move the scrollable cursor to the after last position
     */
    public Transporter scrollableCursorAfterLast(Transporter scrollableCursor) throws java.rmi.RemoteException;

    /**
     * move the scrollable cursor to the before first position
     */
    public Transporter scrollableCursorBeforeFirst(Transporter scrollableCursor) throws java.rmi.RemoteException;

    /**
     * close the scrollable cursor
     */
    public Transporter scrollableCursorClose(Transporter scrollableCursor) throws java.rmi.RemoteException;

    /**
     * Get the current index of the scrollable cursor.
     */
    public Transporter scrollableCursorCurrentIndex(Transporter scrollableCursor) throws java.rmi.RemoteException;

    /**
     * move the scrollable cursor to the first position.
     */
    public Transporter scrollableCursorFirst(Transporter scrollableCursor) throws java.rmi.RemoteException;

    /**
     * Is the scrollable cursor after the last position
     */
    public Transporter scrollableCursorIsAfterLast(Transporter scrollableCursor) throws java.rmi.RemoteException;

    /**
     * Is the scrollable before the first position
     */
    public Transporter scrollableCursorIsBeforeFirst(Transporter scrollableCursor) throws java.rmi.RemoteException;

    /**
     * Is the scollable cursor in the first position.
     */
    public Transporter scrollableCursorIsFirst(Transporter scrollableCursor) throws java.rmi.RemoteException;

    /**
     * Is the scrollable cursor in the last position
     */
    public Transporter scrollableCursorIsLast(Transporter scrollableCursor) throws java.rmi.RemoteException;

    /**
     * last position for the scrollable cursor
     */
    public Transporter scrollableCursorLast(Transporter scrollableCursor) throws java.rmi.RemoteException;

    /**
     * next object of the scrollable cursor.
     */
    public Transporter scrollableCursorNextObject(Transporter scrollableCursor) throws java.rmi.RemoteException;

    /**
     * previous object for the scrollable cursor
     */
    public Transporter scrollableCursorPreviousObject(Transporter scrollableCursor) throws java.rmi.RemoteException;

    /**
     * set the scrollable cursor relative
     */
    public Transporter scrollableCursorRelative(Transporter scrollableCursor, int location) throws java.rmi.RemoteException;

    /**
     * size of the scrollable cursor
     */
    public Transporter scrollableCursorSize(Transporter scrollableCursor) throws java.rmi.RemoteException;

    /**
     * Set new exception handler into the session
     */
    public Transporter setExceptionHandler(Transporter exchangedHandler) throws java.rmi.RemoteException;

    /**
     * set new log file
     */
    public Transporter setLog(Transporter log) throws java.rmi.RemoteException;

    /**
     * set the login for the current session
     */
    public Transporter setLogin(Transporter newLogin) throws java.rmi.RemoteException;

    /**
     * set the current profiler.
     */
    public Transporter setProfiler(Transporter newProfiler) throws java.rmi.RemoteException;

    /**
     * Setter for the session log.
     */
    public Transporter setSessionLog(Transporter sessionLog) throws java.rmi.RemoteException;

    /**
     * Set whether messages should be logged.
     */
    public Transporter setShouldLogMessages(Transporter localLog) throws java.rmi.RemoteException;

    /**
     * Return whether messages should be logged.
     */
    public Transporter shouldLogMessages() throws java.rmi.RemoteException;

    /**
     * validate the server's cache
     */
    public Transporter validateCache() throws java.rmi.RemoteException;

    /**
     * Verify that the object can be deleted
     */
    public Transporter verifyDelete(Transporter object) throws java.rmi.RemoteException;
}
