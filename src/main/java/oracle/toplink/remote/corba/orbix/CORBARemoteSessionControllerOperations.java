package oracle.toplink.remote.corba.orbix;

import oracle.toplink.internal.remote.Transporter;

/**
 * Remote operation set of the controller. Each call takes and returns Transporter objects.
 */
public interface CORBARemoteSessionControllerOperations {
    Transporter getProfiler();
    Transporter getSessionLog();
    Transporter getLogin();
    Transporter getExceptionHandler();
    Transporter getRemoteLog();
    Transporter scrollableCursorCurrentIndex(Transporter t);
    Transporter commitRootUnitOfWork(Transporter t);
    /**
     * Overloaded operations carry their parameter types in the name because IDL has no
     * overloading. Names here must match the dispatcher and stub exactly.
     */
    Transporter containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter t);
    /**
     * int arguments such as positions, page sizes and row offsets travel as plain IDL integers
     * rather than Transporters.
     */
    Transporter scrollableCursorAbsolute(Transporter t, int i);
    Transporter printIdentityMap(Transporter t);
    Transporter cursoredStreamNextPage(Transporter t, int i);
    Transporter containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter t, Transporter transporter);
    Transporter getFromIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter t);
    Transporter setExceptionHandler(Transporter t);
    Transporter executeQuery(Transporter t);
    Transporter scrollableCursorFirst(Transporter t);
    Transporter log(Transporter t);
    Transporter getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter t, Transporter transporter);
    Transporter scrollableCursorAfterLast(Transporter t);
    Transporter cursoredStreamClose(Transporter t);
    Transporter verifyDelete(Transporter t);
    Transporter compareObjects(Transporter t, Transporter transporter);
    Transporter getSequenceNumberNamed(Transporter t);
    Transporter compareObjectsDontMatch(Transporter t, Transporter transporter);
    Transporter scrollableCursorClose(Transporter t);
    Transporter processCommand(Transporter t);
    Transporter removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter t, Transporter transporter);
    Transporter cursorSelectObjects(Transporter t);
    Transporter setShouldLogMessages(Transporter t);
    Transporter scrollableCursorLast(Transporter t);
    Transporter isConnected();
    Transporter executeNamedQuery(Transporter t, Transporter transporter, Transporter transporter0);
    Transporter setLog(Transporter t);
    Transporter scrollableCursorBeforeFirst(Transporter t);
    Transporter scrollableCursorIsBeforeFirst(Transporter t);
    Transporter beginTransaction();
    Transporter initializeIdentityMapsOnServerSession();
    Transporter scrollableCursorIsLast(Transporter t);
    Transporter scrollableCursorSize(Transporter t);
    Transporter scrollableCursorIsFirst(Transporter t);
    Transporter getDescriptor(Transporter t);
    Transporter getDefaultReadOnlyClasses();
    Transporter cursoredStreamSize(Transporter t);
    Transporter scrollableCursorRelative(Transporter t, int i);
    Transporter removeFromIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter t);
    Transporter validateCache();
    Transporter commitTransaction();
    Transporter setLogin(Transporter t);
    Transporter rollbackTransaction();
    Transporter setSessionLog(Transporter t);
    Transporter printIdentityMaps();
    Transporter shouldLogMessages();
    Transporter setProfiler(Transporter t);
    Transporter instantiateRemoteValueHolderOnServer(Transporter t);
    Transporter scrollableCursorNextObject(Transporter t);
    Transporter scrollableCursorPreviousObject(Transporter t);
    Transporter scrollableCursorIsAfterLast(Transporter t);
    Transporter initializeIdentityMap(Transporter t);
}
