package oracle.toplink.tools.sessionconfiguration;

import java.lang.reflect.Method;
import java.util.Hashtable;

import oracle.toplink.exceptions.SessionLoaderException;
import oracle.toplink.exceptions.TopLinkException;
import oracle.toplink.exceptions.ValidationException;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.tools.sessionmanagement.SessionManager;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WASXMLLoader extends oracle.toplink.tools.sessionconfiguration.XMLLoader {
  protected static final String dtdFileName_903 = "toplink-was-ejb-jar_903.dtd";
  protected static final String dtdFileName_904 = "toplink-was-ejb-jar_904.dtd";
  protected static final String dtdFileName_10 = "toplink-was-ejb-jar_10_0_3.dtd";
    
  protected static final String docTypeId_903 = "-//Oracle Corp.//DTD TopLink 4.5 CMP for WebSphere//EN";
  protected static final String docTypeId_904 = "-//Oracle Corp.//DTD TopLink CMP WebSphere 9.0.4//EN";
  protected static final String docTypeId_10 = "-//Oracle Corp.//DTD TopLink CMP WebSphere 10.0.3 Developer Preview//EN";

public WASXMLLoader()
{
	this("meta-inf/toplink-ejb-jar.xml");
}

public WASXMLLoader(String resourceNameIn)
{
	super(resourceNameIn);
	// Sessions loaded here are registered without being logged in.
	shouldLoginSession = false;
}
/**
 * Initialize the DTD files.
 */
public void initializeAllDtdFiles()
{
	// Maps each supported DOCTYPE public identifier to its local DTD file name.
	allDtdFiles = new Hashtable();
	allDtdFiles.put(docTypeId_903, dtdFileName_903);
	allDtdFiles.put(docTypeId_904, dtdFileName_904);
	allDtdFiles.put(docTypeId_10, dtdFileName_10);
}
/**
 * Load the session into the session manager from the resource name that can be resolved relative to the given class loader.
 */
public Session load(SessionManager theSessionManager, ClassLoader loader) throws Exception
{
	this.sessionManager = theSessionManager;
	
	// The cached state belongs to one class loader, so a different loader forces the resource to
	// be read again.
	if (this.classLoader != loader) {
		this.classLoader = loader;
		this.hasBeenRetreived = false;
	}
	
	// When the resource was already read and no refresh is asked for, null is returned rather than
	// the earlier session.
	if (!this.hasBeenRetreived || this.shouldRefreshSession) {
		Document dom = retreiveDOM(loader);
		Session session = null;
	
		if (dom != null) {
			session = processSingleSession(dom, null, loader);
		}
		
		// Parse errors are collected and thrown together, so a partly built session is never
		// returned.
		if (!getExceptionStore().isEmpty()) {
			throw SessionLoaderException.finalException(getExceptionStore());
		}
		
		return session;
	}
	else {
		return null;
	}
}
/**
 * This will parses the Node to get and return the session in the loaded session object to the holding object.
 */
public Session processSingleSession(Node aNode, ObjectHolder ignoredParam, ClassLoader loader) {
	Session theSession = null;
	ObjectHolder sessionHolder = new ObjectHolder();
	
	// The session is built from the first child element of the last child of the node passed in,
	// by invoking the parsing method named after that element.
	Node parentNode = aNode.getLastChild();
	
	NodeListElementEnumerator elements = new NodeListElementEnumerator(parentNode.getChildNodes());

	// A node with no child element yields null and records no error.
	if (elements.hasMoreNodes()) {
		Node currentNode = elements.nextNode();

		try {
			Class[] parameters = new Class[2];
			parameters[0] = Node.class;
			parameters[1] = ObjectHolder.class;
			Method parsingNodeMethod = getClass().getMethod(convertNodeToMethodName(currentNode), parameters);
			parsingNodeMethod.invoke(this, currentNode, sessionHolder);
		}
		catch (Exception e) {
			// Any failure here, including one raised inside the parsing method, is recorded as an
			// unknown tag.
			getExceptionStore().add(SessionLoaderException.unkownTagAtNode(currentNode.getNodeName(), parentNode.getNodeName(), e));
		}

		// Without this check a failed parse would leave the holder empty and the cast below would
		// fail.
		if (getExceptionStore().isEmpty()) {
			// Check if the session already exists in the session manager.
			String sessionName = ((Session) (sessionHolder.getObject())).getName();
			Session existingSession = null;
			// An existing session with the same name wins, and the newly parsed one is discarded.
			if ((existingSession = (Session) sessionManager.getSessions().get(sessionName)) == null) {
				//add session to session manager only if it hasn't already been added.
				sessionManager.addSession((Session) (sessionHolder.getObject()));
				((Session) (sessionHolder.getObject())).getDatasourcePlatform().getConversionManager().setLoader(loader);
				theSession = (Session) (sessionHolder.getObject());
			} else {
				theSession = existingSession;
			}
		}
	}
	return theSession;
}
/** 
 * First called with the dom document root.
 * The document must have been setup for parsing with a DTD file.
 */
public org.w3c.dom.Document retreiveDOM(ClassLoader loader) throws TopLinkException
{
	// If the resource can't be found, retry with the upper-case META-INF path; any other error
	// is rethrown as is.
	try {
		return super.retreiveDOM(loader);
	} catch(TopLinkException tle) {
		if (tle.getErrorCode() != 7095) {
			throw tle;
		}
		try {
			// This replaces the resource name for all later loads by this loader.
			resourceName = "META-INF/toplink-ejb-jar.xml";
			return super.retreiveDOM(loader);
		} catch(ValidationException ve) {
			// Only this error code becomes the missing-file error; any other is rethrown as is.
			if (ve.getErrorCode() == 7095) {
				throw ValidationException.noTopLinkEjbJarXMLFound();
			} else {
				throw ve;
			}
		}
	}
}	
}
