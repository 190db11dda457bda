/*
 * Serves the remote session controller operations over CORBA by extending the POA skeleton and
 * forwarding every call to one RemoteSessionController built around the session given to the
 * constructor. Arguments and results cross the wire as Transporter objects, which each method
 * hands to the controller and returns unchanged, so any result, null or exception comes from the
 * controller. The clustering service in this package creates one of these lazily and binds it in
 * JNDI under the session id.
 */
package oracle.toplink.remote.corba.orbix;

import oracle.toplink.internal.remote.RemoteSessionController;
import oracle.toplink.internal.remote.Transporter;
import oracle.toplink.publicinterface.Session;

import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POA;

/**
 * Default CORBA remote dispatcher on the server.
 * Each call is delegated to the wrapped RemoteSessionController.
 */
public class CORBARemoteSessionControllerDispatcher extends CORBARemoteSessionControllerPOA {

    /**
     * The delegate for every operation. The constructor sets it, and setController can replace it,
     * so later calls go to whichever controller was set last.
     */
    protected RemoteSessionController controller;
    boolean isClient = false;
    POA m_poa = null;

    /**
     * Builds the delegate from the internal session type. The declared SystemException is the
     * unchecked CORBA base exception, so callers are not forced to catch it.
     */
    public CORBARemoteSessionControllerDispatcher(Session session) throws SystemException {
        super();
        controller = new RemoteSessionController(session);
    }

    /**
     * Accepts the public session type and casts it to the internal Session before chaining. The
     * cast also picks the other constructor; without it this call would resolve to itself. A
     * session that does not implement the internal type fails here with a ClassCastException.
     */
    public CORBARemoteSessionControllerDispatcher(oracle.toplink.sessions.Session session) throws SystemException {
        this((Session)session);
    }

    /**
     * Process the command on the server.
     */
    public Transporter processCommand(Transporter command) {
        return getController().processCommand(command);
    }

    /**
     * Begin a transaction on the server.
     */
    public Transporter beginTransaction() {
        return getController().beginTransaction();
    }

    /**
     * Commit the root unit of work carried by the transporter on the server.
     */
    public Transporter commitRootUnitOfWork(Transporter transporter) {
        return getController().commitRootUnitOfWork(transporter);
    }

    /**
     * Commit the transaction on the server.
     */
    public Transporter commitTransaction() {
        return getController().commitTransaction();
    }

    /**
     * Every operation reads the delegate through this accessor, so a subclass that overrides it
     * redirects all calls at once.
     */
    protected RemoteSessionController getController() {
        return controller;
    }

    public Transporter compareObjects(Transporter transporter, Transporter source) {
        return getController().compareObjects(transporter, source);
    }

    public Transporter compareObjectsDontMatch(Transporter transporter, Transporter source) {
        return getController().compareObjectsDontMatch(transporter, source);
    }

    /**
     * The double-underscore suffix spells out the parameter types, which gives the one- and
     * two-argument containsObjectInIdentityMap overloads distinct CORBA operation names. This one
     * maps back to the controller's one-argument overload.
     */
    public Transporter containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter local) {
        return getController().containsObjectInIdentityMap(local);
    }

    /**
     * Mangled name for the two-argument form; both transporters go to the controller's
     * two-argument overload in the order received.
     */
    public Transporter containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter local, Transporter field) {
        return getController().containsObjectInIdentityMap(local, field);
    }

    /**
     * Routes to the same one-argument controller overload as the mangled single-argument variant,
     * so both give the same result for the same transporter.
     */
    public Transporter containsObjectInIdentityMapByObject(Transporter object) {
        return getController().containsObjectInIdentityMap(object);
    }

    public Transporter cursoredStreamClose(Transporter streamTransporter) {
        return getController().cursoredStreamClose(streamTransporter);
    }

    /**
     * Exposed as cursoredStreamNextPage but forwarded to the controller's cursoredStreamNextpage.
     * pageSize passes through as a plain int rather than a Transporter.
     */
    public Transporter cursoredStreamNextPage(Transporter streamTransporter, int pageSize) {
        return getController().cursoredStreamNextpage(streamTransporter, pageSize);
    }

    public Transporter cursoredStreamSize(Transporter streamTransporter) {
        return getController().cursoredStreamSize(streamTransporter);
    }

    public Transporter cursorSelectObjects(Transporter streamTransporter) {
        return getController().cursorSelectObjects(streamTransporter);
    }

    /**
     * Takes the session, query name and arguments as three separate transporters and passes them
     * to the controller in that order.
     */
    public Transporter executeNamedQuery(Transporter local, Transporter name, Transporter arguments) {
        return getController().executeNamedQuery(local, name, arguments);
    }

    public Transporter executeQuery(Transporter transporter) {
        return getController().executeQuery(transporter);
    }

    public Transporter getDefaultReadOnlyClasses() {
        return getController().getDefaultReadOnlyClasses();
    }

    public Transporter getDescriptor(Transporter local) {
        return getController().getDescriptor(local);
    }

    public Transporter getExceptionHandler() {
        return getController().getExceptionHandler();
    }

    /**
     * Mangled single-argument form of getFromIdentityMap; it forwards to the controller's
     * one-argument overload.
     */
    public Transporter getFromIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter transporter) {
        return getController().getFromIdentityMap(transporter);
    }

    /**
     * Two-argument form; primaryKey and foreignKey are forwarded in this order to the controller's
     * two-argument overload.
     */
    public Transporter getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter primaryKey, Transporter foreignKey) {
        return getController().getFromIdentityMap(primaryKey, foreignKey);
    }

    public Transporter getLogin() {
        return getController().getLogin();
    }

    public Transporter getProfiler() {
        return getController().getProfiler();
    }

    /**
     * Published as getRemoteLog, but the controller's getLog supplies the answer.
     */
    public Transporter getRemoteLog() {
        return getController().getLog();
    }

    public Transporter getSequenceNumberNamed(Transporter transporter) {
        return getController().getSequenceNumberNamed(transporter);
    }

    public Transporter getSessionLog() {
        return getController().getSessionLog();
    }

    public Transporter initializeIdentityMap(Transporter aClass) {
        return getController().initializeIdentityMap(aClass);
    }

    public Transporter initializeIdentityMapsOnServerSession() {
        return getController().initializeIdentityMapsOnServerSession();
    }

    public Transporter instantiateRemoteValueHolderOnServer(Transporter valueHolder) {
        return getController().instantiateRemoteValueHolderOnServer(valueHolder);
    }

    /**
     * Used by client to be able to determine if connection to this service is up.
     */
    public Transporter isConnected() {
        return getController().isConnected();
    }

    public Transporter log(Transporter message) {
        return getController().log(message);
    }

    public Transporter printIdentityMap(Transporter transporter) {
        return getController().printIdentityMap(transporter);
    }

    public Transporter printIdentityMaps() {
        return getController().printIdentityMaps();
    }

    /**
     * Mangled single-argument form of removeFromIdentityMap; it forwards to the controller's
     * one-argument overload.
     */
    public Transporter removeFromIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter transporter) {
        return getController().removeFromIdentityMap(transporter);
    }

    /**
     * Two-argument form; both transporters reach the controller's two-argument overload in the
     * order received.
     */
    public Transporter removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter primaryKey, Transporter foreignKey) {
        return getController().removeFromIdentityMap(primaryKey, foreignKey);
    }

    /**
     * Rollback the transaction on the server.
     * Let the exception be thrown.
     */
    public Transporter rollbackTransaction() {
        return getController().rollbackTransaction();
    }

    /**
     * index is an absolute cursor position and stays an unwrapped int. scrollableCursorRelative
     * below takes a row offset instead.
     */
    public Transporter scrollableCursorAbsolute(Transporter streamTransporter, int index) {
        return getController().scrollableCursorAbsolute(streamTransporter, index);
    }

    public Transporter scrollableCursorAfterLast(Transporter streamTransporter) {
        return getController().scrollableCursorAfterLast(streamTransporter);
    }

    public Transporter scrollableCursorBeforeFirst(Transporter streamTransporter) {
        return getController().scrollableCursorBeforeFirst(streamTransporter);
    }

    public Transporter scrollableCursorClose(Transporter streamTransporter) {
        return getController().scrollableCursorClose(streamTransporter);
    }

    public Transporter scrollableCursorCurrentIndex(Transporter streamTransporter) {
        return getController().scrollableCursorCurrentIndex(streamTransporter);
    }

    public Transporter scrollableCursorFirst(Transporter streamTransporter) {
        return getController().scrollableCursorFirst(streamTransporter);
    }

    public Transporter scrollableCursorIsAfterLast(Transporter streamTransporter) {
        return getController().scrollableCursorIsAfterLast(streamTransporter);
    }

    public Transporter scrollableCursorIsBeforeFirst(Transporter streamTransporter) {
        return getController().scrollableCursorIsBeforeFirst(streamTransporter);
    }

    public Transporter scrollableCursorIsFirst(Transporter streamTransporter) {
        return getController().scrollableCursorIsFirst(streamTransporter);
    }

    public Transporter scrollableCursorIsLast(Transporter streamTransporter) {
        return getController().scrollableCursorIsLast(streamTransporter);
    }

    public Transporter scrollableCursorLast(Transporter streamTransporter) {
        return getController().scrollableCursorLast(streamTransporter);
    }

    public Transporter scrollableCursorNextObject(Transporter streamTransporter) {
        return getController().scrollableCursorNextObject(streamTransporter);
    }

    public Transporter scrollableCursorPreviousObject(Transporter streamTransporter) {
        return getController().scrollableCursorPreviousObject(streamTransporter);
    }

    /**
     * rows is an offset from the current position, forwarded as an int just like the absolute
     * index above.
     */
    public Transporter scrollableCursorRelative(Transporter streamTransporter, int rows) {
        return getController().scrollableCursorRelative(streamTransporter, rows);
    }

    public Transporter scrollableCursorSize(Transporter streamTransporter) {
        return getController().scrollableCursorSize(streamTransporter);
    }

    /**
     * Replaces the delegate for every later call and drops the one the constructor built. If this
     * is set to null, every operation fails with a NullPointerException.
     */
    protected void setController(RemoteSessionController controller) {
        this.controller = controller;
    }

    /**
     * Pass the exception handler to the controller.
     */
    public Transporter setExceptionHandler(Transporter transporter) {
        return getController().setExceptionHandler(transporter);
    }

    /**
     * Each set* operation forwards its new value, still wrapped in a Transporter, and returns
     * whatever the controller's matching setter returns.
     */
    public Transporter setLog(Transporter object) {
        return getController().setLog(object);
    }

    public Transporter setLogin(Transporter object) {
        return getController().setLogin(object);
    }

    public Transporter setProfiler(Transporter object) {
        return getController().setProfiler(object);
    }

    public Transporter setSessionLog(Transporter object) {
        return getController().setSessionLog(object);
    }

    public Transporter setShouldLogMessages(Transporter object) {
        return getController().setShouldLogMessages(object);
    }

    public Transporter shouldLogMessages() {
        return getController().shouldLogMessages();
    }

    /**
     * validateCache and verifyDelete forward as-is; any failure surfaces as whatever the
     * controller returns or throws.
     */
    public Transporter validateCache() {
        return getController().validateCache();
    }

    public Transporter verifyDelete(Transporter transporter) {
        return getController().verifyDelete(transporter);
    }
}
