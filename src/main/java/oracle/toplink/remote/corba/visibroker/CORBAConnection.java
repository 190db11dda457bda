/*
 * Client-side connection that carries every remote session operation across CORBA to a server-side
 * remote session controller. Each remote call wraps its arguments in Transporter objects, calls
 * the matching controller operation, and checks the returned receipt. A failed receipt has its
 * server exception rethrown unchanged, while CORBA SystemException is turned into
 * CommunicationException. Otherwise the payload is unwrapped and cast. The only shared state is
 * the controller reference, read by every remote call. Cursor methods also rebuild server objects
 * for read-all, non-report queries through RemoteSession.getObjectCorrespondingTo, using the
 * descriptors carried by the receipt.
 */
package oracle.toplink.remote.corba.visibroker;

import java.rmi.server.ObjID;
import java.util.Enumeration;
import java.util.Vector;

import oracle.toplink.exceptions.CommunicationException;
import oracle.toplink.exceptions.ExceptionHandler;
import oracle.toplink.internal.helper.IdentityHashtable;
import oracle.toplink.internal.remote.ConnectToSessionCommand;
import oracle.toplink.internal.remote.RemoteCommand;
import oracle.toplink.internal.remote.RemoteCursoredStream;
import oracle.toplink.internal.remote.RemoteScrollableCursor;
import oracle.toplink.internal.remote.RemoteValueHolder;
import oracle.toplink.internal.remote.Transporter;
import oracle.toplink.logging.SessionLog;
import oracle.toplink.logging.SessionLogEntry;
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

public class CORBAConnection extends oracle.toplink.internal.remote.RemoteConnection {
	/**
	 * Controller stub behind every remote call in this class; set by the constructor or
	 * setRemoteSessionController, so replacing it sends all later calls to the new controller.
	 */
	CORBARemoteSessionController remoteSessionController;
/**
 * Only stores the controller; no remote call is made, so an unreachable server is noticed on the
 * first operation, not here.
 */
public CORBAConnection(CORBARemoteSessionController remoteSessionController) {
	super();
	this.remoteSessionController = remoteSessionController;
}
/**
 * The argument is cast to CORBARemoteSessionController and wrapped in a new CORBAConnection. That
 * connection travels inside a ConnectToSessionCommand to this connection's own controller. A
 * non-controller argument fails with ClassCastException before anything is sent.
 */
public void addRemoteControllerForSynchronization(Object remoteUnitOfWork) throws Exception {
	ConnectToSessionCommand command = new ConnectToSessionCommand();
	command.setRemoteConnection ( new CORBAConnection((CORBARemoteSessionController) remoteUnitOfWork) );
	processCommand(command);
}
/**
 * Generic command path: the command rides in a fresh Transporter, and only success or failure is
 * read from the receipt, because no result payload is used.
 */
public void processCommand(RemoteCommand command) {
	try {
		Transporter commandTransporter = new Transporter();
		commandTransporter.setObject(command);
	
		// The controller's generic processCommand result is cast to Transporter, so the server
		// must answer with a receipt of that type.
		Transporter receipt = (Transporter) getRemoteSessionController().processCommand(commandTransporter);

		// A failed receipt carries the server's exception, which is rethrown as is. The cast
		// requires that exception to be a RuntimeException, and the caller sees the server's own
		// exception type rather than a transport error.
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
   	} catch (org.omg.CORBA.SystemException exception) {
		// Only CORBA transport failures become CommunicationException here; failures inside the
		// server arrive through the receipt instead.
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Begin a transaction on the server session.
 */
public void beginTransaction() {
	try {
		// No argument is sent, and the transaction lives in the server session behind this
		// controller. Begin, commit and rollback must therefore go to the same controller to act
		// on one transaction.
		Transporter receipt = getRemoteSessionController().beginTransaction();
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * The unit of work is sent in a Transporter, and the committed result is read back from the
 * receipt payload. Callers take the committed state from the return value, not from the object
 * they passed in.
 */
public oracle.toplink.internal.remote.RemoteUnitOfWork commitRootUnitOfWork(oracle.toplink.internal.remote.RemoteUnitOfWork unitOfWork) {
	try {
		Transporter receipt = getRemoteSessionController().commitRootUnitOfWork(new Transporter(unitOfWork));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return (oracle.toplink.internal.remote.RemoteUnitOfWork) receipt.getObject();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Commit the transaction on the server session.
 */
public void commitTransaction() {
	try {
		Transporter receipt = getRemoteSessionController().commitTransaction();
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Both objects travel in separate Transporters and are compared on the server; the payload is
 * unboxed from Boolean, so the server must answer with a Boolean.
 */
public boolean compareObjects(Object firstObject, Object secondObject) {
	try {
	Transporter receipt = getRemoteSessionController().compareObjects(new Transporter(firstObject),new Transporter(secondObject));

		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		Object result = receipt.getObject();
		return ((Boolean) result).booleanValue();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}

/**
 * Uses the server's own negative comparison operation; the result is the server's Boolean, not a
 * local negation of compareObjects.
 */
public boolean compareObjectsDontMatch(Object firstObject, Object secondObject) {
	try {
	Transporter receipt = getRemoteSessionController().compareObjectsDontMatch(new Transporter(firstObject),new Transporter(secondObject));

		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		Object result = receipt.getObject();
		return ((Boolean) result).booleanValue();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}

/**
 * Check whether the session has already stored an equal object corresponding to the object.
 * This should be used when building complex objects, to ensure they use the correct objects.
 */
public boolean containsObjectInIdentityMap(Object primaryKey) {

	try {
		// CORBA IDL has no overloading, so overloaded Java methods map to operations whose names
		// carry their parameter types. This one-argument form must call the single-Transporter
		// name.
		Transporter receipt = getRemoteSessionController().containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter(new Transporter(primaryKey));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		Object result = receipt.getObject();
		return ((Boolean) result).booleanValue();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
* Check whether the session has already stored an equal object corresponding to the object.
* This should be used when building complex objects, to ensure they use the correct objects.
*/
public boolean containsObjectInIdentityMap(Vector primaryKey, Class domainClass) {
	try {
		// The two-argument overload calls the operation mangled with two Transporter parameters.
		// Key and class are sent as separate Transporters, in that order.
		Transporter receipt = getRemoteSessionController().containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(new Transporter(primaryKey), new Transporter(domainClass));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		Object result = receipt.getObject();
		return ((Boolean) result).booleanValue();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Each call builds a new RemoteSession over this connection; the cursor methods attach one to
 * every cursor they return, so later cursor calls come back through this controller.
 */
public Session createRemoteSession () {
	return new RemoteSession(this);
}
/**
 * Releases the server-side stream named by streamID. The CORBA call alone is inside the try block,
 * and the receipt check follows outside it.
 */
public void cursoredStreamClose(java.rmi.server.ObjID streamID) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		receipt = getRemoteSessionController().cursoredStreamClose(new Transporter(streamID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
}
/**
 * Fetches up to pageSize further objects for the stream identified by its ObjID. A null return
 * means no more data, either from a null receipt or from a null result vector, which also closes
 * the server stream. Read-all, non-report results are mapped to local objects. For example, a page
 * of 3 objects yields a new 3-element vector in server order.
 */
public java.util.Vector cursoredStreamNextPage(RemoteCursoredStream remoteCursoredStream, ReadQuery query, RemoteSession session, int pageSize) {
	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		receipt = getRemoteSessionController().cursoredStreamNextPage(new Transporter(remoteCursoredStream.getID()), pageSize);
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	// A null receipt is treated as end of data and returns null without raising an error.
	if (receipt == null) {
		return null;
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	Vector results = ((Vector) receipt.getObject());
	// A null result vector means the server stream is exhausted. The stream is closed on the
	// server right away, so the caller need not make a separate close call before seeing null.
	if (results == null) {
		cursoredStreamClose(remoteCursoredStream.getID());
		return null;
	} else {
		Vector objectsFromTheServer = results;
		// Only read-all queries that are not report queries are cast to ObjectLevelReadQuery and
		// mapped; any other query gets the server's vector returned unchanged.
		if (query.isReadAllQuery() && !query.isReportQuery()) {
			results = new Vector(objectsFromTheServer.size());
			Enumeration enumtr = objectsFromTheServer.elements();
			while (enumtr.hasMoreElements()) {
				// Each element gets a new IdentityHashtable of capacity 5, whereas
				// fixObjectReferences passes one shared table for a whole collection.
				results.addElement(session.getObjectCorrespondingTo(enumtr.nextElement(), receipt
						.getObjectDescriptors(), new IdentityHashtable(5), (ObjectLevelReadQuery) query));
			}
		} else {
			return objectsFromTheServer;
		}
	}
	// Reached only on the mapping branch, returning the newly built vector instead of the
	// server's.
	return results;

}
/**
 * Asks the server for the stream's size and unboxes an Integer payload. Unlike
 * cursoredStreamNextPage, there is no null-receipt branch here.
 */
public int cursoredStreamSize(java.rmi.server.ObjID streamID) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		receipt = getRemoteSessionController().cursoredStreamSize(new Transporter(streamID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	Object result = receipt.getObject();

	return ((Integer) result).intValue();
}
/**
 * The server opens the cursor from the policy and returns a RemoteCursoredStream. That stream is
 * given a new RemoteSession and the original policy. For read-all, non-report queries, the objects
 * it carries are then replaced by local counterparts.
 */
public RemoteCursoredStream cursorSelectObjects(CursoredStreamPolicy policy, DistributedSession remoteSession) {

	try {
		Transporter receipt = getRemoteSessionController().cursorSelectObjects(new Transporter(policy));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}

		RemoteCursoredStream remoteStream = (oracle.toplink.internal.remote.RemoteCursoredStream) receipt.getObject();
		// The stream's session comes from createRemoteSession, but fixObjectReferences below uses
		// the remoteSession argument to map the carried objects.
		remoteStream.setSession((RemoteSession) createRemoteSession());
		remoteStream.setPolicy(policy);
		if (policy.getQuery().isReadAllQuery() && !policy.getQuery().isReportQuery()) {
			// The cast to ObjectLevelReadQuery is valid only under this read-all, non-report
			// condition; fixObjectReferences checks it again itself.
			fixObjectReferences(receipt, (ObjectLevelReadQuery) policy.getQuery(), (RemoteSession) remoteSession);
		}
		return remoteStream;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Same handshake as the stream variant, but no objects are mapped here. Scrollable results are
 * mapped one at a time by scrollableCursorNextObject and scrollableCursorPreviousObject.
 */
public RemoteScrollableCursor cursorSelectObjects(ScrollableCursorPolicy policy, DistributedSession remoteSession) {
	try {
		Transporter receipt = getRemoteSessionController().cursorSelectObjects(new Transporter(policy));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		RemoteScrollableCursor remoteCursor = (oracle.toplink.internal.remote.RemoteScrollableCursor) receipt.getObject();
		remoteCursor.setSession((RemoteSession) createRemoteSession());
		remoteCursor.setPolicy(policy);
		return remoteCursor;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}

/**
 * The receipt payload must be a RemoteCursoredStream. Its collection is replaced in place by a
 * same-order vector of local counterparts, with one IdentityHashtable shared across all elements.
 * For example, 3 server objects give a table sized 4 and a new 3-element collection. Other query
 * types leave the collection untouched.
 */
public void fixObjectReferences(Transporter receipt, ObjectLevelReadQuery query, RemoteSession session) {
	// Replace the objects sent by the server with their local counterparts
	RemoteCursoredStream remoteStream = (RemoteCursoredStream) receipt.getObject();
	Vector objectsFromTheCursor = remoteStream.getObjectCollection();

	Vector results = new Vector(objectsFromTheCursor.size());
	if (query.isReadAllQuery() && !query.isReportQuery()) {
		// Sized from the element count plus one and shared by every getObjectCorrespondingTo call
		// in this batch.
		IdentityHashtable kept = new IdentityHashtable(objectsFromTheCursor.size() + 1);
		Enumeration enumtr = objectsFromTheCursor.elements();
		while (enumtr.hasMoreElements()) {
			results.addElement(session.getObjectCorrespondingTo(enumtr.nextElement(), receipt.getObjectDescriptors(), kept, query));
		}
		// The collection is swapped only inside the branch, so the stream keeps the server's
		// objects when no mapping ran.
		remoteStream.setObjectCollection(results);		
	}
}
public oracle.toplink.publicinterface.Descriptor getDescriptor(Class domainClass) {
	try {
		// The domain class travels in a Transporter, and the server's descriptor is returned.
		// Nothing is cached here, so each call is a full round trip.
		Transporter receipt = getRemoteSessionController().getDescriptor(new Transporter(domainClass));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
		return (oracle.toplink.publicinterface.Descriptor) receipt.getObject();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public Vector getDefaultReadOnlyClasses() {
	try {
		// Returns the server's default read-only classes as the Vector payload, unchanged.
		Transporter receipt = getRemoteSessionController().getDefaultReadOnlyClasses();
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		Vector result = (Vector) receipt.getObject();
		return result;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public ExceptionHandler getExceptionHandler() {
	try {
		// Returns the exception handler object carried back in the receipt.
		Transporter receipt = getRemoteSessionController().getExceptionHandler();
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		ExceptionHandler result = (ExceptionHandler) receipt.getObject();
		return result;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public Object getFromIdentityMap(Object domainObject) {
	try {
		// The domain object itself is sent as the lookup key, using the one-Transporter mangled
		// operation. The payload is returned uncast.
		Transporter receipt = getRemoteSessionController().getFromIdentityMap__oracle_toplink_internal_remote_Transporter(new oracle.toplink.internal.remote.Transporter(domainObject));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return receipt.getObject();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Return the specified object from the identity map.
 * If there is no such object null is returned.
 */
public Object getFromIdentityMap(Vector primaryKey, Class domainClass) {
	try {
		// Primary key vector and class travel as two Transporters, matching the two-parameter
		// mangled operation name.
		Transporter receipt = getRemoteSessionController().getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(new Transporter(primaryKey), new Transporter(domainClass));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return receipt.getObject();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public java.io.Writer getLog() {
	try {
		// The controller operation is getRemoteLog, not getLog; the payload must be a
		// java.io.Writer.
		Transporter receipt = getRemoteSessionController().getRemoteLog();
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
		return (java.io.Writer) receipt.getObject();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public Login getLogin() {
	try {
		// Returns the server session's Login as carried in the receipt.
		Transporter receipt = getRemoteSessionController().getLogin();
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
		return (Login) receipt.getObject();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public SessionProfiler getProfiler() {
	try {
		// Returns the server's SessionProfiler from the receipt payload.
		Transporter receipt = getRemoteSessionController().getProfiler();
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
		return (SessionProfiler) receipt.getObject();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Every remote call in this class reads the controller through this accessor, not the field
 * directly.
 */
public CORBARemoteSessionController getRemoteSessionController() {
	return remoteSessionController;
}
public Object getSequenceNumberNamed(Object sequenceName) {
	// The sequence name travels in a Transporter, and the server's value is returned as an Object
	// without conversion. The payload is read before the success check but returned only when the
	// receipt reports success.
	Transporter receipt = getRemoteSessionController().getSequenceNumberNamed(new Transporter(sequenceName));
	Object sequenceNumber = receipt.getObject();
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	return sequenceNumber;
}
public void setShouldLogMessages(boolean shouldLogMessages) {
	try {
		// The primitive flag is boxed into a Boolean because a Transporter carries objects.
		Transporter receipt = getRemoteSessionController().setShouldLogMessages(new Transporter(new Boolean(shouldLogMessages)));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public SessionLog getSessionLog() {
	try {
		// Returns the server's SessionLog from the receipt payload.
		Transporter receipt = getRemoteSessionController().getSessionLog();
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
		return (SessionLog) receipt.getObject();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public void initializeIdentityMap(Class domainClass) {
	try {
		// The class travels in a Transporter; the identity map reset is done by the server for
		// that class.
		Transporter receipt = getRemoteSessionController().initializeIdentityMap(new Transporter(domainClass));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public void initializeIdentityMapsOnServerSession() {
	try {
		// No argument is sent; the server session reinitializes its identity maps itself.
		Transporter receipt = getRemoteSessionController().initializeIdentityMapsOnServerSession();
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Returns the whole receipt rather than its payload. The caller thus also gets the receipt's
 * object descriptors, the same ones the cursor methods pass to getObjectCorrespondingTo.
 */
public oracle.toplink.internal.remote.Transporter instantiateRemoteValueHolderOnServer(RemoteValueHolder remoteValueHolder) {

	try {
		Transporter transport = new Transporter(remoteValueHolder);
		Transporter receipt = getRemoteSessionController().instantiateRemoteValueHolderOnServer(transport);
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return receipt;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * This is the one call here where a CORBA failure yields false instead of CommunicationException.
 * A failed receipt still throws the server exception, and a true result needs a Boolean payload of
 * true.
 */
public boolean isConnected() {
	try {
		Transporter receipt = getRemoteSessionController().isConnected();
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return ((Boolean) receipt.getObject()).booleanValue();
	} catch (org.omg.CORBA.SystemException exception) {
		return false;
	}
}
/**
 * Two log overloads take SessionLogEntry types from different packages; both go to the
 * controller's same log operation in a Transporter.
 */
public void log(SessionLogEntry remoteLogEntry) {
	try {
		Transporter receipt = getRemoteSessionController().log(new Transporter(remoteLogEntry));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Same single remote log operation as the other overload, with the entry wrapped first.
 */
public void log(oracle.toplink.sessions.SessionLogEntry sessionLogEntry) {
	try {
		Transporter transport = new Transporter(sessionLogEntry);
		Transporter receipt = getRemoteSessionController().log(transport);
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public void printIdentityMap(Class domainClass) {
	try {
		// The class travels in a Transporter, and printing of that class's identity map is done by
		// the server.
		Transporter receipt = getRemoteSessionController().printIdentityMap(new Transporter(domainClass));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public void printIdentityMaps() {
	try {
		// No argument is sent; the server prints all of its identity maps.
		Transporter receipt = getRemoteSessionController().printIdentityMaps();
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public oracle.toplink.internal.remote.Transporter remoteExecute(DatabaseQuery query) {

	try {
		// The whole query travels in one Transporter. The full receipt is returned so the caller
		// can read both the result object and its descriptors.
		Transporter receipt = getRemoteSessionController().executeQuery(new oracle.toplink.internal.remote.Transporter(query));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
		return receipt;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public oracle.toplink.internal.remote.Transporter remoteExecuteNamedQuery(String queryName, Class domainClass, Vector arguments) {

	try {
		// Name, class and argument vector travel as three separate Transporters in that order. The
		// server resolves the named query and returns the full receipt, as remoteExecute does.
		Transporter receipt = getRemoteSessionController().executeNamedQuery(new oracle.toplink.internal.remote.Transporter(queryName),new oracle.toplink.internal.remote.Transporter(domainClass),new oracle.toplink.internal.remote.Transporter(arguments));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
		return receipt;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Remove the object from the identity map.
 */
public void removeFromIdentityMap(Object domainObject) {
	try {
		// Sends the object itself, using the one-Transporter mangled remove operation.
		Transporter receipt = getRemoteSessionController().removeFromIdentityMap__oracle_toplink_internal_remote_Transporter(new oracle.toplink.internal.remote.Transporter(domainObject));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Remove the object with the given primary key and class from the identity map.
 */
public void removeFromIdentityMap(Vector primaryKey, Class domainClass) {
	try {
		// Sends key and class as two Transporters to the two-parameter mangled remove operation.
		Transporter receipt = getRemoteSessionController().removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(new Transporter(primaryKey),new Transporter(domainClass));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Rollback the transaction on the server session.
 */
public void rollbackTransaction() {
	try {
		// Rolls back the server-side transaction begun through beginTransaction on this
		// controller.
		Transporter receipt = getRemoteSessionController().rollbackTransaction();
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Moves the server cursor to the given index, which is sent unchanged as a CORBA int. A null
 * receipt yields false. Otherwise the Boolean payload is auto-unboxed, so it must not be null.
 */
public boolean scrollableCursorAbsolute(ObjID scrollableCursorID, int index) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		receipt = getRemoteSessionController().scrollableCursorAbsolute(new Transporter(scrollableCursorID), index);
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (receipt == null) {
		return false;
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	return (Boolean) receipt.getObject();
}
public void scrollableCursorAfterLast(ObjID scrollableCursorID) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		// Positions the server cursor past its last row; only the receipt's success is checked,
		// and there is no null-receipt branch.
		receipt = getRemoteSessionController().scrollableCursorAfterLast(new Transporter(scrollableCursorID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
}

public void scrollableCursorBeforeFirst(ObjID scrollableCursorID) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		// Positions the server cursor before its first row; like scrollableCursorAfterLast, only
		// the receipt's success is checked.
		receipt = getRemoteSessionController().scrollableCursorBeforeFirst(new Transporter(scrollableCursorID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
}
public void scrollableCursorClose(ObjID scrollableCursorID) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		// Releases the server cursor named by the ObjID; only the receipt's success is checked.
		receipt = getRemoteSessionController().scrollableCursorClose(new Transporter(scrollableCursorID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
}
/**
 * Returns the server cursor's current index. A null receipt yields -1, which no real index shares;
 * otherwise the Integer payload is auto-unboxed.
 */
public int scrollableCursorCurrentIndex(ObjID scrollableCursorID) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		receipt = getRemoteSessionController().scrollableCursorCurrentIndex(new Transporter(scrollableCursorID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (receipt == null) {
		return -1;
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	return (Integer) receipt.getObject();
}
public boolean scrollableCursorFirst(ObjID scrollableCursorID) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		// A null receipt yields false; otherwise the server's Boolean answer for moving to the
		// first row is unboxed.
		receipt = getRemoteSessionController().scrollableCursorFirst(new Transporter(scrollableCursorID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (receipt == null) {
		return false;
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	return (Boolean) receipt.getObject();
}
public boolean scrollableCursorIsAfterLast(ObjID scrollableCursorID) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		// Queries position only and returns no object; a null receipt reads as false.
		receipt = getRemoteSessionController().scrollableCursorIsAfterLast(new Transporter(scrollableCursorID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (receipt == null) {
		return false;
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	return (Boolean) receipt.getObject();
}
public boolean scrollableCursorIsBeforeFirst(ObjID scrollableCursorID) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		// Same shape as scrollableCursorIsAfterLast, asking about the before-first position.
		receipt = getRemoteSessionController().scrollableCursorIsBeforeFirst(new Transporter(scrollableCursorID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (receipt == null) {
		return false;
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	return (Boolean) receipt.getObject();
}
public boolean scrollableCursorIsFirst(ObjID scrollableCursorID) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		// A null receipt reads as false; otherwise the server's Boolean is unboxed.
		receipt = getRemoteSessionController().scrollableCursorIsFirst(new Transporter(scrollableCursorID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (receipt == null) {
		return false;
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	return (Boolean) receipt.getObject();
}
public boolean scrollableCursorIsLast(ObjID scrollableCursorID) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		// Same null-to-false rule as the other position checks.
		receipt = getRemoteSessionController().scrollableCursorIsLast(new Transporter(scrollableCursorID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (receipt == null) {
		return false;
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	return (Boolean) receipt.getObject();
}
public boolean scrollableCursorLast(ObjID scrollableCursorID) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		// Moves the server cursor to the last row; a null receipt yields false.
		receipt = getRemoteSessionController().scrollableCursorLast(new Transporter(scrollableCursorID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (receipt == null) {
		return false;
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	return (Boolean) receipt.getObject();
}
/**
 * Fetches one object from the server cursor. A null receipt or a null payload returns null, which
 * is how the end of data surfaces. For read-all, non-report queries, the object is mapped with a
 * new IdentityHashtable on each call, so no table is kept between calls.
 */
public Object scrollableCursorNextObject(ObjID scrollableCursorID, ReadQuery query, RemoteSession session) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		receipt = getRemoteSessionController().scrollableCursorNextObject(new Transporter(scrollableCursorID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (receipt == null) {
		return null;
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	Object object = receipt.getObject();
	if (object == null) {
		return null;
	} else {
		if (query.isReadAllQuery() && !query.isReportQuery()) {
			object = session.getObjectCorrespondingTo(object, receipt.getObjectDescriptors(), new IdentityHashtable(),
					(ObjectLevelReadQuery) query);
		}
	}
	return object;
}
/**
 * Mirror of scrollableCursorNextObject that moves backwards, with the same null rules and per-call
 * mapping.
 */
public Object scrollableCursorPreviousObject(ObjID scrollableCursorID, ReadQuery query, RemoteSession session) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		receipt = getRemoteSessionController().scrollableCursorPreviousObject(new Transporter(scrollableCursorID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (receipt == null) {
		return null;
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	Object object = receipt.getObject();
	if (object == null) {
		return null;
	} else {
		if (query.isReadAllQuery() && !query.isReportQuery()) {
			object = session.getObjectCorrespondingTo(object, receipt.getObjectDescriptors(), new IdentityHashtable(),
					(ObjectLevelReadQuery) query);
		}
	}
	return object;
}
/**
 * The row offset is sent unchanged, so its sign is interpreted by the server; a null receipt
 * yields false.
 */
public boolean scrollableCursorRelative(ObjID scrollableCursorID, int rows) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		receipt = getRemoteSessionController().scrollableCursorRelative(new Transporter(scrollableCursorID), rows);
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (receipt == null) {
		return false;
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	return (Boolean) receipt.getObject();
}
/**
 * Unboxes the server's Integer size; there is no null-receipt branch, unlike
 * scrollableCursorCurrentIndex.
 */
public int scrollableCursorSize(ObjID scrollableCursorID) {

	oracle.toplink.exceptions.QueryException serverException = null;
	Transporter receipt;
	try {
		receipt = getRemoteSessionController().scrollableCursorSize(new Transporter(scrollableCursorID));
	} catch (org.omg.CORBA.SystemException communicationException) {
		throw oracle.toplink.exceptions.CommunicationException.errorInInvocation(communicationException);
	}
	if (!receipt.wasOperationSuccessful()) {
		throw (RuntimeException) receipt.getException();
	}
	Object result = receipt.getObject();

	return ((Integer) result).intValue();
}
public void setExceptionHandler(ExceptionHandler exceptionHandler) {
	try {
		// The handler is wrapped in a Transporter and passed to the server's setExceptionHandler.
		Transporter receipt = getRemoteSessionController().setExceptionHandler(new Transporter(exceptionHandler));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public void setLog(java.io.Writer log) {
	try {
		// The Writer is wrapped in a Transporter and handed to the server's setLog.
		Transporter receipt = getRemoteSessionController().setLog(new Transporter(log));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public void setLogin(Login login) {
	try {
		// The Login is wrapped in a Transporter and handed to the server's setLogin.
		Transporter receipt = getRemoteSessionController().setLogin(new Transporter(login));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public void setProfiler(SessionProfiler profiler) {
	try {
		// The profiler is wrapped in a Transporter and handed to the server's setProfiler.
		Transporter receipt = getRemoteSessionController().setProfiler(new Transporter(profiler));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public void setRemoteSessionController(CORBARemoteSessionController newSessionController) {
	// Later remote calls go to the new controller; no remote call is made by this assignment.
	remoteSessionController = newSessionController;
}
public void setSessionLog(SessionLog log) {
	try {
		// Two overloads take SessionLog types from different packages; both go to the controller's
		// single setSessionLog operation.
		Transporter receipt = getRemoteSessionController().setSessionLog(new Transporter(log));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
public void setSessionLog(oracle.toplink.sessions.SessionLog log) {
	try {
		// Same remote setSessionLog operation as the other overload, with the log wrapped in a
		// Transporter.
		Transporter receipt = getRemoteSessionController().setSessionLog(new oracle.toplink.internal.remote.Transporter(log));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException() ;
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Answer whether the server session logs messages.
 */
public boolean shouldLogMessages() {
	try {
		// Unboxes the Boolean payload, so the server must answer with a non-null Boolean.
		Transporter receipt = getRemoteSessionController().shouldLogMessages();

		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		Object result = receipt.getObject();
		return ((Boolean) result).booleanValue();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Ask the server session to validate its cache.
 */
public void validateCache() {
	try {
		// No argument is sent; only the receipt's success is checked.
		Transporter receipt = getRemoteSessionController().validateCache();
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return;
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
/**
 * Let the server session verify that the object was deleted.
 */
public boolean verifyDelete(Object object) {
	try {
		// The object travels in a Transporter, and the server's Boolean verdict is unboxed.
		Transporter receipt = getRemoteSessionController().verifyDelete(new oracle.toplink.internal.remote.Transporter(object));
		if (!receipt.wasOperationSuccessful()) {
			throw (RuntimeException) receipt.getException();
		}
		return ((Boolean) receipt.getObject()).booleanValue();
	} catch (org.omg.CORBA.SystemException exception) {
		throw CommunicationException.errorInInvocation(exception);
	}
}
}
