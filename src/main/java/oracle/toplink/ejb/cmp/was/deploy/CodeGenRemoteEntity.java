/*
 * Code-generator subclass for remote entity beans that changes only the generated EJS class name,
 * built from "EJSRemoteCMP" plus EJBGenerator.getShortJavaName of the remote interface name.
 */
package oracle.toplink.ejb.cmp.was.deploy;

import com.ibm.ivj.ejb.tools.analyzer.EJBean;
import com.ibm.ivj.ejb.tools.codeGenerator.EJBGenRemoteEntity;
import com.ibm.ivj.ejb.tools.codeGenerator.EJBGenerator;

public class CodeGenRemoteEntity extends EJBGenRemoteEntity {
    public CodeGenRemoteEntity(EJBean bean, String codeGenVersion) {
        super(bean, codeGenVersion);
    }

    public String getEJSClassName() {
        return "EJSRemoteCMP" + EJBGenerator.getShortJavaName(remoteInterfaceName);
    }

}
