/*
 * Holds the settings of one entity-deployment element. loadFromElement copies twenty-one
 * attributes into String fields and reads the primkey-mapping child, plus lists of
 * cmp-field-mapping and finder-method children built from CmpFieldMapping and FinderMethod
 * prototypes. Getters return the stored text without parsing it. Eight of them replace a null
 * field with a fixed default and write it back, so once a getter has run the default stays in the
 * object.
 */
package oracle.toplink.tools.orionejbjar;

import java.util.List;

import org.w3c.dom.Element;

public class EntityDeployment extends OrionDomObject {
    /**
     * Raw List filled from finder-method children with a FinderMethod prototype; elements come out
     * as Object, so callers must cast them.
     */
    private List finderMethods;
    private String instanceCacheTimeout;
    private String callTimeout;
    private String clusteringSchema;
    private String maxTxRetries;
    private String isolation;
    private String table;
    private PrimkeyMapping primkeyMapping;
    private String delayUpdatesUntilCommit;
    private String copyByValue;
    private String forceUpdate;
    private String disableWrapperCache;
    private String validityTimeout;
    private String name;
    private String dataSource;
    private String pmName;
    private List cmpFieldMappings;
    private String maxInstances;
    private String exclusiveWriteAccess;
    private String findByPrimaryKeyLazyLoading;
    private String doSelectBeforeInsert;
    private String updateChangedFieldsOnly;
    private String lockingMode;
    private String minInstances;
    private String location;

    public EntityDeployment() {
        super();
    }

    /**
     * Reads all scalar attributes first, then the primkey-mapping child and the two repeated
     * children. No defaults are applied here; the getters fill them in lazily. A second call
     * replaces every field it assigns, including any default a getter has already written back.
     */
    public void loadFromElement(Element element) {
        name = super.optionalAttributeFromElement(element, EntityDeploymentConstant.ENTITY_NAME);
        table = super.optionalAttributeFromElement(element, EntityDeploymentConstant.ENTITY_TABLE);
        instanceCacheTimeout = super.optionalAttributeFromElement(element, EntityDeploymentConstant.INSTANCE_CACHE_TIMEOUT);
        callTimeout = super.optionalAttributeFromElement(element, EntityDeploymentConstant.CALL_TIMEOUT);
        maxTxRetries = super.optionalAttributeFromElement(element, EntityDeploymentConstant.MAX_TX_RETRIES);
        isolation = super.optionalAttributeFromElement(element, EntityDeploymentConstant.ISOLATION);
        delayUpdatesUntilCommit = super.optionalAttributeFromElement(element, EntityDeploymentConstant.DELAY_UPDATES_UNTIL_COMMIT);
        forceUpdate = super.optionalAttributeFromElement(element, EntityDeploymentConstant.FORCE_UPDATE);
        disableWrapperCache = super.optionalAttributeFromElement(element, EntityDeploymentConstant.DISABLE_WRAPPER_CACHE);
        validityTimeout = super.optionalAttributeFromElement(element, EntityDeploymentConstant.VALIDITY_TIMEOUT);
        maxInstances = super.optionalAttributeFromElement(element, EntityDeploymentConstant.MAX_INSTANCES);
        exclusiveWriteAccess = super.optionalAttributeFromElement(element, EntityDeploymentConstant.EXCLUSIVE_WRITE_ACCESS);
        doSelectBeforeInsert = super.optionalAttributeFromElement(element, EntityDeploymentConstant.DO_SELECT_BEFORE_INSERT);
        updateChangedFieldsOnly = super.optionalAttributeFromElement(element, EntityDeploymentConstant.UPDATE_CHANGED_FIELDS_ONLY);
        lockingMode = super.optionalAttributeFromElement(element, EntityDeploymentConstant.LOCKING_MODE);
        minInstances = super.optionalAttributeFromElement(element, EntityDeploymentConstant.MIN_INSTANCES);
        findByPrimaryKeyLazyLoading = super.optionalAttributeFromElement(element, EntityDeploymentConstant.FIND_BY_PK_LAZY_LOADING);
        dataSource = super.optionalAttributeFromElement(element, EntityDeploymentConstant.DATA_SOURCE);
        location = super.optionalAttributeFromElement(element, EntityDeploymentConstant.LOCATION);
        copyByValue = super.optionalAttributeFromElement(element, EntityDeploymentConstant.COPY_BY_VALUE);
        clusteringSchema = super.optionalAttributeFromElement(element, EntityDeploymentConstant.CLUSTER_SCHEMA);

        // A fresh PrimkeyMapping is passed on each call as the prototype for the helper, and the
        // Object it returns is cast back to PrimkeyMapping.
        primkeyMapping = (PrimkeyMapping)super.optionalObjectFromElement(element, EntityDeploymentConstant.PRIMKEY_MAPPING, new PrimkeyMapping(), true);
        // The plural helper returns a List for the repeated cmp-field-mapping children, given a
        // CmpFieldMapping prototype; the list is stored as returned.
        cmpFieldMappings = super.optionalObjectsFromElement(element, EntityDeploymentConstant.CMP_FIELD_MAPPING, new CmpFieldMapping(), true);
        finderMethods = super.optionalObjectsFromElement(element, EntityDeploymentConstant.FINDER_METHOD, new FinderMethod(), true);
    }

    public String getName() {
        return name;
    }

    public String getTable() {
        return table;
    }

    public java.util.List getFinderMethods() {
        return finderMethods;
    }

    public String getCallTimeout() {
        return callTimeout;
    }

    public String getClusteringSchema() {
        return clusteringSchema;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public java.util.List getCmpFieldMappings() {
        return cmpFieldMappings;
    }

    public String getCopyByValue() {
        return copyByValue;
    }

    public String getDataSource() {
        return dataSource;
    }

    /**
     * Lazy default: a null field becomes "true" and is stored, so this getter changes the object.
     * For example, if loadFromElement left the field null, the first call writes and returns
     * "true", and every later call returns that stored string.
     */
    public String getDelayUpdatesUntilCommit() {
        if (delayUpdatesUntilCommit == null)
            delayUpdatesUntilCommit = "true";
        return delayUpdatesUntilCommit;
    }

    public String getDisableWrapperCache() {
        return disableWrapperCache;
    }

    /**
     * Same write-back pattern, defaulting to "true".
     */
    public String getDoSelectBeforeInsert() {
        if (doSelectBeforeInsert == null)
            doSelectBeforeInsert = "true";
        return doSelectBeforeInsert;
    }

    /**
     * Defaults to "false" and stores it, like the other flag getters.
     */
    public String getExclusiveWriteAccess() {
        if (exclusiveWriteAccess == null)
            exclusiveWriteAccess = "false";
        return exclusiveWriteAccess;
    }

    /**
     * Defaults to "false"; the value is read under the camel-case tag findByPrimaryKeyLazyLoading.
     */
    public String getFindByPrimaryKeyLazyLoading() {
        if (findByPrimaryKeyLazyLoading == null)
            findByPrimaryKeyLazyLoading = "false";
        return findByPrimaryKeyLazyLoading;
    }

    /**
     * Defaults to "false" when the field is null, and stores that back into the field.
     */
    public String getForceUpdate() {
        if (forceUpdate == null)
            forceUpdate = "false";
        return forceUpdate;
    }

    public String getInstanceCacheTimeout() {
        return instanceCacheTimeout;
    }

    /**
     * Defaults to "committed", the same text as EntityDeploymentConstant.COMMITTED, and stores it.
     */
    public String getIsolation() {
        if (isolation == null)
            isolation = "committed";
        return isolation;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Defaults to "optimistic", equal to EntityDeploymentConstant.OPTIMISTIC. Any other value is
     * returned unchanged, without being compared to PESSIMISTIC, OLD_PESSIMISTIC or READ_ONLY.
     */
    public String getLockingMode() {
        if (lockingMode == null)
            lockingMode = "optimistic";
        return lockingMode;
    }

    public String getMaxInstances() {
        return maxInstances;
    }

    public String getMaxTxRetries() {
        return maxTxRetries;
    }

    public String getMinInstances() {
        return minInstances;
    }

    public String getPmName() {
        return pmName;
    }

    public PrimkeyMapping getPrimkeyMapping() {
        return primkeyMapping;
    }

    /**
     * Defaults to "true"; last of the eight getters that write a default back.
     */
    public String getUpdateChangedFieldsOnly() {
        if (updateChangedFieldsOnly == null)
            updateChangedFieldsOnly = "true";
        return updateChangedFieldsOnly;
    }

    public String getValidityTimeout() {
        return validityTimeout;
    }
}
