/*
 * Builds the default database names used when generating table mappings: table and relation-table
 * names, foreign key column names, sequence names and accessor method names. All of them depend on
 * the current DatabasePlatform, which supplies the size limit and type tables and decides whether
 * a reserved-word list is built. Table names take one of two paths: a short "TL_"-prefixed form,
 * or an extended form that appends the bean's jar and application names and falls back to a hashed
 * suffix when it is too long. The descriptor's own setting picks the path on each call. Column
 * names pass through getDefaultFieldName, which escapes reserved words, truncates and upper-cases
 * them.
 */
package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import oracle.toplink.internal.databaseaccess.DatabasePlatform;
import oracle.toplink.internal.databaseaccess.FieldTypeDefinition;
import oracle.toplink.internal.ejb.cmp.oc4j.Oc4jCmpDom;
import oracle.toplink.internal.helper.ClassConstants;
import oracle.toplink.internal.helper.Helper;
import oracle.toplink.oraclespecific.Oracle8Platform;
import oracle.toplink.tools.schemaframework.FieldDefinition;
import oracle.toplink.tools.schemaframework.TableDefinition;

/**
 * INTERNAL:
 * Instances of this class would provide the behavior required to generate
 * default mapping (or table) names for all sorts of tables and mappings.
 *
 */
public class NamingGenerator {
    /**
     * Defaults to an Oracle8 platform. The keyword list and the two type tables are derived from
     * it, so replacing it must go through setPlatform.
     */
    protected DatabasePlatform platform = new Oracle8Platform();
    /**
     * Lower-cased reserved words checked by getDefaultFieldName. It stays empty unless the
     * platform reports itself as Oracle.
     */
    protected Collection disallowedKeywords;
    protected List supportedJavaTypes;
    protected Hashtable extendedJavaTypes;
    /**
     * Overwritten on each shouldUseExtendedTableNames call, so it only holds the answer for the
     * last descriptor asked.
     */
    protected Boolean shouldUseExtendedTableNames;

    public NamingGenerator() {
        // Must run before any naming call, because getDefaultFieldName reads disallowedKeywords
        // and would fail while it is still null.
        init();
    }

    /**
     * Set the platform for this object.
     */
    public void setPlatform(DatabasePlatform p) {
        platform = p;
        // The keyword list and type tables were built for the old platform, so they are rebuilt
        // here, discarding any earlier contents.
        init(); // regenerate keywords tables
    }

    /**
     * Builds the keyword and java type tables for the current platform.
     */
    public void init() {
        initDisallowedKeywords();

        initSupportedJavaTypes();
        initExtendedJavaTypes();
    }

    /**
     * Accessor for the database platform associated with this NamingGenerator.
     */
    public DatabasePlatform getPlatform() {
        return platform;
    }

    public String getDefaultTableName(EntityDescriptor ebeanDesc) {
        // Extended form, for bean "Emp", jar "a" and application "b": "Emp_a_b" becomes "EMP_A_B",
        // or a hashed name if it exceeds the limit. The simple form becomes "TL_EMP".
        if(shouldUseExtendedTableNames(ebeanDesc)) {
            return
                buildExtendableTableName(getSyntheticTableName(ebeanDesc));
        }else {
            return buildSimpleTableName(ebeanDesc.getBeanName());
        }
    }

    public String getDefaultRelationTableName(
    		String relationTableName,
    		EntityDescriptor descriptor) {
        // The descriptor decides the naming style here as well, so relation tables follow the same
        // convention as the bean's own table.
        if(shouldUseExtendedTableNames(descriptor)) {
            return
                buildExtendableTableName(
                    getSyntheticRelationTableName(relationTableName, descriptor));
        }else {
            return buildSimpleTableName(relationTableName);
        }
    }

    /**
     * Prefixes the name with "TL_" and truncates it to the platform's
     * maximum name size.
     */
    public String buildSimpleTableName(String inputName) {
        // '.', '-' and ':' become '_' so that a qualified bean name yields an identifier, for
        // example "com.x.Emp" becomes "COM_X_EMP" after the prefix.
        String validName = inputName.replace('.', '_');
        validName = validName.replace('-', '_');
        validName = validName.replace(':', '_');

        // The platform's foreign key name size is the length limit for every name built in this
        // class.
        int maxTableNameSize = platform.getMaxForeignKeyNameSize();

        StringBuffer defaultName = new StringBuffer(validName.length() + 3);
        defaultName.append("TL_");
        // The body is limited to three fewer characters so that, with the three-character prefix,
        // the result stays within the platform limit.
        defaultName.append(Helper.truncate(validName, maxTableNameSize - 3));
        return defaultName.toString().toUpperCase();
    }

    public String buildExtendableTableName(String inputName) {
        int maxTableNameSize = platform.getMaxForeignKeyNameSize();

        String validName = inputName.replace('.', '_');
        validName = validName.replace('-', '_');
        validName = validName.replace(':', '_');

        // A name that already fits is only upper-cased, with no prefix and no hash, so short
        // extended names remain readable.
        if(validName.length() <= maxTableNameSize) {
            return validName.toUpperCase();
        }

        // name too long, create an unique name based on hashCode and truncate
        // at the end...
        int numMaxHashSize = 6;
        // The base-36 hash is taken over the whole cleaned name, so long names that share a prefix
        // still differ at their end in most cases. A negative hash starts with '-', which is
        // turned into '_' so the result stays a valid identifier.
        String hash = Integer.toString(validName.hashCode(), 36) ;
        hash = hash.replace('-', '_');
        if(hash.length() > numMaxHashSize) {
            hash = hash.substring(0, numMaxHashSize);
        }

        StringBuffer buffer = new StringBuffer(maxTableNameSize);
        // Keeps just enough of the start that prefix, "_" and hash together fill the limit
        // exactly. With a limit of 30 and a six-character hash, 23 characters are kept and the
        // result is 30 long.
        buffer.append(
        		validName.substring(0, 
        				(maxTableNameSize - hash.length() - 1)));
        buffer.append("_"); buffer.append(hash);
        return buffer.toString().toUpperCase();
    }

    /**
     * Appends "_" to reserved words and truncates the name to the platform's
     * maximum name size.
     */
    public String getDefaultFieldName(String fieldName) {
        String extractedFieldName;
        // The list holds lower-case words, so the lookup is case-insensitive: "Date" becomes
        // "Date_" and then "DATE_". Truncation comes after the suffix is added, so a long escaped
        // name can lose that underscore again.
        if(disallowedKeywords.contains(fieldName.toLowerCase())) {
            extractedFieldName = fieldName + "_";
        }else {
            extractedFieldName = fieldName;
        }
        return Helper.truncate(extractedFieldName, platform.getMaxForeignKeyNameSize()).toUpperCase();
    }

    /**
     * Capitalises only the first character, so "firstName" gives "getFirstName". An empty name
     * makes substring throw, so callers must pass at least one character.
     */
    public String getGetterMethodName(String fieldName) {
        StringBuffer buffer = new StringBuffer(fieldName.length() + 3);
        buffer.append("get");
        buffer.append(fieldName.substring(0, 1).toUpperCase());
        buffer.append(fieldName.substring(1));
        return buffer.toString();
    }

    public String getSetterMethodName(String fieldName) {
        StringBuffer buffer = new StringBuffer(fieldName.length() + 3);
        buffer.append("set");
        buffer.append(fieldName.substring(0, 1).toUpperCase());
        buffer.append(fieldName.substring(1));
        return buffer.toString();
    }

    /**
     * DB/Field Name Building Rule:
     * fieldName = fieldNameCore + '_FK' + '<count>'
     */
    public String getForeignKeyFieldName(
    		String fieldNameCore,
    		int count) {
        StringBuffer buffer = new StringBuffer(fieldNameCore.length() + 5);
        buffer.append(fieldNameCore);
        buffer.append("_FK");
        // A count of zero adds no digit: ("DEPT", 0) gives "DEPT_FK", while ("DEPT", 2) gives
        // "DEPT_FK2".
        if(count != 0) {
            buffer.append(count);
        }
        return getDefaultFieldName(buffer.toString());
    }

    /**
     * Generate an appropriate name for a field definition, FK field in a 
     * relation table.
     * 
     * DB/Field Name Building Rule:
     * fieldName  = tableName + '_' + targetEntityPKFieldName    
     */
    public String getRelationTableForeignKeyFieldDefinition(
    		String tableName,
    		String targetFieldName) {
        // Returns a column name, not a FieldDefinition: ("ORDERS", "ID") gives "ORDERS_ID", then
        // escaped, truncated and upper-cased.
        StringBuffer buffer = 
        	new StringBuffer(tableName.length() + targetFieldName.length() + 1);
        buffer.append(tableName);
        buffer.append("_");
        buffer.append(targetFieldName);
        return getDefaultFieldName(buffer.toString());
    }

    /**
     * Generates an appropriate name for a relation table based on the given
     * source and target Bean Descriptor names.
     */
    public String getRelationTableName(
            EntityDescriptor srcBeanDesc, EntityDescriptor targBeanDesc) {
        String srcBeanName = srcBeanDesc.getBeanName();
        String targBeanName = targBeanDesc.getBeanName();
        StringBuffer buffer =
            new StringBuffer(srcBeanName.length() + targBeanName.length() + 1);

        // The lexicographically smaller bean name always comes first, so both ends of the relation
        // derive the same table: "Order" and "Item" both give "Item_Order". The extended-name
        // choice and the jar and application names come from the source descriptor only.
        if(srcBeanName.compareTo(targBeanName) < 0) {
            buffer.append(srcBeanName); buffer.append("_");
            buffer.append(targBeanName);
        }else {
            buffer.append(targBeanName); buffer.append("_");
            buffer.append(srcBeanName);
        }
        return getDefaultRelationTableName(
        			buffer.toString(), srcBeanDesc);
    }

    /**
     * Generate an appropriate name for a selfReferencing relation-table, 
     * if it is 'unidirectional' only !!
     * Otherwise, get the name of the relation from the ref. counterpart of 
     * this method: getSelfReferencingBiDirectionalRelationTableName();
     * 
     * DB/Field Name Building Rule:
     * tableName = ebName + '_' + relationName + '_' + '_SJ'
     */
    public String getSelfReferencingRelationTableName(
            EntityDescriptor beanDesc, String relationName) {
        // The extra capacity of five covers the literal "_", "_" and "_SJ" appended below.
        StringBuffer buffer = new StringBuffer(
                beanDesc.getBeanName().length() +
                relationName.length() + 5);
        buffer.append(beanDesc.getBeanName());
        buffer.append("_");
        buffer.append(relationName);
        buffer.append("_");
        // Because "_" is already appended, bean "Emp" with relation "manager" gives
        // "Emp_manager__SJ" with a double underscore, and in simple form "TL_EMP_MANAGER__SJ".
        buffer.append("_SJ");
        return getDefaultRelationTableName(
        			buffer.toString(), beanDesc);
    }

    /**
     * Generate an appropriate name for a selfReferencing relation-table, 
     * if it is a 'bidirectional' relation.
     * 
     * DB/Field Name Building Rule:
     * tableName = <i>as defined by getSelfReferencingRelationTableName</i>
     */
    public String getSelfReferencingBiDirectionalRelationTableName(
            EntityDescriptor beanDesc,
            String relationName1,
            String relationName2) {
        String selectedRelationName;
        // Picking the smaller of the two relation names means that both ends of a bidirectional
        // self-reference name one shared table, whichever end asks first.
        selectedRelationName =
            (relationName1.compareTo(relationName2) < 0) ?
                relationName1 : relationName2;

        return getSelfReferencingRelationTableName(beanDesc, selectedRelationName);
    }

    public int getTableFieldDefaultSize(Class fieldType) {
        // Returns 0 both for a null type and for a type the platform has no definition for, so
        // callers cannot tell these cases from a real default size of 0.
        if(fieldType == null) {
            return 0;
        }

        FieldTypeDefinition ftd =
            platform.getFieldTypeDefinition(fieldType);
        return ((ftd == null) ? 0 : ftd.getDefaultSize());
    }

    public int getTableFieldDefaultSubSize(Class fieldType) {
        if(fieldType == null) {
            return 0;
        }

        FieldTypeDefinition ftd =
            platform.getFieldTypeDefinition(fieldType);
        return ((ftd == null) ? 0 : ftd.getDefaultSubSize());
    }

    public boolean shouldUseExtendedTableNames(EntityDescriptor ebeanDesc) {
        // A new Oc4jCmpDom is built for every call, so each lookup rereads the descriptor. An
        // unset (null) flag means the simple naming style.
        Oc4jCmpDom tldom = new Oc4jCmpDom(ebeanDesc);
        shouldUseExtendedTableNames = tldom.shouldUseExtendedTableNames();
        if(shouldUseExtendedTableNames != null) {
            return shouldUseExtendedTableNames.booleanValue();
        }else {
            return false;
        }
    }

    protected String getSyntheticTableName(EntityDescriptor ebeanDesc) {
        return
            getExtendableTableName(ebeanDesc.getBeanName(), ebeanDesc);
    }

    protected String getSyntheticRelationTableName(
    		String relationTableName,
    		EntityDescriptor ebeanDesc) {
        return
            getExtendableTableName(relationTableName, ebeanDesc);
    }

    public String getUnknownPKField() {
        return "tl_unknown_pk";
    }

    public String getUnknownPKSequenceTableName(String beanName, EntityDescriptor ebeanDesc) {
        TableDefinition tDef = new TableDefinition();
        // Example: bean "Emp" gives "SEQUENCE_Emp", which becomes "TL_SEQUENCE_EMP" in the simple
        // form.
        StringBuffer buffer = new StringBuffer();
        buffer.append("SEQUENCE_");
        buffer.append(beanName);

        String uniqueSeq = null;
        if(shouldUseExtendedTableNames(ebeanDesc)) {
            uniqueSeq = buildExtendableTableName(buffer.toString());
        }
        else {
            uniqueSeq = buildSimpleTableName(buffer.toString());
        }

        return uniqueSeq;
    }

    public FieldDefinition getUnknownPKSequenceNameField() {
            FieldDefinition seqNameField = new FieldDefinition();
            seqNameField.setName("SEQ_NAME");
            seqNameField.setType(ClassConstants.STRING);

            return seqNameField;
    }

    public FieldDefinition getUnknownPKSequenceCounterField() {
            FieldDefinition seqCountField = new FieldDefinition();
            seqCountField.setName("SEQ_COUNT");
            seqCountField.setType(ClassConstants.BIGDECIMAL);

            return seqCountField;
    }

    public String getUnknownPKSequenceEntry(String beanName) {
        // Unlike the table names, this entry is neither upper-cased nor truncated: "Emp" gives
        // "Emp_seq".
        StringBuffer buffer = new StringBuffer(beanName);
        buffer.append("_seq");

        return buffer.toString();
    }

    /**
     * Qualifies the base name with the bean's jar and application names.
     */
    private String getExtendableTableName(
    		String baseName, 
    		EntityDescriptor ebeanDesc) {
        // Produces baseName_jarName_applicationName unchanged in case. The caller cleans,
        // upper-cases and shortens it afterwards.
        StringBuffer buffer = new StringBuffer();
        buffer.append(baseName);

        buffer.append("_");
        buffer.append(ebeanDesc.getJarName());
        buffer.append("_");
        buffer.append(ebeanDesc.getApplicationName());

        return buffer.toString();
    }

    public String getUniDirectionTargetForeignKeyString(
    		String tableName, String fieldName) {
        // Joins table and field with "_" but, unlike getRelationTableForeignKeyFieldDefinition,
        // does not escape reserved words, truncate or upper-case the result.
        StringBuffer buffer =
            new StringBuffer(tableName);
        buffer.append("_");
        buffer.append(fieldName);
        return buffer.toString();
    }

    public List getSupportedJavaTypes() {
        return supportedJavaTypes;
    }

    private void initSupportedJavaTypes() {
        supportedJavaTypes = new ArrayList();
        // Copies the keys of the platform's field type map, so the list holds exactly the Java
        // classes that the platform can map to column types.
        supportedJavaTypes.addAll(
        		platform.getFieldTypes().keySet());
    }

    /**
     * Extended types map; when the platform supports Timestamp it maps
     * java.util.Date to Timestamp.
     */
    public Hashtable getExtendedJavaTypes() {
        return extendedJavaTypes;
    }

    private void initExtendedJavaTypes() {
        extendedJavaTypes = new Hashtable();
        // Adds the single mapping from java.util.Date to Timestamp only when the platform has a
        // Timestamp type, so on other platforms the table stays empty.
        if (platform.getFieldTypes().containsKey(ClassConstants.TIMESTAMP)) {
            extendedJavaTypes.put(ClassConstants.UTILDATE, ClassConstants.TIMESTAMP);
        }
    }

    private void initDisallowedKeywords() {

        // The words are stored in lower case to match the fieldName.toLowerCase() lookup in
        // getDefaultFieldName.
        disallowedKeywords = new ArrayList(102);

        // Only Oracle platforms get reserved words, so on any other platform getDefaultFieldName
        // never appends the "_" escape.
        if (platform.isOracle()) {

            // Oracle reserved words
            disallowedKeywords.add("ASC".toLowerCase());
            disallowedKeywords.add("AUDIT".toLowerCase());
            disallowedKeywords.add("BETWEEN".toLowerCase());
            disallowedKeywords.add("BY".toLowerCase());
            disallowedKeywords.add("CHAR".toLowerCase());
            disallowedKeywords.add("CHECK".toLowerCase());
            disallowedKeywords.add("CLUSTER".toLowerCase());
            disallowedKeywords.add("COLUMN".toLowerCase());
            disallowedKeywords.add("COMMENT".toLowerCase());
            disallowedKeywords.add("COMPRESS".toLowerCase());
            disallowedKeywords.add("CONNECT".toLowerCase());
            disallowedKeywords.add("CREATE".toLowerCase());
            disallowedKeywords.add("CURRENT".toLowerCase());
            disallowedKeywords.add("DATE".toLowerCase());
            disallowedKeywords.add("DECIMAL".toLowerCase());
            disallowedKeywords.add("DEFAULT".toLowerCase());
            disallowedKeywords.add("DELETE".toLowerCase());
            disallowedKeywords.add("DESC".toLowerCase());
            disallowedKeywords.add("DISTINCT".toLowerCase());
            disallowedKeywords.add("DROP".toLowerCase());
            disallowedKeywords.add("ELSE".toLowerCase());
            disallowedKeywords.add("EXCLUSIVE".toLowerCase());
            disallowedKeywords.add("EXISTS".toLowerCase());
            disallowedKeywords.add("FILE".toLowerCase());
            disallowedKeywords.add("FLOAT".toLowerCase());
            disallowedKeywords.add("FOR".toLowerCase());
            disallowedKeywords.add("FROM".toLowerCase());
            disallowedKeywords.add("GRANT".toLowerCase());
            disallowedKeywords.add("GROUP".toLowerCase());
            disallowedKeywords.add("HAVING".toLowerCase());
            disallowedKeywords.add("IDENTIFIED".toLowerCase());
            disallowedKeywords.add("IMMEDIATE".toLowerCase());
            disallowedKeywords.add("IN".toLowerCase());
            disallowedKeywords.add("INCREMENT".toLowerCase());
            disallowedKeywords.add("INDEX".toLowerCase());
            disallowedKeywords.add("INITIAL".toLowerCase());
            disallowedKeywords.add("INSERT".toLowerCase());
            disallowedKeywords.add("INTEGER".toLowerCase());
            disallowedKeywords.add("INTERSECT".toLowerCase());
            disallowedKeywords.add("INTO".toLowerCase());
            disallowedKeywords.add("IS".toLowerCase());
            disallowedKeywords.add("LEVEL".toLowerCase());
            disallowedKeywords.add("LIKE".toLowerCase());
            disallowedKeywords.add("LOCK".toLowerCase());
            disallowedKeywords.add("LONG".toLowerCase());
            disallowedKeywords.add("MAXEXTENTS".toLowerCase());
            disallowedKeywords.add("MINUS".toLowerCase());
            disallowedKeywords.add("MLSLABEL".toLowerCase());
            disallowedKeywords.add("MODE".toLowerCase());
            disallowedKeywords.add("MODIFY".toLowerCase());
            disallowedKeywords.add("NOAUDIT".toLowerCase());
            disallowedKeywords.add("NOCOMPRESS".toLowerCase());
            disallowedKeywords.add("NOT".toLowerCase());
            disallowedKeywords.add("NOWAIT".toLowerCase());
            disallowedKeywords.add("NULL".toLowerCase());
            disallowedKeywords.add("NUMBER".toLowerCase());
            disallowedKeywords.add("OF".toLowerCase());
            disallowedKeywords.add("OFFLINE".toLowerCase());
            disallowedKeywords.add("ON".toLowerCase());
            disallowedKeywords.add("ONLINE".toLowerCase());
            disallowedKeywords.add("OPTION".toLowerCase());
            disallowedKeywords.add("OR".toLowerCase());
            disallowedKeywords.add("ORDER".toLowerCase());
            disallowedKeywords.add("PCTFREE".toLowerCase());
            disallowedKeywords.add("PRIOR".toLowerCase());
            disallowedKeywords.add("PRIVILEGES".toLowerCase());
            disallowedKeywords.add("PUBLIC".toLowerCase());
            disallowedKeywords.add("RAW".toLowerCase());
            disallowedKeywords.add("RENAME".toLowerCase());
            disallowedKeywords.add("RESOURCE".toLowerCase());
            disallowedKeywords.add("REVOKE".toLowerCase());
            disallowedKeywords.add("ROW".toLowerCase());
            disallowedKeywords.add("ROWID".toLowerCase());
            disallowedKeywords.add("ROWNUM".toLowerCase());
            disallowedKeywords.add("ROWS".toLowerCase());
            disallowedKeywords.add("SELECT".toLowerCase());
            disallowedKeywords.add("SESSION".toLowerCase());
            disallowedKeywords.add("SET".toLowerCase());
            disallowedKeywords.add("SHARE".toLowerCase());
            disallowedKeywords.add("SIZE".toLowerCase());
            disallowedKeywords.add("SMALLINT".toLowerCase());
            disallowedKeywords.add("START".toLowerCase());
            disallowedKeywords.add("SUCCESSFUL".toLowerCase());
            disallowedKeywords.add("SYNONYM".toLowerCase());
            disallowedKeywords.add("SYSDATE".toLowerCase());
            disallowedKeywords.add("TABLE".toLowerCase());
            disallowedKeywords.add("THEN".toLowerCase());
            disallowedKeywords.add("TO".toLowerCase());
            disallowedKeywords.add("TRIGGER".toLowerCase());
            disallowedKeywords.add("UID".toLowerCase());
            disallowedKeywords.add("UNION".toLowerCase());
            disallowedKeywords.add("UNIQUE".toLowerCase());
            disallowedKeywords.add("UPDATE".toLowerCase());
            disallowedKeywords.add("USER".toLowerCase());
            disallowedKeywords.add("VALIDATE".toLowerCase());
            disallowedKeywords.add("VALUES".toLowerCase());
            disallowedKeywords.add("VARCHAR".toLowerCase());
            disallowedKeywords.add("VARCHAR2".toLowerCase());
            disallowedKeywords.add("VIEW".toLowerCase());
            disallowedKeywords.add("WHENEVER".toLowerCase());
            disallowedKeywords.add("WHERE".toLowerCase());
            disallowedKeywords.add("WITH".toLowerCase());
        }
    }
}
