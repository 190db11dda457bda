/*
 * Turns an entity's finder and ejbSelect declarations into named TopLink read queries and
 * registers them on the descriptor's query manager, and also adds a fixed findByPrimaryKey query.
 * For a finder, the parameter type names are loaded as classes, and the declared method is looked
 * up to learn its return type. buildQueryObject then picks a single-object or all-objects query
 * from that type and attaches the EJB QL text and positional arguments. A parameter type that
 * cannot be loaded, or a method that cannot be found, ends in a DefaultMappingException.
 */
package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.FinderDescriptor;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.toplink.exceptions.DefaultMappingException;
import oracle.toplink.internal.helper.ConversionManager;
import oracle.toplink.internal.helper.Helper;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.queryframework.ObjectLevelReadQuery;
import oracle.toplink.queryframework.ReadAllQuery;
import oracle.toplink.queryframework.ReadObjectQuery;

public class QueryGenerator {

    protected EntityDescriptor entityDesc;
    protected Descriptor tlDesc;

    public QueryGenerator(EntityDescriptor entityDesc, Descriptor tlDesc) {
        this.entityDesc = entityDesc;
        this.tlDesc = tlDesc;
    }

    protected void buildQueryObjectForFinder(com.oracle.server.ejb.persistence.deployment.FinderDescriptor finderDesc) {
        String methodName = finderDesc.getMethodName();
        List paramTypeList = finderDesc.getMethodParams();
        Class paramTypes[] = null;
        Class returnType = null;

        // A null or empty parameter list leaves paramTypes null, which buildQueryObject reads as
        // no arguments.
        if ((paramTypeList != null) && (!paramTypeList.isEmpty())) {
            paramTypes = new Class[paramTypeList.size()];
            int i = 0;
            Iterator paTypes = paramTypeList.iterator();
            while (paTypes.hasNext()) {
                String paramType = (String)paTypes.next();
                try {
                    //check if this is the primitive type then
                    Class primitiveClass = ConversionManager.getPrimitiveClass(paramType);
                    if (primitiveClass != null) {
                        paramTypes[i] = primitiveClass;
                    } else {
                        // Names that getPrimitiveClass does not resolve are loaded through the
                        // default conversion manager's class loader, keeping the array in
                        // declaration order.
                        paramTypes[i] = ConversionManager.getDefaultManager().getLoader().loadClass(paramType);
                    }
                } catch (ClassNotFoundException e) {
                    throw DefaultMappingException.finderParameterTypeNotFound(entityDesc.getBeanName(), methodName, paramType);
                }
                i++;
            }
        }

        // get the return type of the finder
        if (methodName.startsWith("find")) {
            // see if the finder is defined in the local home interface
            returnType = getMethodReturnType(methodName, paramTypes, entityDesc.getLocalHomeInterfaceClass());

            if (returnType == null) {
                // check the remote home interface too
                returnType = getMethodReturnType(methodName, paramTypes, entityDesc.getHomeInterfaceClass());
            }

            if (returnType == null) {
                // throw exception here
                throw DefaultMappingException.finderNotDefinedInHome(entityDesc.getBeanName(), methodName, paramTypeList);
            }
        } else if (methodName.startsWith("ejbSelect")) {
            // see if the finder is defined in the bean class
            returnType = getMethodReturnType(methodName, paramTypes, entityDesc.getBeanClass());

            if (returnType == null) {
                // throw exception here
                throw DefaultMappingException.ejbSelectNotDefinedInBean(entityDesc.getBeanName(), methodName, paramTypeList);
            }
        } else {
            throw DefaultMappingException.finderNotStartWithFindOrEjbSelect(entityDesc.getBeanName(), methodName);
        }

        buildQueryObject(finderDesc, returnType, paramTypes);
    }

    protected void buildQueryObjectForFindByPK() {
        ReadObjectQuery objectQuery = new ReadObjectQuery(entityDesc.getBeanClass());

        objectQuery.setName("findByPrimaryKey");
        objectQuery.setCacheUsage(5);
        objectQuery.addArgument("primaryKey", entityDesc.getPrimaryKeyClass());

        tlDesc.getQueryManager().addQuery(objectQuery);
    }

    protected void buildQueryObject(com.oracle.server.ejb.persistence.deployment.FinderDescriptor finderDesc, Class returnType, Class paramTypes[]) {
        ObjectLevelReadQuery queryObj = null;
        // A finder declared to return Collection or any subtype gets a ReadAllQuery, while one
        // returning a single bean interface gets a ReadObjectQuery. returnType is non-null here
        // because every failed lookup in buildQueryObjectForFinder throws first.
        if (Collection.class.isAssignableFrom(returnType)) {
            queryObj = new ReadAllQuery();
        } else {
            queryObj = new ReadObjectQuery();
        }

        queryObj.setReferenceClass(entityDesc.getBeanClass());
        queryObj.setName(finderDesc.getMethodName());
        queryObj.setEJBQLString(finderDesc.getEjbqlString());
        queryObj.setCacheUsage(5);

        if (paramTypes != null) {
            // add one argument per parameter, named by its 1-based position
            for (int i = 1; i <= paramTypes.length; i++) {
                // For a finder taking (String, int), this adds argument "1" of type String and
                // argument "2" of type int, matching the positional ?1 and ?2 in EJB QL.
                queryObj.addArgument("" + i, paramTypes[i - 1]);
            }
        }
        tlDesc.getQueryManager().addQuery(queryObj);
    }

    protected Class getMethodReturnType(String methodName, Class[] params, Class beanClass) {
        // A null class, such as an entity without a local home, returns null so the caller can
        // fall through to the next class it searches.
        if (beanClass == null) {
            return null;
        }

        // search for a matching method in the given class
        Method method = null;
        try {
            method = Helper.getDeclaredMethod(beanClass, methodName, params);
        } catch (NoSuchMethodException ex) {
            // there is no matching method on this class
            return null;
        }

        // get the return type for the finder
        return method.getReturnType();
    }

}
