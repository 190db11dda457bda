/*
 * Lists the operations a remote session controller answers over CORBA. The interface that clients
 * hold and the dispatcher servant that implements it both use this list. Every argument and result
 * is a Transporter, except cursor positions and page sizes, and the dispatcher passes each call to
 * a RemoteSessionController method.
 */
package oracle.toplink.remote.corba.orbix;

import oracle.toplink.internal.remote.Transporter;

public interface CORBARemoteSessionControllerOperations {
    /**
     * The no-argument get* operations return the controller's answer as a Transporter;
     * getRemoteLog is answered by the controller's getLog.
     */
    Transporter getProfiler();
    Transporter getSessionLog();
    Transporter getLogin();
    Transporter getExceptionHandler();
    Transporter getRemoteLog();
    /**
     * The scrollableCursor* operations take the cursor as a Transporter. The absolute and relative
     * forms add an int position or offset that stays unwrapped.
     */
    Transporter scrollableCursorCurrentIndex(Transporter remoteScrollableCursor);
    Transporter commitRootUnitOfWork(Transporter remoteUnitOfWork);
    /**
     * Double-underscore suffixes encode parameter types, so overloads that differ only in argument
     * count get distinct operation names. This applies to the one- and two-argument forms of
     * containsObjectInIdentityMap, getFromIdentityMap and removeFromIdentityMap.
     */
    Transporter containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter remoteObject);
    Transporter scrollableCursorAbsolute(Transporter remoteScrollableCursor, int position);
    Transporter printIdentityMap(Transporter theClass);
    /**
     * pageSize travels as a plain int, unlike the stream itself.
     */
    Transporter cursoredStreamNextPage(Transporter remoteCursoredStream, int pageSize);
    Transporter containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter remoteObject, Transporter theClass);
    Transporter getFromIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter primaryKey);
    Transporter setExceptionHandler(Transporter exceptionHandler);
    Transporter executeQuery(Transporter remoteDatabaseQuery);
    Transporter scrollableCursorFirst(Transporter remoteScrollableCursor);
    Transporter log(Transporter loggable);
    Transporter getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter primaryKey, Transporter theClass);
    Transporter scrollableCursorAfterLast(Transporter remoteScrollableCursor);
    Transporter cursoredStreamClose(Transporter remoteCursoredStream);
    Transporter verifyDelete(Transporter object);
    Transporter compareObjects(Transporter object1, Transporter object2);
    Transporter getSequenceNumberNamed(Transporter name);
    Transporter compareObjectsDontMatch(Transporter object1, Transporter object2);
    Transporter scrollableCursorClose(Transporter remoteScrollableCursor);
    Transporter processCommand(Transporter command);
    Transporter removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter object, Transporter key);
    Transporter cursorSelectObjects(Transporter remoteCursoredStream);
    Transporter setShouldLogMessages(Transporter shouldLogMessages);
    Transporter scrollableCursorLast(Transporter remoteScrollableCursor);
    /**
     * Lets a client check that the service answers; the reply comes back wrapped in a Transporter.
     */
    Transporter isConnected();
    /**
     * Takes three transporters, which the dispatcher hands to the controller's executeNamedQuery
     * in this same order.
     */
    Transporter executeNamedQuery(Transporter remoteSession, Transporter remoteExpressionQuery, Transporter remoteArguments);
    Transporter setLog(Transporter log);
    Transporter scrollableCursorBeforeFirst(Transporter remoteScrollableCursor);
    Transporter scrollableCursorIsBeforeFirst(Transporter remoteScrollableCursor);
    /**
     * beginTransaction, commitTransaction and rollbackTransaction take no arguments, so they act
     * on state held by the controller behind the dispatcher rather than on anything the caller
     * passes.
     */
    Transporter beginTransaction();
    Transporter initializeIdentityMapsOnServerSession();
    Transporter scrollableCursorIsLast(Transporter remoteScrollableCursor);
    Transporter scrollableCursorSize(Transporter remoteScrollableCursor);
    Transporter scrollableCursorIsFirst(Transporter remoteScrollableCursor);
    Transporter getDescriptor(Transporter remoteObject);
    Transporter getDefaultReadOnlyClasses();
    Transporter cursoredStreamSize(Transporter remoteCursoredStream);
    Transporter scrollableCursorRelative(Transporter remoteScrollableCursor, int relativePosition);
    Transporter removeFromIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter object);
    Transporter validateCache();
    Transporter commitTransaction();
    Transporter setLogin(Transporter login);
    Transporter rollbackTransaction();
    Transporter setSessionLog(Transporter sessionLog);
    Transporter printIdentityMaps();
    Transporter shouldLogMessages();
    Transporter setProfiler(Transporter profiler);
    Transporter instantiateRemoteValueHolderOnServer(Transporter object);
    Transporter scrollableCursorNextObject(Transporter remoteScrollableCursor);
    Transporter scrollableCursorPreviousObject(Transporter remoteScrollableCursor);
    Transporter scrollableCursorIsAfterLast(Transporter remoteScrollableCursor);
    Transporter initializeIdentityMap(Transporter theClass);
}
