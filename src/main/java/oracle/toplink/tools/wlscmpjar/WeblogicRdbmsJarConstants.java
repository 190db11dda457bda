/*
 * Collects the XML element names used to read a weblogic-rdbms-jar descriptor. The loadFromElement
 * methods pass these strings, each with a prototype object, to look up child elements. As
 * interface fields they are all implicitly public, static and final, and the loaders reach them
 * through the interface name.
 */
package oracle.toplink.tools.wlscmpjar;

public interface WeblogicRdbmsJarConstants {

	//Names of the major elements
	public final static String WEBLOGIC_RDBMS_JAR = "weblogic-rdbms-jar";
	public final static String WEBLOGIC_RDBMS_BEAN = "weblogic-rdbms-bean";
	public final static String WEBLOGIC_RDBMS_RELATION = "weblogic-rdbms-relation";

	public final static String ORDER_DATABASE_OEPRATIONS = "order-database-operations";
	public final static String ENABLE_BATCH_OPERATIONS = "enable-batch-operations";
	public final static String CREATE_DEFAULT_DBMS_TABLES = "create-default-dbms-tables";
	public final static String VALIDATE_DB_SCHEMA_WITH = "validate-db-schema-with";
	public final static String DATABASE_TYPE = "database-type";
	public final static String DEFAULT_DBMS_TABLES_DDL = "default-dbms-tables-ddl";

	/**
	 * The _WLS suffix belongs only to the constant name, and the string is the bare tag. For
	 * example, EJB_NAME_WLS is "ejb-name", which WeblogicRdbmsBean reads into its EjbName field.
	 */
	public final static String EJB_NAME_WLS = "ejb-name";
	public final static String DATA_SOURCE_NAME_WLS = "data-source-name";

	/**
	 * The eight tags from here through CHECK_EXISTS_ON_METHOD, together with the two above, are
	 * the ten children that WeblogicRdbmsBean.loadFromElement looks up.
	 */
	public final static String TABLE_MAP = "table-map";
	public final static String FIELD_GROUP = "field-group";
	public final static String RELATIONSHIP_CACHING = "relationship-caching";
	public final static String WEBLOGIC_QUERY = "weblogic-query";
	public final static String DELAY_DATABASE_INSERT_UNTIL = "delay-database-insert-until";
	public final static String USE_SELECT_FOR_UPDATE = "use-select-for-update";
	public final static String AUTOMATIC_KEY_GENERATION = "automatic-key-generation";
	public final static String CHECK_EXISTS_ON_METHOD = "check-exists-on-method";
	/**
	 * TABLE_NAME_WLS, FIELD_MAP, VERIFY_ROWS, VERIFY_COLUMNS and OPTIMISTIC_COLUMN are the five
	 * tags that TableMap.loadFromElement reads.
	 */
	public final static String TABLE_NAME_WLS = "table-name";
	public final static String FIELD_MAP = "field-map";
	public final static String VERIFY_ROWS = "verify-rows";
	public final static String VERIFY_COLUMNS = "verify-columns";
	public final static String OPTIMISTIC_COLUMN = "optimistic-column";
	public final static String CMP_FIELD_WLS = "cmp-field";
	public final static String DBMS_COLUMN = "dbms-column";
	public final static String DBMS_COLUMN_TYPE = "dbms-column-type";
	public final static String RELATION_NAME_WLS = "relation-name";
	public final static String WEBLOGIC_RELATIONSHIP_ROLE = "weblogic-relationship-role";
	/**
	 * RELATIONSHIP_ROLE_NAME, DB_CASCADE_DELETE, RELATIONSHIP_ROLE_MAP and GROUP_NAME are the four
	 * tags WeblogicRelationshipRole reads. FOREIGN_KEY_TABLE, PRIMARY_KEY_TABLE and COLUMN_MAP are
	 * the ones RelationshipRoleMap reads.
	 */
	public final static String RELATIONSHIP_ROLE_NAME = "relationship-role-name";
	public final static String RELATIONSHIP_ROLE_MAP = "relationship-role-map";
	public final static String DB_CASCADE_DELETE = "db-cascade-delete";
	public final static String FOREIGN_KEY_TABLE = "foreign-key-table";
	public final static String PRIMARY_KEY_TABLE = "primary-key-table";
	public final static String COLUMN_MAP = "column-map";
	public final static String FOREIGN_KEY_COLUMN = "foreign-key-column";
	public final static String KEY_COLUMN = "key-column";
	public final static String GROUP_NAME = "group-name";
	public final static String CMR_FIELD_WLS = "cmr-field";
	public final static String CACHING_NAME = "caching-name";
	public final static String CACHING_ELEMENT = "caching-element";
	/**
	 * The value is the generic description tag, not a name tied to queries.
	 */
	public final static String QUERY_DESCRIPTION_WLS = "description";
	public final static String QUERY_METHOD_WLS = "query-method";
	public final static String WEBLOGIC_QL = "weblogic-ql";
	public final static String MAX_ELEMENTS = "max-elements";
	public final static String INCLUDE_UPDATES = "include-updates";
	public final static String SQL_SELECT_DISTINCT = "sql-select-distinct";
	public final static String METHOD_NAME_WLS = "method-name";
	public final static String METHOD_PARAMS_WLS = "method-params";
	public final static String METHOD_PARAM_WLS = "method-param";
	public final static String GENERATOR_TYPE = "generator-type";
	public final static String GENERATOR_NAME = "generator-name";
	public final static String KEY_CACHE_SIZE = "key-cache-size";
}
