package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.FinderDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import oracle.toplink.descriptors.VersionLockingPolicy;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.tools.schemaframework.FieldDefinition;
import oracle.toplink.tools.schemaframework.TableDefinition;

/**
 * Builds the TopLink descriptor and the primary table definition for one entity bean, and each
 * instance serves a single build.
 */
public class DescriptorGenerator {
	// OC4J entity descriptor
	protected EntityDescriptor entityDesc;
		
	// TopLink specific
	protected Descriptor tlDesc; // Default descriptor
	protected TableDefinition tblDef; // Default (primary) table definition for Descriptor
	protected Collection pkFieldDefs; // Primary key field definitions
	// Other
	protected DefaultMappingHelper helper;
	protected NamingGenerator namingGen;

	protected Hashtable cmpFieldsMap;


	public DescriptorGenerator(EntityDescriptor entityDesc, NamingGenerator namingGen) {
		super();
		this.entityDesc = entityDesc;
		tlDesc = new Descriptor();
		tblDef = new TableDefinition();
		helper = new DefaultMappingHelper(namingGen);
		this.namingGen = namingGen;
		tblDef.setName(namingGen.getDefaultTableName(entityDesc));
		// Filled while key and non-key field definitions are built, and read by the mapping
		// generators.
		cmpFieldsMap = new Hashtable(entityDesc.getCmpFields().size());		
	}

	/**
	 * The order matters: initDescriptorProperties fills pkFieldDefs and cmpFieldsMap, which the
	 * mapping generators read. The locking column is added last, so it gets no direct mapping.
	 */
	public Descriptor buildDescriptor() {
		try {
			 //Construct default mapping
			 // Initialize descriptor
			 initDescriptorProperties();
			 
			 // Construct mappings
			 buildMappingsForDescriptor();
			 
			 // Construct queries
			 buildQueriesForDescriptor();
			 
			 // Define optimistic locking
			 defineLockingPolicy();
		} catch (Exception e) {
			// Any exception, including a missing getter or field, is printed and raised again, so
			// no partly built descriptor is returned.
			e.printStackTrace();
			throw e;
		}				
		return tlDesc;
	}
	

	/**
	 * Default implementation of initDescriptorProperties method.
	 */
	protected void initDescriptorProperties() {
		 // Set Java class (class the descriptor is representing)
		tlDesc.setJavaClass(entityDesc.getBeanClass());
		// Set default table names
		Vector tblNames = new Vector(1);
		tblNames.add(tblDef.getName());
		tlDesc.setTableNames(tblNames);
		// Cache default primary key field definitions from entity descriptor
		pkFieldDefs = helper.getPrimaryKeyFieldDefinitions(entityDesc, cmpFieldsMap);
		// Set primary key field names to TopLink Descriptor
		Iterator pkFieldDefsEnum = pkFieldDefs.iterator();
		FieldDefinition pkFieldDef = null;
		while(pkFieldDefsEnum.hasNext()) {
			pkFieldDef = (FieldDefinition)pkFieldDefsEnum.next();
			tlDesc.addPrimaryKeyFieldName(pkFieldDef.getName());
		} 
		// With an unknown key, pkFieldDefs holds exactly one synthetic column, which becomes the
		// sequence number field.
		if(DefaultMappingHelper.isUnknownPKFieldNeeded(entityDesc.getPrimaryKeyClass())) {
			 // Use sequencing for the unknown primary key field
			tlDesc.setSequenceNumberFieldName(
				((FieldDefinition)pkFieldDefs.toArray()[0]).getName());
			tlDesc.setSequenceNumberName(
				namingGen.getUnknownPKSequenceEntry(entityDesc.getBeanName()));
		}
		// Set identity map options
		tlDesc.useSoftCacheWeakIdentityMap();
		tlDesc.setIdentityMapSize(100); 
		tlDesc.useRemoteSoftCacheWeakIdentityMap();
		tlDesc.setRemoteIdentityMapSize(100);

		// Set alias
		tlDesc.setAlias(entityDesc.getEntityAbstractEJBSchemaName());
		// Set copy policy
		tlDesc.createCopyPolicy("constructor");
		// Set instantiation policy
		tlDesc.createInstantiationPolicy("constructor");
		// Check cache for does exist
		tlDesc.getQueryManager().checkCacheForDoesExist();
	}
	
	/**
	 * Builds direct and relational mappings for the descriptor.
	 */
	protected void buildMappingsForDescriptor() {
		// Build mappings for direct mappings for descriptor
		buildDirectMappingsForDescriptor();
		// Build mappings for relationships for descriptor
		buildRelationalMappingsForDescriptor();
	}
	
	/**
	 * This method generates direct mappings for the CMP fields of the descriptor.
	 * @see DirectToFieldMappingGenerator
	 * @see SerializedObjectMappingGenerator
	 */
	protected void buildDirectMappingsForDescriptor() {
		AbstractMappingGenerator colGen = null;
		// CMP fields
		// Build mapping for CMP fields (primary keys are included)
		addFieldDefinitionsToTableDefinition(tblDef, buildNonKeyCMPFieldDefinitions());
		// Non-key columns go in before key columns. buildNonKeyCMPFieldDefinitions leaves out key
		// fields so that none is defined twice.
		addFieldDefinitionsToTableDefinition(tblDef, pkFieldDefs);
		Iterator fieldDefEnum = tblDef.getFields().iterator();
		FieldDefinition fieldDef = null;
		while(fieldDefEnum.hasNext()) {
			fieldDef = (FieldDefinition)fieldDefEnum.next();
			// Columns typed Byte[] get a serialized mapping, and all other columns map
			// directly to their field.
			if(!fieldDef.getType().equals(Byte[].class))
			{
				colGen = new DirectToFieldMappingGenerator(
					entityDesc, tlDesc, 
					(String)cmpFieldsMap.get(fieldDef),
					fieldDef.getName(), pkFieldDefs, namingGen);
			} else {
				colGen = new SerializedObjectMappingGenerator(
					entityDesc, tlDesc, 
					(String)cmpFieldsMap.get(fieldDef),
					fieldDef.getName(), pkFieldDefs, namingGen);
			}
			colGen.generate();
		}			
	}
	
	/**
	 * This method generates relational mappings for all relationships of the descriptor.
	 * @see OneToOneMappingGenerator
	 * @see OneToManyMappingGenerator
	 * @see ManyToManyMappingGenerator
	 */
	protected void buildRelationalMappingsForDescriptor() {
		Iterator enDescIter = entityDesc.getRelationshipDescriptors().iterator();
		while(enDescIter.hasNext()) {
			buildRelationalMappingForDescriptor((RelationshipDescriptor)enDescIter.next());
		}
	}
	
	/**
	 * This method generates the relational mapping for a single relationship.
	 * @see OneToOneMappingGenerator
	 * @see OneToManyMappingGenerator
	 * @see ManyToManyMappingGenerator
	 */
	protected void buildRelationalMappingForDescriptor(RelationshipDescriptor relDesc) {
		AbstractMappingGenerator relGen = null;
		// The checks run in order: any relationship whose target is not many is treated as
		// one-to-one, so later checks see only many targets.
		if(isOneToOne(relDesc)) {
			OneToOneMappingGenerator ooGen = new OneToOneMappingGenerator(
				entityDesc, tlDesc, relDesc, pkFieldDefs, namingGen);
			ooGen.generate();
			// Only one-to-one relationships add foreign key columns to this bean's table.
			addFieldDefinitionsToTableDefinition(tblDef, ooGen.getForeignKeyDefinitions());
			addFieldDefinitionsToTableDefinition(tblDef, ooGen.getTargetForeignKeyDefinitions());
		} else if(isOneToMany(relDesc)) {
			relGen = new OneToManyMappingGenerator(entityDesc, tlDesc, relDesc, pkFieldDefs, namingGen);
			relGen.generate();
		} else if(isManyToMany(relDesc)) {
			relGen = new ManyToManyMappingGenerator(entityDesc, tlDesc, relDesc, pkFieldDefs, namingGen);
			relGen.generate();
		}
	}
	
	/**
	 * Default implementation of buildQueriesForDescriptor 
	 */
	protected void buildQueriesForDescriptor() {
		QueryGenerator queryGen = new QueryGenerator(entityDesc, tlDesc);
		// Build query for findByPrimaryKey
		queryGen.buildQueryObjectForFindByPK();
		// Build queries
		if(entityDesc.getFinderDescriptors() == null)
			return;
		FinderDescriptor finderDesc = null;
		Iterator finderDescsEnum = entityDesc.getFinderDescriptors().iterator();
		while(finderDescsEnum.hasNext()) {
			finderDesc = (FinderDescriptor)finderDescsEnum.next();
			queryGen.buildQueryObjectForFinder(finderDesc);
		}
	}
	
	/**
	 * The relationship counts as one-to-one whenever the target role is not many, whatever the
	 * source role is.
	 */
	protected static boolean isOneToOne(RelationshipDescriptor relationshipDescriptor) {
		// 1. ONE relationships
		return !relationshipDescriptor.getTargetRole().isMany();
	}

	protected static boolean isOneToMany(RelationshipDescriptor relationshipDescriptor) {
		// 1. Not ONE relationships
		boolean leftFeature = relationshipDescriptor.getTargetRole().isMany() && !relationshipDescriptor.getSourceRole().isMany();
		return leftFeature;
	}

	protected static boolean isManyToMany(RelationshipDescriptor relationshipDescriptor) {
		// 1. Not ONE relationships
		boolean leftFeature = relationshipDescriptor.getTargetRole().isMany() && relationshipDescriptor.getTargetRole().isMany();
		return leftFeature;
	}


	public Collection buildNonKeyCMPFieldDefinitions() {
		Collection cmpFlds = entityDesc.getCmpFields();
		Collection cmpFldDefs = new ArrayList(cmpFlds.size());
		Class entityClass = entityDesc.getBeanClass();
		String fldName = null;
		// Key field names are removed so that key columns come only from pkFieldDefs.
		cmpFlds.removeAll(helper.getPrimaryKeyFields(entityDesc));
		Iterator cmpFldsEnum = cmpFlds.iterator();
		while(cmpFldsEnum.hasNext()) {
			fldName = (String)cmpFldsEnum.next();
			cmpFldDefs.add(
				helper.getCMPFieldDefinition(
					entityClass, entityDesc.isEJB20(), 
					fldName, false, cmpFieldsMap));	
		}
		return cmpFldDefs;
	}
	
	protected void addFieldDefinitionsToTableDefinition(TableDefinition tableDef, Collection fieldDefs) {
		if((fieldDefs == null) || fieldDefs.isEmpty())
			return;
		Iterator fieldDefsEnum = fieldDefs.iterator();
		FieldDefinition fieldDef = null;
		while(fieldDefsEnum.hasNext()) {
			fieldDef = (FieldDefinition)fieldDefsEnum.next();
			tableDef.addField(fieldDef);
		}
	}
	
	/**
	* Optimistic locking uses a version number field added to the table.
	*/
	protected void defineLockingPolicy() {
		VersionLockingPolicy tlLockingPolicy = 
			new VersionLockingPolicy();
		// The helper returns the same static field definition for every bean, so every table gets
		// the identical version column.
		FieldDefinition lfd = helper.getLockingFieldDefinition();
		tblDef.addField(lfd);
		tlLockingPolicy.setWriteLockFieldName(lfd.getName());
		tlDesc.setOptimisticLockingPolicy(tlLockingPolicy);
	}
	
	
	public TableDefinition getTableDefinition() {
		return tblDef;
	}

}
