/*
 * Exposes a server session over CORBA. The servant holds one RemoteSessionController built from
 * the session, and each public operation passes its Transporter arguments unchanged through
 * getController() and returns the controller's Transporter reply. No other state is kept, so error
 * behaviour is that of the controller. Every operation reads the target through getController at
 * call time, so a setController swap affects all subsequent calls.
 */
package oracle.toplink.remote.corba.visibroker;

import oracle.toplink.internal.remote.RemoteSessionController;
import oracle.toplink.internal.remote.Transporter;
import oracle.toplink.publicinterface.Session;

/**
 * Purpose: The controller as a publicly visible CORBA object.
 * All requests are proxied to the RemoteSessionController.
 */
public class CORBARemoteSessionControllerDispatcher extends CORBARemoteSessionControllerPOA
{
  /* This class already has a superclass so the controller
     is being used as a proxy object rather than using inheritance
  */
  protected RemoteSessionController controller;

  public CORBARemoteSessionControllerDispatcher(Session session) throws org.omg.CORBA.SystemException
  {
    // Each dispatcher builds its own controller around the given session.
    controller = new RemoteSessionController(session);
  }

  public CORBARemoteSessionControllerDispatcher(oracle.toplink.sessions.Session session) throws org.omg.CORBA.SystemException
  {
    // The public session is cast to the internal Session type; a session that does not implement
    // it fails here with ClassCastException.
    this((Session)session);
  }

  /**
   * The Transporter is passed through untouched, and any unpacking happens in the controller.
   */
  public Transporter processCommand(Transporter CORBATransporter)
  {
    return getController().processCommand(CORBATransporter);
  }

  /**
   * The transaction operations carry no Transporter argument and return only the controller's
   * Transporter result.
   */
  public Transporter beginTransaction()
  {
    return getController().beginTransaction();
  }

  public Transporter commitRootUnitOfWork(Transporter CORBATransporter)
  {
    return getController().commitRootUnitOfWork(CORBATransporter);
  }

  public Transporter commitTransaction()
  {
    return getController().commitTransaction();
  }

  /**
   * Argument order is preserved: the controller receives CORBATransporter first and
   * CORBATransporter2 second.
   */
  public Transporter compareObjects(Transporter CORBATransporter, Transporter CORBATransporter2)
  {
    return getController().compareObjects(CORBATransporter, CORBATransporter2);
  }

  public Transporter compareObjectsDontMatch(Transporter CORBATransporter, Transporter CORBATransporter2)
  {
    return getController().compareObjectsDontMatch(CORBATransporter, CORBATransporter2);
  }

  /**
   * The double-underscore suffix spells out the parameter types, which gives the one-argument and
   * two-argument controller overloads distinct operation names on the CORBA interface.
   */
  public Transporter containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter CORBATransporter)
  {
    return getController().containsObjectInIdentityMap(CORBATransporter);
  }

  /**
   * Two-argument form of the same controller call, kept apart from the one-argument operation by
   * its name suffix.
   */
  public Transporter containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter CORBATransporter, Transporter CORBATransporter2)
  {
    return getController().containsObjectInIdentityMap(CORBATransporter, CORBATransporter2);
  }

  /**
   * Forwards to the same one-argument containsObjectInIdentityMap as the suffixed operation above.
   */
  public Transporter containsObjectInIdentityMapByObject(Transporter CORBATransporter)
  {
    return getController().containsObjectInIdentityMap(CORBATransporter);
  }

  public Transporter cursoredStreamClose(Transporter CORBATransporter)
  {
    return getController().cursoredStreamClose(CORBATransporter);
  }

  public Transporter cursoredStreamNextPage(Transporter CORBATransporter, int pageSize)
  {
    // The operation name and the controller method differ in case (NextPage versus Nextpage), and
    // pageSize is passed on unchecked.
    return getController().cursoredStreamNextpage(CORBATransporter, pageSize);
  }

  public Transporter cursoredStreamSize(Transporter CORBATransporter)
  {
    return getController().cursoredStreamSize(CORBATransporter);
  }

  public Transporter cursorSelectObjects(Transporter CORBATransporter)
  {
    return getController().cursorSelectObjects(CORBATransporter);
  }

  /**
   * All three Transporters are forwarded in the same positions, and the dispatcher does not
   * inspect any of them.
   */
  public Transporter executeNamedQuery(Transporter CORBATransporter, Transporter CORBATransporter2, Transporter CORBATransporter3)
  {
    return getController().executeNamedQuery(CORBATransporter, CORBATransporter2, CORBATransporter3);
  }

  public Transporter executeQuery(Transporter CORBATransporter)
  {
    return getController().executeQuery(CORBATransporter);
  }

  /**
   * Every operation goes through this accessor rather than the field, so a subclass that overrides
   * it can redirect every call.
   */
  protected RemoteSessionController getController()
  {
    return controller;
  }

  public Transporter getDescriptor(Transporter CORBATransporter)
  {
    return getController().getDescriptor(CORBATransporter);
  }

  public Transporter getDefaultReadOnlyClasses()
  {
    return getController().getDefaultReadOnlyClasses();
  }

  public Transporter getExceptionHandler()
  {
    return getController().getExceptionHandler();
  }

  /**
   * Uses the same overload naming as containsObjectInIdentityMap, where suffixes separate the
   * one-Transporter and two-Transporter forms.
   */
  public Transporter getFromIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter CORBATransporter)
  {
    return getController().getFromIdentityMap(CORBATransporter);
  }

  public Transporter getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter CORBATransporter, Transporter CORBATransporter2)
  {
    return getController().getFromIdentityMap(CORBATransporter, CORBATransporter2);
  }

  public Transporter getLogin()
  {
    return getController().getLogin();
  }

  public Transporter getProfiler()
  {
    return getController().getProfiler();
  }

  /**
   * The CORBA operation is named getRemoteLog but reads the controller's log through getLog, not
   * getSessionLog below.
   */
  public Transporter getRemoteLog()
  {
    return getController().getLog();
  }

  public Transporter getSequenceNumberNamed(Transporter CORBATransporter)
  {
    return getController().getSequenceNumberNamed(CORBATransporter);
  }

  public Transporter getSessionLog()
  {
    return getController().getSessionLog();
  }

  public Transporter initializeIdentityMap(Transporter CORBATransporter)
  {
    return getController().initializeIdentityMap(CORBATransporter);
  }

  public Transporter initializeIdentityMapsOnServerSession()
  {
    return getController().initializeIdentityMapsOnServerSession();
  }

  public Transporter instantiateRemoteValueHolderOnServer(Transporter CORBATransporter)
  {
    return getController().instantiateRemoteValueHolderOnServer(CORBATransporter);
  }

  /**
   * Even a connection check returns a Transporter, so callers unwrap the result rather than
   * receive a boolean.
   */
  public Transporter isConnected()
  {
    return getController().isConnected();
  }

  public Transporter log(Transporter CORBATransporter)
  {
    return getController().log(CORBATransporter);
  }

  public Transporter printIdentityMap(Transporter CORBATransporter)
  {
    return getController().printIdentityMap(CORBATransporter);
  }

  public Transporter printIdentityMaps()
  {
    return getController().printIdentityMaps();
  }

  /**
   * Another suffix-named pair, mapping to the one-argument and two-argument removeFromIdentityMap
   * overloads.
   */
  public Transporter removeFromIdentityMap__oracle_toplink_internal_remote_Transporter(Transporter CORBATransporter)
  {
    return getController().removeFromIdentityMap(CORBATransporter);
  }

  public Transporter removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(Transporter CORBATransporter, Transporter CORBATransporter2)
  {
    return getController().removeFromIdentityMap(CORBATransporter, CORBATransporter2);
  }

  public Transporter rollbackTransaction()
  {
    return getController().rollbackTransaction();
  }

  /**
   * rows is handed to the controller as given; absolute versus relative positioning depends only
   * on which controller method is called.
   */
  public Transporter scrollableCursorAbsolute(Transporter CORBATransporter, int rows)
  {
    return getController().scrollableCursorAbsolute(CORBATransporter, rows);
  }

  public Transporter scrollableCursorAfterLast(Transporter CORBATransporter)
  {
    return getController().scrollableCursorAfterLast(CORBATransporter);
  }

  public Transporter scrollableCursorBeforeFirst(Transporter CORBATransporter)
  {
    return getController().scrollableCursorBeforeFirst(CORBATransporter);
  }

  public Transporter scrollableCursorClose(Transporter CORBATransporter)
  {
    return getController().scrollableCursorClose(CORBATransporter);
  }

  public Transporter scrollableCursorCurrentIndex(Transporter CORBATransporter)
  {
    return getController().scrollableCursorCurrentIndex(CORBATransporter);
  }

  public Transporter scrollableCursorFirst(Transporter CORBATransporter)
  {
    return getController().scrollableCursorFirst(CORBATransporter);
  }

  public Transporter scrollableCursorIsAfterLast(Transporter CORBATransporter)
  {
    return getController().scrollableCursorIsAfterLast(CORBATransporter);
  }

  public Transporter scrollableCursorIsBeforeFirst(Transporter CORBATransporter)
  {
    return getController().scrollableCursorIsBeforeFirst(CORBATransporter);
  }

  public Transporter scrollableCursorIsFirst(Transporter CORBATransporter)
  {
    return getController().scrollableCursorIsFirst(CORBATransporter);
  }

  public Transporter scrollableCursorIsLast(Transporter CORBATransporter)
  {
    return getController().scrollableCursorIsLast(CORBATransporter);
  }

  public Transporter scrollableCursorLast(Transporter CORBATransporter)
  {
    return getController().scrollableCursorLast(CORBATransporter);
  }

  public Transporter scrollableCursorNextObject(Transporter CORBATransporter)
  {
    return getController().scrollableCursorNextObject(CORBATransporter);
  }

  public Transporter scrollableCursorPreviousObject(Transporter CORBATransporter)
  {
    return getController().scrollableCursorPreviousObject(CORBATransporter);
  }

  public Transporter scrollableCursorRelative(Transporter CORBATransporter, int rows)
  {
    return getController().scrollableCursorRelative(CORBATransporter, rows);
  }

  public Transporter scrollableCursorSize(Transporter CORBATransporter)
  {
    return getController().scrollableCursorSize(CORBATransporter);
  }

  /**
   * Replaces the target for all later calls, while calls already running keep the controller they
   * read through getController.
   */
  protected void setController(RemoteSessionController theController)
  {
    controller = theController;
  }

  public Transporter setExceptionHandler(Transporter CORBATransporter)
  {
    return getController().setExceptionHandler(CORBATransporter);
  }

  public Transporter setLog(Transporter CORBATransporter)
  {
    return getController().setLog(CORBATransporter);
  }

  public Transporter setLogin(Transporter CORBATransporter)
  {
    return getController().setLogin(CORBATransporter);
  }

  public Transporter setProfiler(Transporter CORBATransporter)
  {
    return getController().setProfiler(CORBATransporter);
  }

  public Transporter setSessionLog(Transporter CORBATransporter)
  {
    return getController().setSessionLog(CORBATransporter);
  }

  /**
   * Setter operations, like the getters, exchange only Transporters with the controller.
   */
  public Transporter setShouldLogMessages(Transporter CORBATransporter)
  {
    return getController().setShouldLogMessages(CORBATransporter);
  }

  public Transporter shouldLogMessages()
  {
    return getController().shouldLogMessages();
  }

  public Transporter validateCache()
  {
    return getController().validateCache();
  }

  public Transporter verifyDelete(Transporter CORBATransporter)
  {
    return getController().verifyDelete(CORBATransporter);
  }
}
