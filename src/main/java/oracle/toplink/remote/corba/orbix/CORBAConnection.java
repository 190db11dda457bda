/*
 * Client side of a remote session that forwards session operations over CORBA to the
 * CORBARemoteSessionController held in its one field. Nearly every method follows one pattern:
 * wrap each argument in a Transporter, call the matching controller operation, rethrow the
 * exception carried by a result whose operation was not successful, and cast the returned object
 * to the expected type. A CORBA SystemException raised by the call becomes a
 * CommunicationException, except in isConnected, which answers false, and getSequenceNumberNamed,
 * which does not catch it. Cursor methods address server cursors by ObjID. For read-all queries
 * that are not report queries, they turn the returned server objects into client objects through
 * the RemoteSession before handing them back. A controller must be set, through the constructor or
 * setRemoteSessionController, before any remote method is called.
 */
package oracle.toplink.remote.corba.orbix;

import java.io.Writer;
import java.rmi.server.ObjID;
import java.util.Enumeration;
import java.util.Vector;

import oracle.toplink.exceptions.CommunicationException;
import oracle.toplink.exceptions.ExceptionHandler;
import oracle.toplink.internal.helper.IdentityHashtable;
import oracle.toplink.internal.remote.ConnectToSessionCommand;
import oracle.toplink.internal.remote.RemoteCommand;
import oracle.toplink.internal.remote.RemoteConnection;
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

import org.omg.CORBA.SystemException;

/**
 * <p><b>Purpose</b>:
 *     An implementation of RemoteConnection using CORBA.
 */

public class CORBAConnection extends RemoteConnection 
{
    /** The controller which provides receives or forwards messages 
     * @see #getRemoteSessionController() */
    CORBARemoteSessionController remoteSessionController;


    /** 
      * INTERNAL: 
      * Create and return a new connection. 
      */
    public CORBAConnection(CORBARemoteSessionController remoteSessionController) {
        // Only stores the controller and does not contact the server. A null controller is
        // accepted here and only shows up later, as a NullPointerException on the first remote
        // call.
        this.remoteSessionController = remoteSessionController;
    }

    /**
      * INTERNAL: 
      * Add the ability to have a remote connection respond to events on
      * the server.
      */
    public void addRemoteControllerForSynchronization(Object remoteSessionController) throws Exception {
        // The command carries a second connection that wraps the controller given as the argument,
        // not this connection's own controller.
        ConnectToSessionCommand command = new ConnectToSessionCommand();
        // The cast throws ClassCastException for any object that is not a
        // CORBARemoteSessionController, before anything is sent to the server.
        CORBAConnection connection = new CORBAConnection((CORBARemoteSessionController) remoteSessionController);
        command.setRemoteConnection(connection);
    
        // The command travels over this connection's own controller, so this connection must
        // already be bound before it can register the other one.
        processCommand(command);
    }

    /** 
      * INTERNAL: 
      * This method routes all remote command.
      */
    public void processCommand(RemoteCommand command) {
        Transporter argument;
        Transporter result;

        try {
            // The command becomes the Transporter's object instead of being passed directly,
            // because the controller operation takes only Transporter arguments.
            argument = new Transporter();
            argument.setObject(command);
            result = getRemoteSessionController().processCommand(argument);
            // A failed server operation comes back as a normal result that carries the exception.
            // Rethrowing it here makes the server-side failure reach the caller as if it were
            // local. The catch below is only for SystemException, so this exception passes through
            // it unchanged rather than being wrapped as a communication error.
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }            
        } catch (org.omg.CORBA.SystemException exception) {
            // Failures of the ORB call are wrapped in CommunicationException, so callers see a
            // TopLink exception type instead of a CORBA one.
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method begins a transaction on the server connection.
      */
    public void beginTransaction() {
        Transporter result;

        try {
            // No argument is sent. The transaction is opened on the server connection that the
            // controller stands for, and nothing is read from a successful result.
            result = getRemoteSessionController().beginTransaction();
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method commits the root unit of work on the server
      * and returns the unit of work sent back by the server.
      */
    public RemoteUnitOfWork commitRootUnitOfWork(RemoteUnitOfWork remoteUnitOfWork) {
        Transporter result;

        try {
            // The whole unit of work travels in one Transporter. The server returns its own copy
            // in the result, so callers work with the returned object, not the one they passed in.
            result = getRemoteSessionController().commitRootUnitOfWork(new Transporter(remoteUnitOfWork));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            // The cast assumes the server put a RemoteUnitOfWork in the result. Any other type
            // raises ClassCastException, which is not caught here.
            return ((RemoteUnitOfWork)result.getObject());
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method commits a transaction on the server connection.
      */
    public void commitTransaction() {
        Transporter result;

        try {
            // Like beginTransaction, this sends no arguments. Success is judged only by the
            // result's flag.
            result = getRemoteSessionController().commitTransaction();
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method compares the objects on the server.
      */
    public boolean compareObjects(Object object, Object anotherObject) {
        Transporter result;

        try {
            // Each object gets its own Transporter and the comparison runs on the server. The
            // answer therefore comes from the server's rules, not from any client-side equals.
            result = getRemoteSessionController().compareObjects(new Transporter(object), new Transporter(anotherObject));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            // The server answers with a Boolean. A null object in a successful result would throw
            // NullPointerException when it is unboxed.
            return((Boolean)result.getObject()).booleanValue();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method checks on the server whether the objects don't match.
      */
    public boolean compareObjectsDontMatch(Object object, Object anotherObject) {
        Transporter result;

        try {
            // This is the negative counterpart of compareObjects, evaluated by a separate
            // controller operation and not by inverting compareObjects' answer on the client.
            result = getRemoteSessionController().compareObjectsDontMatch(new Transporter(object), new Transporter(anotherObject));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return((Boolean)result.getObject()).booleanValue();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method checks to see if the server identity map contains the given object.
      */
    public boolean containsObjectInIdentityMap(Object object) {
        Transporter result;

        try {
            // The controller exposes the one-argument and two-argument forms as separately named
            // operations. This form sends only the object itself.
            result = getRemoteSessionController().containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter(new Transporter(object));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return((Boolean)result.getObject()).booleanValue();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /** 
      * INTERNAL: 
      * This method checks to see if the server identity map contains the given object.
      */
    public boolean containsObjectInIdentityMap(java.util.Vector key, java.lang.Class domainClass) {
        Transporter result;

        try {
            // Looks the entry up by key Vector and domain class, each in its own Transporter. The
            // two values are passed in the order the controller operation takes them.
            result = getRemoteSessionController().containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(new Transporter(key), new Transporter(domainClass));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return((Boolean)result.getObject()).booleanValue();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /** 
      * INTERNAL: 
      * Protocol method.
      */
    public Session createRemoteSession() {
        // Built locally with no server call. The new RemoteSession is given this connection, so
        // its work flows back through the methods of this class.
        return new RemoteSession(this);
    }

    /** 
      * INTERNAL: 
      * The server cursored stream is closed.
      */
    public void cursoredStreamClose(ObjID id) {
        // Starting from null keeps result definitely assigned after the try, which wraps only the
        // remote call itself.
        Transporter result = null;

        try {
            result = getRemoteSessionController().cursoredStreamClose(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        // The success check is outside the try, so an exception sent back by the server is thrown
        // as is. A SystemException from this point on would not be converted.
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
    }

    /** 
      * INTERNAL: 
      * Retrieve the next result for a server cursored stream.
      */
    public java.util.Vector cursoredStreamNextPage(RemoteCursoredStream cursoredStream, ReadQuery query, RemoteSession session, int size) {
        Transporter result = null;

        try {
            // Only the stream's ObjID and the page size go to the server. The query and session
            // stay on the client and are used below to convert the page.
            result = getRemoteSessionController().cursoredStreamNextPage(new Transporter(cursoredStream.getID()), size);
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        // A null Transporter ends the call with null before the success flag is looked at.
        if (result == null) {
            return null;
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        java.util.Vector results = ((java.util.Vector)result.getObject());

        if (results == null) {
            // After the last page a null value is retuned, indicating need to close.
            cursoredStreamClose(cursoredStream.getID());
            return null;
        }
        // Only read-all queries that are not report queries return domain objects that need
        // mapping. Report rows and other results are handed back exactly as the server sent them.
        if (query.isReadAllQuery() && !query.isReportQuery()) {
            // The new Vector is sized to the page, so a page of 10 rows gives 10 client objects in
            // the same order as the server sent them.
            java.util.Vector returnResults = new java.util.Vector(results.size());
            for (Enumeration resultsEnum = results.elements(); resultsEnum.hasMoreElements();) {
                // Each element is mapped with the descriptors carried by this same result and a
                // fresh IdentityHashtable of capacity 5, created inside the loop. No table is
                // shared between elements of a page, unlike in fixObjectReferences. The
                // ObjectLevelReadQuery cast relies on the read-all test above.
                returnResults.addElement(session.getObjectCorrespondingTo(resultsEnum.nextElement(), result.getObjectDescriptors(), new IdentityHashtable(5), (ObjectLevelReadQuery)query));
            }
            return returnResults;
        } else {
            return results;
        }
    }

    /** 
      * INTERNAL: 
      * Return the full size of a server cursored stream.
      */
    public int cursoredStreamSize(ObjID id) {
        Transporter result = null;

        try {
            // The same Transporter-wrapped ObjID pattern as cursoredStreamClose, with the success
            // check likewise outside the try.
            result = getRemoteSessionController().cursoredStreamSize(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        // The server is expected to send an Integer. Any other type fails the cast, and null fails
        // the unboxing.
        return ((Integer)result.getObject()).intValue();
    }

    /**
      * INTERNAL: 
      * The server initialization of a cursor.
      */
    public RemoteCursoredStream cursorSelectObjects(CursoredStreamPolicy cursorStreamPolicy, DistributedSession session) {
        Transporter result;

        try {
            // The whole policy, including its query, goes to the server, which returns a
            // RemoteCursoredStream that already holds an initial object collection.
            result = getRemoteSessionController().cursorSelectObjects(new Transporter(cursorStreamPolicy));

            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            RemoteCursoredStream remoteCursoredStream = (RemoteCursoredStream)result.getObject();

            // The session argument must actually be a RemoteSession or the cast throws
            // ClassCastException. The session and the original client policy are set on the stream
            // before it is returned.
            remoteCursoredStream.setSession(((RemoteSession)session));
            remoteCursoredStream.setPolicy(cursorStreamPolicy);
            // fixObjectReferences repeats this same read-all, non-report test internally. For
            // other queries the stream's collection stays exactly as the server sent it.
            if (cursorStreamPolicy.getQuery().isReadAllQuery() && (!cursorStreamPolicy.getQuery().isReportQuery())) {
                this.fixObjectReferences(result, ((ObjectLevelReadQuery)cursorStreamPolicy.getQuery()), ((RemoteSession)session));
            }
            return remoteCursoredStream;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /**
      * INTERNAL: 
      * The server initialization of a scrollable cursor.
      */

    public RemoteScrollableCursor cursorSelectObjects(ScrollableCursorPolicy cursorPolicy, DistributedSession session) {
        Transporter result;

        try {
            // The same controller operation name serves both policy types, with the policy wrapped
            // in a Transporter.
            result = getRemoteSessionController().cursorSelectObjects(new Transporter(cursorPolicy));

            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            // No object conversion happens here, unlike the cursored-stream form. Scrollable
            // results are converted one at a time in scrollableCursorNextObject and
            // scrollableCursorPreviousObject.
            RemoteScrollableCursor remoteScrollableCursor = (RemoteScrollableCursor)result.getObject();

            remoteScrollableCursor.setSession(((RemoteSession)session));
            remoteScrollableCursor.setPolicy(cursorPolicy);
            return remoteScrollableCursor;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /**
     * INTERNAL:
     * Turn the objects returned from the server into their corresponding
     * domain objects on the client side.
     */
    public void fixObjectReferences(Transporter result, ObjectLevelReadQuery query, RemoteSession session) {
        RemoteCursoredStream remoteCursoredStream;

        // The stream is read back out of the Transporter rather than passed in, so result must be
        // the Transporter returned for a cursored-stream select. Any other object fails this cast.
        remoteCursoredStream = (RemoteCursoredStream)result.getObject();
        java.util.Vector networkResults = remoteCursoredStream.getObjectCollection();
        // Allocated before the query test, but it is only installed on the stream when that test
        // passes.
        java.util.Vector clientSideObjects = new java.util.Vector(networkResults.size());

        if (query.isReadAllQuery() && (!query.isReportQuery())) {
            // One table is shared by every getObjectCorrespondingTo call in the loop. Sizing it as
            // count plus one keeps the capacity at least 1 for an empty collection. For example, 3
            // results start with capacity 4, and 0 results start with capacity 1.
            IdentityHashtable cache = new IdentityHashtable(networkResults.size() + 1);

            for (Enumeration objectsEnum = networkResults.elements(); objectsEnum.hasMoreElements();) {
                clientSideObjects.addElement(session.getObjectCorrespondingTo(objectsEnum.nextElement(), result.getObjectDescriptors(), cache, query));
            }
            // The collection is replaced, not edited in place. The client objects keep the order
            // of the server results.
            remoteCursoredStream.setObjectCollection(clientSideObjects);
        }
    }

    /** 
      * INTERNAL: 
      * This method returns the descriptor for the domain class
      */
    public Descriptor getDescriptor(Class domainClass) {
        Transporter result;

        try {
            // The descriptor is fetched from the server on every call. Nothing is cached on this
            // connection, so repeated calls repeat the remote round trip.
            result = getRemoteSessionController().getDescriptor(new Transporter(domainClass));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return (Descriptor)result.getObject();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method returns the default read-only classes for this session.
      */
    public Vector getDefaultReadOnlyClasses() {
        Transporter result;

        try {
            // No argument is sent. The returned Vector is cast without checking its element types.
            result = getRemoteSessionController().getDefaultReadOnlyClasses();
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return (Vector)result.getObject();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /**
      * INTERNAL: 
      * This method returns the exception handler.
      */
    public ExceptionHandler getExceptionHandler() {
        Transporter result;

        try {
            // The handler comes back from the server inside the result and is cast to
            // ExceptionHandler without a type check.
            result = getRemoteSessionController().getExceptionHandler();
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return (ExceptionHandler)result.getObject();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * Get an object from the server's identity map.
      */
    public Object getFromIdentityMap(Object object) {
        Transporter result;

        try {
            // Like containsObjectInIdentityMap, the single-object form uses its own named
            // controller operation. A null object in a successful result is returned as null.
            result = getRemoteSessionController().getFromIdentityMap__oracle_toplink_internal_remote_Transporter(new Transporter(object));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return (Object)result.getObject();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * Get an object from the server's identity map.
      */
    public Object getFromIdentityMap(java.util.Vector key, java.lang.Class domainClass) {
        Transporter result;

        try {
            // The key-and-class form sends two Transporters in the same order as the matching
            // containsObjectInIdentityMap and removeFromIdentityMap calls.
            result = getRemoteSessionController().getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(new Transporter(key), new Transporter(domainClass));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return (Object)result.getObject();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method returns the log
      */
    public java.io.Writer getLog() {
        Transporter result;

        try {
            // The controller operation here is getRemoteLog. The Writer comes back through the
            // Transporter and is cast without a check.
            result = getRemoteSessionController().getRemoteLog();
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return (Writer)result.getObject();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * Return the login information.
      */
    public Login getLogin() {
        Transporter result;

        try {
            // The server's Login is returned through the result, not kept on this connection.
            // setLogin sends one the other way.
            result = getRemoteSessionController().getLogin();
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return (Login)result.getObject();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * This method returns the profiler
      */
    public SessionProfiler getProfiler() {
        Transporter result;

        try {
            // The profiler comes from the server's result. It is the counterpart of setProfiler.
            result = getRemoteSessionController().getProfiler();
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return (SessionProfiler)result.getObject();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * The controller keys the connection to the controller for communication.
      */
    public CORBARemoteSessionController getRemoteSessionController() {
        // Every remote method reads the controller through this accessor rather than the field.
        // Whatever was last given to the constructor or setRemoteSessionController is therefore
        // used on the next call.
        return remoteSessionController;
    }


    /** 
      * INTERNAL: 
      * Return the value of the named sequence from the server.
      */
    public Object getSequenceNumberNamed(Object name) {
        Transporter result;

        // This call has no handler for CORBA SystemException, so a transport failure reaches the
        // caller unwrapped rather than as CommunicationException.
        result = getRemoteSessionController().getSequenceNumberNamed(new Transporter(name));
        // The object is read before the success check. On failure it is discarded and the server's
        // exception is thrown instead.
        Object sequence = result.getObject();

        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        return sequence;
    }


    /** 
      * INTERNAL: 
      * Return the log information.
      */
    public SessionLog getSessionLog() {
        Transporter result;

        try {
            // The server's SessionLog is returned through the result. setSessionLog sends one the
            // other way.
            result = getRemoteSessionController().getSessionLog();
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return (SessionLog)result.getObject();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method initializes the identity map on the server.
      */
    public void initializeIdentityMap(Class domainClass) {
        Transporter result;

        try {
            // Only the class is sent. Nothing from the result is used except its success flag.
            result = getRemoteSessionController().initializeIdentityMap(new Transporter(domainClass));

            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /** 
      * INTERNAL: 
      * This method initializes the identity maps on the server.
      */
    public void initializeIdentityMapsOnServerSession() {
        Transporter result;

        try {
            // Takes no argument and covers the server session as a whole. As with
            // initializeIdentityMap, only the success flag matters.
            result = getRemoteSessionController().initializeIdentityMapsOnServerSession();

            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /** 
      * INTERNAL: 
      * The server this method finds the actual value holder on the server.
      */
    public Transporter instantiateRemoteValueHolderOnServer(RemoteValueHolder remoteValueHolder) {
        Transporter result;

        try {
            // The whole Transporter is returned, not just its object. The caller therefore
            // receives everything the result carries, such as its object descriptors, and not only
            // the value.
            result = getRemoteSessionController().instantiateRemoteValueHolderOnServer(
                new Transporter(remoteValueHolder));

            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return result;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /** 
      * INTERNAL: 
      * Check to see if the server is connected.
      */
    public boolean isConnected() {
        try {
            // A failed operation result still has its exception rethrown. Only a CORBA
            // SystemException is taken to mean not connected.
            Transporter result = getRemoteSessionController().isConnected();

            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return ((Boolean)result.getObject()).booleanValue();
        } catch (SystemException exception) {
            // An unreachable server gives false here instead of an error, unlike every other
            // method that catches SystemException.
            return false;
        }
    }

    /**
      * INTERNAL: 
      * Log a message to the server logs
      */
    public void log(SessionLogEntry entry) {
        Transporter result;

        try {
            // The two overloads take entries from different packages, oracle.toplink.logging and
            // oracle.toplink.sessions. Both send the entry through the same controller log
            // operation inside a Transporter.
            result = getRemoteSessionController().log(new Transporter(entry));

            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /**
      * INTERNAL: 
      * Log a message to the server logs
      */
    public void log(oracle.toplink.sessions.SessionLogEntry entry) {
        Transporter result;

        try {
            // Identical in effect to the other overload. Only the static type of the entry
            // differs.
            result = getRemoteSessionController().log(new Transporter(entry));

            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /** 
      * INTERNAL: 
      * This method prints the identity map for the domain class on the server.
      */
    public void printIdentityMap(Class domainClass) {
        Transporter result;

        try {
            // Nothing is returned for printing on the client. The client only learns whether the
            // server operation succeeded.
            result = getRemoteSessionController().printIdentityMap(new Transporter(domainClass));

            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method prints an identity map for all domain objects.
      */
    public void printIdentityMaps() {
        Transporter result;

        try {
            // Unlike most methods here, this catch names the imported SystemException directly. It
            // is the same org.omg.CORBA type as elsewhere.
            result = getRemoteSessionController().printIdentityMaps();

            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * Execute the query on the server.
      */
    public Transporter remoteExecute(DatabaseQuery query) {
        Transporter result;

        try {
            // The query is wrapped and run by the controller's executeQuery. The full result is
            // returned so the caller can read both the object and the descriptors the result
            // carries.
            result = getRemoteSessionController().executeQuery(new Transporter(query));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return result;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /** 
      * INTERNAL: 
      * The client sends a named query execution request to the server
      */
    public Transporter remoteExecuteNamedQuery(String queryName, Class sessionName, Vector arguments) {
        Transporter result;

        try {
            // Three separate Transporters carry the query name, the Class given as sessionName,
            // and the argument Vector, in the order the controller operation takes them.
            result = getRemoteSessionController().executeNamedQuery(new Transporter(queryName), new Transporter(sessionName), new Transporter(arguments));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return result;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method removes the a object from the server's identity map.
      */
    public void removeFromIdentityMap(Object object) {
        Transporter result;

        try {
            // Removes by object, using the single-argument named operation of the controller.
            result = getRemoteSessionController().removeFromIdentityMap__oracle_toplink_internal_remote_Transporter(new Transporter(object));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method removes the a object from the server's identity map.
      */
    public void removeFromIdentityMap(java.util.Vector key, Class domainClass) {
        Transporter result;

        try {
            // Removes by key Vector and domain class, using the two-argument named operation.
            result = getRemoteSessionController().removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(new Transporter(key), new Transporter(domainClass));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method rolls back a transaction on the server connection.
      */
    public void rollbackTransaction() {
        Transporter result;

        try {
            // Like beginTransaction and commitTransaction, this sends no argument and reads only
            // the success flag.
            result = getRemoteSessionController().rollbackTransaction();
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /** 
      * INTERNAL: 
      * Move the scrollable cursor to the index
      */
    public boolean scrollableCursorAbsolute(ObjID id, int index) {
        Transporter result = null;

        try {
            // The index is passed as a plain int next to the cursor's ObjID. Only the ObjID is
            // wrapped in a Transporter.
            result = getRemoteSessionController().scrollableCursorAbsolute(new Transporter(id), index);
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        // A null result is read as a failed move and yields false before the success flag is
        // checked.
        if (result == null) {
            return false;
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        return ((Boolean)result.getObject()).booleanValue();
    }

    /** 
      * INTERNAL: 
      * Move the scrollable cursor after the last result
      */
    public void scrollableCursorAfterLast(ObjID id) {
        Transporter result = null;

        try {
            // This void move has no null check before the success flag, so a null result would
            // fail on dereference.
            result = getRemoteSessionController().scrollableCursorAfterLast(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
    }

    /** 
      * INTERNAL: 
      * Move the scrollable cursor before the first result
      */
    public void scrollableCursorBeforeFirst(ObjID id) {
        Transporter result = null;

        try {
            // Mirrors scrollableCursorAfterLast. The cursor is positioned on the server and
            // nothing is returned.
            result = getRemoteSessionController().scrollableCursorBeforeFirst(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
    }

    /** 
      * INTERNAL: 
      * The server scrollable cursor is closed.
      */
    public void scrollableCursorClose(ObjID id) {
        Transporter result = null;

        try {
            // The close is explicit for scrollable cursors. Unlike cursoredStreamNextPage, no
            // method here closes a scrollable cursor by itself.
            result = getRemoteSessionController().scrollableCursorClose(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
    }

    /**
      * INTERNAL: 
      * Return the current index of the cursor in the list of result.
      * A value of -1 is returned when the server sends no result.
      */
    public int scrollableCursorCurrentIndex(ObjID id) {
        Transporter result = null;

        try {
            result = getRemoteSessionController().scrollableCursorCurrentIndex(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        // -1 here only means the server sent no result. A successful result returns whatever
        // Integer the server provides.
        if (result == null) {
            return - 1;
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        return ((Integer)result.getObject()).intValue();
    }

    /**
     * The server will move the cursor back to the first record the cursor that is delegating the request will be updated
     *
     */
    public boolean scrollableCursorFirst(ObjID id) {
        Transporter result = null;

        try {
            // A null result gives false. Otherwise the server's Boolean says whether the cursor
            // reached a first record.
            result = getRemoteSessionController().scrollableCursorFirst(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        if (result == null) {
            return false;
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        return ((Boolean)result.getObject()).booleanValue();
    }

    /** 
      * INTERNAL: 
      * Return whether the scrollable cursor is after the last result
      */
    public boolean scrollableCursorIsAfterLast(ObjID id) {
        Transporter result = null;

        try {
            // The position tests all share one shape: a null result gives false, a failed result
            // rethrows, and otherwise the Boolean is unboxed.
            result = getRemoteSessionController().scrollableCursorIsAfterLast(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        if (result == null) {
            return false;
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        return ((Boolean)result.getObject()).booleanValue();
    }

    /** 
      * INTERNAL: 
      * Return whether the scrollable cursor is before the first result
      */
    public boolean scrollableCursorIsBeforeFirst(ObjID id) {
        Transporter result = null;

        try {
            // The same shape as scrollableCursorIsAfterLast, applied to the position before the
            // first result.
            result = getRemoteSessionController().scrollableCursorIsBeforeFirst(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        if (result == null) {
            return false;
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        return ((Boolean)result.getObject()).booleanValue();
    }

    /** 
      * INTERNAL: 
      * Return whether the scrollable cursor is on the first result
      */
    public boolean scrollableCursorIsFirst(ObjID id) {
        Transporter result = null;

        try {
            // The same shape again, testing whether the cursor sits on the first result.
            result = getRemoteSessionController().scrollableCursorIsFirst(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        if (result == null) {
            return false;
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        return ((Boolean)result.getObject()).booleanValue();
    }

    /** 
      * INTERNAL: 
      * Return whether the scrollable cursor is on the last result
      */
    public boolean scrollableCursorIsLast(ObjID id) {
        Transporter result = null;

        try {
            // The same shape again, testing whether the cursor sits on the last result.
            result = getRemoteSessionController().scrollableCursorIsLast(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        if (result == null) {
            return false;
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        return ((Boolean)result.getObject()).booleanValue();
    }

    /**
     * The server will move the cursor back to the last record the cursor that is delegating the request will be updated
     *
     */
    public boolean scrollableCursorLast(ObjID id) {
        Transporter result = null;

        try {
            // The server moves the cursor, and the Boolean it returns is passed back unchanged.
            result = getRemoteSessionController().scrollableCursorLast(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        if (result == null) {
            return false;
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        return ((Boolean)result.getObject()).booleanValue();
    }

    /**
     * Returns the next object from the scrollable cursor
     *
     */

    public Object scrollableCursorNextObject(ObjID id, ReadQuery query, RemoteSession session) {

        Transporter result = null;

        try {
            // Only the ObjID is sent. The query and session are used afterwards on the client to
            // convert the single returned object.
            result = getRemoteSessionController().scrollableCursorNextObject(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        if (result == null) {
            return null;
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        Object returnedObject = result.getObject();

        // A null object in a successful result means there is no next row. It is returned as null
        // without mapping.
        if (returnedObject == null) {
            return null;
        }
        if (query.isReadAllQuery() && !query.isReportQuery()) {
            // A new empty IdentityHashtable with default capacity is made per call, so nothing is
            // shared with earlier objects read from the same cursor.
            return session.getObjectCorrespondingTo(returnedObject, result.getObjectDescriptors(), new IdentityHashtable(), (ObjectLevelReadQuery)query);
        } else {
            return returnedObject;
        }
    }

    /**
     * Returns the previous object from the scrollable cursor
     *
     */
    public Object scrollableCursorPreviousObject(ObjID id, ReadQuery query, RemoteSession session) {

        Transporter result = null;

        try {
            // Mirrors scrollableCursorNextObject with the opposite direction, including the null
            // and report-query handling.
            result = getRemoteSessionController().scrollableCursorPreviousObject(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        if (result == null) {
            return null;
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        Object returnedObject = result.getObject();

        if (returnedObject == null) {
            return null;
        }
        if (query.isReadAllQuery() && !query.isReportQuery()) {
            // As in scrollableCursorNextObject, each call maps its one object with its own fresh
            // IdentityHashtable.
            return session.getObjectCorrespondingTo(returnedObject, result.getObjectDescriptors(), new IdentityHashtable(), (ObjectLevelReadQuery)query);
        } else {
            return returnedObject;
        }
    }

    /**
     * The server will move the cursor the relative number passed in records the cursor that is delegating the request will be updated
     *
     */
    public boolean scrollableCursorRelative(ObjID id, int index) {
        Transporter result = null;

        try {
            // The offset is sent unchanged next to the wrapped ObjID. Interpreting it is left to
            // the server cursor.
            result = getRemoteSessionController().scrollableCursorRelative(new Transporter(id), index);
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        // As in scrollableCursorAbsolute, a null result counts as a failed move.
        if (result == null) {
            return false;
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        return ((Boolean)result.getObject()).booleanValue();
    }

    /** 
      * INTERNAL: 
      * Return the full size of a server scrollable cursor.
      */
    public int scrollableCursorSize(ObjID id) {
        Transporter result = null;

        try {
            // Like cursoredStreamSize, but for a scrollable cursor, and with the same expectation
            // of an Integer in the result.
            result = getRemoteSessionController().scrollableCursorSize(new Transporter(id));
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
        if (!result.wasOperationSuccessful()) {
            throw result.getException();
        }
        return ((Integer)result.getObject()).intValue();
    }



    /** 
      * INTERNAL: 
      * This method set the exception handler.
      */
    public void setExceptionHandler(ExceptionHandler handler) {
        Transporter result;

        try {
            // The handler is sent to the server inside a Transporter. Nothing is stored on this
            // connection, so getExceptionHandler always asks the server.
            result = getRemoteSessionController().setExceptionHandler(new Transporter(handler));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method sets the log.
      */
    public void setLog(java.io.Writer writer) {
        Transporter result;

        try {
            // The Writer is sent to the server through the controller's setLog. getLog reads it
            // back through getRemoteLog.
            result = getRemoteSessionController().setLog(new Transporter(writer));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /** 
      * INTERNAL: 
      * Set the login infomation.
      */
    public void setLogin(Login theLogin) {
        Transporter result;

        try {
            // The Login is sent to the server. A later getLogin returns the server's copy from a
            // new result.
            result = getRemoteSessionController().setLogin(new Transporter(theLogin));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method sets the profiler on the server.
      */
    public void setProfiler(SessionProfiler profiler) {
        Transporter result;

        try {
            // The profiler is handed to the server inside a Transporter. No copy is kept on this
            // connection.
            result = getRemoteSessionController().setProfiler(new Transporter(profiler));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method sets the remote controller.
      */
    public void setRemoteSessionController(CORBARemoteSessionController controller) {
        // Takes effect on the next remote call, since every method reads the controller through
        // getRemoteSessionController. No server contact happens here.
        this.remoteSessionController = controller;
    }

    /**
     *  INTERNAL:
     *  Sets the session log to use.
     */

    public void setSessionLog(SessionLog theLog) {
        Transporter result;

        try {
            // The two setSessionLog overloads accept logs from different packages. Both go to the
            // same controller operation.
            result = getRemoteSessionController().setSessionLog(new Transporter(theLog));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /**
     *  INTERNAL:
     *  Sets the session log to use.
     */

    public void setSessionLog(oracle.toplink.sessions.SessionLog theLog) {
        Transporter result;

        try {
            // Identical in effect to the other overload. Only the static type of the log differs.
            result = getRemoteSessionController().setSessionLog(new Transporter(theLog));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }


    /** 
      * INTERNAL: 
      * This method sets the "should log messages" flag.
      */
    public void setShouldLogMessages(boolean shouldLog) {
        Transporter result;

        try {
            // The primitive is boxed into a Boolean because a Transporter carries objects.
            // shouldLogMessages reads the flag back as a Boolean from the server.
            result = getRemoteSessionController().setShouldLogMessages(new Transporter(new Boolean(shouldLog)));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /** 
      * INTERNAL: 
      * This method returns the "shouldLogMessages" flag.
      */
    public boolean shouldLogMessages() {
        Transporter result;

        try {
            // The flag is read from the server on each call rather than cached locally.
            result = getRemoteSessionController().shouldLogMessages();
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }

            return ((Boolean)result.getObject()).booleanValue();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /** 
      * INTERNAL: 
      * This method validates the server cache.
      */
    public void validateCache() {
        Transporter result;

        try {
            // Takes no argument. The client sees only success or the rethrown server exception.
            result = getRemoteSessionController().validateCache();
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return;
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }

    /** 
      * INTERNAL: 
      * This method verifies on the server that the object was deleted.
      */
    public boolean verifyDelete(Object object) {
        Transporter result;

        try {
            // The object is sent to the server and checked there. The Boolean answer is unboxed,
            // so a null object in a successful result would throw NullPointerException.
            result = getRemoteSessionController().verifyDelete(new Transporter(object));
            if (!result.wasOperationSuccessful()) {
                throw result.getException();
            }
            return ((Boolean)result.getObject()).booleanValue();
        } catch (org.omg.CORBA.SystemException exception) {
            throw CommunicationException.errorInInvocation(exception);
        }
    }
}
