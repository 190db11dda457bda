/*
 * Static deployment helpers that parse an ejb-jar XML file, either into its EjbJar or into one
 * deployment descriptor per enterprise bean. Each entity entry becomes a TopLinkEntityDescriptor
 * whose CMP fields are resolved by reflection on the bean class, and each session entry becomes a
 * SessionDescriptor. The helpers also filter tool message arrays by message code and strip a
 * trailing path separator from directory names. Both readers turn on XMLParser's non-2.0 doctype
 * switch only while parsing.
 */
package oracle.toplink.ejb.cmp.was.deploy;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.ejb.deployment.DeploymentDescriptor;
import javax.ejb.deployment.SessionDescriptor;

import oracle.toplink.internal.helper.Helper;
import oracle.toplink.tools.ejbjar.CmpField;
import oracle.toplink.tools.ejbjar.EjbJar;
import oracle.toplink.tools.ejbjar.EjbJarXMLDocument;
import oracle.toplink.tools.ejbjar.EnterpriseObject;
import oracle.toplink.tools.ejbjar.Entity;
import oracle.toplink.tools.ejbjar.Session;
import oracle.toplink.tools.ejbjar.XMLParser;

public class DeployHelper {

    /**
    * Read documentPath as a ejb-jar. return the deployment descriptors.
    */
    protected static Vector getDescriptors(String documentPath) throws Exception {
            Vector result = new Vector();
            // Non-2.0 doctypes are accepted only around this parse, and the finally switches
            // that back off, a failed parse included.
            XMLParser.allowNonEjb_2_0_DocType();
            Vector ejbs;
            try {
                ejbs = (new EjbJarXMLDocument(documentPath)).getEjbJar().getEnterpriseObjects();
            } finally {
                XMLParser.doNotAllowNonEjb_2_0_DocType();
            }
            // Descriptors come out in the order getEnterpriseObjects returns the beans. An
            // exception for any bean propagates, and no partial Vector is returned.
            for(int i=0; i<ejbs.size(); i++) {
                result.add(buildDeploymentDescriptor((EnterpriseObject)ejbs.elementAt(i)));
            }
            return result;
    }

    protected static EjbJar getEjbJar(String documentPath) throws Exception {
            Vector result = new Vector();
            // This is the same doctype toggle as in getDescriptors, so the switch is restored even
            // if parsing throws.
            XMLParser.allowNonEjb_2_0_DocType();
            EjbJar jar;
            try {
                jar = (new EjbJarXMLDocument(documentPath)).getEjbJar();
            } finally {
                XMLParser.doNotAllowNonEjb_2_0_DocType();
            }
            return jar;
    }     
    
    /**
    * Build an entity or session deployment descriptor from the ejb-jar entry.
    */
    protected static DeploymentDescriptor buildDeploymentDescriptor(EnterpriseObject ejb) throws Exception{
            DeploymentDescriptor result=null;
            // build the SessionDescriptor or EntityDescriptor
            if(ejb.isEntity()){
                Entity entity = (Entity)ejb;
                TopLinkEntityDescriptor erDescriptor = new TopLinkEntityDescriptor();
                Vector vecCmpFields = entity.getCmpFields();
                // updates field names
                Field[] fldCmpFields = new Field[entity.getCmpFields().size()];
                // CMP fields are resolved against the entity bean class
                Class entityBeanClass = Class.forName(entity.getEjbClass());
                // fldCmpFields[k] holds the field for the k-th cmp-field entry, so the array keeps
                // the ejb-jar order.
                for (int k=0;k<vecCmpFields.size();k++) {
                    fldCmpFields[k] = Helper.getDeclaredField(entityBeanClass, ((CmpField)vecCmpFields.elementAt(k)).getFieldName());
                }
                erDescriptor.setContainerManagedFields(fldCmpFields);
                erDescriptor.setHomeInterfaceClassName(entity.getHome());
                erDescriptor.setRemoteInterfaceClassName(entity.getRemote());
                erDescriptor.setPrimaryKeyClassName(entity.getPrimaryKeyClass());
                erDescriptor.setReentrant(entity.getReentrant());
                erDescriptor.setPrimaryKeyFieldName(entity.getPrimaryKeyField());
                result = (DeploymentDescriptor)erDescriptor;
            } else{
                if(ejb.isSession()) {
                    SessionDescriptor seDescriptor = new SessionDescriptor();
                    Session session = (Session)ejb;
                    String sessionType = session.getSessionType();
                    // Only the exact string "Stateful" gives type 1. Any other value, "stateful"
                    // included, gives 0, and a null session type throws NullPointerException.
                    if(sessionType.equals("Stateful")) {
                        seDescriptor.setStateManagementType(1);
                    } else {
                        seDescriptor.setStateManagementType(0);
                    } // endif
                    seDescriptor.setHomeInterfaceClassName(session.getHome());
                    seDescriptor.setRemoteInterfaceClassName(session.getRemote());
                    result = (DeploymentDescriptor)seDescriptor;
                }
            }
            // A bean that is neither entity nor session leaves result null, so this call throws
            // NullPointerException.
            result.setEnterpriseBeanClassName(ejb.getEjbClass());
            return result;
    }

    protected static String[] parseJarErrors(String errMessages[], boolean verbose) {
        Vector newErrVec = new Vector();
        for(int kk=0;kk<errMessages.length;kk++) 
        {
            // Messages are kept only when verbose is true and neither code occurs in the text.
            // With verbose false the result is always an empty array.
            if((errMessages[kk].indexOf("IVJ0828E") < 0) && (errMessages[kk].indexOf("IVJ0824E") < 0) && (verbose))
                newErrVec.addElement(errMessages[kk]);
        }
        // The returned array is sized to exactly the kept messages, in their input order.
        String[] newErr = new String[newErrVec.size()];
        newErrVec.copyInto(newErr);
        return newErr;
    }
    protected static String[] parseEntityBeanErrors(String errMessages[], boolean verbose){
        Vector newErrVec = new Vector();
        for(int kk=0;kk<errMessages.length;kk++) 
        {
            // Here a message is kept only when verbose is false and none of the five codes occur
            // in it. With verbose true the result is always empty.
            if((errMessages[kk].indexOf("IVJ0513W") < 0) &&
                  (!verbose) &&
                  (errMessages[kk].indexOf("IVJ0526E") < 0) &&
                  (errMessages[kk].indexOf("IVJ0543E") < 0) &&
                  (errMessages[kk].indexOf("IVJ0550W") < 0) &&
                  (errMessages[kk].indexOf("IVJ0525E") < 0))
                newErrVec.addElement(errMessages[kk]);
        }
        String[] newErr = new String[newErrVec.size()];
        newErrVec.copyInto(newErr);
        return newErr;
    }
        /**
         * Strips off trailing File Separators
         */
        public static String removeTrailingFileSeparator(String targetDir) {
                int len = 0;
                // Surrounding whitespace is trimmed before the check. A string that is blank after
                // trimming comes back as "".
                String targetDirWithoutTrailingSlash = targetDir.trim();
                if (targetDirWithoutTrailingSlash.equals("")) {
                      return targetDirWithoutTrailingSlash;
                }
                char lastChar = targetDirWithoutTrailingSlash.charAt(targetDirWithoutTrailingSlash.length()-1);
                      // Both slash kinds and the platform separator are accepted, but only one
                      // trailing character is removed. For example, "dir//" becomes "dir/" and "/"
                      // becomes "".
                      if (lastChar == File.separatorChar || lastChar == '\\' || lastChar == '/') {
                            len = targetDirWithoutTrailingSlash.length();
                            if (len > 1) {
                                  targetDirWithoutTrailingSlash = targetDirWithoutTrailingSlash.substring(0, len - 1);
                            }
                            else {
                                  targetDirWithoutTrailingSlash = "";
                            }
		}
		return targetDirWithoutTrailingSlash;
	}
}
