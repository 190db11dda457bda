/*
 * Code-generator subclass for remote home interfaces that renames the home bean and emits the
 * source text of a getHomeHandle method. The constructor sets homeBeanName, which
 * getHomeHandleCode then writes into the generated code as the type of the bean reference. The
 * generated method follows a fixed pattern: container.preInvoke, the delegated call, exception
 * handling, then container.postInvoke in a finally block.
 */
package oracle.toplink.ejb.cmp.was.deploy;

import com.ibm.ivj.ejb.tools.analyzer.EJBean;
import com.ibm.ivj.ejb.tools.codeGenerator.EJBGenRemoteHome;
import com.ibm.ivj.ejb.tools.codeGenerator.EJBGenerator;

public class CodeGenRemoteHome extends EJBGenRemoteHome {
    public CodeGenRemoteHome(EJBean bean, String codeGenVersion) {
        super(bean, codeGenVersion);
        // The package part of the home interface name is kept, and "EJSCMP" and "Bean" wrap the
        // short interface name to form the bean class name used by the generated code.
        homeBeanName = EJBGenerator.getPackageNameWithDot(homeInterfaceName) + "EJSCMP" + EJBGenerator.getShortJavaName(homeInterfaceName) + "Bean";
    }

    public String getEJSClassName() {
        return "EJSRemoteCMP" + EJBGenerator.getShortJavaName(homeInterfaceName);
    }

    public String getHomeHandleCode() {
        StringBuffer buff = new StringBuffer();
        // The id equals the number of recorded interface methods. The same id must be passed to
        // both preInvoke and postInvoke in the emitted code.
        int methodID = interfaceMethodsInfo.size();
        buff.append("    public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {" + "\n");
        buff.append("        EJSDeployedSupport _EJS_s = new EJSDeployedSupport();" + "\n");
        buff.append("        javax.ejb.HomeHandle _EJS_result = null;" + "\n");
        buff.append("        try {" + "\n");
        buff.append("            " + homeBeanName + " _EJS_beanRef = (" + homeBeanName + ") container.preInvoke(this, " + methodID + ", _EJS_s);" + "\n");
        buff.append("            " + "_EJS_result = " + "_EJS_beanRef.getHomeHandle();" + "\n");
        buff.append("        " + "}" + "\n");
        buff.append("        " + "catch (java.rmi.RemoteException ex) {" + "\n");
        buff.append("            " + "_EJS_s.setUncheckedException(ex);" + "\n");
        buff.append("        " + "}" + "\n");
        buff.append("        " + "catch (Throwable ex) {" + "\n");
        buff.append("            " + "_EJS_s.setUncheckedException(ex);" + "\n");
        buff.append("            " + "throw new RemoteException(\"bean method raised unchecked exception\", ex);" + "\n");
        buff.append("        " + "}" + "\n");
        buff.append("\n");
        // The emitted finally block makes postInvoke run after preInvoke whether the bean call
        // returns or throws.
        buff.append("        " + "finally {" + "\n");
        buff.append("            " + "container.postInvoke(this, " + methodID + ", _EJS_s);" + "\n");
        buff.append("        " + "}" + "\n");
        buff.append("\n");
        buff.append("        " + "return _EJS_result;" + "\n");
        buff.append("    " + "}");

        return buff.toString();
    }

}
