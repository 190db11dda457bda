package oracle.toplink.remote.corba;

import oracle.toplink.internal.remote.RemoteSessionController;
import oracle.toplink.internal.remote.Transporter;
import oracle.toplink.publicinterface.Session;

/**
 *  <p><b>Purpose</b>:  This class is used when CORBA is acting as the remote
 *                      protocol allowing the underlying interaction to be defined with
 *                      the use of a SessionController.  It extends the CORBA
 *                      skeleton and delegates every call to the supplied controller.
 * <p><b>Responsibilities</b>:
 *    <ul>
 *    <li> Allow the SessionController to communicate to a remote client.
 *   </ul>
 */
public class CORBARemoteSessionControllerDispatcher extends _CORBARemoteSessionControllerImplBase {

    /**
     * Every operation below delegates to this controller, so it must be set before any request
     * arrives.
     */
    protected RemoteSessionController controller;

    /**
     * Create a dispatcher with a controller for the given session.
     */
    public CORBARemoteSessionControllerDispatcher(Session session) {
        // Each dispatcher builds its own controller around the session.
        this.controller  = new RemoteSessionController(session);
    }

    /**
     * Create a dispatcher with a controller for the given session.
     */
    public CORBARemoteSessionControllerDispatcher(oracle.toplink.sessions.Session session) {
        // The cast makes this call pick the constructor above; without it, this constructor would
        // call itself.
        this((Session)session);
    }

    /**
     * This method will process an incoming command and dispatch it to the controller.
     */
    public Transporter processCommand(Transporter command)
    {
        // Every method goes through getController, so a subclass can override it to redirect all
        // calls.
        return getController().processCommand(command);
    }

    /**
     * Starts a transaction.
     * @return null
     */
    public Transporter beginTransaction()
    {
        return getController().beginTransaction();
    }

    /**
     * Send the change set to the server and commit the parent unit of work.
     */
    public Transporter commitRootUnitOfWork(Transporter changeSet)
    {
        return getController().commitRootUnitOfWork(changeSet);
    }

    /**
     * Commits a transaction and updates the cache.
     * @return null
     */
    public Transporter commitTransaction()
    {
        return getController().commitTransaction();
    }

    /**
     * Compare the two objects on the server.
     */
    public Transporter compareObjects(Transporter a, Transporter b)
    {
        return getController().compareObjects(a, b);
    }

    /**
     * Compare the two objects on the server.
     */
    public Transporter compareObjectsDontMatch(Transporter a, Transporter b) {
        return getController().compareObjectsDontMatch(a, b);
    }

    /**
     * Returns true if an object is in the remote identity map.
     * @return A Boolean indicating if an object is in the identity map.
     */
    public Transporter containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter prototypeDomainObject)
    {
        // The mangled name gives this one-argument overload its own CORBA operation name; it maps
        // to the controller's single-argument variant.
        return getController().containsObjectInIdentityMap(prototypeDomainObject);
    }

    /**
     * Returns true if an object is in the remote identity map.
     * @return A Boolean indicating if an object is in the identity map.
     */
    public Transporter containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter primaryKey, Transporter domainClass)
    {
        // Two-argument overload: the key and class are passed in that order.
        return getController().containsObjectInIdentityMap(primaryKey,domainClass);
    }

    /**
     * Closes the cursored stream.
     */
    public Transporter cursoredStreamClose(Transporter query)
    {
        return getController().cursoredStreamClose(query);
    }

    /**
     * Execute the query, return the stream.  If a stream already exsits then get the next page from the
     * stream.
     */
    public Transporter cursoredStreamNextPage(Transporter query, int size)
    {
        // The page size is passed unchanged to the controller's cursoredStreamNextpage.
        return getController().cursoredStreamNextpage(query, size);
    }

    /**
     * Returns the size of the cursored stream.
     */
    public Transporter cursoredStreamSize(Transporter query)
    {
        return getController().cursoredStreamSize(query);
    }

    /**
     * Executes the query against the database.
     * @return A normlized representation of the data results.
     */
    public Transporter cursorSelectObjects(Transporter query)
    {
        return getController().cursorSelectObjects(query);
    }

    /**
     * Executes the named query.
     */
    public Transporter executeNamedQuery(Transporter name, Transporter arguments, Transporter query)
    {
        return getController().executeNamedQuery(name, arguments, query);
    }

    /**
     * Executes the query against the database.
     * @return A list of data results.
     */
    public Transporter executeQuery(Transporter query)
    {
        return getController().executeQuery(query);

    }

    /**
     * Get the controller to use for this delegate.
     * @return oracle.toplink.internal.remote.RemoteSessionController
     */
    protected RemoteSessionController getController()
    {
        // May be null after setController(null), and every delegating call would then throw
        // NullPointerException.
        return controller;
    }

    /**
     * Returns the descriptor for the passed prototype object.
     * @param domain the prototype object
     * @return A descriptor for the passed prototype object.
     */
    public Transporter getDescriptor(Transporter domain)
    {
        return getController().getDescriptor(domain);
    }

    /**
     * Returns a the default set of classes that should be read only
     */
     public Transporter getDefaultReadOnlyClasses() {
        return getController().getDefaultReadOnlyClasses();
     }

    /**
     * Retrieves the exception handler from the server session
     */
    public Transporter getExceptionHandler()
    {
        return getController().getExceptionHandler();
    }
    /**
     * Returns an object from the identity map.
     * @return An object from the identity map.
     */
    public Transporter getFromIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter prototypeDomainObject)
    {
        // One-argument overload under a mangled operation name, like containsObjectInIdentityMap.
        return getController().getFromIdentityMap(prototypeDomainObject);
    }

    /**
     * Returns an object from the identity map.
     * @return An object from the identity map.
     */
    public Transporter getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter primaryKey, Transporter domainClass)
    {
        // The primary key and class overload of getFromIdentityMap.
        return getController().getFromIdentityMap(primaryKey,domainClass);
    }

    /**
     * Returns the login of the server session.
     */
    public Transporter getLogin()
    {
        return getController().getLogin();
    }

    /**
     * returns the profiler from the server session
     */
    public Transporter getProfiler()
    {
        return getController().getProfiler();
    }

    /**
     * Returns the log of the server session.
     */
    public Transporter getRemoteLog()
    {
        return getController().getLog();
    }

    /**
     * Returns the sequence number for the given Sequence name.
     */
    public Transporter getSequenceNumberNamed(Transporter sequenceName)
    {
        return getController().getSequenceNumberNamed(sequenceName);

    }

    /**
     * Returns the session log of the server session.
     */
    public Transporter getSessionLog()
    {
        return getController().getSessionLog();
    }

    /**
     * Initialize the identity map with the specified capacity.
     */
    public Transporter initializeIdentityMap(Transporter cacheCapacity)
    {
         return getController().initializeIdentityMap(cacheCapacity);
    }

    /**
     * Initializes the identity maps on the server session.
     */
    public Transporter initializeIdentityMapsOnServerSession()
    {
        return getController().initializeIdentityMapsOnServerSession();
    }

    /**
     * Instantiate the remote value holder on the server.
     */
    public Transporter instantiateRemoteValueHolderOnServer(Transporter query)
    {
        return getController().instantiateRemoteValueHolderOnServer(query);
    }

    /**
     * Returns whether the server session is connected.
     */
    public Transporter isConnected()
    {
        return getController().isConnected();
    }

    /**
     * Logs message to remote logger.
     * @return null
     */
    public Transporter log(Transporter languageString)
    {
        return getController().log(languageString);
    }

    /**
     * Returns the string description of the remote identity map.
     * @return The string description of the remote identity map.
     */
    public Transporter printIdentityMap(Transporter domainClass)
    {
        return getController().printIdentityMap(domainClass);
    }

    /**
     * Returns the string description of the remote identity maps.
     * @return The string description of the remote identity maps.
     */
    public Transporter printIdentityMaps()
    {
        return getController().printIdentityMaps();
    }

    /**
     * Removes an object from the identity map.
     * @return An object from the identity map.
     */
    public Transporter removeFromIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter prototypeObject)
    {
        // One-argument overload of removeFromIdentityMap under a mangled operation name.
        return getController().removeFromIdentityMap(prototypeObject);
    }

    /**
     * Removes an object from the identity map.
     * @return An object from the identity map.
     */
    public Transporter removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter key, Transporter domainClass)
    {
        // The key and class overload of removeFromIdentityMap.
        return getController().removeFromIdentityMap(key,domainClass);
    }

    /**
     * Rollsback a transaction and updates the cache.
     * @return null
     */
    public Transporter rollbackTransaction()
    {
        return getController().rollbackTransaction();
    }

    /**
     * Moves the cursor to the given row; the row is passed unchanged to the controller.
     */
    public Transporter scrollableCursorAbsolute(Transporter query,int row)
    {
        return getController().scrollableCursorAbsolute(query,row);
    }
    /**
     * Positions the cursor past the last row.
     */
    public Transporter scrollableCursorAfterLast(Transporter query)
    {
        return getController().scrollableCursorAfterLast(query);
    }
    /**
     * Positions the cursor before the first row.
     */
    public Transporter scrollableCursorBeforeFirst(Transporter query)
    {
        return getController().scrollableCursorBeforeFirst(query);
    }
    /**
     * Closes the scrollable cursor for this query.
     */
    public Transporter scrollableCursorClose(Transporter query)
    {
        return getController().scrollableCursorClose(query);
    }
    /**
     * Returns the cursor's current index, wrapped in a Transporter.
     */
    public Transporter scrollableCursorCurrentIndex(Transporter query)
    {
        return getController().scrollableCursorCurrentIndex(query);
    }
    public Transporter scrollableCursorFirst(Transporter query)
    {
        return getController().scrollableCursorFirst(query);
    }
    /**
     * The is* cursor queries return their answer wrapped in a Transporter.
     */
    public Transporter scrollableCursorIsAfterLast(Transporter query)
    {
        return getController().scrollableCursorIsAfterLast(query);
    }
    public Transporter scrollableCursorIsBeforeFirst(Transporter query)
    {
        return getController().scrollableCursorIsBeforeFirst(query);
    }
    public Transporter scrollableCursorIsFirst(Transporter query)
    {
        return getController().scrollableCursorIsFirst(query);
    }
    public Transporter scrollableCursorIsLast(Transporter query)
    {
        return getController().scrollableCursorIsLast(query);
    }
    public Transporter scrollableCursorLast(Transporter query)
        {
        return getController().scrollableCursorLast(query);
    }
    /**
     * Returns the next object from the cursor.
     */
    public Transporter scrollableCursorNextObject(Transporter query)
    {
        return getController().scrollableCursorNextObject(query);
    }
    /**
     * Returns the previous object from the cursor.
     */
    public Transporter scrollableCursorPreviousObject(Transporter query)
    {
        return getController().scrollableCursorPreviousObject(query);
    }
    /**
     * Moves the cursor by the given number of rows from its current position.
     */
    public Transporter scrollableCursorRelative(Transporter query,int row)
    {
        return getController().scrollableCursorRelative(query,row);
    }
    /**
     * Returns the cursor's size.
     */
    public Transporter scrollableCursorSize(Transporter query)
    {
        return getController().scrollableCursorSize(query);
    }

    /**
     * Set the RemoteSessionController for this delegate.
     */
    protected void setController(RemoteSessionController controller)
    {
        // Replaces the delegate for all later calls.
        this.controller = controller;
    }

    /**
     * Sets the exception handler in the server session
     */
    public Transporter setExceptionHandler(Transporter exceptionHandlerClassIdentifier)
    {
        return getController().setExceptionHandler(exceptionHandlerClassIdentifier);
    }

    /**
     * Set the log on the session.
     */
    public Transporter setLog(Transporter log)
    {
        return getController().setLog(log);
    }

    /**
     * Set login on the session.
     */
    public Transporter setLogin(Transporter login)
    {
        return getController().setLogin(login);
    }

    /**
     * Set the profile on the session.
     */
    public Transporter setProfiler(Transporter profile)
    {
        return getController().setProfiler(profile);
    }

    /**
     * Set the session log on the session.
     */
    public Transporter setSessionLog(Transporter languageString)
    {
        return getController().setSessionLog(languageString);

    }

    /**
     * Passes the flag on to the controller.
     */
    public Transporter setShouldLogMessages(Transporter shouldLogMessages)
    {
        return getController().setShouldLogMessages(shouldLogMessages);
    }

    /**
     * Returns whether the server session logs messages.
     */
    public Transporter shouldLogMessages()
    {
        return getController().shouldLogMessages();
    }

    /**
     * Returns the verification of the identity maps.
     * @return The verification of the identity maps.
     */
    public Transporter validateCache()
    {
        return getController().validateCache();
    }

    /**
     * Verify that the object was deleted.
     */
    public Transporter verifyDelete(Transporter object)
    {
        return getController().verifyDelete(object);
    }

}
