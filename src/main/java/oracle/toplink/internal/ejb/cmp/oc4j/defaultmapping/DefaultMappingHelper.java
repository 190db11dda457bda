/*
 * Turns CMP bean metadata into schema FieldDefinitions for the default TopLink mapping. Primary
 * key names come from the entity descriptor, from its primary key class, or from a generated
 * unknown-key field. Each name is resolved by reflection on the bean class to a Java type, and
 * buildFieldDefinition maps that type to a column type and size through the NamingGenerator.
 * Callers may pass a Hashtable, which is filled with each definition and its CMP field name.
 * Foreign key and relation table columns copy a source definition's type and get their own names
 * and default sizes.
 */
package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.toplink.exceptions.DefaultMappingException;
import oracle.toplink.internal.ejb.cmp.CmpEnvironment;
import oracle.toplink.internal.helper.ClassConstants;
import oracle.toplink.internal.helper.ConversionManager;
import oracle.toplink.internal.helper.Helper;
import oracle.toplink.tools.schemaframework.FieldDefinition;

/**
 * This class is supposed to contain not generator specific information
 * Default implementation is for OC4J generator.
 */
public class DefaultMappingHelper {
	protected static DefaultMappingHelper instance;
	
	/**
	 * Shared by every helper instance: it is built on the first call to getLockingFieldDefinition,
	 * and that same object is then returned for every table's version column.
	 */
	protected static FieldDefinition lockingFieldDef;
	protected static String LOCKING_FIELD_NAME = "OPTVERSION";

	
	protected NamingGenerator namingGen;


	public DefaultMappingHelper(NamingGenerator namingGen) {
		super();
		this.namingGen = namingGen;
	}
	
	/**
	 * The size comes from the NamingGenerator of the instance that first builds the definition.
	 * Later calls skip the block and never consult their own NamingGenerator.
	 */
	public FieldDefinition getLockingFieldDefinition() {
		if(DefaultMappingHelper.lockingFieldDef == null) {
			DefaultMappingHelper.lockingFieldDef = new FieldDefinition();
			DefaultMappingHelper.lockingFieldDef.setType(Integer.class);
			DefaultMappingHelper.lockingFieldDef.setSize(namingGen.getTableFieldDefaultSize(DefaultMappingHelper.lockingFieldDef.getType()));
			DefaultMappingHelper.lockingFieldDef.setName(LOCKING_FIELD_NAME);
		}
		return DefaultMappingHelper.lockingFieldDef;
	}

	/**
	 * EJB 2.0 beans are read through a no-argument getter whose name the NamingGenerator derives
	 * from the field name. Other beans are read through a declared field of that name. A missing
	 * member raises DefaultMappingException in place of the reflection exception.
	 */
	public FieldDefinition getCMPFieldDefinition(Class beanClass, boolean isEJB20, String fieldName, boolean isPrimaryKey, Hashtable cmpFieldsMap) {
		Method method = null;
		Field field = null;
		Class fieldType = null;
		if(isEJB20) {
			String getterName = namingGen.getGetterMethodName(fieldName);
			try {
				method = Helper.getDeclaredMethod(beanClass, getterName, null);
				fieldType = method.getReturnType();
			} catch (NoSuchMethodException e){
				throw DefaultMappingException.getterNotFound(getterName, beanClass.getName());
			}
		} else {
			try {
				field = Helper.getDeclaredField(beanClass, fieldName);
				fieldType = field.getType();
			} catch (NoSuchFieldException e){
				throw DefaultMappingException.fieldNotFound(fieldName, beanClass.getName());
			}
		}
		// A primitive type is replaced by the class ConversionManager gives for it, so the type
		// lookups in buildFieldDefinition work on object classes.
		if(fieldType.isPrimitive()) {
			fieldType = ConversionManager.getDefaultManager().getObjectClass(fieldType);
		}
		FieldDefinition fieldDef = buildFieldDefinition(fieldName, fieldType, isPrimaryKey);
		// Records each definition against its CMP field name, which DescriptorGenerator reads back
		// to find the bean field behind each column.
		if(cmpFieldsMap != null) {
			cmpFieldsMap.put(fieldDef, fieldName);
		}
		return fieldDef;		
	}

	protected FieldDefinition buildFieldDefinition(String fieldName, Class fieldType, boolean isPrimaryKey) {
		FieldDefinition fieldDef = new FieldDefinition();
		fieldDef.setName(namingGen.getDefaultFieldName(fieldName));
		Class defType = null;
		// There are three cases: a supported type is kept as is, an extended type is swapped for
		// its mapped type, and any other type becomes Byte[], which DescriptorGenerator maps as a
		// serialized object.
		if(namingGen.getSupportedJavaTypes().contains(fieldType)) {
			// Supported class
			defType = fieldType;
		} else {
			if(namingGen.getExtendedJavaTypes().containsKey(fieldType)) 
			{
				// Extended Java Class
				defType = (Class)namingGen.getExtendedJavaTypes().get(fieldType); 
			} else {
				// Unrecognized class
				defType = Byte[].class;
			}
		}
		fieldDef.setType(defType);
		fieldDef.setSize(namingGen.getTableFieldDefaultSize(defType));
		fieldDef.setSubSize(namingGen.getTableFieldDefaultSubSize(defType));
		fieldDef.setIsPrimaryKey(isPrimaryKey); 
		return fieldDef;		
	}

	/**
	 * Get names of all primary key fields defined for specified entity descriptor
	 */
	public Collection getPrimaryKeyFields(EntityDescriptor entityDesc) {
		Collection primaryKeyNames = null;
		// A single named key field takes precedence. Failing that, an Object key class means a
		// generated key. Otherwise the key class's declared fields are used.
		String lonePrimaryKeyName = entityDesc.getPrimaryKeyFieldName();
		if(lonePrimaryKeyName != null) {
			primaryKeyNames = new ArrayList(1);
			primaryKeyNames.add(lonePrimaryKeyName);
		} else if (isUnknownPKFieldNeeded(entityDesc.getPrimaryKeyClass())) {
	    	// It is assumed that sequence counter  will be used for such keys
			primaryKeyNames = new ArrayList(1);
			primaryKeyNames.add(namingGen.getUnknownPKField());
		} else {
			// Get fields names from primary key class
			Field[] pkClassFields = entityDesc.getPrimaryKeyClass().getDeclaredFields();
			primaryKeyNames = new ArrayList(pkClassFields.length);
			for(int i = 0; i < pkClassFields.length; i++ ) {
				Field fld = pkClassFields[i];
				// This is an equality test, so only fields whose modifiers are exactly public are
				// kept; a public static or public final field is skipped.
				if(fld.getModifiers() == Modifier.PUBLIC)
					primaryKeyNames.add(fld.getName());
			}			
		}
		return primaryKeyNames;
	}

	public Collection getPrimaryKeyFieldDefinitions(EntityDescriptor entityDesc) {
		return getPrimaryKeyFieldDefinitions(entityDesc, null);
	}
	
	public Collection getPrimaryKeyFieldDefinitions(EntityDescriptor entityDesc, Hashtable cmpFieldsMap) {
		Collection retCollection = null;
		// The generated-key case is checked first, so such beans never need a key getter or field
		// on the bean class.
		if (isUnknownPKFieldNeeded(entityDesc.getPrimaryKeyClass())) {
	    	// It is assumed that sequence counter  will be used for such keys
			retCollection = getUnknownPKFieldDefinition(entityDesc, cmpFieldsMap);
		} else {
			// Get fields from primary key class
			Collection keyFldNames = getPrimaryKeyFields(entityDesc);
			retCollection = new ArrayList(keyFldNames.size());
			Iterator keyFldNamesEnum = keyFldNames.iterator();
			String fieldName = null;
			while(keyFldNamesEnum.hasNext()) {
				fieldName = (String)keyFldNamesEnum.next();
				// Each key is resolved like any other CMP field but flagged as a primary key, so a
				// key with no matching getter or field raises DefaultMappingException.
				retCollection.add(getCMPFieldDefinition(
					entityDesc.getBeanClass(), entityDesc.isEJB20(), 
					fieldName, true, cmpFieldsMap));
			}			
		}
		return retCollection;
	}

	public Collection getUnknownPKFieldDefinition(
		EntityDescriptor entityDesc, Hashtable cmpFieldsMap) 
	{
		Collection retCollection = new ArrayList(1);
		// The generated key column takes the type configured in CmpEnvironment without any
		// reflection, and its map entry names it tl_unknown_pk.
		FieldDefinition fieldDef = buildFieldDefinition(
			"tl_unknown_pk", 
			CmpEnvironment.UNKNOWN_PK_CLASS_FIELD_TYPE, 
			true);
		if(cmpFieldsMap != null) {
			cmpFieldsMap.put(fieldDef, "tl_unknown_pk");
		}
		retCollection.add(fieldDef);
		return retCollection;
	}

	public FieldDefinition getForeignKeyFieldDefinition(FieldDefinition sourceField, String fieldPrefix, String fieldPostfix, int index) {
		FieldDefinition foreignKeyField = new FieldDefinition();
		foreignKeyField.setType(sourceField.getType());
		foreignKeyField.setSize(namingGen.getTableFieldDefaultSize(foreignKeyField.getType()));
		foreignKeyField.setSubSize(namingGen.getTableFieldDefaultSubSize(foreignKeyField.getType()));
		// The name depends only on the postfix and the index. The size and sub-size are the
		// defaults for the copied type, not the source column's own values.
		foreignKeyField.setName(namingGen.getForeignKeyFieldName(fieldPostfix, index));
		return foreignKeyField;
	}
	
	/**
	 * Generate field definitions for foreign key fields based on 
	 * 	source field definitions 
	 */
	public Hashtable getForeignKeyFieldDefinitions(Collection sourceFields, String prefix, String postfix) {
		Hashtable mapping = new Hashtable(sourceFields.size());
		Iterator sourceFieldsEnum = sourceFields.iterator();
		FieldDefinition sourceField = null;
		// A lone key column gets index 0. With several key columns, numbering starts at 1, so two
		// source fields get 1 and 2 in iteration order. The result maps each source definition to
		// its new foreign key definition.
		int index = sourceFields.size() == 1 ? 0 : 1;
		while(sourceFieldsEnum.hasNext()) {
			sourceField = (FieldDefinition)sourceFieldsEnum.next();
			mapping.put(
				sourceField, 
				getForeignKeyFieldDefinition(sourceField, prefix, postfix, index));
			index++;
		}		
		return mapping;
	}

	
	public FieldDefinition getRelationTableForeignKeyFieldDefinition(FieldDefinition sourceField, EntityDescriptor entityDesc) {
		FieldDefinition foreignKeyField = new FieldDefinition();
		foreignKeyField.setType(sourceField.getType());
		foreignKeyField.setSize(namingGen.getTableFieldDefaultSize(foreignKeyField.getType()));
		foreignKeyField.setSubSize(namingGen.getTableFieldDefaultSubSize(foreignKeyField.getType()));
		// The name is derived from the entity's bean name together with the source column name.
		foreignKeyField.setName(namingGen.getRelationTableForeignKeyFieldDefinition(
			entityDesc.getBeanName(), sourceField.getName()));
		return foreignKeyField;
	}


	/**
	 * The comparison is by identity, so only a key class of exactly Object marks an unknown
	 * primary key.
	 */
	public static boolean isUnknownPKFieldNeeded(Class primaryKeyClass) {
		return primaryKeyClass == ClassConstants.Object_Class;
    }
}
