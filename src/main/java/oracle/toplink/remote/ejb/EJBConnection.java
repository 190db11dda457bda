/*
 * Client side of a remote session that talks to a server through a single RemoteSessionController
 * field. Each operation wraps its arguments in Transporter objects, calls the matching controller
 * method, and unwraps the reply. A reply whose success flag is false is rethrown here as the
 * unchecked exception it carries. A RemoteException from the call itself becomes a
 * CommunicationException, except in isConnected, which answers false instead. Results of read-all
 * queries that are not report queries are mapped through a RemoteSession's
 * getObjectCorrespondingTo, using the descriptors sent back in the same Transporter. After release
 * the controller field is null, so no remote call can work until setRemoteSessionController
 * installs another controller.
 */
package oracle.toplink.remote.ejb;

import java.io.Writer;
import java.rmi.RemoteException;
import java.rmi.server.ObjID;
import java.util.Enumeration;
import java.util.Vector;

import javax.ejb.RemoveException;

import oracle.toplink.exceptions.CommunicationException;
import oracle.toplink.exceptions.ExceptionHandler;
import oracle.toplink.internal.helper.IdentityHashtable;
import oracle.toplink.internal.remote.ConnectToSessionCommand;
import oracle.toplink.internal.remote.RemoteCommand;
import oracle.toplink.internal.remote.RemoteCursoredStream;
import oracle.toplink.internal.remote.RemoteScrollableCursor;
import oracle.toplink.internal.remote.RemoteUnitOfWork;
import oracle.toplink.internal.remote.RemoteValueHolder;
import oracle.toplink.internal.remote.Transporter;
import oracle.toplink.logging.SessionLog;
import oracle.toplink.logging.SessionLogEntry;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.queryframework.CursoredStreamPolicy;
import oracle.toplink.queryframework.DatabaseQuery;
import oracle.toplink.queryframework.ObjectLevelReadQuery;
import oracle.toplink.queryframework.ReadQuery;
import oracle.toplink.queryframework.ScrollableCursorPolicy;
import oracle.toplink.remote.DistributedSession;
import oracle.toplink.remote.RemoteSession;
import oracle.toplink.sessions.Login;
import oracle.toplink.sessions.Session;
import oracle.toplink.sessions.SessionProfiler;

public class EJBConnection extends oracle.toplink.internal.remote.RemoteConnection {
    /**
     * The only state this connection holds. Every remote method reads it through
     * getRemoteSessionController at call time, so a controller swapped in by
     * setRemoteSessionController applies from the next call on. It is null after a successful
     * release.
     */
    RemoteSessionController remoteSessionController;

    public EJBConnection(RemoteSessionController aRemoteSessionController) {
        // The controller is stored without a null check. A null controller only shows up when the
        // first remote method dereferences it.
        super();
        remoteSessionController = aRemoteSessionController;
    }

    /**
     * Registers another controller with the server. The argument must be a
     * RemoteSessionController, or the cast throws ClassCastException before anything is sent. The
     * controller is wrapped in a fresh EJBConnection, put in a ConnectToSessionCommand, and
     * delivered through this connection's own controller via processCommand, whose errors pass
     * through unchanged.
     */
    public void addRemoteControllerForSynchronization(Object remoteController) throws Exception {

        ConnectToSessionCommand command = new ConnectToSessionCommand();
        command.setRemoteConnection(new EJBConnection(((RemoteSessionController)remoteController)));
        processCommand(command);

    }

    /**
     * Sends the remote command to the server to be executed and handles errors.
     */
    public void processCommand(RemoteCommand command) {
        // Generic command path. The command travels as the payload of a new Transporter, and the
        // reply is used only for its success flag and possible exception; no value is returned.
        Transporter outgoing = null;
        Transporter returnedTransporter = null;

        try {
            outgoing = new Transporter();
            outgoing.setObject(command);
            returnedTransporter = getRemoteSessionController().processCommand(outgoing);
            // A server-side failure is rethrown as is. getException must yield an unchecked
            // exception, since processCommand declares no throws clause. Only a failure of the
            // call itself is turned into a CommunicationException.
            if ( !returnedTransporter.wasOperationSuccessful() ) {
                throw returnedTransporter.getException();
            }
        } catch (RemoteException e) {
           throw CommunicationException.errorInInvocation(e);
        }
    }

    public void beginTransaction() {
        try {
            // begin, commit and rollback carry no payload. Any transaction state lives behind the
            // controller, because this object keeps nothing but the controller reference.
            Transporter transporter = getRemoteSessionController().beginTransaction();

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public oracle.toplink.internal.remote.RemoteUnitOfWork commitRootUnitOfWork(oracle.toplink.internal.remote.RemoteUnitOfWork uow) {
        try {
            // The unit of work is sent whole, and the caller receives the RemoteUnitOfWork object
            // from the server's reply rather than the instance it passed in.
            Transporter transporter = getRemoteSessionController().commitRootUnitOfWork(new Transporter(uow));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
            return (RemoteUnitOfWork)transporter.getObject();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void commitTransaction() {
        try {
            Transporter transporter = getRemoteSessionController().commitTransaction();
            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public boolean compareObjects(Object firstObject, Object secondObject) {
        try {
            // Both objects travel in separate Transporters and the server does the comparison. The
            // reply must hold a Boolean, which is unboxed here. A null reply fails with
            // NullPointerException and a non-Boolean reply with ClassCastException.
            Transporter transporter = getRemoteSessionController().compareObjects(new Transporter(firstObject), new Transporter(secondObject));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

            return ((Boolean)transporter.getObject()).booleanValue();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public boolean compareObjectsDontMatch(Object firstObject, Object secondObject) {
        try {
            // Same exchange as compareObjects, but it calls the controller's
            // compareObjectsDontMatch. The answer is unboxed the same way.
            Transporter transporter = getRemoteSessionController().compareObjectsDontMatch(new Transporter(firstObject), new Transporter(secondObject));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

            return ((Boolean)transporter.getObject()).booleanValue();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public boolean containsObjectInIdentityMap(Object aDomainObject) {
        try {
            // Identity-map checks come in two forms: by a domain object, or by a primary-key
            // Vector plus its class. Each value is sent in its own Transporter.
            Transporter transporter = getRemoteSessionController().containsObjectInIdentityMap(new Transporter(aDomainObject));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

            return ((Boolean)transporter.getObject()).booleanValue();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public boolean containsObjectInIdentityMap(java.util.Vector primaryKey, Class domainclass) {
        try {
            Transporter transporter = getRemoteSessionController().containsObjectInIdentityMap(new Transporter(primaryKey), new Transporter(domainclass));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

            return ((Boolean)transporter.getObject()).booleanValue();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }


    public Session createRemoteSession() {
        // Each call builds a new RemoteSession around this same connection, so every such session
        // shares the one controller. The cursor methods use this to give each returned cursor its
        // own session.
        return new RemoteSession(this);
    }

    public void cursoredStreamClose(ObjID cursor) {
        Transporter transporter  = null;
        try {
            // The success check sits outside the try, which changes nothing. getException is
            // unchecked, so only the controller call can raise the RemoteException being caught.
            // The same holds for the other cursor methods written this way.
            transporter = getRemoteSessionController().cursoredStreamClose(new Transporter(cursor));
        }catch (RemoteException e){
            throw CommunicationException.errorInInvocation(e);
        }
        if ( !transporter.wasOperationSuccessful() ) {
            throw transporter.getException();
        }
    }

    public Vector cursoredStreamNextPage(RemoteCursoredStream remoteStream, ReadQuery query, RemoteSession clientSession, int size) {
        Transporter transporter  = null;
        try {
            // Asks the server for the next page of the stream named by remoteStream's ID. The size
            // argument is passed through unchanged.
            transporter = getRemoteSessionController().cursoredStreamNextPage(new Transporter(remoteStream.getID()), size);
        }catch (RemoteException e){
            throw CommunicationException.errorInInvocation(e);
        }
        // A null reply is treated as "no page" and returned as null without a success check.
        if (transporter == null){
            return null;
        }
        if ( !transporter.wasOperationSuccessful() ) {
            throw transporter.getException();
        }

        Vector result = (Vector)transporter.getObject();
        // A null page is taken as the end of the stream. The server cursor is closed through
        // cursoredStreamClose before null is returned, so the caller sees null with that cursor
        // already closed.
        if(result == null) {
            this.cursoredStreamClose(remoteStream.getID());
            return null;
        }

        Vector returnedList = result;

        //Resolve any references to objects on the server.
        if (!query.isReadAllQuery() || query.isReportQuery()) {
            return returnedList;
        } else{
            Vector newList = new Vector(result.size());
            Enumeration nestedEnum = result.elements();
            while(nestedEnum.hasMoreElements()) {
                // Each row gets its own new IdentityHashtable with capacity 5, so no lookup state
                // is shared between rows of one page. fixObjectReferences, by contrast, shares one
                // table across the whole first batch.
                Object domainObject = clientSession.getObjectCorrespondingTo(nestedEnum.nextElement(), transporter.getObjectDescriptors(), new IdentityHashtable(5), (ObjectLevelReadQuery)query);
                newList.addElement(domainObject);
            }

            return newList;
        }
    }

    public int cursoredStreamSize(ObjID streamID) {
        Transporter transporter  = null;
        try {
            // Returns the server's count for the stream by unboxing an Integer. A reply of another
            // type fails with ClassCastException.
            transporter = getRemoteSessionController().cursoredStreamSize(new Transporter(streamID));
        }catch (RemoteException e){
            throw CommunicationException.errorInInvocation(e);
        }
        if ( !transporter.wasOperationSuccessful() ) {
            throw transporter.getException();
        }

        return ((Integer)transporter.getObject()).intValue();
    }


    public RemoteCursoredStream cursorSelectObjects(CursoredStreamPolicy policy, DistributedSession session) {
        try {
            // Opens a server-side cursored stream for the policy and returns the stream object
            // that comes back in the reply.
            Transporter transporter = getRemoteSessionController().cursorSelectObjects(new Transporter(policy));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

            RemoteCursoredStream remoteStream = (RemoteCursoredStream)transporter.getObject();
            // The stream is bound to a fresh RemoteSession on this connection, not to the session
            // argument. The local policy object is then set on it.
            remoteStream.setSession((RemoteSession)this.createRemoteSession());
            remoteStream.setPolicy(policy);

            // Only read-all, non-report queries have their first batch of objects mapped into the
            // caller's session. The cast to RemoteSession throws ClassCastException if session is
            // another kind of DistributedSession.
            if (policy.getQuery().isReadAllQuery() && !policy.getQuery().isReportQuery()) {
                fixObjectReferences(transporter, (ObjectLevelReadQuery)policy.getQuery(), (RemoteSession)session);
            }
            return remoteStream;
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public RemoteScrollableCursor cursorSelectObjects(ScrollableCursorPolicy policy, DistributedSession session) {
        try {
            // The scrollable form does the same session and policy setup but maps no objects when
            // it opens. Rows are mapped one at a time in scrollableCursorNextObject and
            // scrollableCursorPreviousObject.
            Transporter transporter = getRemoteSessionController().cursorSelectObjects(new Transporter(policy));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

            RemoteScrollableCursor instance = (RemoteScrollableCursor)transporter.getObject();
            instance.setSession((RemoteSession)this.createRemoteSession());
            instance.setPolicy(policy);

            return instance;
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    /**
     * Replaces the objects in the returned cursored stream with their
     * corresponding objects in the given session.
     */
    public void fixObjectReferences(Transporter transporter, ObjectLevelReadQuery query, RemoteSession session){
        // Expects the Transporter's object to be a RemoteCursoredStream, as cursorSelectObjects
        // receives it. The stream's current object collection is rebuilt in the same order and set
        // back on the stream.
        RemoteCursoredStream remoteStream = (RemoteCursoredStream) transporter.getObject();
        Vector tempResult = remoteStream.getObjectCollection();
        // Sized one above the row count, so the capacity is at least 1 when the collection is
        // empty; for example, 10 rows give capacity 11. This one table is shared by every lookup
        // in the loop below.
        IdentityHashtable indirectionKeys = new IdentityHashtable(tempResult.size()+1);
        Vector result = new Vector(tempResult.size());

        // The condition repeats the check made in cursorSelectObjects. A direct call with a report
        // query or a non-read-all query therefore leaves the stream's collection untouched.
        if (query.isReadAllQuery() && !query.isReportQuery()) {
            Enumeration nestedEnum = tempResult.elements();
            while(nestedEnum.hasMoreElements()) {
                Object domainObject = session.getObjectCorrespondingTo(nestedEnum.nextElement(), transporter.getObjectDescriptors(), indirectionKeys, query);
                result.addElement(domainObject);
            }
            remoteStream.setObjectCollection(result);
        }

    }

    public Descriptor getDescriptor(Class domainClass) {
        try {
            // Descriptors are fetched one class at a time from the server and cast to Descriptor
            // on return.
            Transporter transporter = getRemoteSessionController().getDescriptor(new Transporter(domainClass));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

           return (Descriptor)transporter.getObject();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    /**
     * Return the default read-only classes indicated for the remote session
     */
    public Vector getDefaultReadOnlyClasses(){
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().getDefaultReadOnlyClasses();
        }catch (RemoteException e){
            throw CommunicationException.errorInInvocation(e);
        }
        if ( !transporter.wasOperationSuccessful() ) {
            throw transporter.getException();
        }
        // The reply object is cast to Vector and handed back; nothing on this side copies it.
        return  (Vector)transporter.getObject();
    }


    public ExceptionHandler getExceptionHandler() {
        try {
            // The getters for the exception handler, log writer, login, profiler and session log
            // share one pattern. Each makes a no-argument controller call and casts the reply
            // object to the expected type, so a reply of another type fails with
            // ClassCastException.
            Transporter transporter = getRemoteSessionController().getExceptionHandler();

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
            return (ExceptionHandler)transporter.getObject();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public Object getFromIdentityMap(Object aDomainObject) {
        try {
            // The looked-up object is returned as a plain Object with no cast, whatever the reply
            // holds.
            Transporter transporter = getRemoteSessionController().getFromIdentityMap(new Transporter(aDomainObject));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

           return transporter.getObject();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public Object getFromIdentityMap(java.util.Vector primaryKey, Class domainclass) {
        try {
            Transporter transporter = getRemoteSessionController().getFromIdentityMap(new Transporter(primaryKey), new Transporter(domainclass));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

           return transporter.getObject();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public Writer getLog() {
        try {
            // The controller method used here is getRemoteLog, and its reply must be a Writer.
            Transporter transporter = getRemoteSessionController().getRemoteLog();

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
            return (Writer)transporter.getObject();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public Login getLogin() {
        try {
            Transporter transporter = getRemoteSessionController().getLogin();

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
            return (Login)transporter.getObject();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public SessionProfiler getProfiler() {
        try {
            Transporter transporter = getRemoteSessionController().getProfiler();

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
            return (SessionProfiler)transporter.getObject();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    /**
     * Read by every remote method. It returns null after a successful release.
     */
    public RemoteSessionController getRemoteSessionController() {
        return remoteSessionController;
    }

    public Object getSequenceNumberNamed(Object name) {
        try {
            Transporter transporter = getRemoteSessionController().getSequenceNumberNamed(new Transporter(name));

            // The reply object is read before the success flag is checked. It is returned only
            // when the call succeeded; on failure the carried exception is thrown instead.
            Object result = transporter.getObject();

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

            return result;
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public SessionLog getSessionLog() {
        try {
            Transporter transporter = getRemoteSessionController().getSessionLog();

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
            return (SessionLog)transporter.getObject();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void initializeIdentityMap(Class domainClass){
        try {
            // Sends one class whose identity map the server should initialize.
            // initializeIdentityMapsOnServerSession below takes no argument.
            Transporter transporter = getRemoteSessionController().initializeIdentityMap(new Transporter(domainClass));
            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

        }  catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void initializeIdentityMapsOnServerSession() {
        try {
            Transporter transporter = getRemoteSessionController().initializeIdentityMapsOnServerSession();
            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public Transporter instantiateRemoteValueHolderOnServer(RemoteValueHolder remoteValueHolder) {
        try {
            // Returns the whole reply Transporter rather than its object, so the caller can read
            // both the value and the descriptors sent with it.
            Transporter transporter = getRemoteSessionController().instantiateRemoteValueHolderOnServer(new Transporter(remoteValueHolder));
            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
            return transporter;
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }
    
    /**
     * Return if the server is alive.
     */
    public boolean isConnected() {
        try {
            // Unlike the other methods, a RemoteException here yields false rather than a
            // CommunicationException. A reply with its failure flag set still throws its carried
            // exception.
            Transporter transporter = getRemoteSessionController().isConnected();
            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
            return ((Boolean)transporter.getObject()).booleanValue();
        } catch (RemoteException e) {
            return false;
        }
    }

    public void log(SessionLogEntry sessionLogEntry) {
        try {
            // There are two log overloads, one for each SessionLogEntry type
            // (oracle.toplink.logging and oracle.toplink.sessions). Both wrap the entry the same
            // way and call the controller's log, so the overload chosen depends only on the
            // argument's static type.
            Transporter transporter = getRemoteSessionController().log(new Transporter(sessionLogEntry));
            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void log(oracle.toplink.sessions.SessionLogEntry sessionLogEntry) {
        try {
            Transporter transporter = getRemoteSessionController().log(new Transporter(sessionLogEntry));
            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void printIdentityMap(Class domainclass){
        try {
            // Nothing is printed or returned on this side. The call reports only success or
            // failure.
            Transporter transporter = getRemoteSessionController().printIdentityMap(new Transporter(domainclass));
            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
        }  catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void printIdentityMaps(){
        try {
            Transporter transporter = getRemoteSessionController().printIdentityMaps();
            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
        }  catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }


    public Transporter remoteExecute(DatabaseQuery query) {
        try {
            // Runs the query on the server and returns the full reply Transporter, as
            // instantiateRemoteValueHolderOnServer does. Mapping the result objects is left to the
            // caller.
            Transporter transporter = getRemoteSessionController().executeQuery(new Transporter(query));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
            return transporter;

        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public Transporter remoteExecuteNamedQuery(String name, Class domainClass, Vector args) {
        try {
            // The query name, class and argument Vector each travel in a separate Transporter, in
            // that order.
            Transporter transporter = getRemoteSessionController().executeNamedQuery(new Transporter(name), new Transporter(domainClass) ,  new Transporter(args));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
            return transporter;

        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void removeFromIdentityMap(Object aDomainObject) {
        try {
            // Removal comes in the same two forms as the identity-map checks: by domain object, or
            // by primary-key Vector plus class.
            Transporter transporter = getRemoteSessionController().removeFromIdentityMap(new Transporter(aDomainObject));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void removeFromIdentityMap(java.util.Vector primaryKey, Class domainclass) {
        try {
            Transporter transporter = getRemoteSessionController().removeFromIdentityMap(new Transporter(primaryKey), new Transporter(domainclass));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void rollbackTransaction() {
        try {
            Transporter transporter = getRemoteSessionController().rollbackTransaction();
            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public boolean scrollableCursorAbsolute(ObjID cursorId, int rowNumber)
    {
        Transporter transporter  = null;
        try {
            // rowNumber goes as a plain int beside the cursor ID, with no range check on this
            // side.
            transporter = getRemoteSessionController().scrollableCursorAbsolute(new Transporter(cursorId), rowNumber);
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        // The cursor methods treat a null reply in different ways. The boolean ones return false,
        // scrollableCursorCurrentIndex returns -1, and the object fetches return null.
        // scrollableCursorAfterLast, BeforeFirst, Close and Size go straight to the success check.
        if(transporter == null) {
            return false;
        } else if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }
        return ((Boolean)transporter.getObject()).booleanValue();
    }

    public void scrollableCursorAfterLast(ObjID cursorId)
    {
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().scrollableCursorAfterLast(new Transporter(cursorId));
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }
    }

    public void scrollableCursorBeforeFirst(ObjID cursorId)
    {
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().scrollableCursorBeforeFirst(new Transporter(cursorId));
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }
    }

    public void scrollableCursorClose(ObjID cursorId)
    {
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().scrollableCursorClose(new Transporter(cursorId));
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }
    }

    public int scrollableCursorCurrentIndex(ObjID cursorId)
    {
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().scrollableCursorCurrentIndex(new Transporter(cursorId));
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        if(transporter == null) {
            // -1 is what a null reply becomes here; any other index comes from unboxing the
            // reply's Integer.
            return -1;
        } else if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }
        return ((Integer)transporter.getObject()).intValue();
    }

    public boolean scrollableCursorFirst(ObjID cursorId)
    {
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().scrollableCursorFirst(new Transporter(cursorId));
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        if(transporter == null) {
            return false;
        } else if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }
        return ((Boolean)transporter.getObject()).booleanValue();
    }

    public boolean scrollableCursorIsAfterLast(ObjID cursorId)
    {
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().scrollableCursorIsAfterLast(new Transporter(cursorId));
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        if(transporter == null) {
            return false;
        } else if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }
        return ((Boolean)transporter.getObject()).booleanValue();
    }

    public boolean scrollableCursorIsBeforeFirst(ObjID cursorId)
    {
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().scrollableCursorIsBeforeFirst(new Transporter(cursorId));
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        if(transporter == null) {
            return false;
        } else if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }
        return ((Boolean)transporter.getObject()).booleanValue();
    }

    public boolean scrollableCursorIsFirst(ObjID cursorId)
    {
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().scrollableCursorIsFirst(new Transporter(cursorId));
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        if(transporter == null) {
            return false;
        } else if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }
        return ((Boolean)transporter.getObject()).booleanValue();
    }

    public boolean scrollableCursorIsLast(ObjID cursorId)
    {
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().scrollableCursorIsLast(new Transporter(cursorId));
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        if(transporter == null) {
            return false;
        } else if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }
        return ((Boolean)transporter.getObject()).booleanValue();
    }

    public boolean scrollableCursorLast(ObjID cursorId)
    {
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().scrollableCursorLast(new Transporter(cursorId));
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        if(transporter == null) {
            return false;
        } else if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }
        return ((Boolean)transporter.getObject()).booleanValue();
    }

    public Object scrollableCursorNextObject(ObjID cursorId, ReadQuery query, RemoteSession clientSession)
    {
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().scrollableCursorNextObject(new Transporter(cursorId));
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        // A null reply and a null reply object both come back as null.
        if(transporter == null) {
            return null;
        } else if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }

        Object result = transporter.getObject();
        if(result == null) {
            return null;
        }  else{
            // Only rows of read-all, non-report queries are mapped into clientSession, using this
            // reply's descriptors and a fresh IdentityHashtable. Report rows and other results are
            // returned as received.
            if (query.isReadAllQuery() && ! query.isReportQuery()) {
                result = clientSession.getObjectCorrespondingTo(result, transporter.getObjectDescriptors(), new IdentityHashtable(), (ObjectLevelReadQuery)query);
            }
            return result;
        }
    }

    public Object scrollableCursorPreviousObject(ObjID cursorId, ReadQuery query, RemoteSession clientSession)
    {
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().scrollableCursorPreviousObject(new Transporter(cursorId));
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        if(transporter == null) {
            return null;
        } else if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }

        Object result = transporter.getObject();
        if(result == null) {
            return null;
        }  else{
            // Mirrors scrollableCursorNextObject, including the null handling and the mapping of
            // read-all rows into clientSession.
            if (query.isReadAllQuery() && ! query.isReportQuery()) {
                result = clientSession.getObjectCorrespondingTo(result, transporter.getObjectDescriptors(), new IdentityHashtable(), (ObjectLevelReadQuery)query);
            }
            return result;
        }
    }

    public boolean scrollableCursorRelative(ObjID cursorId, int rowNumber)
    {
        Transporter transporter  = null;
        try {
            // As in scrollableCursorAbsolute, the int goes unchanged beside the cursor ID, and a
            // null reply maps to false.
            transporter = getRemoteSessionController().scrollableCursorRelative(new Transporter(cursorId), rowNumber);
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        if(transporter == null) {
            return false;
        } else if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }
        return ((Boolean)transporter.getObject()).booleanValue();
    }

    public int scrollableCursorSize(ObjID cursorId)
    {
        Transporter transporter  = null;
        try {
            transporter = getRemoteSessionController().scrollableCursorSize(new Transporter(cursorId));
        }catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
        if(!transporter.wasOperationSuccessful()) {
            throw transporter.getException();
        }
        return ((Integer)transporter.getObject()).intValue();
    }


    public void setExceptionHandler(ExceptionHandler exceptionHandler) {
        try {
            // Each setter wraps the new value in a Transporter and installs it through the
            // controller. Nothing is stored on this side, so the matching getters read the value
            // back from the server.
            Transporter transporter = getRemoteSessionController().setExceptionHandler(new Transporter(exceptionHandler));
            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void setLog(Writer writer) {
        try {
            Transporter transporter = getRemoteSessionController().setLog(new Transporter(writer));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void setLogin(Login login) {
        try {
            Transporter transporter = getRemoteSessionController().setLogin(new Transporter(login));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void setProfiler(SessionProfiler profiler) {
        try {
            Transporter transporter = getRemoteSessionController().setProfiler(new Transporter(profiler));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    /**
     * Replaces the controller used by all later calls. Nothing is called on the old controller, so
     * it is not removed the way release removes it.
     */
    public void setRemoteSessionController(RemoteSessionController aRemoteSessionController) {
        remoteSessionController = aRemoteSessionController;
    }

    public void setSessionLog(SessionLog log) {
        try {
            Transporter transporter = getRemoteSessionController().setSessionLog(new Transporter(log));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void setSessionLog(oracle.toplink.sessions.SessionLog log) {
        try {
            // This overload takes the oracle.toplink.sessions SessionLog type; the one above takes
            // oracle.toplink.logging. Both send the log the same way.
            Transporter transporter = getRemoteSessionController().setSessionLog(new Transporter(log));

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void setShouldLogMessages(boolean shouldLog) {
        try {
            // The flag is boxed with Boolean.valueOf because a Transporter carries objects.
            // shouldLogMessages unboxes the server's answer the same way.
            Transporter transporter = getRemoteSessionController().setShouldLogMessages(new Transporter(Boolean.valueOf(shouldLog)));
            if ( !transporter.wasOperationSuccessful() )
                throw transporter.getException();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);

        }
    }

    public boolean shouldLogMessages() {
        try {
            Transporter transporter = getRemoteSessionController().shouldLogMessages();

            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

            return ((Boolean)transporter.getObject()).booleanValue();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public void validateCache() {
        try {
            // Sent with no payload; the reply is checked only for its success flag.
            Transporter transporter = getRemoteSessionController().validateCache();
            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }

        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }

    public boolean verifyDelete(Object aDomainObject) {
        try {
            // The server decides, and its Boolean reply is unboxed. A null or non-Boolean reply
            // fails here.
            Transporter transporter = getRemoteSessionController().verifyDelete(new Transporter(aDomainObject));
            if ( !transporter.wasOperationSuccessful() ) {
                throw transporter.getException();
            }
            return ((Boolean)transporter.getObject()).booleanValue();
        } catch (RemoteException e) {
            throw CommunicationException.errorInInvocation(e);
        }
    }
    
    /**
     * EJB-specific method to close the remote connection.
     */
    public void release() {
        try {
            // remove is called first, and the field is cleared only if it returns normally. After
            // a RemoveException or RemoteException the connection still holds the controller. Each
            // exception is wrapped in a CommunicationException whose message includes the
            // original's toString and whose cause is the original. After a successful release,
            // every remote method here dereferences a null controller.
            remoteSessionController.remove();
            remoteSessionController = null;
        } catch (RemoveException removeException) {
            throw new CommunicationException("Error in invocation " + removeException.toString(), removeException);
        } catch (RemoteException remoteException) {
            throw new CommunicationException("Error in invocation " + remoteException.toString(), remoteException);
        }
    }
}
