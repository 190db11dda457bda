/*
 * Collects the XML element and attribute names that the entity-deployment loaders pass to the
 * OrionDomObject lookup helpers, plus a few enumerated values. For example, EntityDeployment reads
 * the table attribute through ENTITY_TABLE. Several constants share one string ("name", "table",
 * "location", "value", "type"), so the element a lookup is applied to decides its meaning, not the
 * constant chosen.
 */
package oracle.toplink.tools.orionejbjar;

public interface EntityDeploymentConstant {


    /**
     * Element tags. EntityDeployment reads PRIMKEY_MAPPING, CMP_FIELD_MAPPING and FINDER_METHOD as
     * children of the element it loads.
     */
    public static final String ORION_ENTERPRISE_BEANS = "enterprise-beans";
    public static final String ENTITY_DEPLOYMENT = "entity-deployment";
    public static final String IOR_SECURITY_CONFIG = "ior-security-config";
    public static final String PRIMKEY_MAPPING = "primkey-mapping";
    public static final String CMP_FIELD_MAPPING = "cmp-field-mapping";
    public static final String FINDER_METHOD = "finder-method";
    public static final String ENV_ENTRY_MAPPING = "env-entry-mapping";
    public static final String EJB_REF_MAPPING = "ejb-ref-mapping";
    public static final String RESOURCE_REF_MAPPING = "resource-ref-mapping";
    public static final String RESOURCE_ENV_REF_MAPPING = "resource-env-ref-mapping";


    //entity-deployment

public static final String CALL_TIMEOUT = "call-timeout";
/**
 * The constant name says schema but the tag is clustering-schema; EntityDeployment stores it in
 * clusteringSchema.
 */
public static final String CLUSTER_SCHEMA = "clustering-schema";
public static final String COPY_BY_VALUE = "copy-by-value";
public static final String DATA_SOURCE = "data-source";
public static final String EXCLUSIVE_WRITE_ACCESS = "exclusive-write-access";
public static final String DO_SELECT_BEFORE_INSERT = "do-select-before-insert";
public static final String INSTANCE_CACHE_TIMEOUT = "instance-cache-timeout";
public static final String LOCATION = "location";
public static final String ISOLATION = "isolation";
public static final String LOCKING_MODE = "locking-mode";
public static final String MAX_INSTANCES = "max-instances";
public static final String MIN_INSTANCES = "min-instances";
public static final String MAX_INSTANCES_PER_PK = "max-instances-per-pk";
public static final String MIN_INSTANCES_PER_PK = "min-instances-per-pk";
public static final String MAX_TX_RETRIES = "max-tx-retries";
public static final String UPDATE_CHANGED_FIELDS_ONLY = "update-changed-fields-only";
public static final String DISABLE_WRAPPER_CACHE = "disable-wrapper-cache";
/**
 * This tag is camel-case rather than hyphenated, so it has to appear spelled exactly that way in
 * the descriptor.
 */
public static final String FIND_BY_PK_LAZY_LOADING = "findByPrimaryKeyLazyLoading";
/**
 * Read by EntityDeployment as the entity's name. CMP_FIELD_MAPPING_NAME holds the same string and
 * is read from cmp-field-mapping elements, so the two differ only by element.
 */
public static final String ENTITY_NAME = "name";
public static final String POOL_CACHE_TIMEOUT = "pool-cache-timeout";
public static final String EJB_RELATION = "ejb-relation";
/**
 * The entity's table attribute; the set, collection, list and map mapping table constants below
 * share this string.
 */
public static final String ENTITY_TABLE = "table";
public static final String VALIDITY_TIMEOUT = "validity-timeout";
public static final String FORCE_UPDATE = "force-update";
public static final String WRAPPER = "wrapper";
public static final String LOCAL_WRAPPER = "local-wrapper";
public static final String DELAY_UPDATES_UNTIL_COMMIT = "delay-updates-until-commit";

// complex element
public static final String FIELDS = "fields";
public static final String PROPERTIES = "properties";
public static final String ENTITY_REF = "entity-ref";
public static final String LIST_MAPPING = "list-mapping";
public static final String COLLECTION_MAPPING = "collection-mapping";
public static final String SET_MAPPING = "set-mapping";
public static final String MAP_MAPPING = "map-mapping";
public static final String MAP_KEY_MAPPING = "map-key-mapping";
public static final String FIELD_PERSISTENCE_MANAGER = "field-persistence-manager";
public static final String VALUE_MAPPING = "value-mapping";
public static final String EJB_REFERENCE_HOME = "ejb-reference-home";

//cmp-field-mapping
public static final String CMP_FIELD_MAPPING_NAME = "name";
/**
 * Both attributes are read into String fields of CmpFieldMapping without parsing or checking.
 */
public static final String DB_PERSISTENCE_NAME = "persistence-name";
public static final String DB_PERSISTENCE_TYPE = "persistence-type";



//entity-ref
public static final String CLASS = "class";
public static final String ENTITY_REF_HOME = "home";
public static final String PARTIAL = "partial";

// finder-method
public static final String FINDER_QUERY = "query";
/**
 * Shares "value" with PROPERTY_VALUE, so the element being read decides which one applies.
 */
public static final String PARAM_VALUE = "value";

//ejb-ref-mapping
public static final String EJB_REF_MAPPING_LOCATION = "location";
/**
 * Same string as ENTITY_NAME; EJB_REF_MAPPING_LOCATION above likewise shares "location" with
 * LOCATION.
 */
public static final String EJB_REF_MAPPING_NAME = "name";

//set-mapping
public static final String SET_MAPPING_TABLE = "table";

//collection-mapping
public static final String COLLECTION_MAPPING_TABLE = "table";

//list-mapping
public static final String LIST_MAPPING_TABLE = "table";

//map-mapping
public static final String MAP_MAPPING_TABLE = "table";

//map-key-mapping type
public static final String MAP_KEY_MAPPING_TYPE = "type";

//resource-ref-mapping
public static final String RESOURCE_REF_MAPPING_LOC = "location";

public static final String RESOURCE_REF_MAPPING_NAME = "name";


//properties
public static final String PROPERTY_NAME = "name";
public static final String PROPERTY_VALUE = "value";


//resource-env-ref-mapping
public static final String RESOURCE_ENV_REF_MAPPING_LOC = "location";
public static final String RESOURCE_ENV_REF_MAPPING_NAME = "name";


public static final String IMMUTABLE = "immutable";

/**
 * Shares "type" with MAP_KEY_MAPPING_TYPE.
 */
public static final String VALUE_MAPPING_TYPE = "type";


/**
 * Locking-mode values; EntityDeployment.getLockingMode returns text equal to OPTIMISTIC when its
 * field is null.
 */
public static final String  OPTIMISTIC ="optimistic";
public static final String PESSIMISTIC = "pessimistic";
public static final String OLD_PESSIMISTIC = "old_pessimistic";
public static final String READ_ONLY = "read-only";

/**
 * Isolation values; getIsolation falls back to text equal to COMMITTED.
 */
public static final String SERIALIZABLE = "serializable";
public static final String COMMITTED = "committed";

/**
 * Flag values. The EntityDeployment flag getters fall back to text equal to TRUE or FALSE, and
 * nothing in these loaders compares values read from the element against these constants.
 */
public static final String TRUE = "true";
public static final String FALSE = "false";

}
