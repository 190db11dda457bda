package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import oracle.toplink.internal.ejb.cmp.oc4j.Oc4jCmpDom;
import oracle.toplink.publicinterface.DatabaseSession;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.sessions.DatabaseLogin;
import oracle.toplink.sessions.Project;
import oracle.toplink.tools.schemaframework.TableCreator;
import oracle.toplink.tools.schemaframework.TableDefinition;
import oracle.toplink.tools.workbench.XMLProjectWriter;

/**
 * Generates the default TopLink project, descriptors and tables for CMP entity beans.
 */
public class DefaultMappingGenerator {
	// OC4J entity descriptor
	protected EntityDescriptor entityDesc; 
	// CMP specific (via OC4J)
	protected Oc4jCmpDom cmpDom;
	// File for the TopLink descriptor meta-data
	protected String tlDescXMLFileName = "toplink-ejb-jar.xml";
	// Table definitions
	protected Vector tblDefs;
	// TopLink specific
	protected Project tlProject; // Default project
	// Table definitions for relation tables
	protected static Hashtable relationTblDefs;
	// Flags
	protected boolean shouldAutocreateTables = true;
	protected boolean shouldAutodeleteTables = false;

	// Class name constants
	protected String tblCreatorClassName = "CMPTableCreator";
	// Naming constants
	protected String tlProjName = "CMPProject";
	
	protected NamingGenerator namingGen;
	protected boolean isUnknownPKDefined = false;

	/**
	 * Capacity is sized by the number of entity descriptors because buildDescriptor adds one table
	 * definition per bean.
	 */
	public DefaultMappingGenerator(EntityDescriptor entityDesc, Oc4jCmpDom cmpDom) {
		this.entityDesc = entityDesc;
		this.cmpDom = cmpDom;
		String pmDescriptor = entityDesc.getPMDescriptor();
		if(pmDescriptor != null) {
			tlDescXMLFileName = pmDescriptor;			
		}
		tblDefs = new Vector(this.entityDesc.getEntityDescriptors().size());
		// relationTblDefs is static, so constructing a generator replaces the table shared by all
		// instances and discards relation tables added earlier.
		relationTblDefs = new Hashtable(2);
		namingGen = new NamingGenerator();
	}
	
	/**
	 * Default implementation.
	 */
	public Project buildProjectInstance() {
		tlProject = new Project();
		// Setup default project
		tlProject.setName(tlProjName);
		tlProject.setLogin(buildLogin());
			
		// Descriptors must be built before the check below, because buildDescriptor is what sets
		// isUnknownPKDefined.
		buildDescriptors();
		if(isUnknownPKDefined) {
			enableSequencingForProject(tlProject);
		}
		return tlProject;
	}
	
	/**
	 * Runs only when at least one bean uses an unknown primary key; the sequence table and its
	 * name and counter columns all come from namingGen.
	 */
	protected void enableSequencingForProject(Project tlProject) {
		tlProject.getLogin().setSequenceTableName(
			namingGen.getUnknownPKSequenceTableName(
				cmpDom.getSessionName(), entityDesc));
		tlProject.getLogin().setSequenceNameFieldName(
			namingGen.getUnknownPKSequenceNameField().getName());
		tlProject.getLogin().setSequenceCounterFieldName(
			namingGen.getUnknownPKSequenceCounterField().getName());
	}
	
	public void writeXMLDescriptor(PrintWriter writer) {
		// Write the project meta-data (descriptors) to the writer
		new XMLProjectWriter().write(tlDescXMLFileName, getTlProject(), writer);
		writer.flush();	
	}
	
	public Project getTlProject() {
		// The project is built on first use, and later calls return the same instance.
		if(tlProject == null) {
			buildProjectInstance();
		}
		return tlProject;
	}
	
	public void manipulateTables(DatabaseSession session) {
		// A null setting from the DOM leaves the field default: create on, delete off.
		if(cmpDom.shouldAutoCreateTables() != null)
			shouldAutocreateTables = cmpDom.shouldAutoCreateTables().booleanValue();
		if(cmpDom.shouldAutoDeleteTables() != null)
			shouldAutodeleteTables = cmpDom.shouldAutoDeleteTables().booleanValue();
		if(shouldAutodeleteTables || shouldAutocreateTables) {
			TableCreator tblCreator = new TableCreator();
			// tblDefs is filled only while descriptors are built, so the project must exist before
			// tables can be handled here.
			tblCreator.setTableDefinitions(tblDefs);
			if(relationTblDefs != null) {
				Iterator tblDefsIter = relationTblDefs.values().iterator();
				while(tblDefsIter.hasNext()) {
					tblCreator.addTableDefinition((TableDefinition)tblDefsIter.next());
				}				
			}
			// The previous log level is restored in finally, even when a table operation throws.
			int currentLogLevel = session.getLogLevel(null);
			try {
				session.setLogLevel(2, null);
				// Delete and create together replace the tables, delete alone drops them, and
				// create alone only creates them.
				if(shouldAutodeleteTables) {
					if(shouldAutocreateTables) {
						tblCreator.replaceTables(session);
					} else {
						tblCreator.dropTables(session);				    	
					}
				} else if(shouldAutocreateTables) {
					// Any Throwable from creation is logged and reported as a warning, so this
					// method still returns normally.
					try {
						tblCreator.createTables(session);
					} catch (Throwable th) {
				        session.logThrowable(6, null, th);
						session.warning("table_existed_during_creation", null);
					}
				}
			}
			finally {
				session.setLogLevel(currentLogLevel, null);				
			}
		}
	}

	/**
	* Default implementation: generates default mappings for all CMP Entity 
	* Beans using corresponding Entity Descriptors and adds them to the project.
	*/
	protected void buildDescriptors() {
		Iterator enIter = entityDesc.getEntityDescriptors().values().iterator();
		while(enIter.hasNext()) {
			tlProject.addDescriptor(buildDescriptor((EntityDescriptor)enIter.next()));
		}
	}
	
	protected Descriptor buildDescriptor(EntityDescriptor entityDescriptor) {
		DescriptorGenerator descBuilder = new DescriptorGenerator(entityDescriptor, namingGen);
		Descriptor descriptor = descBuilder.buildDescriptor();
		tblDefs.add(descBuilder.getTableDefinition());
		// The flag only moves from false to true, so one bean with an unknown key enables
		// sequencing for the whole project.
		if(!isUnknownPKDefined && DefaultMappingHelper.isUnknownPKFieldNeeded(entityDescriptor.getPrimaryKeyClass())) {
			isUnknownPKDefined = true;
		}		
		return descriptor;
	}

	/**
	* Default implementation creates the TopLink login through LoginGenerator.
	* Subclasses could overload this method to use data from any other/additional
	* 	sources for login.
	*/
	protected DatabaseLogin buildLogin() {
		return new LoginGenerator(cmpDom, namingGen).buildLogin();
	}
	
	public static Hashtable getRelationTableDefinitions() {
		return relationTblDefs;
	}
	
	/**
	 * Add table definition for a relation table
	 */
	public static void addRelationTableDefinition(String tblDefName, TableDefinition tblDef) {
		// Entries go into the shared static table, and a second definition with the same name
		// replaces the first.
		relationTblDefs.put(tblDefName, tblDef);
	}
}
