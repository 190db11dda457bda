/*
 * Serves remote session-controller requests over CORBA by mapping each known operation name to a
 * static handler. Each handler unmarshals the arguments, calls the matching method on the servant
 * and marshals the reply. At class load the Class handles are resolved first, and then the shared
 * static table is filled by reflection. _invoke looks up a request's name in that table and runs
 * the handler with the request stream, the response handler and this servant as target. Arguments
 * are Transporters read through TransporterHelper or 32-bit ints, and every reply carries exactly
 * one Transporter.
 */
package oracle.toplink.remote.corba.orbix;

import oracle.toplink.internal.remote.Transporter;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Extending Servant lets a POA host the object, and implementing InvokeHandler makes the ORB route
 * requests through _invoke. Because the class is abstract and declares none of the
 * CORBARemoteSessionControllerOperations methods, a concrete subclass must supply them; that
 * subclass instance is what every handler calls.
 */
public abstract class CORBARemoteSessionControllerPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, CORBARemoteSessionControllerOperations {
    // Maps each operation name to its static dispatch method
    private static java.util.HashMap _CORBARemoteSessionController_hashtable;

    /**
     * Class handles resolved once at class load. The first three together form the parameter
     * signature every handler must match, and the POA handle is the class whose declared methods
     * are searched when the table is built.
     */
    static final Class _cls_org_omg_CORBA_portable_InputStream;
    static final Class _cls_org_omg_CORBA_portable_ResponseHandler;
    static final Class _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerOperations;
    static final Class _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA;

    static {
        // This block must stay above the one that builds the table, because static initializers
        // run in source order and the table builder reads these fields. A class that cannot be
        // found surfaces as NoClassDefFoundError from classForName, which aborts initialization of
        // this class rather than leaving a null handle.
        _cls_org_omg_CORBA_portable_InputStream = classForName("org.omg.CORBA.portable.InputStream");
        _cls_org_omg_CORBA_portable_ResponseHandler = classForName("org.omg.CORBA.portable.ResponseHandler");
        _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerOperations = classForName("oracle.toplink.remote.corba.orbix.CORBARemoteSessionControllerOperations");
        _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA = classForName("oracle.toplink.remote.corba.orbix.CORBARemoteSessionControllerPOA");
    }

    static {
        try {
            // The map is assigned before it is filled, so even if filling stops partway the field
            // is non-null and _invoke can still look up names.
            _CORBARemoteSessionController_hashtable = new java.util.HashMap();
            _CORBARemoteSessionController_init_hash(_CORBARemoteSessionController_hashtable);
        } catch (java.lang.Exception ex) {
            // Any exception, including the BAD_OPERATION thrown when a handler is not found, is
            // only printed here. The table then keeps just the entries added before the failure,
            // and _invoke refuses requests for the rest.
            ex.printStackTrace();
        }
    }

    /**
     * Sets up no per-instance state; the dispatch table is static, so every servant instance
     * shares it.
     */
    public CORBARemoteSessionControllerPOA () { };

    /**
     * Produces the typed reference for this servant by passing the generic reference from
     * Servant._this_object through CORBARemoteSessionControllerHelper.narrow.
     */
    public CORBARemoteSessionController _this() {
        return CORBARemoteSessionControllerHelper.narrow(_this_object());
    }

    /**
     * Same as the no-argument form, except that the given ORB is passed to _this_object before the
     * result is narrowed.
     */
    public CORBARemoteSessionController _this(org.omg.CORBA.ORB orb) {
        return CORBARemoteSessionControllerHelper.narrow(_this_object(orb));
    }

    /**
     * The ORB calls this once per request. The request name selects a java.lang.reflect.Method
     * from the static table, which is invoked with the request stream, the response handler and
     * this servant, and the stream it returns is the reply. For example, a request named getLogin
     * finds _getLogin_static, which reads nothing from in, calls getLogin on this servant, creates
     * the reply and writes the resulting Transporter into it.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String methodName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        // The order matters: it must match the (InputStream, ResponseHandler,
        // CORBARemoteSessionControllerOperations) signature used when the table was built, or
        // Method.invoke rejects the arguments.
        java.lang.Object[] parameters =  new java.lang.Object[] {in, rh, this};
        org.omg.CORBA.portable.OutputStream result = null;
        java.lang.reflect.Method method = (java.lang.reflect.Method) _CORBARemoteSessionController_hashtable.get(methodName);
        // Names absent from the table, including ones whose lookup failed during class load, are
        // refused with the CORBA system exception BAD_OPERATION before any stream is read.
        if ( method == null )
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            // Every handler in the table is static, so Method.invoke ignores the receiver; the
            // servant reaches the handler as the third element of parameters instead.
            result = (org.omg.CORBA.portable.OutputStream) method.invoke(this, parameters);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // Unwraps the reflection wrapper so that the exception raised inside the handler or
            // the servant method reaches the ORB as if it had been thrown directly.
            throw (java.lang.RuntimeException) ex.getTargetException();
        } catch (java.lang.IllegalAccessException ex) {
            // A reflective access failure is reported the same way as an unknown operation name.
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        return result;
    }

    /**
     * Reports the single repository ID this servant supports. A fresh array is built on every
     * call, so a caller that changes the returned array cannot affect what later calls return.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        String[] _CORBARemoteSessionController_ids =  new String [] { "IDL:oracle/toplink/remote/corba/orbix/CORBARemoteSessionController:1.0" };
        return  (String[]) _CORBARemoteSessionController_ids.clone();
    }

    /**
     * Fills the given map with one entry per operation. The key is the operation name as it
     * arrives in a request, and the value is the declared method whose name is that key with a
     * leading underscore and a trailing _static. Lookups run in the listed order, and the first
     * missing method throws BAD_OPERATION, so no entries after it are added.
     */
    public static void _CORBARemoteSessionController_init_hash(java.util.HashMap map) {
        java.lang.reflect.Method method = null;
        // One parameter array serves every lookup because each handler takes the request stream,
        // the response handler and the operations target in that order; a handler with any other
        // signature would not be found.
        java.lang.Class[] params = new java.lang.Class[] {_cls_org_omg_CORBA_portable_InputStream, _cls_org_omg_CORBA_portable_ResponseHandler, _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerOperations};
        try {
            // getDeclaredMethod searches only the methods declared on this class itself, so a
            // handler defined in a subclass or superclass would not be found here.
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_getProfiler_static", params);
            // The key must equal the operation name the ORB passes to _invoke, which is the name
            // the client sends.
            map.put("getProfiler", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_getSessionLog_static", params);
            map.put("getSessionLog", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_getLogin_static", params);
            map.put("getLogin", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_getDefaultReadOnlyClasses_static", params);
            map.put("getDefaultReadOnlyClasses", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_getExceptionHandler_static", params);
            map.put("getExceptionHandler", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_getRemoteLog_static", params);
            map.put("getRemoteLog", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorCurrentIndex_static", params);
            map.put("scrollableCursorCurrentIndex", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_commitRootUnitOfWork_static", params);
            map.put("commitRootUnitOfWork", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            // Overloaded operations carry their parameter types in the name. This key is the
            // one-argument form of containsObjectInIdentityMap, and the two-argument form gets a
            // separate key with a second type suffix.
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter_static", params);
            map.put("containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorAbsolute_static", params);
            map.put("scrollableCursorAbsolute", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_printIdentityMap_static", params);
            map.put("printIdentityMap", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_cursoredStreamNextPage_static", params);
            map.put("cursoredStreamNextPage", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            // Key for the two-argument containsObjectInIdentityMap overload; its handler reads two
            // Transporters instead of one.
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter_static", params);
            map.put("containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            // Single-argument getFromIdentityMap key; the two-argument variant is registered
            // further down under its longer name.
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_getFromIdentityMap__oracle_toplink_internal_remote_Transporter_static", params);
            map.put("getFromIdentityMap__oracle_toplink_internal_remote_Transporter", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_setExceptionHandler_static", params);
            map.put("setExceptionHandler", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_executeQuery_static", params);
            map.put("executeQuery", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorFirst_static", params);
            map.put("scrollableCursorFirst", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_log_static", params);
            map.put("log", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            // Two-argument getFromIdentityMap key, distinct from the single-argument one above
            // only by its repeated type suffix.
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter_static", params);
            map.put("getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorAfterLast_static", params);
            map.put("scrollableCursorAfterLast", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_cursoredStreamClose_static", params);
            map.put("cursoredStreamClose", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_verifyDelete_static", params);
            map.put("verifyDelete", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_compareObjects_static", params);
            map.put("compareObjects", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_getSequenceNumberNamed_static", params);
            map.put("getSequenceNumberNamed", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_compareObjectsDontMatch_static", params);
            map.put("compareObjectsDontMatch", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorClose_static", params);
            map.put("scrollableCursorClose", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_processCommand_static", params);
            map.put("processCommand", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            // Two-argument removeFromIdentityMap key; the one-argument form is registered later
            // with a single suffix.
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter_static", params);
            map.put("removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_cursorSelectObjects_static", params);
            map.put("cursorSelectObjects", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_setShouldLogMessages_static", params);
            map.put("setShouldLogMessages", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorLast_static", params);
            map.put("scrollableCursorLast", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_isConnected_static", params);
            map.put("isConnected", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_executeNamedQuery_static", params);
            map.put("executeNamedQuery", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_setLog_static", params);
            map.put("setLog", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorBeforeFirst_static", params);
            map.put("scrollableCursorBeforeFirst", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorIsBeforeFirst_static", params);
            map.put("scrollableCursorIsBeforeFirst", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_beginTransaction_static", params);
            map.put("beginTransaction", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_initializeIdentityMapsOnServerSession_static", params);
            map.put("initializeIdentityMapsOnServerSession", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorIsLast_static", params);
            map.put("scrollableCursorIsLast", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorSize_static", params);
            map.put("scrollableCursorSize", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorIsFirst_static", params);
            map.put("scrollableCursorIsFirst", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_getDescriptor_static", params);
            map.put("getDescriptor", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_cursoredStreamSize_static", params);
            map.put("cursoredStreamSize", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorRelative_static", params);
            map.put("scrollableCursorRelative", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            // One-argument removeFromIdentityMap key, paired with the two-argument entry added
            // earlier.
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_removeFromIdentityMap__oracle_toplink_internal_remote_Transporter_static", params);
            map.put("removeFromIdentityMap__oracle_toplink_internal_remote_Transporter", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_validateCache_static", params);
            map.put("validateCache", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_commitTransaction_static", params);
            map.put("commitTransaction", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_setLogin_static", params);
            map.put("setLogin", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_rollbackTransaction_static", params);
            map.put("rollbackTransaction", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_setSessionLog_static", params);
            map.put("setSessionLog", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_printIdentityMaps_static", params);
            map.put("printIdentityMaps", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_shouldLogMessages_static", params);
            map.put("shouldLogMessages", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_setProfiler_static", params);
            map.put("setProfiler", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_instantiateRemoteValueHolderOnServer_static", params);
            map.put("instantiateRemoteValueHolderOnServer", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorNextObject_static", params);
            map.put("scrollableCursorNextObject", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorPreviousObject_static", params);
            map.put("scrollableCursorPreviousObject", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_scrollableCursorIsAfterLast_static", params);
            map.put("scrollableCursorIsAfterLast", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        try {
            method = _cls_oracle_toplink_remote_corba_orbix_CORBARemoteSessionControllerPOA.getDeclaredMethod("_initializeIdentityMap_static", params);
            map.put("initializeIdentityMap", method);
        } catch ( java.lang.NoSuchMethodException ex ) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }

    }

    /**
     * Loads a class by name through the caller's class loader and converts a missing class into
     * NoClassDefFoundError. Because that is an Error, the static initializer that calls this
     * method fails instead of continuing with a null handle.
     */
    static Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch ( java.lang.ClassNotFoundException ex ) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Handler for getProfiler. The request has no arguments, so in is not read. The reply is
     * created only after the servant returns, so an exception thrown by the servant leaves no
     * normal reply behind.
     */
    public static OutputStream _getProfiler_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.getProfiler();
        out = rh.createReply();
        // Marshals the servant's Transporter into the reply stream, which the ORB sends once
        // _invoke returns it.
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Takes no arguments, like getProfiler; it calls getSessionLog on the target and marshals the
     * returned Transporter as the only reply value.
     */
    public static OutputStream _getSessionLog_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.getSessionLog();
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Returns the target's login wrapped as a Transporter; nothing is unmarshalled from the
     * request before the call.
     */
    public static OutputStream _getLogin_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.getLogin();
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Marshals the Transporter that the target's getExceptionHandler returns into the reply,
     * leaving the request stream unread.
     */
    public static OutputStream _getExceptionHandler_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.getExceptionHandler();
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Takes no arguments; the reply holds only the Transporter the target returns from
     * getRemoteLog.
     */
    public static OutputStream _getRemoteLog_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.getRemoteLog();
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Unmarshals one Transporter for the remote scrollable cursor and passes it to the target.
     * Even this index query answers with a Transporter rather than a CORBA primitive.
     */
    public static OutputStream _scrollableCursorCurrentIndex_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor1;
        remoteScrollableCursor1 = TransporterHelper.read(in);
        result = target.scrollableCursorCurrentIndex(remoteScrollableCursor1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the unit of work as a single Transporter and hands it to the target's
     * commitRootUnitOfWork, then replies with the Transporter that call returns.
     */
    public static OutputStream _commitRootUnitOfWork_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteUnitOfWork;
        remoteUnitOfWork = TransporterHelper.read(in);
        result = target.commitRootUnitOfWork(remoteUnitOfWork);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Single-argument containsObjectInIdentityMap overload: it reads one Transporter for the
     * object and returns the target's answer wrapped as a Transporter.
     */
    public static OutputStream _containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteObject1;
        remoteObject1 = TransporterHelper.read(in);
        result = target.containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter(remoteObject1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter first and then a CORBA long, which maps to a signed 32-bit Java
     * int; the request must carry them in that order. A position of 5, for instance, arrives as
     * four bytes and reaches scrollableCursorAbsolute as the int 5.
     */
    public static OutputStream _scrollableCursorAbsolute_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor2;
        int position2;
        remoteScrollableCursor2 = TransporterHelper.read(in);
        position2 = in.read_long();
        result = target.scrollableCursorAbsolute(remoteScrollableCursor2, position2);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the class argument as a Transporter and returns the target's printIdentityMap result
     * in the reply.
     */
    public static OutputStream _printIdentityMap_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter theClass1;
        theClass1 = TransporterHelper.read(in);
        result = target.printIdentityMap(theClass1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursored stream Transporter and then the page size as a 32-bit int, in that order.
     * A page size of 10 reaches cursoredStreamNextPage as 10, and the target's result goes back as
     * one Transporter.
     */
    public static OutputStream _cursoredStreamNextPage_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteCursoredStream1;
        int pageSize7;
        remoteCursoredStream1 = TransporterHelper.read(in);
        pageSize7 = in.read_long();
        result = target.cursoredStreamNextPage(remoteCursoredStream1, pageSize7);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Two-argument containsObjectInIdentityMap overload. It reads the object and then the class,
     * and swapping the order on the wire would hand each value to the wrong parameter.
     */
    public static OutputStream _containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteObject2;
        Transporter theClass2;
        remoteObject2 = TransporterHelper.read(in);
        theClass2 = TransporterHelper.read(in);
        result = target.containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(remoteObject2,theClass2);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Single-argument getFromIdentityMap overload: it reads only the primary key Transporter
     * before calling the target.
     */
    public static OutputStream _getFromIdentityMap__oracle_toplink_internal_remote_Transporter_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter primaryKey1;
        primaryKey1 = TransporterHelper.read(in);
        result = target.getFromIdentityMap__oracle_toplink_internal_remote_Transporter(primaryKey1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the new exception handler as a Transporter. Even this setter replies with a
     * Transporter, so the client always has one value to read back.
     */
    public static OutputStream _setExceptionHandler_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter exceptionHandler1;
        exceptionHandler1 = TransporterHelper.read(in);
        result = target.setExceptionHandler(exceptionHandler1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the query as one Transporter, runs it through the target's executeQuery and marshals
     * the Transporter it returns.
     */
    public static OutputStream _executeQuery_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteDatabaseQuery1;
        remoteDatabaseQuery1 = TransporterHelper.read(in);
        result = target.executeQuery(remoteDatabaseQuery1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter and forwards it to scrollableCursorFirst; the target's result
     * is the only reply value.
     */
    public static OutputStream _scrollableCursorFirst_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor3;
        remoteScrollableCursor3 = TransporterHelper.read(in);
        result = target.scrollableCursorFirst(remoteScrollableCursor3);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Unmarshals the loggable item as a Transporter, passes it to the target's log and returns
     * that call's Transporter.
     */
    public static OutputStream _log_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter loggable1;
        loggable1 = TransporterHelper.read(in);
        result = target.log(loggable1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Two-argument getFromIdentityMap overload. It reads the primary key first and then the class,
     * matching the parameter order of the target method.
     */
    public static OutputStream _getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter primaryKey2;
        Transporter theClass3;
        primaryKey2 = TransporterHelper.read(in);
        theClass3 = TransporterHelper.read(in);
        result = target.getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(primaryKey2,theClass3);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter and calls scrollableCursorAfterLast; the reply carries whatever
     * Transporter the target returns.
     */
    public static OutputStream _scrollableCursorAfterLast_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor4;
        remoteScrollableCursor4 = TransporterHelper.read(in);
        result = target.scrollableCursorAfterLast(remoteScrollableCursor4);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursored stream Transporter and passes it to cursoredStreamClose, replying with
     * the returned Transporter.
     */
    public static OutputStream _cursoredStreamClose_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteCursoredStream2;
        remoteCursoredStream2 = TransporterHelper.read(in);
        result = target.cursoredStreamClose(remoteCursoredStream2);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Unmarshals the object as one Transporter for verifyDelete and marshals that call's
     * Transporter into the reply.
     */
    public static OutputStream _verifyDelete_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter object1;
        object1 = TransporterHelper.read(in);
        result = target.verifyDelete(object1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads two Transporters in order, the first and then the second object to compare, and
     * returns the target's compareObjects result.
     */
    public static OutputStream _compareObjects_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter object1_2;
        Transporter object2;
        object1_2 = TransporterHelper.read(in);
        object2 = TransporterHelper.read(in);
        result = target.compareObjects(object1_2,object2);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * The sequence name arrives as a Transporter rather than a CORBA string, and the target's
     * answer is returned the same way.
     */
    public static OutputStream _getSequenceNumberNamed_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter name1;
        name1 = TransporterHelper.read(in);
        result = target.getSequenceNumberNamed(name1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the two objects in the same order as compareObjects does and replies with the
     * Transporter from compareObjectsDontMatch.
     */
    public static OutputStream _compareObjectsDontMatch_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter object1_3;
        Transporter object2_1;
        object1_3 = TransporterHelper.read(in);
        object2_1 = TransporterHelper.read(in);
        result = target.compareObjectsDontMatch(object1_3,object2_1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter and forwards it to scrollableCursorClose; the reply holds the
     * returned Transporter.
     */
    public static OutputStream _scrollableCursorClose_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor5;
        remoteScrollableCursor5 = TransporterHelper.read(in);
        result = target.scrollableCursorClose(remoteScrollableCursor5);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Unmarshals the command as a single Transporter, hands it to processCommand and marshals the
     * result.
     */
    public static OutputStream _processCommand_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter command1;
        command1 = TransporterHelper.read(in);
        result = target.processCommand(command1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Two-argument removeFromIdentityMap overload. It reads the object first and the key second,
     * and the target method takes them in that order.
     */
    public static OutputStream _removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter object2_2;
        Transporter key1;
        object2_2 = TransporterHelper.read(in);
        key1 = TransporterHelper.read(in);
        result = target.removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter(object2_2,key1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursored stream Transporter and returns the Transporter produced by the target's
     * cursorSelectObjects.
     */
    public static OutputStream _cursorSelectObjects_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteCursoredStream3;
        remoteCursoredStream3 = TransporterHelper.read(in);
        result = target.cursorSelectObjects(remoteCursoredStream3);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * The flag arrives as a Transporter rather than a CORBA boolean, and the setter's result is
     * also sent back as a Transporter.
     */
    public static OutputStream _setShouldLogMessages_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter shouldLogMessages1;
        shouldLogMessages1 = TransporterHelper.read(in);
        result = target.setShouldLogMessages(shouldLogMessages1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter and calls scrollableCursorLast; the Transporter that call
     * returns is the only reply value.
     */
    public static OutputStream _scrollableCursorLast_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor6;
        remoteScrollableCursor6 = TransporterHelper.read(in);
        result = target.scrollableCursorLast(remoteScrollableCursor6);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Takes no arguments; the target's isConnected answer comes back as a Transporter rather than
     * a CORBA boolean.
     */
    public static OutputStream _isConnected_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.isConnected();
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads three Transporters in this order: the session, the expression query and the arguments.
     * The request must carry them in the same order, since each read consumes the next value from
     * the stream.
     */
    public static OutputStream _executeNamedQuery_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteSession3;
        Transporter remoteExpressionQuery1;
        Transporter remoteArguments3;
        remoteSession3 = TransporterHelper.read(in);
        remoteExpressionQuery1 = TransporterHelper.read(in);
        remoteArguments3 = TransporterHelper.read(in);
        result = target.executeNamedQuery(remoteSession3,remoteExpressionQuery1,remoteArguments3);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the log as one Transporter, passes it to setLog and replies with the Transporter
     * returned.
     */
    public static OutputStream _setLog_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter log1;
        log1 = TransporterHelper.read(in);
        result = target.setLog(log1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter and forwards it to scrollableCursorBeforeFirst before
     * marshalling the result.
     */
    public static OutputStream _scrollableCursorBeforeFirst_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor7;
        remoteScrollableCursor7 = TransporterHelper.read(in);
        result = target.scrollableCursorBeforeFirst(remoteScrollableCursor7);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter; the answer from scrollableCursorIsBeforeFirst is sent back
     * wrapped as a Transporter.
     */
    public static OutputStream _scrollableCursorIsBeforeFirst_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor8;
        remoteScrollableCursor8 = TransporterHelper.read(in);
        result = target.scrollableCursorIsBeforeFirst(remoteScrollableCursor8);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Takes no arguments; beginTransaction runs on the target and its Transporter result forms the
     * reply.
     */
    public static OutputStream _beginTransaction_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.beginTransaction();
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Takes no arguments; the reply carries the Transporter returned by
     * initializeIdentityMapsOnServerSession.
     */
    public static OutputStream _initializeIdentityMapsOnServerSession_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.initializeIdentityMapsOnServerSession();
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter and replies with the Transporter from scrollableCursorIsLast.
     */
    public static OutputStream _scrollableCursorIsLast_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor9;
        remoteScrollableCursor9 = TransporterHelper.read(in);
        result = target.scrollableCursorIsLast(remoteScrollableCursor9);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter. Even the size query replies with a Transporter rather than an
     * int.
     */
    public static OutputStream _scrollableCursorSize_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor10;
        remoteScrollableCursor10 = TransporterHelper.read(in);
        result = target.scrollableCursorSize(remoteScrollableCursor10);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter and marshals the Transporter answer from
     * scrollableCursorIsFirst.
     */
    public static OutputStream _scrollableCursorIsFirst_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor11;
        remoteScrollableCursor11 = TransporterHelper.read(in);
        result = target.scrollableCursorIsFirst(remoteScrollableCursor11);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the object as a Transporter and returns the target's getDescriptor result in the
     * reply.
     */
    public static OutputStream _getDescriptor_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteObject6;
        remoteObject6 = TransporterHelper.read(in);
        result = target.getDescriptor(remoteObject6);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Takes no arguments, so the request stream is untouched; the reply holds the Transporter from
     * getDefaultReadOnlyClasses.
     */
    public static OutputStream _getDefaultReadOnlyClasses_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.getDefaultReadOnlyClasses();
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursored stream Transporter and returns the target's cursoredStreamSize result as
     * a Transporter.
     */
    public static OutputStream _cursoredStreamSize_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteCursoredStream4;
        remoteCursoredStream4 = TransporterHelper.read(in);
        result = target.cursoredStreamSize(remoteCursoredStream4);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter and then a signed 32-bit offset. A negative offset such as -2
     * survives the trip, because read_long yields a signed int and scrollableCursorRelative
     * receives -2.
     */
    public static OutputStream _scrollableCursorRelative_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor12;
        int relativePosition1;
        remoteScrollableCursor12 = TransporterHelper.read(in);
        relativePosition1 = in.read_long();
        result = target.scrollableCursorRelative(remoteScrollableCursor12,relativePosition1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Single-argument removeFromIdentityMap overload: it reads only the object Transporter before
     * calling the target.
     */
    public static OutputStream _removeFromIdentityMap__oracle_toplink_internal_remote_Transporter_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter object3;
        object3 = TransporterHelper.read(in);
        result = target.removeFromIdentityMap__oracle_toplink_internal_remote_Transporter(object3);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Takes no arguments; validateCache runs on the target and its Transporter result is the
     * reply.
     */
    public static OutputStream _validateCache_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.validateCache();
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Takes no arguments and replies with the Transporter that the target's commitTransaction
     * returns.
     */
    public static OutputStream _commitTransaction_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.commitTransaction();
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the login as a Transporter, passes it to setLogin and marshals the returned
     * Transporter.
     */
    public static OutputStream _setLogin_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter login1;
        login1 = TransporterHelper.read(in);
        result = target.setLogin(login1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Takes no arguments; the reply carries the Transporter from rollbackTransaction.
     */
    public static OutputStream _rollbackTransaction_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.rollbackTransaction();
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the session log as a Transporter and replies with whatever setSessionLog returns.
     */
    public static OutputStream _setSessionLog_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter sessionLog1;
        sessionLog1 = TransporterHelper.read(in);
        result = target.setSessionLog(sessionLog1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Takes no arguments; the reply holds the Transporter returned by printIdentityMaps.
     */
    public static OutputStream _printIdentityMaps_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.printIdentityMaps();
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Takes no arguments; the target's shouldLogMessages answer is marshalled as a Transporter.
     */
    public static OutputStream _shouldLogMessages_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        result = target.shouldLogMessages();
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the profiler as a Transporter, hands it to setProfiler and returns that call's
     * Transporter.
     */
    public static OutputStream _setProfiler_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter profiler1;
        profiler1 = TransporterHelper.read(in);
        result = target.setProfiler(profiler1);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the object as one Transporter and marshals the result of
     * instantiateRemoteValueHolderOnServer into the reply.
     */
    public static OutputStream _instantiateRemoteValueHolderOnServer_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter object3;
        object3 = TransporterHelper.read(in);
        result = target.instantiateRemoteValueHolderOnServer(object3);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter and replies with the Transporter from
     * scrollableCursorNextObject.
     */
    public static OutputStream _scrollableCursorNextObject_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor13;
        remoteScrollableCursor13 = TransporterHelper.read(in);
        result = target.scrollableCursorNextObject(remoteScrollableCursor13);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter and returns the target's scrollableCursorPreviousObject result.
     */
    public static OutputStream _scrollableCursorPreviousObject_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor14;
        remoteScrollableCursor14 = TransporterHelper.read(in);
        result = target.scrollableCursorPreviousObject(remoteScrollableCursor14);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the cursor Transporter; the scrollableCursorIsAfterLast answer goes back as a
     * Transporter.
     */
    public static OutputStream _scrollableCursorIsAfterLast_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter remoteScrollableCursor15;
        remoteScrollableCursor15 = TransporterHelper.read(in);
        result = target.scrollableCursorIsAfterLast(remoteScrollableCursor15);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

    /**
     * Reads the class argument as a Transporter, passes it to initializeIdentityMap and marshals
     * the returned Transporter, following the same read, call, reply and write order as the other
     * handlers.
     */
    public static OutputStream _initializeIdentityMap_static(InputStream in, ResponseHandler rh, CORBARemoteSessionControllerOperations target) {
        OutputStream out = null;
        Transporter result = null;
        Transporter theClass4;
        theClass4 = TransporterHelper.read(in);
        result = target.initializeIdentityMap(theClass4);
        out = rh.createReply();
        TransporterHelper.write(out, result);
        return out;
    }

}
