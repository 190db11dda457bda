/*
 * Server-side CORBA dispatch for the remote session controller: the ORB hands `_invoke` an
 * operation name, which the static `_methods` table maps to an interface id and a method id. The
 * instance `_invoke` accepts only interface id 0 and passes the method id, with the request stream
 * and reply handler, to the static `_invoke`. The static `_invoke` reads the arguments in order,
 * calls the matching method on a `CORBARemoteSessionControllerOperations` target, opens a reply
 * and writes the single `Transporter` result into it. A concrete subclass supplies the operation
 * bodies, and `_this` turns the servant into a typed object reference. The name table and the
 * switch must stay in step, because a mismatch silently routes a request to a different operation.
 */
package oracle.toplink.remote.corba.visibroker;

import com.inprise.vbroker.CORBA.portable.MethodPointer;

import java.util.Dictionary;
import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Abstract servant that leaves every operation of `CORBARemoteSessionControllerOperations` to a
 * subclass. It implements `InvokeHandler` so the ORB can push requests through `_invoke` by name
 * instead of by reflection.
 */
public abstract class CORBARemoteSessionControllerPOA extends Servant
	implements InvokeHandler, CORBARemoteSessionControllerOperations
{


	// Type-specific CORBA::Object operations

	public CORBARemoteSessionController _this ()
	{
		// Narrows the plain object reference from `_this_object` to the typed interface, so
		// callers get `CORBARemoteSessionController` methods rather than a bare
		// `org.omg.CORBA.Object`.
		return CORBARemoteSessionControllerHelper.narrow (
			super._this_object ());
	}

	public CORBARemoteSessionController _this (org.omg.CORBA.ORB orb)
	{
		// Same narrowing as the no-argument form, but `_this_object` is given the ORB to associate
		// the servant with before the reference is produced; use this form when the servant is not
		// yet tied to an ORB.
		return CORBARemoteSessionControllerHelper.narrow (
			super._this_object (orb));
	}

	public String[] _all_interfaces (POA poa, byte[] objectId)
	{
		// The POA and object id are ignored, so every object this servant incarnates reports the
		// same single repository id.
		return __ids;
	}


	/**
	 * Repository ids this servant claims to implement; it has one entry, so the servant answers
	 * for exactly one IDL interface.
	 */
	private static String[] __ids =
	{
		"IDL:oracle/toplink/remote/corba/visibroker/CORBARemoteSessionController:1.0"
	};

	/**
	 * Maps each wire operation name to a `MethodPointer`: `interface_id` picks the interface
	 * branch in the instance `_invoke` and `method_id` picks the case in the static `_invoke`. It
	 * is filled once by the static initializer below, before any request can be dispatched.
	 */
	private static Dictionary _methods = new Hashtable ();
	static
	{
		// There are 58 entries with method ids 0 to 57, all under interface id 0, and each id must
		// equal the case label carrying the same name in the static `_invoke`. Adding an operation
		// means adding both a table entry and a case with a fresh id.
		_methods.put ("getProfiler", new MethodPointer (0, 0));
		_methods.put ("getSessionLog", new MethodPointer (0, 1));
		_methods.put ("getLogin", new MethodPointer (0, 2));
		_methods.put ("getExceptionHandler", new MethodPointer (0, 3));
		_methods.put ("getRemoteLog", new MethodPointer (0, 4));
		_methods.put ("scrollableCursorCurrentIndex", new MethodPointer (0, 5));
		_methods.put ("commitRootUnitOfWork", new MethodPointer (0, 6));
		// Overloaded operations get distinct wire names by appending a suffix per parameter type.
		// The one-`Transporter` `containsObjectInIdentityMap` becomes id 7, while the
		// two-`Transporter` form on the later entry becomes id 11.
		_methods.put ("containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter", new MethodPointer (0, 7));
		_methods.put ("scrollableCursorAbsolute", new MethodPointer (0, 8));
		_methods.put ("printIdentityMap", new MethodPointer (0, 9));
		_methods.put ("cursoredStreamNextPage", new MethodPointer (0, 10));
		// Two-argument overload of the entry with id 7. Its name carries the suffix twice, one per
		// parameter, which keeps it a separate key in the table.
		_methods.put ("containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter", new MethodPointer (0, 11));
		_methods.put ("getFromIdentityMap__oracle_toplink_internal_remote_Transporter", new MethodPointer (0, 12));
		_methods.put ("setExceptionHandler", new MethodPointer (0, 13));
		_methods.put ("executeQuery", new MethodPointer (0, 14));
		_methods.put ("scrollableCursorFirst", new MethodPointer (0, 15));
		_methods.put ("log", new MethodPointer (0, 16));
		_methods.put ("getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter", new MethodPointer (0, 17));
		_methods.put ("scrollableCursorAfterLast", new MethodPointer (0, 18));
		_methods.put ("cursoredStreamClose", new MethodPointer (0, 19));
		_methods.put ("verifyDelete", new MethodPointer (0, 20));
		_methods.put ("compareObjects", new MethodPointer (0, 21));
		_methods.put ("getSequenceNumberNamed", new MethodPointer (0, 22));
		_methods.put ("compareObjectsDontMatch", new MethodPointer (0, 23));
		_methods.put ("scrollableCursorClose", new MethodPointer (0, 24));
		_methods.put ("processCommand", new MethodPointer (0, 25));
		// The two-argument `removeFromIdentityMap` is id 26, while its one-argument sibling
		// further down is id 43. Ids follow table order, not the grouping of overloads.
		_methods.put ("removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter", new MethodPointer (0, 26));
		_methods.put ("cursorSelectObjects", new MethodPointer (0, 27));
		_methods.put ("setShouldLogMessages", new MethodPointer (0, 28));
		_methods.put ("scrollableCursorLast", new MethodPointer (0, 29));
		_methods.put ("isConnected", new MethodPointer (0, 30));
		_methods.put ("executeNamedQuery", new MethodPointer (0, 31));
		_methods.put ("setLog", new MethodPointer (0, 32));
		_methods.put ("scrollableCursorBeforeFirst", new MethodPointer (0, 33));
		_methods.put ("scrollableCursorIsBeforeFirst", new MethodPointer (0, 34));
		_methods.put ("beginTransaction", new MethodPointer (0, 35));
		_methods.put ("initializeIdentityMapsOnServerSession", new MethodPointer (0, 36));
		_methods.put ("scrollableCursorIsLast", new MethodPointer (0, 37));
		_methods.put ("scrollableCursorSize", new MethodPointer (0, 38));
		_methods.put ("scrollableCursorIsFirst", new MethodPointer (0, 39));
		_methods.put ("getDescriptor", new MethodPointer (0, 40));
		_methods.put ("cursoredStreamSize", new MethodPointer (0, 41));
		_methods.put ("scrollableCursorRelative", new MethodPointer (0, 42));
		_methods.put ("removeFromIdentityMap__oracle_toplink_internal_remote_Transporter", new MethodPointer (0, 43));
		_methods.put ("validateCache", new MethodPointer (0, 44));
		_methods.put ("commitTransaction", new MethodPointer (0, 45));
		_methods.put ("setLogin", new MethodPointer (0, 46));
		_methods.put ("rollbackTransaction", new MethodPointer (0, 47));
		_methods.put ("setSessionLog", new MethodPointer (0, 48));
		_methods.put ("printIdentityMaps", new MethodPointer (0, 49));
		_methods.put ("shouldLogMessages", new MethodPointer (0, 50));
		_methods.put ("setProfiler", new MethodPointer (0, 51));
		_methods.put ("instantiateRemoteValueHolderOnServer", new MethodPointer (0, 52));
		_methods.put ("scrollableCursorNextObject", new MethodPointer (0, 53));
		_methods.put ("scrollableCursorIsAfterLast", new MethodPointer (0, 54));
		_methods.put ("initializeIdentityMap", new MethodPointer (0, 55));
		_methods.put ("getDefaultReadOnlyClasses", new MethodPointer (0, 56));
		_methods.put ("scrollableCursorPreviousObject", new MethodPointer (0, 57));
	}

	/**
	 * Entry point the ORB calls with the operation name. For example, "executeQuery" looks up
	 * `MethodPointer(0, 14)`, takes case 0 below and reaches `target.executeQuery` in case 14 of
	 * the static method.
	 */
	public OutputStream _invoke (
		String method, InputStream input, ResponseHandler handler)
	{
		MethodPointer ptr =
			(MethodPointer)_methods.get (method);
		// A name absent from the table, such as an operation of another interface or a misspelt
		// one, is rejected with `BAD_OPERATION` before anything is read from the input stream.
		if (ptr == null)
			throw new BAD_OPERATION ();
		// Every entry in `_methods` uses interface id 0, so with this table only case 0 is taken;
		// the default guards against entries carrying any other interface id.
		switch (ptr.interface_id)
		{
		case 0:
			// Passes this servant as the target, so the subclass's operation implementations
			// receive the call.
			return _invoke (
				this, ptr.method_id, input, handler);
		default:
			throw new BAD_OPERATION ();
		}
	}

	/**
	 * Static and parameterised by target, so any `Operations` implementation can be driven by this
	 * dispatch, not only this servant. Each case reads every argument from `in` first, then calls
	 * the target, then creates the reply and writes the result. An exception thrown by the target
	 * leaves this method before `createReply` is called.
	 */
	public static OutputStream _invoke (
		CORBARemoteSessionControllerOperations target, int method,
		InputStream in, ResponseHandler handler)
	{
		// Each case assigns `out` before it breaks, and the default throws, so this initial null
		// is never what the method returns.
		OutputStream out = null;
		switch (method)
		{
		case 0: // getProfiler
		{
			// No-argument getter: nothing is read from `in`, and the returned `Transporter` is the
			// only thing written to the reply.
			oracle.toplink.internal.remote.Transporter arg0 = target.getProfiler ();

			// write results
			out = handler.createReply ();
			// Writing needs the stream that `createReply` just opened, which is why the reply is
			// created after the target call and before the write.
			TransporterHelper.write (out, arg0);
			break;
		}
		case 1: // getSessionLog
		{
			// Same shape as case 0: no arguments are read and the target's `Transporter` is
			// written back as the sole result.
			oracle.toplink.internal.remote.Transporter arg0 = target.getSessionLog ();

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, arg0);
			break;
		}
		case 2: // getLogin
		{
			oracle.toplink.internal.remote.Transporter arg0 = target.getLogin ();

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, arg0);
			break;
		}
		case 3: // getExceptionHandler
		{
			// Even an accessor for a handler object travels as a `Transporter`, so the reply is
			// marshalled with the same `TransporterHelper.write` call.
			oracle.toplink.internal.remote.Transporter arg0 = target.getExceptionHandler ();

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, arg0);
			break;
		}
		case 4: // getRemoteLog
		{
			oracle.toplink.internal.remote.Transporter arg0 = target.getRemoteLog ();

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, arg0);
			break;
		}
		case 5: // scrollableCursorCurrentIndex
		{
			// The single argument must be read before the call, and it is read the same way the
			// caller marshalled it; reading a different type here would misparse the request body.
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorCurrentIndex (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 6: // commitRootUnitOfWork
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// The whole unit-of-work commit arrives as one `Transporter` argument, and its outcome
			// returns as one `Transporter`, so the dispatch code stays identical to the simple
			// cases.
			oracle.toplink.internal.remote.Transporter _result = target.commitRootUnitOfWork (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 7: // containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 8: // scrollableCursorAbsolute
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// The second argument is an IDL long, which is 32 bits and maps to a Java int. It must
			// be read after the `Transporter`: for a call `scrollableCursorAbsolute(t, 5)` the
			// stream holds `t`'s encoding followed by the four-byte value 5.
			int arg1 = in.read_long ();
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorAbsolute (arg0, arg1);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 9: // printIdentityMap
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.printIdentityMap (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 10: // cursoredStreamNextPage
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// Same order as case 8: the `Transporter` first, then the 32-bit int; swapping the two
			// reads would decode the wrong bytes for both.
			int arg1 = in.read_long ();
			oracle.toplink.internal.remote.Transporter _result = target.cursoredStreamNextPage (arg0, arg1);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 11: // containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// Two-`Transporter` overload: `arg0` and `arg1` are read in declaration order,
			// matching the order the caller wrote them.
			oracle.toplink.internal.remote.Transporter arg1 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.containsObjectInIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter (arg0, arg1);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 12: // getFromIdentityMap__oracle_toplink_internal_remote_Transporter
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// One-argument `getFromIdentityMap`; its two-argument form is case 17. Each is reached
			// only through its own suffixed name in `_methods`.
			oracle.toplink.internal.remote.Transporter _result = target.getFromIdentityMap__oracle_toplink_internal_remote_Transporter (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 13: // setExceptionHandler
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.setExceptionHandler (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 14: // executeQuery
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// `executeQuery` passes one `Transporter` and returns one, the same unmarshal, call
			// and marshal sequence as the other single-argument cases.
			oracle.toplink.internal.remote.Transporter _result = target.executeQuery (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 15: // scrollableCursorFirst
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorFirst (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 16: // log
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// The `log` operation still produces a reply: the target's `Transporter` result is
			// written back like any other return value.
			oracle.toplink.internal.remote.Transporter _result = target.log (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 17: // getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// Second operand of the two-argument overload, read right after the first.
			oracle.toplink.internal.remote.Transporter arg1 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.getFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter (arg0, arg1);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 18: // scrollableCursorAfterLast
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorAfterLast (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 19: // cursoredStreamClose
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.cursoredStreamClose (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 20: // verifyDelete
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.verifyDelete (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 21: // compareObjects
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// Both objects to compare are read from the stream in order before the target is
			// called, so `arg0` and `arg1` keep the caller's argument order.
			oracle.toplink.internal.remote.Transporter arg1 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.compareObjects (arg0, arg1);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 22: // getSequenceNumberNamed
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.getSequenceNumberNamed (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 23: // compareObjectsDontMatch
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter arg1 = TransporterHelper.read (in);
			// Same two-argument reading as `compareObjects` in case 21, but dispatched to a
			// different target method.
			oracle.toplink.internal.remote.Transporter _result = target.compareObjectsDontMatch (arg0, arg1);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 24: // scrollableCursorClose
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorClose (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 25: // processCommand
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// A command arrives as a single `Transporter`, and the target's `Transporter` result
			// is returned to the caller.
			oracle.toplink.internal.remote.Transporter _result = target.processCommand (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 26: // removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter arg1 = TransporterHelper.read (in);
			// Two-argument `removeFromIdentityMap`, reached by the doubly suffixed name registered
			// with id 26.
			oracle.toplink.internal.remote.Transporter _result = target.removeFromIdentityMap__oracle_toplink_internal_remote_Transporter__oracle_toplink_internal_remote_Transporter (arg0, arg1);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 27: // cursorSelectObjects
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.cursorSelectObjects (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 28: // setShouldLogMessages
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.setShouldLogMessages (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 29: // scrollableCursorLast
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorLast (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 30: // isConnected
		{
			// Takes no arguments, so nothing is read from `in` before the target call.
			oracle.toplink.internal.remote.Transporter _result = target.isConnected ();

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 31: // executeNamedQuery
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter arg1 = TransporterHelper.read (in);
			// `executeNamedQuery` is the only operation with three arguments; they are read as
			// `arg0`, `arg1`, `arg2` in that fixed order, and a client writing them in another
			// order would send them to the wrong parameters.
			oracle.toplink.internal.remote.Transporter arg2 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.executeNamedQuery (arg0, arg1, arg2);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 32: // setLog
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.setLog (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 33: // scrollableCursorBeforeFirst
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorBeforeFirst (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 34: // scrollableCursorIsBeforeFirst
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorIsBeforeFirst (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 35: // beginTransaction
		{
			// The three transaction operations, begin (35), commit (45) and rollback (47), take no
			// arguments and read nothing from the stream.
			oracle.toplink.internal.remote.Transporter _result = target.beginTransaction ();

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 36: // initializeIdentityMapsOnServerSession
		{
			// No-argument call; the target's `Transporter` result is still marshalled into a
			// reply.
			oracle.toplink.internal.remote.Transporter _result = target.initializeIdentityMapsOnServerSession ();

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 37: // scrollableCursorIsLast
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorIsLast (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 38: // scrollableCursorSize
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// Size query for a scrollable cursor: one `Transporter` is read and one is returned,
			// with no separate int in the reply.
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorSize (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 39: // scrollableCursorIsFirst
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorIsFirst (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 40: // getDescriptor
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.getDescriptor (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 41: // cursoredStreamSize
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.cursoredStreamSize (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 42: // scrollableCursorRelative
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// The int is read as a signed 32-bit value, so negative offsets arrive intact.
			int arg1 = in.read_long ();
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorRelative (arg0, arg1);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 43: // removeFromIdentityMap__oracle_toplink_internal_remote_Transporter
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// One-argument overload registered with id 43, separate from the two-argument form in
			// case 26.
			oracle.toplink.internal.remote.Transporter _result = target.removeFromIdentityMap__oracle_toplink_internal_remote_Transporter (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 44: // validateCache
		{
			// `validateCache` takes no arguments; only the result is marshalled.
			oracle.toplink.internal.remote.Transporter _result = target.validateCache ();

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 45: // commitTransaction
		{
			oracle.toplink.internal.remote.Transporter _result = target.commitTransaction ();

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 46: // setLogin
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// Setter operations still return a `Transporter`, which is written to the reply like
			// any getter's result.
			oracle.toplink.internal.remote.Transporter _result = target.setLogin (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 47: // rollbackTransaction
		{
			oracle.toplink.internal.remote.Transporter _result = target.rollbackTransaction ();

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 48: // setSessionLog
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.setSessionLog (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 49: // printIdentityMaps
		{
			// The plural `printIdentityMaps` takes no arguments, unlike the single-map
			// `printIdentityMap` in case 9, which reads one `Transporter`.
			oracle.toplink.internal.remote.Transporter _result = target.printIdentityMaps ();

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 50: // shouldLogMessages
		{
			oracle.toplink.internal.remote.Transporter _result = target.shouldLogMessages ();

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 51: // setProfiler
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.setProfiler (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 52: // instantiateRemoteValueHolderOnServer
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// Reads the single `Transporter` argument and returns the target's `Transporter`
			// result through the same reply path.
			oracle.toplink.internal.remote.Transporter _result = target.instantiateRemoteValueHolderOnServer (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 53: // scrollableCursorNextObject
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorNextObject (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 54: // scrollableCursorIsAfterLast
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorIsAfterLast (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 55: // initializeIdentityMap
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// Reads one `Transporter` naming the identity map to initialise, unlike case 36, which
			// reads nothing.
			oracle.toplink.internal.remote.Transporter _result = target.initializeIdentityMap (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 56: // getDefaultReadOnlyClasses
		{
			oracle.toplink.internal.remote.Transporter _result = target.getDefaultReadOnlyClasses ();

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}
		case 57: // scrollableCursorPreviousObject
		{
			oracle.toplink.internal.remote.Transporter arg0 = TransporterHelper.read (in);
			// Highest method id, 57; a new operation added to `_methods` would need id 58 and a
			// matching case here.
			oracle.toplink.internal.remote.Transporter _result = target.scrollableCursorPreviousObject (arg0);

			// write results
			out = handler.createReply ();
			TransporterHelper.write (out, _result);
			break;
		}

		// Reached only when this static method is called directly with an id outside 0 to 57,
		// since every id in `_methods` has a case above.
		default:
			throw new BAD_OPERATION ();
		}
		// Returns the reply stream holding the marshalled result, for the ORB to send back to the
		// caller.
		return out;
	}
}
