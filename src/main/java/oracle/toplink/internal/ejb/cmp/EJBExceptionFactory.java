/*
 * Creates the exceptions the EJB CMP layer raises, each tied to one of the numeric error codes
 * declared at the top. Nearly every factory method builds an Object array whose first element is
 * its code as a String, passes that array with EJBException.class and the same code to
 * ExceptionMessageGenerator.buildMessage, and wraps the resulting text in the javax.ejb or runtime
 * exception type that fits the failure. Methods that take a cause first turn it into text with
 * extractStackTrace, then add both the cause and that trace to the arguments. The factories only
 * return exceptions, so each caller must throw the result itself.
 */
package oracle.toplink.internal.ejb.cmp;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

import oracle.toplink.exceptions.i18n.ExceptionMessageGenerator;

/**
 * Builds and returns exceptions that get used by the EJB deployment.
 * 
 * Most messages are built from the exception message catalog keyed by the
 * error codes below. Callers with a plain message can use the
 * formatStandardEJBException routine to get the TopLink standard
 * (EXCEPTION [EJB-xxxxx]) format.
 * The set of errorcodes resides in this file as well, in one location.
 */
public class EJBExceptionFactory {
    /**
     * Each factory passes its constant twice: once as the catalog key and once, as a String, in
     * args[0]. Changing a value therefore changes both the catalog entry the code resolves to and
     * the number the message shows.
     */
    public static int CREATE_EXCEPTION = 10001;
    public static int REMOVE_EXCEPTION = 10002;
    public static int EJB_EXCEPTION = 10003;
    public static int FINDER_EXCEPTION1 = 10004;
    public static int FINDER_EXCEPTION2 = 10005;
    public static int FINDER_EXCEPTION3 = 10006;
    public static int DUPLICATE_KEY_EXCEPTION = 10007;
    public static int OBJECT_NOT_FOUND_EXCEPTION = 10008;
    public static int OBJECT_NOT_FOUND_PKEY_EXCEPTION = 10009;
    public static int CANNOT_CREATE_READ_ONLY = 10010;
    public static int CANNOT_REMOVE_READ_ONLY = 10011;
    public static int CANNOT_MERGE_NO_TX = 10012;
    public static int ERROR_IN_NON_TX_COMMIT = 10014;
    public static int ERROR_OBTAINING_INITIAL_CTX = 10015;
    public static int ERROR_OBTAINING_TX = 10016;
    public static int ERROR_OBTAINING_TX_MANAGER = 10017;
    public static int ERROR_IN_BEFORECOMPLETION = 10019;
    public static int ERROR_IN_AFTERCOMPLETION = 10020;
    public static int ERROR_ASSIGNING_SEQUENCES = 10021;
    public static int LIFECYCLE_REMOTE_EXCEPTION = 10022;
    public static int SEQUENCE_EXCEPTION = 10023;
    public static int NO_SUCH_ENTITY_EXCEPTION = 10024;
    public static int INTERNAL_ERROR_ACCESSING_CTX = 10025;
    public static int INTERNAL_ERROR_FINDING_GENSUBCLASS = 10026;
    public static int INTERNAL_ERROR_INITIALIZING_CTX = 10027;
    public static int INTERNAL_ERROR_INVALID_MAPPING = 10028;
    public static int INTERNAL_ERROR_ACCESSING_PK = 10029;
    public static int INTERNAL_ERROR_ACCESSING_PKFIELD = 10030;
    public static int INTERNAL_ERROR_PREPARING_BEAN_INVOKE = 10031;
    public static int FINDER_NOT_IMPLEMENTED = 10032;
    public static int FINDER_FINDBYPK_NULLPK = 10033;
    public static int REMOVE_NULLPK_EXCEPTION = 10034;
    public static int EJB_SELECT_NOT_SUPPORTED = 10035;
    public static int ERROR_DURING_CODE_GEN = 10036;
    public static int ERROR_EXECUTING_EJB_SELECT = 10037;
    public static int ERROR_EXECUTING_EJB_HOME = 10038;
    public static int INTERNAL_ERROR_ACCESSING_EJBOBJECT = 10039;
    public static int NO_ACTIVE_TRANSACTION = 10040;
    public static int FINDER_RESULTS_ALREADY_WRAPPED = 10043;
    public static int NON_BEAN_FINDERS_NOT_SUPPORTED = 10044;
    public static int LOCAL_WRAPPER_MISSING = 10045; 
    public static int REMOTE_WRAPPER_MISSING = 10046;
    public static int CREATE_NULLPK_EXCEPTION = 10047;
    public static int SEQUENCE_PREALLOCATION_NOT_SUPPORTED = 10048;

    /**
     * Returns a CreateException rather than throwing it. Its args are the code and the proxy class
     * name, so a null proxyClass throws NullPointerException before any message is built.
     */
    public static CreateException cannotCreateReadOnly(Class proxyClass){
        Object[] args = {String.valueOf(CANNOT_CREATE_READ_ONLY), proxyClass.getName()};
        return new CreateException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                CANNOT_CREATE_READ_ONLY, args ));
    }
    
    /**
     * s goes into args[1] exactly as given, and a null s stays null in the array. The result is an
     * unchecked EJBException.
     */
    public static EJBException noActiveTransaction(String s) {
        Object[] args = {String.valueOf(NO_ACTIVE_TRANSACTION), s};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                NO_ACTIVE_TRANSACTION, args ));
    }
    
    /**
     * No context is taken, so the only argument the message can carry is the code itself.
     */
    public static EJBException cannotMergeWithNoTransaction(){
        Object[] args = {String.valueOf(CANNOT_MERGE_NO_TX)};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                CANNOT_MERGE_NO_TX, args ));
    }
    
    /**
     * The argument order is code, primary key, proxy class name, cause text. This is the order
     * buildMessage receives them in, so reordering the array changes what the message shows.
     */
    public static RemoveException cannotRemovePK(Object pk, Class proxyClass, String cause){
        Object[] args = {String.valueOf(REMOVE_EXCEPTION),pk,proxyClass.getName(),cause};
        return new RemoveException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                REMOVE_EXCEPTION, args ));
    }

    /**
     * Same shape as cannotCreateReadOnly, but it returns a RemoveException under the read-only
     * remove code.
     */
    public static RemoveException cannotRemoveReadOnly(Class proxyClass){
        Object[] args = {String.valueOf(CANNOT_REMOVE_READ_ONLY),proxyClass.getName()};
        return new RemoveException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                CANNOT_REMOVE_READ_ONLY, args ));
    }

    /**
     * The args are code, proxy class name and cause text, with cause passed as a plain String, not
     * an exception.
     */
    public static CreateException createException(Class proxyClass, String cause) {
        Object[] args = {String.valueOf(CREATE_EXCEPTION), proxyClass.getName(), cause};
        return new CreateException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                CREATE_EXCEPTION, args ));
    }

    /**
     * DuplicateKeyException extends CreateException in javax.ejb, so callers that catch
     * CreateException also catch this one.
     */
    public static DuplicateKeyException duplicateKeyException(Class proxyClass) {
        Object[] args = {String.valueOf(DUPLICATE_KEY_EXCEPTION), proxyClass.getName()};
        return new DuplicateKeyException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                DUPLICATE_KEY_EXCEPTION, args ));
    }

    /**
     * The cause e and its full printed stack trace both go into args. The trace is captured when
     * this factory runs, from the frames e recorded when it was created.
     */
    public static EJBException ejbException(Class proxyClass, Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(EJB_EXCEPTION), proxyClass.getName(), e, stackTrace};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                EJB_EXCEPTION, args ));
    }

    /**
     * Wraps a plain message in the standard EJB exception format.
     */
    public static EJBException ejbException(Class proxyClass, String cause) {
        // For example, ejbException(Foo.class, "bad state") yields "EXCEPTION [EJB-10003]: bad
        // state" without using the message catalog. A call with a bare null literal as the second
        // argument does not compile, because both the String and the Exception overloads apply.
        return new EJBException(formatStandardEJBException(EJB_EXCEPTION, cause));
    }

    /**
     * The args are code, proxy class name, cause and trace, like ejbException(Class, Exception),
     * but under the sequence-assignment code.
     */
    public static EJBException errorAssigningSequences(Class proxyClass, Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(ERROR_ASSIGNING_SEQUENCES), proxyClass.getName(), e, stackTrace};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                ERROR_ASSIGNING_SEQUENCES, args ));
    }

    /**
     * Java picks this overload whenever the cause's static type is Exception or a subtype, so
     * those callers get FINDER_EXCEPTION2. The args are code, finder name, cause and trace.
     */
    public static FinderException errorDuringFind(String findName, Class proxyClass, Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(FINDER_EXCEPTION2), findName, e, stackTrace};
        return new FinderException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                FINDER_EXCEPTION2, args ));
    }

    /**
     * Only a cause whose static type is Throwable or Error reaches this overload, and it uses
     * FINDER_EXCEPTION1. The same failure can therefore produce a different code depending on how
     * the caller declared its variable.
     */
    public static FinderException errorDuringFind(String findName, Class proxyClass, Throwable e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(FINDER_EXCEPTION1), findName, e, stackTrace};
        return new FinderException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                FINDER_EXCEPTION1, args ));
    }

    /**
     * In args, pk comes before findName: code, pk, name, cause, trace. The parameter list has them
     * in the opposite order.
     */
    public static FinderException errorDuringFind(String findName, Object pk, Class proxyClass, Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(FINDER_EXCEPTION3), pk, findName, e, stackTrace};
        return new FinderException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                FINDER_EXCEPTION3, args ));
    }

    /**
     * No class or name is passed, so the args are just code, cause and trace.
     */
    public static EJBException errorInAfterCompletion(Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(ERROR_IN_AFTERCOMPLETION), e, stackTrace};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                ERROR_IN_AFTERCOMPLETION, args ));
    }

    /**
     * Same layout as errorInAfterCompletion, but under the before-completion code.
     */
    public static EJBException errorInBeforeCompletion(Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(ERROR_IN_BEFORECOMPLETION), e, stackTrace};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                ERROR_IN_BEFORECOMPLETION, args ));
    }

    /**
     * The args are code, proxy class name, cause and trace.
     */
    public static EJBException errorInNonTransactionalCommit(Class proxyClass, Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(ERROR_IN_NON_TX_COMMIT), proxyClass.getName(), e, stackTrace};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                ERROR_IN_NON_TX_COMMIT, args ));
    }

    /**
     * The args are code, cause and trace; the proxy class name is not among them.
     */
    public static EJBException errorObtainingInitialContext(Class proxyClass, Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(ERROR_OBTAINING_INITIAL_CTX), e, stackTrace};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                ERROR_OBTAINING_INITIAL_CTX, args ));
    }

    /**
     * The args are code, cause and trace, under the transaction-lookup code.
     */
    public static EJBException errorObtainingTransaction(Class proxyClass, Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(ERROR_OBTAINING_TX), e, stackTrace};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                ERROR_OBTAINING_TX, args ));
    }

    /**
     * txManagerName goes into args[1], ahead of the cause and its trace.
     */
    public static EJBException errorObtainingTransactionManager(Class proxyClass, String txManagerName, Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(ERROR_OBTAINING_TX_MANAGER), txManagerName, e, stackTrace};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                ERROR_OBTAINING_TX_MANAGER, args ));
    }

    /**
     * This overload puts the bean class name in the args and uses the PK-field code. The
     * single-argument overload below uses the general PK-access code.
     */
    public static EJBException errorUsingPrimaryKey(Class beanClass, Exception e){
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(INTERNAL_ERROR_ACCESSING_PKFIELD), beanClass.getName(), e, stackTrace};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                INTERNAL_ERROR_ACCESSING_PKFIELD, args ));
    }

    /**
     * The args are code, cause and trace, under INTERNAL_ERROR_ACCESSING_PK rather than the
     * PK-field code used above.
     */
    public static EJBException errorUsingPrimaryKey(Exception e){
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(INTERNAL_ERROR_ACCESSING_PK), e, stackTrace};
        return new EJBException (ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                INTERNAL_ERROR_ACCESSING_PK, args ));
    }

    /**
     * Renders the printed stack trace of e as a String. Overload resolution picks this version for
     * any argument whose static type is Exception, and its body matches the Throwable version. A
     * null argument throws NullPointerException.
     */
    public static String extractStackTrace(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        // printStackTrace(PrintWriter) also writes any "Caused by" chain, so nested causes appear
        // in the returned text.
        e.printStackTrace(pw);
        // The text is read before the writers are closed. StringWriter.close is declared to throw
        // IOException even though closing a StringWriter has no effect, which is why the call sits
        // in a try block.
        String stackTrace = sw.toString();
        try {
            sw.close();
        } catch (Exception ignored) {
        }
        pw.close();

        return stackTrace;
    }

    /**
     * This version receives any Throwable whose static type is not Exception, such as an Error,
     * and produces the same text a caller of the Exception version would get.
     */
    public static String extractStackTrace(Throwable t){
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        t.printStackTrace(pw);
        String stackTrace = sw.toString();
        try {
            sw.close();
        } catch (Exception ignored) {
        }
        pw.close();

        return stackTrace;
    }

    /**
     * The args hold only the code, so the message names no class.
     */
    public static FinderException findWithNullPK(Class c){
        Object[] args = {String.valueOf(FINDER_FINDBYPK_NULLPK)};
        return new FinderException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                FINDER_FINDBYPK_NULLPK, args ));
    }

    /**
     * Formats a standard EJB exception string
     */
    public static String formatStandardEJBException(int errorNumber, String text) {
        // For example, errorNumber 10033 with text "null key" yields "EXCEPTION [EJB-10033]: null
        // key". A null text appends "null".
        StringBuffer ejbErrorString = new StringBuffer();
        ejbErrorString.append("EXCEPTION [EJB-");
        ejbErrorString.append(errorNumber);
        ejbErrorString.append("]: ");
        ejbErrorString.append(text);
        return ejbErrorString.toString();
    }

    /**
     * Formats a standard EJB exception string
     */
    public static String formatStandardEJBException(int errorNumber, String text, Exception e) {
        // For example, 10003, "failed" and an IllegalStateException with message "x" yield
        // "EXCEPTION [EJB-10003]: failed java.lang.IllegalStateException: x", then a newline,
        // "server stacktrace is:" and the full trace.
        StringBuffer ejbErrorString = new StringBuffer();
        ejbErrorString.append("EXCEPTION [EJB-");
        ejbErrorString.append(errorNumber);
        ejbErrorString.append("]: ");
        ejbErrorString.append(text);
        ejbErrorString.append(" ");
        // append(Object) writes "null" for a null e, but extractStackTrace(e) a few lines later
        // would then throw NullPointerException.
        ejbErrorString.append(e);
        ejbErrorString.append('\n');
        ejbErrorString.append("server stacktrace is:\n");
        ejbErrorString.append(extractStackTrace(e));
        return ejbErrorString.toString();
    }

    /**
     * Formats a standard EJB exception string
     */
    public static String formatStandardEJBException(int errorNumber, String text, Throwable e) {
        // Produces the same text as the Exception overload. Java picks this one when the third
        // argument's static type is a Throwable that is not an Exception.
        StringBuffer ejbErrorString = new StringBuffer();
        ejbErrorString.append("EXCEPTION [EJB-");
        ejbErrorString.append(errorNumber);
        ejbErrorString.append("]: ");
        ejbErrorString.append(text);
        ejbErrorString.append(" ");
        ejbErrorString.append(e);
        ejbErrorString.append('\n');
        ejbErrorString.append("server stacktrace is:\n");
        ejbErrorString.append(extractStackTrace(e));
        return ejbErrorString.toString();
    }

    /**
     * s goes into args[1], ahead of the cause and its trace.
     */
    public static EJBException internalErrorAccessingContext(String s, Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(INTERNAL_ERROR_ACCESSING_CTX), s, e, stackTrace};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                INTERNAL_ERROR_ACCESSING_CTX, args ));
    }

    /**
     * The args are code, cause and trace.
     */
    public static EJBException internalErrorFindingGeneratedSubclass(Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(INTERNAL_ERROR_FINDING_GENSUBCLASS), e, stackTrace};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                INTERNAL_ERROR_FINDING_GENSUBCLASS, args ));
    }

    /**
     * There is no cause here, so no trace is captured. The args are just the code and s.
     */
    public static EJBException internalErrorInitializingContext(String s) {
        Object[] args = {String.valueOf(INTERNAL_ERROR_INITIALIZING_CTX), s};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                INTERNAL_ERROR_INITIALIZING_CTX, args ));
    }

    /**
     * The args are code, bean class name and attribute name, in the same order as the parameters.
     */
    public static EJBException internalErrorInvalidMapping(String beanClassName, String attributeName){
        Object[] args = {String.valueOf(INTERNAL_ERROR_INVALID_MAPPING),beanClassName, attributeName};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                INTERNAL_ERROR_INVALID_MAPPING, args ));
    }

    /**
     * The args are code, cause and trace.
     */
    public static EJBException internalErrorPrepareForBeanInvocation(Exception e){
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(INTERNAL_ERROR_PREPARING_BEAN_INVOKE), e, stackTrace};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                INTERNAL_ERROR_PREPARING_BEAN_INVOKE, args ));       
    }

    /**
     * Returns a plain RuntimeException, which callers can throw without declaring it. In args the
     * bean class name comes before the method name, the reverse of the parameter order.
     */
    public static RuntimeException lifeCycleRemoteException(String method, String beanClassName, Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(LIFECYCLE_REMOTE_EXCEPTION), beanClassName, method, e, stackTrace};
        return new RuntimeException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                LIFECYCLE_REMOTE_EXCEPTION, args ));
    }

    /**
     * NoSuchEntityException extends EJBException, so it is unchecked. id goes into args[1].
     */
    public static NoSuchEntityException noSuchEntity(Object id, Class proxyClass) {
        Object[] args = {String.valueOf(NO_SUCH_ENTITY_EXCEPTION), id};
        return new NoSuchEntityException(ExceptionMessageGenerator.buildMessage(
                EJBException.class,  
                NO_SUCH_ENTITY_EXCEPTION, args ));
    }

    /**
     * Although the code is named for finders, the result is a FinderException whose message
     * carries only the code and methodSig.
     */
    public static FinderException notYetImplemented(String methodSig) {
        Object[] args = {String.valueOf(FINDER_NOT_IMPLEMENTED), methodSig};
        return new FinderException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                FINDER_NOT_IMPLEMENTED, args ));
    }

    /**
     * Uses OBJECT_NOT_FOUND_EXCEPTION with only the code. The overload that takes an id switches
     * to the PKEY code. ObjectNotFoundException extends FinderException.
     */
    public static ObjectNotFoundException objectNotFound(Class proxyClass) {
        Object[] args = {String.valueOf(OBJECT_NOT_FOUND_EXCEPTION)};
        return new ObjectNotFoundException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                OBJECT_NOT_FOUND_EXCEPTION, args ));
    }

    /**
     * id goes into args[1] as given, and a null id stays null in the array.
     */
    public static ObjectNotFoundException objectNotFound(Object id, Class proxyClass) {
        Object[] args = {String.valueOf(OBJECT_NOT_FOUND_PKEY_EXCEPTION), id};
        return new ObjectNotFoundException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                OBJECT_NOT_FOUND_PKEY_EXCEPTION, args ));
    }

    /**
     * The args hold only the code, so the message names no class.
     */
    public static RemoveException removeWithNullPK(Class c){
        Object[] args = {String.valueOf(REMOVE_NULLPK_EXCEPTION)};
        return new RemoveException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                REMOVE_NULLPK_EXCEPTION, args ));
    }

    /**
     * Returns an unchecked RuntimeException. The args are code, caller text, cause and trace.
     */
    public static RuntimeException sequenceException(String string, Exception e) {
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(SEQUENCE_EXCEPTION), string, e, stackTrace};
        return new RuntimeException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                SEQUENCE_EXCEPTION, args ));
    }
    
    /**
     * Takes no arguments, so the message carries only the code.
     */
    public static EJBException ejbSelectNotSupported(){
        Object[] args = {String.valueOf(EJB_SELECT_NOT_SUPPORTED)};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                EJB_SELECT_NOT_SUPPORTED, args ));
    }
    
    /**
     * Returns a plain RuntimeException. The args are code, cause and trace.
     */
    public static RuntimeException errorDuringCodeGen(Exception e){
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(ERROR_DURING_CODE_GEN), e, stackTrace};
        return new RuntimeException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                ERROR_DURING_CODE_GEN, args ));
        
    }
    
    /**
     * Reports a failed select as a FinderException, the checked type a finder caller already
     * handles. selectName goes into args[1].
     */
    public static FinderException errorExecutingEjbSelect(String selectName, Exception e){
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(ERROR_EXECUTING_EJB_SELECT), selectName, e, stackTrace};
        return new FinderException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                ERROR_EXECUTING_EJB_SELECT, args ));    
    }
    
    /**
     * Unlike errorExecutingEjbSelect, this returns an unchecked EJBException. Its selectName
     * parameter lands in args[1].
     */
    public static EJBException errorExecutingEjbHome(String selectName, Exception e){
        String stackTrace = extractStackTrace(e);
        Object[] args = {String.valueOf(ERROR_EXECUTING_EJB_HOME), selectName, e, stackTrace};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                ERROR_EXECUTING_EJB_HOME, args ));                
    }
    
    /**
     * className goes into args[1].
     */
    public static EJBException finderResultsAlreadyWrapped(String className){
        Object[] args = {String.valueOf(FINDER_RESULTS_ALREADY_WRAPPED), className};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                FINDER_RESULTS_ALREADY_WRAPPED, args ));                 
    }
    
    /**
     * methodSig goes into args[1].
     */
    public static EJBException nonBeanFindersNotSupported(String methodSig){
        Object[] args = {String.valueOf(NON_BEAN_FINDERS_NOT_SUPPORTED), methodSig};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                NON_BEAN_FINDERS_NOT_SUPPORTED, args ));                 
    }
    
    /**
     * aProxyClass is taken as a String and goes into args[1] unchanged. remoteWrapperMissing
     * mirrors this under its own code.
     */
    public static EJBException localWrapperMissing(String aProxyClass){
        Object[] args = {String.valueOf(LOCAL_WRAPPER_MISSING), aProxyClass};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                LOCAL_WRAPPER_MISSING, args ));                 
    }   
    
    /**
     * Same shape as localWrapperMissing, but under REMOTE_WRAPPER_MISSING.
     */
    public static EJBException remoteWrapperMissing(String aProxyClass){
        Object[] args = {String.valueOf(REMOTE_WRAPPER_MISSING), aProxyClass};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                REMOTE_WRAPPER_MISSING, args ));                 
    }

    /**
     * The args hold only the code, so the message names no class.
     */
    public static CreateException createWithNullPK(Class aClass){
        Object[] args = {String.valueOf(CREATE_NULLPK_EXCEPTION)};
        return new CreateException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                CREATE_NULLPK_EXCEPTION, args ));                 
    
    }
    
    /**
     * Takes no arguments, so the message carries only the code.
     */
    public static EJBException sequencePreallocationNotSupported(){
        Object[] args = {String.valueOf(SEQUENCE_PREALLOCATION_NOT_SUPPORTED)};
        return new EJBException(ExceptionMessageGenerator.buildMessage(
                EJBException.class, 
                SEQUENCE_PREALLOCATION_NOT_SUPPORTED, args ));                 
    
    }
}
