/*
 * Serves as the RMI skeleton that turns an incoming remote call into a direct call on an
 * RMIRemoteSessionControllerDispatcher and sends the answer back to the caller. dispatch first
 * settles which method is meant: it either maps a per-method hash to an index or, when a
 * non-negative index arrives, checks one whole-interface hash. It then switches on that index.
 * Each case reads its arguments from the call's input stream in declaration order, releases that
 * stream, invokes the matching server method and writes the single Transporter result to the
 * result stream. The operations table, the hash-to-index chain and the switch cases share one 0 to
 * 57 numbering, so any change must touch all three together.
 */
package oracle.toplink.remote.rmi;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

import oracle.toplink.internal.remote.Transporter;

/**
 * dispatch keeps all per-call data in local variables and the class has only two static constants,
 * so the skeleton carries no state from one call to the next; any shared state lives in the server
 * object it casts and calls.
 */
public final class RMIRemoteSessionControllerDispatcher_Skel implements Skeleton {
    /**
     * Signature table indexed by operation number: position n describes the method that switch
     * case n invokes, and the trailing numeric comments mark those positions. Every entry returns
     * a Transporter. Every parameter is a Transporter except the second parameter of entries 9, 35
     * and 47, which is an int. Fourteen entries take no arguments at all. getOperations hands out
     * a copy of this array, never the array itself.
     */
    private static final Operation[] operations = {
        new Operation("oracle.toplink.internal.remote.Transporter beginTransaction()"), //0
        new Operation("oracle.toplink.internal.remote.Transporter commitRootUnitOfWork(oracle.toplink.internal.remote.Transporter)"), //1
        new Operation("oracle.toplink.internal.remote.Transporter commitTransaction()"), //2
        new Operation("oracle.toplink.internal.remote.Transporter compareObjects(oracle.toplink.internal.remote.Transporter, oracle.toplink.internal.remote.Transporter)"), //3
        new Operation("oracle.toplink.internal.remote.Transporter compareObjectsDontMatch(oracle.toplink.internal.remote.Transporter, oracle.toplink.internal.remote.Transporter)"), //4
        new Operation("oracle.toplink.internal.remote.Transporter containsObjectInIdentityMap(oracle.toplink.internal.remote.Transporter)"), //5
        new Operation("oracle.toplink.internal.remote.Transporter containsObjectInIdentityMap(oracle.toplink.internal.remote.Transporter, oracle.toplink.internal.remote.Transporter)"), //6
        new Operation("oracle.toplink.internal.remote.Transporter cursorSelectObjects(oracle.toplink.internal.remote.Transporter)"), //7
        new Operation("oracle.toplink.internal.remote.Transporter cursoredStreamClose(oracle.toplink.internal.remote.Transporter)"), //8
        new Operation("oracle.toplink.internal.remote.Transporter cursoredStreamNextPage(oracle.toplink.internal.remote.Transporter, int)"), //9
        new Operation("oracle.toplink.internal.remote.Transporter cursoredStreamSize(oracle.toplink.internal.remote.Transporter)"), //10
        new Operation("oracle.toplink.internal.remote.Transporter executeNamedQuery(oracle.toplink.internal.remote.Transporter, oracle.toplink.internal.remote.Transporter, oracle.toplink.internal.remote.Transporter)"), //11
        new Operation("oracle.toplink.internal.remote.Transporter executeQuery(oracle.toplink.internal.remote.Transporter)"), //12
        new Operation("oracle.toplink.internal.remote.Transporter getDefaultReadOnlyClasses()"), //13
        new Operation("oracle.toplink.internal.remote.Transporter getDescriptor(oracle.toplink.internal.remote.Transporter)"), //14
        new Operation("oracle.toplink.internal.remote.Transporter getExceptionHandler()"), //15
        new Operation("oracle.toplink.internal.remote.Transporter getFromIdentityMap(oracle.toplink.internal.remote.Transporter)"), //16
        new Operation("oracle.toplink.internal.remote.Transporter getFromIdentityMap(oracle.toplink.internal.remote.Transporter, oracle.toplink.internal.remote.Transporter)"), //17
        new Operation("oracle.toplink.internal.remote.Transporter getLogin()"), //18
        new Operation("oracle.toplink.internal.remote.Transporter getProfiler()"), //19
        new Operation("oracle.toplink.internal.remote.Transporter getRemoteLog()"), //20
        new Operation("oracle.toplink.internal.remote.Transporter getSequenceNumberNamed(oracle.toplink.internal.remote.Transporter)"), //21
        new Operation("oracle.toplink.internal.remote.Transporter getSessionLog()"), //22
        new Operation("oracle.toplink.internal.remote.Transporter initializeIdentityMap(oracle.toplink.internal.remote.Transporter)"), //23
        new Operation("oracle.toplink.internal.remote.Transporter initializeIdentityMapsOnServerSession()"), //24
        new Operation("oracle.toplink.internal.remote.Transporter instantiateRemoteValueHolderOnServer(oracle.toplink.internal.remote.Transporter)"), //25
        new Operation("oracle.toplink.internal.remote.Transporter isConnected()"), //26
        new Operation("oracle.toplink.internal.remote.Transporter log(oracle.toplink.internal.remote.Transporter)"), //27
        new Operation("oracle.toplink.internal.remote.Transporter mergeChangesIntoRemoteSession(oracle.toplink.internal.remote.Transporter)"), //28
        new Operation("oracle.toplink.internal.remote.Transporter printIdentityMap(oracle.toplink.internal.remote.Transporter)"), //29
        new Operation("oracle.toplink.internal.remote.Transporter printIdentityMaps()"), //30
        new Operation("oracle.toplink.internal.remote.Transporter processCommand(oracle.toplink.internal.remote.Transporter)"), //31
        new Operation("oracle.toplink.internal.remote.Transporter removeFromIdentityMap(oracle.toplink.internal.remote.Transporter)"), //32
        new Operation("oracle.toplink.internal.remote.Transporter removeFromIdentityMap(oracle.toplink.internal.remote.Transporter, oracle.toplink.internal.remote.Transporter)"), //33
        new Operation("oracle.toplink.internal.remote.Transporter rollbackTransaction()"), //34
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorAbsolute(oracle.toplink.internal.remote.Transporter, int)"), //35
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorAfterLast(oracle.toplink.internal.remote.Transporter)"), //36
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorBeforeFirst(oracle.toplink.internal.remote.Transporter)"), //37
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorClose(oracle.toplink.internal.remote.Transporter)"), //38
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorCurrentIndex(oracle.toplink.internal.remote.Transporter)"), //39
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorFirst(oracle.toplink.internal.remote.Transporter)"), //40
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorIsAfterLast(oracle.toplink.internal.remote.Transporter)"), //41
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorIsBeforeFirst(oracle.toplink.internal.remote.Transporter)"), //42
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorIsFirst(oracle.toplink.internal.remote.Transporter)"), //43
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorIsLast(oracle.toplink.internal.remote.Transporter)"), //44
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorLast(oracle.toplink.internal.remote.Transporter)"), //45
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorNextObject(oracle.toplink.internal.remote.Transporter)"), //46
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorRelative(oracle.toplink.internal.remote.Transporter, int)"), //47
        new Operation("oracle.toplink.internal.remote.Transporter scrollableCursorSize(oracle.toplink.internal.remote.Transporter)"), //48
        new Operation("oracle.toplink.internal.remote.Transporter setExceptionHandler(oracle.toplink.internal.remote.Transporter)"), //49
        new Operation("oracle.toplink.internal.remote.Transporter setLog(oracle.toplink.internal.remote.Transporter)"), //50
        new Operation("oracle.toplink.internal.remote.Transporter setLogin(oracle.toplink.internal.remote.Transporter)"), //51
        new Operation("oracle.toplink.internal.remote.Transporter setProfiler(oracle.toplink.internal.remote.Transporter)"), //52
        new Operation("oracle.toplink.internal.remote.Transporter setSessionLog(oracle.toplink.internal.remote.Transporter)"), //53
        new Operation("oracle.toplink.internal.remote.Transporter setShouldLogMessages(oracle.toplink.internal.remote.Transporter)"), //54
        new Operation("oracle.toplink.internal.remote.Transporter shouldLogMessages()"), //55
        new Operation("oracle.toplink.internal.remote.Transporter validateCache()"), //56
        new Operation("oracle.toplink.internal.remote.Transporter verifyDelete(oracle.toplink.internal.remote.Transporter)") //57
    };

    /**
     * Hash checked only when the caller supplies a non-negative operation number. If the caller's
     * value differs, the request is rejected with SkeletonMismatchException before any argument is
     * read or any server method runs.
     */
    private static final long interfaceHash = -2204913168669901630L;


    /**
     * Resolves the operation, unmarshals its arguments, invokes the server and marshals the
     * result, in that fixed order. Failures while reading arguments become UnmarshalException, and
     * failures while writing the result become MarshalException. Any exception thrown by the
     * server method itself leaves dispatch unwrapped through the throws Exception clause. An
     * unknown hash or an out-of-range index also ends in UnmarshalException, so no server method
     * is reached for an unrecognized request.
     */
    public void dispatch(Remote remote, RemoteCall call, int opnum, long hash) throws Exception
    {
        // A negative opnum means the method is named only by its hash, and each known hash is
        // rewritten into the index used by the switch below. For example, hash
        // -1564030960788921896L becomes opnum 0 and reaches beginTransaction, while
        // -6764127992203581314L becomes 1 and reaches commitRootUnitOfWork. After this block opnum
        // is always in the range 0 to 57, or an exception has already been thrown.
        if (opnum < 0) {
            // The chain compares top to bottom and stops at the first equal constant. Adding a
            // remote method needs three things with the same index: a new constant here, a new
            // operations entry and a new switch case. If they disagree, a call silently reaches
            // the wrong server method or reads the wrong number of arguments.
            if (hash == -1564030960788921896L) { opnum = 0; }
            else if (hash == -6764127992203581314L) { opnum = 1; }
            else if (hash == 4977078307842394526L) { opnum = 2; }
            else if (hash == -6729015736640168220L) { opnum = 3; }
            else if (hash == -382784800440433844L) { opnum = 4; }
            else if (hash == 380439813929193943L) { opnum = 5; }
            else if (hash == 8584939733376280128L) { opnum = 6; }
            else if (hash == 8788443825781269658L) { opnum = 7; }
            else if (hash == 976036008371679883L) { opnum = 8; }
            else if (hash == 4199265800908905841L) { opnum = 9; }
            else if (hash == -1811156713203555615L) { opnum = 10; }
            else if (hash == 4296218800612624371L) { opnum = 11; }
            else if (hash == 645188094302932640L) { opnum = 12; }
            else if (hash == 2190672741523431440L) { opnum = 13; }
            else if (hash == -7985165378324364447L) { opnum = 14; }
            else if (hash == -9103600119614063336L) { opnum = 15; }
            else if (hash == -4794788779254003799L) { opnum = 16; }
            else if (hash == -1097309671589979325L) { opnum = 17; }
            else if (hash == 9079116349899427721L) { opnum = 18; }
            else if (hash == 3710494495132798968L) { opnum = 19; }
            else if (hash == 6376816314142866936L) { opnum = 20; }
            else if (hash == 8087106181665380408L) { opnum = 21; }
            else if (hash == -3098233558495577503L) { opnum = 22; }
            else if (hash == -6269379776559313739L) { opnum = 23; }
            else if (hash == -3777386908731746180L) { opnum = 24; }
            else if (hash == 540076699958921253L) { opnum = 25; }
            else if (hash == -3281843478212533434L) { opnum = 26; }
            else if (hash == 3864473678818522681L) { opnum = 27; }
            else if (hash == -6575380517029352874L) { opnum = 28; }
            else if (hash == -8870151834416775570L) { opnum = 29; }
            else if (hash == 3258831917594834310L) { opnum = 30; }
            else if (hash == -6148568353133330357L) { opnum = 31; }
            else if (hash == -4509555531796551658L) { opnum = 32; }
            else if (hash == 2584726556638206197L) { opnum = 33; }
            else if (hash == 9093840039375228752L) { opnum = 34; }
            else if (hash == -935536649247306863L) { opnum = 35; }
            else if (hash == 3952302446825647348L) { opnum = 36; }
            else if (hash == -317831215902806017L) { opnum = 37; }
            else if (hash == -8200717090697427872L) { opnum = 38; }
            else if (hash == 7304614908603244674L) { opnum = 39; }
            else if (hash == 5878637031946465728L) { opnum = 40; }
            else if (hash == 1950493428357985873L) { opnum = 41; }
            else if (hash == -4475509331546789229L) { opnum = 42; }
            else if (hash == -4351521036354378427L) { opnum = 43; }
            else if (hash == 6420185257438460190L) { opnum = 44; }
            else if (hash == -966605088298494983L) { opnum = 45; }
            else if (hash == -4453853847252595406L) { opnum = 46; }
            else if (hash == -3288472928931975286L) { opnum = 47; }
            else if (hash == 279840170576960627L) { opnum = 48; }
            else if (hash == 440273079381008201L) { opnum = 49; }
            else if (hash == 6403300927901772673L) { opnum = 50; }
            else if (hash == -2476693750292804300L) { opnum = 51; }
            else if (hash == -2313063854266843142L) { opnum = 52; }
            else if (hash == 1714141086850025229L) { opnum = 53; }
            else if (hash == -603969976756638392L) { opnum = 54; }
            else if (hash == -6633235223299020271L) { opnum = 55; }
            else if (hash == -5374232489238124476L) { opnum = 56; }
            else if (hash == 6470049636226093317L) { opnum = 57; }
            else
                throw new UnmarshalException("invalid method hash");
        }
        else {
            // With an explicit non-negative index the per-method hashes are not consulted; the
            // single interface hash must match instead, so a caller that numbers the methods
            // differently is refused rather than misrouted. An index that passes this check but
            // lies outside 0 to 57 is still rejected by the switch default.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }

        // The cast requires the exported object to be an RMIRemoteSessionControllerDispatcher. Any
        // other Remote raises ClassCastException here, before any argument is read and before the
        // input stream is released.
        RMIRemoteSessionControllerDispatcher server = (RMIRemoteSessionControllerDispatcher) remote;
        // Every case follows one sequence: read the arguments, release the input stream in a
        // finally block, call the server, then write the result through getResultStream(true),
        // where true marks the reply as a normal return. Releasing the input stream before the
        // server method runs lets the transport finish with the incoming data early. Each case
        // ends in break, so no case falls through into the next one.
        switch (opnum) {
          // beginTransaction takes no arguments, so nothing is read. The input stream is released
          // at once and the server is called directly, which means no UnmarshalException can arise
          // in this case.
          case 0 : {
              // Left unassigned on purpose: the only path to the write below passes through the
              // server call, which satisfies Java's definite-assignment rule.
              Transporter result;

              call.releaseInputStream();
              // If beginTransaction throws, control leaves dispatch here and no result stream is
              // requested, so no normal-return reply is started.
              result = server.beginTransaction();
              try {
                  // Asking for the result stream with true starts a normal-return reply. Once it
                  // is obtained the outcome is committed as a success, which is why the stream is
                  // requested only after the server call has returned.
                  ObjectOutput out = call.getResultStream(true);
                  // A null result is written as a null reference, and the client receives null.
                  // Any other Transporter is serialized with its whole reachable object graph.
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  // Only IOException from obtaining or writing the result stream is wrapped, with
                  // the cause kept. The server call sits outside this try, so its exceptions never
                  // become MarshalException.
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument. Most cases below share this layout: read one object,
          // release, call, write.
          case 1 : {
              // arguments
              Transporter arg0;
              // Declared separately from arg0 so that the argument-reading try and the
              // result-writing try stay independent of each other.
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  // readObject may return null and the cast lets null through, so the server
                  // method can receive a null argument. An object of any other class raises
                  // ClassCastException, which neither catch clause below handles, so it leaves
                  // dispatch unwrapped.
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  // Stream errors while reading arguments are reported as UnmarshalException with
                  // the original cause attached, so the client sees an unmarshalling failure
                  // instead of a bare IOException.
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  // A serialized class that cannot be loaded on this side gets the same treatment
                  // as a stream error, with the same message.
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  // Runs on success and on every failure above, including a ClassCastException
                  // from the cast, so whichever path is taken the input stream is released once
                  // per call.
                  call.releaseInputStream();
              }
              // Reached only when the read succeeded. The Transporter passed in is exactly the
              // deserialized object, and the returned one is what travels back to the client.
              result = server.commitRootUnitOfWork(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  // Same result handling as case 0; a failure here comes after
                  // commitRootUnitOfWork has already run, so the server-side effects stay in place
                  // even though the client gets MarshalException.
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // No-argument operation: commitTransaction is called with nothing read, just as
          // beginTransaction is in case 0.
          case 2 : {
              Transporter result;

              call.releaseInputStream();
              // An exception thrown here propagates straight out of dispatch; the release above
              // has already run, so the input stream is never left held.
              result = server.commitTransaction();
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // Two Transporter arguments, read in the order the client wrote them: arg0 first, then
          // arg1. Swapping the two reads would silently hand compareObjects its operands in
          // reverse.
          case 3 : {
              // arguments
              Transporter arg0;
              Transporter arg1;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
                  // If this second read fails, arg0 is discarded with the rest of the case;
                  // compareObjects is never called with only one operand.
                  arg1 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Called only after both objects have been read and the input released. Both
              // operands may be null if the client sent null references.
              result = server.compareObjects(arg0, arg1);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // Same two-argument shape as case 3 but routed to compareObjectsDontMatch; the two cases
          // differ only in which server method they call.
          case 4 : {
              // arguments
              Transporter arg0;
              Transporter arg1;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
                  arg1 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The reply comes only from this method's return value. No argument state is written
              // back to the client, only the result.
              result = server.compareObjectsDontMatch(arg0, arg1);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // containsObjectInIdentityMap is overloaded. Index 5 is the one-argument form and index
          // 6 the two-argument form, and only the index decides which runs. A client must
          // therefore send the index or hash that matches the number of objects it actually wrote.
          case 5 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Single-argument overload; any extra data the client wrote after the first object
              // is never read, because the stream is released right after one readObject.
              result = server.containsObjectInIdentityMap(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // Two-argument overload of containsObjectInIdentityMap. Both objects must be present in
          // the stream, or the second readObject fails and the call ends in UnmarshalException.
          case 6 : {
              // arguments
              Transporter arg0;
              Transporter arg1;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
                  arg1 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Both arguments go to the server in read order; arg0 is the first object the client
              // wrote.
              result = server.containsObjectInIdentityMap(arg0, arg1);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to cursorSelectObjects; the reply is again a single
          // Transporter.
          case 7 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Whatever cursorSelectObjects returns, including null, is written back as the
              // complete reply; this case keeps no cursor state of its own.
              result = server.cursorSelectObjects(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to cursoredStreamClose. Like every case, it writes a
          // result even though the name suggests a close, because every operation returns a
          // Transporter.
          case 8 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The return value is serialized back unchanged; a failure to write it does not undo
              // whatever cursoredStreamClose already did.
              result = server.cursoredStreamClose(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // Mixed arguments: an object followed by a primitive int read with readInt, so the
          // client must write a raw int directly after the object. For example, a Transporter
          // followed by the int 10 yields arg0 as that Transporter and arg1 = 10, both passed
          // unchanged to cursoredStreamNextPage.
          case 9 : {
              // arguments
              Transporter arg0;
              // Primitive, so it can be neither null nor a wrong class; the only possible read
              // failure is an IOException.
              int arg1;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
                  // readInt throws EOFException, a kind of IOException, if fewer than four bytes
                  // remain. The first catch turns that into UnmarshalException, and the finally
                  // block still releases the stream.
                  arg1 = in1.readInt();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // arg1 arrives as a signed 32-bit value exactly as read, and no range check is made
              // here before it reaches the server.
              result = server.cursoredStreamNextPage(arg0, arg1);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to cursoredStreamSize; the size comes back wrapped in
          // a Transporter, not as a primitive.
          case 10 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The reply object is whatever the server returns; this case never inspects or
              // changes it.
              result = server.cursoredStreamSize(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // The only operation with three arguments. All three are Transporters, read in the order
          // arg0, arg1, arg2 before executeNamedQuery is called.
          case 11 : {
              // arguments
              Transporter arg0;
              Transporter arg1;
              Transporter arg2;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
                  arg1 = (Transporter) in1.readObject();
                  // A failure on any of the three reads sends control to the catch clauses, so
                  // executeNamedQuery never sees a partial argument list.
                  arg2 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Argument order is the stream order, so a client that wrote its three objects in
              // another sequence would hand them to the wrong parameters without any error here.
              result = server.executeNamedQuery(arg0, arg1, arg2);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to executeQuery; this follows the same single-object
          // layout as case 1.
          case 12 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Exceptions from executeQuery are not caught here and propagate out of dispatch
              // unchanged, after the input stream has already been released.
              result = server.executeQuery(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // No-argument operation: getDefaultReadOnlyClasses is called right after the input
          // stream is released.
          case 13 : {
              Transporter result;

              call.releaseInputStream();
              // Nothing is read, so no UnmarshalException can come from this case; the only
              // wrapped failure possible is the MarshalException from writing the result.
              result = server.getDefaultReadOnlyClasses();
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to getDescriptor.
          case 14 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The returned Transporter is written back with getResultStream(true), and its
              // serialization cost depends entirely on what the server puts in it.
              result = server.getDescriptor(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // No-argument getter: getExceptionHandler is called with nothing read.
          case 15 : {
              Transporter result;

              call.releaseInputStream();
              // The exception handler goes back wrapped in a Transporter, and writing it fails
              // with MarshalException if the wrapped content cannot be serialized.
              result = server.getExceptionHandler();
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // First of the two getFromIdentityMap overloads: index 16 reads one Transporter, and
          // index 17 reads two.
          case 16 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // One-argument overload; the choice between 16 and 17 was already fixed when the
              // hash or index was resolved.
              result = server.getFromIdentityMap(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // Two-argument getFromIdentityMap overload, with objects read as arg0 then arg1.
          case 17 : {
              // arguments
              Transporter arg0;
              Transporter arg1;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
                  arg1 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Both objects are passed in read order; a null in either position is passed through
              // without any check here.
              result = server.getFromIdentityMap(arg0, arg1);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // No-argument getter: getLogin is called directly after the release.
          case 18 : {
              Transporter result;

              call.releaseInputStream();
              // The login is returned inside a Transporter, so what the client sees is whatever
              // the server chose to place in it.
              result = server.getLogin();
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // No-argument getter: getProfiler, with the same shape as case 18.
          case 19 : {
              Transporter result;

              call.releaseInputStream();
              result = server.getProfiler();
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // No-argument getter: getRemoteLog, with the same shape as case 18.
          case 20 : {
              Transporter result;

              call.releaseInputStream();
              // The log comes back as a Transporter, and a write failure surfaces to the client as
              // MarshalException.
              result = server.getRemoteLog();
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to getSequenceNumberNamed.
          case 21 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The argument object is passed through as deserialized; this skeleton does not
              // validate its contents.
              result = server.getSequenceNumberNamed(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // No-argument getter: getSessionLog.
          case 22 : {
              Transporter result;

              call.releaseInputStream();
              result = server.getSessionLog();
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to initializeIdentityMap; it pairs with case 24, which
          // takes no argument.
          case 23 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // If initializeIdentityMap succeeds but the result cannot be written, its effects
              // remain and the client still receives MarshalException.
              result = server.initializeIdentityMap(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // No-argument operation routed to initializeIdentityMapsOnServerSession.
          case 24 : {
              Transporter result;

              call.releaseInputStream();
              // Runs with nothing read from the client, so it depends only on server-side state.
              result = server.initializeIdentityMapsOnServerSession();
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to instantiateRemoteValueHolderOnServer.
          case 25 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The object the server returns is serialized back to the client in full, whatever
              // it holds.
              result = server.instantiateRemoteValueHolderOnServer(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // No-argument query isConnected; the answer still travels as a Transporter, not as a
          // boolean.
          case 26 : {
              Transporter result;

              call.releaseInputStream();
              // Because the result is a Transporter, the client must unwrap it; a null return
              // comes back as null.
              result = server.isConnected();
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to log.
          case 27 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The log call's return value is written back even though the client may only need
              // to know that the call completed.
              result = server.log(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to mergeChangesIntoRemoteSession.
          case 28 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Any exception from the merge leaves dispatch directly; only a failure to write the
              // result becomes MarshalException.
              result = server.mergeChangesIntoRemoteSession(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to printIdentityMap; it pairs with case 30, which
          // takes no argument.
          case 29 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Called only after the input stream has been released, like every server call in
              // this switch.
              result = server.printIdentityMap(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // No-argument operation routed to printIdentityMaps.
          case 30 : {
              Transporter result;

              call.releaseInputStream();
              result = server.printIdentityMaps();
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to processCommand.
          case 31 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The command object is passed unchanged; how it is interpreted depends entirely on
              // processCommand.
              result = server.processCommand(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // First removeFromIdentityMap overload, with one argument; index 33 is the two-argument
          // form.
          case 32 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The one-argument form runs only for index 32 or its hash; a client that sent two
              // objects under this index would have its second object ignored.
              result = server.removeFromIdentityMap(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // Two-argument removeFromIdentityMap overload, with objects read as arg0 then arg1.
          case 33 : {
              // arguments
              Transporter arg0;
              Transporter arg1;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
                  arg1 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Both arguments are handed over in stream order, and nulls are passed through.
              result = server.removeFromIdentityMap(arg0, arg1);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // No-argument operation routed to rollbackTransaction.
          case 34 : {
              Transporter result;

              call.releaseInputStream();
              // If rollbackTransaction throws, no reply stream is opened here; the exception
              // itself leaves dispatch.
              result = server.rollbackTransaction();
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // Object followed by a raw int, like case 9. For example, a Transporter then 5 passes 5
          // as arg1 to scrollableCursorAbsolute.
          case 35 : {
              // arguments
              Transporter arg0;
              // Read with readInt, not readObject, so the client must not send a boxed Integer
              // here.
              int arg1;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
                  // The int must follow the object directly in the stream; reading it first would
                  // misinterpret the serialized object's bytes.
                  arg1 = in1.readInt();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // arg1 is passed as read, with any sign, and no bounds are applied in this skeleton.
              result = server.scrollableCursorAbsolute(arg0, arg1);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to scrollableCursorAfterLast; cases 36 to 46 all share
          // this single-object layout.
          case 36 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The result of moving the cursor comes back as a Transporter like every other
              // reply.
              result = server.scrollableCursorAfterLast(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to scrollableCursorBeforeFirst.
          case 37 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Same flow as case 36; only the server method differs.
              result = server.scrollableCursorBeforeFirst(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to scrollableCursorClose.
          case 38 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The close result is still written back, and a write failure does not reverse the
              // close.
              result = server.scrollableCursorClose(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to scrollableCursorCurrentIndex.
          case 39 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The index comes back wrapped in a Transporter, not as an int.
              result = server.scrollableCursorCurrentIndex(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to scrollableCursorFirst.
          case 40 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Called only after a successful read and release.
              result = server.scrollableCursorFirst(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to scrollableCursorIsAfterLast; the yes-or-no answer
          // travels inside a Transporter.
          case 41 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The server's answer is written back without this skeleton inspecting it.
              result = server.scrollableCursorIsAfterLast(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to scrollableCursorIsBeforeFirst.
          case 42 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Same single-object flow as the other scrollable cursor queries.
              result = server.scrollableCursorIsBeforeFirst(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to scrollableCursorIsFirst.
          case 43 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The result is written back through the shared normal-return path.
              result = server.scrollableCursorIsFirst(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to scrollableCursorIsLast.
          case 44 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // If the result cannot be serialized, the client receives MarshalException instead
              // of the answer.
              result = server.scrollableCursorIsLast(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to scrollableCursorLast.
          case 45 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The returned Transporter is written back as the whole reply.
              result = server.scrollableCursorLast(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to scrollableCursorNextObject.
          case 46 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Whatever object the server returns is serialized back, so its class must be
              // loadable on the client side for the reply to be read there.
              result = server.scrollableCursorNextObject(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // Object followed by a raw int, like cases 9 and 35; these three are the only cases in
          // the switch that call readInt.
          case 47 : {
              // arguments
              Transporter arg0;
              // Signed primitive; a negative value such as -3 reaches scrollableCursorRelative
              // unchanged.
              int arg1;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
                  // Read second, matching the parameter order in the operations entry at position
                  // 47.
                  arg1 = in1.readInt();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The offset is passed exactly as the client wrote it.
              result = server.scrollableCursorRelative(arg0, arg1);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to scrollableCursorSize, the last of the scrollable
          // cursor cases.
          case 48 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The size is returned wrapped in a Transporter.
              result = server.scrollableCursorSize(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to setExceptionHandler; setters, like the rest, still
          // return a Transporter that is written back.
          case 49 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Even a setter's return value goes through getResultStream(true); the client waits
              // for this reply before its call completes.
              result = server.setExceptionHandler(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to setLog.
          case 50 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The new log value arrives as deserialized, and the result of setting it is sent
              // back.
              result = server.setLog(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to setLogin.
          case 51 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // A failure writing the reply does not undo the setLogin call already made.
              result = server.setLogin(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to setProfiler.
          case 52 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Same setter flow as cases 49 to 51.
              result = server.setProfiler(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to setSessionLog.
          case 53 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The returned Transporter is written back as the reply.
              result = server.setSessionLog(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to setShouldLogMessages. The flag travels inside a
          // Transporter, not as a boolean, and pairs with the getter in case 55.
          case 54 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // The argument is handed over unchanged; no check of its content is made here.
              result = server.setShouldLogMessages(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // No-argument getter shouldLogMessages, the counterpart of case 54.
          case 55 : {
              Transporter result;

              call.releaseInputStream();
              // The answer is returned inside a Transporter.
              result = server.shouldLogMessages();
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // No-argument operation routed to validateCache.
          case 56 : {
              Transporter result;

              call.releaseInputStream();
              // Runs with nothing read from the client; exceptions leave dispatch directly.
              result = server.validateCache();
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // One Transporter argument routed to verifyDelete. This is the highest index, so it must
          // stay last in both the operations table and the hash chain numbering.
          case 57 : {
              // arguments
              Transporter arg0;
              Transporter result;

              try {
                  ObjectInput in1 = call.getInputStream();
                  arg0 = (Transporter) in1.readObject();
              }
              catch (java.io.IOException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              catch (ClassNotFoundException ex) {
                  throw new UnmarshalException("error unmarshalling arguments", ex);
              }
              finally {
                  call.releaseInputStream();
              }
              // Called after the read and release, like every other single-argument case.
              result = server.verifyDelete(arg0);
              try {
                  ObjectOutput out = call.getResultStream(true);
                  out.writeObject(result);
              }
              catch (java.io.IOException ex) {
                  throw new MarshalException("error marshalling return", ex);
              }
              break;
          }
          // Reached only for a non-negative index outside 0 to 57 that passed the interface-hash
          // check. The negative-index path cannot get here, because every accepted hash maps into
          // that range.
          default :
            throw new UnmarshalException("invalid method number");
        }
    }

    /**
     * Returns a fresh copy, so callers can replace or reorder entries in the returned array
     * without disturbing the table that the dispatch numbering relies on. The copy is shallow, so
     * the Operation objects themselves are the same instances.
     */
    public Operation[] getOperations()
    {
        try {
            // Each call builds a new array of the same length holding the same Operation
            // references.
            return (Operation[]) operations.clone();
        }
        catch (Throwable e) {
            // Any throwable caught here is passed to rethrow$, which throws it unchanged. The
            // throw keyword only satisfies Java's rule that the catch block must not fall through,
            // since rethrow$ never actually returns.
            throw rethrow$(e);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, so at run time nothing is converted and the original
        // throwable, checked or not, is thrown exactly as it is. At the call site T is inferred as
        // an unchecked type, so getOperations needs no throws clause.
        throw (T) thrown;
    }
}
