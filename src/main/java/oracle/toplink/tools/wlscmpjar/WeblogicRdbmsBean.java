/*
 * Models one weblogic-rdbms-bean element as ten fields: four lists (table maps, queries,
 * relationship cachings and field groups) and six single children such as the EJB name and the
 * data source name. loadFromElement fills them all in one pass. It uses the list helper for the
 * four list fields and the single-object helper, with a cast, for the rest, and gives each call a
 * constant tag name and a new prototype. The TableMap prototype has its own loadFromElement for
 * the table-level children. Every getter returns null until loadFromElement has been called.
 */
package oracle.toplink.tools.wlscmpjar;

import java.util.List;

import org.w3c.dom.Element;

public class WeblogicRdbmsBean extends WlsCmpDomObject {

	/**
	 * Raw List holding whatever optionalObjectsFromElement returned for table-map, and
	 * getTableMaps hands out this same reference.
	 */
	private List tableMaps;
	private List weblogicQuerys;
	private DelayDatabaseInsertUntil delayDatabaseInsertUntil;
	private DataSourceName dataSourceName;
	private UseSelectForUpdate useSelectForUpdate;
	private List relationshipCachings;
	private EjbName ejbName;
	private CheckExistsOnMethod checkExistsOnMethod;
	private AutomaticKeyGeneration automaticKeyGeneration;
	/**
	 * Raw List from the field-group lookup, stored and returned the same way as the other three
	 * lists.
	 */
	private List fieldGroups;

	public WeblogicRdbmsBean() {
		super();
	}
	/**
	 * This method should be over-ridden in all subclasses
	 * that need to load values from the DOM.
	 *
	 */
	public void loadFromElement(Element element) {
		// The lists come from optionalObjectsFromElement and are stored without a cast. The single
		// children below come from optionalObjectFromElement and are cast to the class of the
		// prototype passed in.
		tableMaps = optionalObjectsFromElement(element,
			WeblogicRdbmsJarConstants.TABLE_MAP,
			new TableMap());

		weblogicQuerys = optionalObjectsFromElement(element,
			WeblogicRdbmsJarConstants.WEBLOGIC_QUERY,
			new WeblogicQuery());

		// The cast holds only if the helper returns an object of the prototype's class, here
		// DelayDatabaseInsertUntil.
		delayDatabaseInsertUntil = (DelayDatabaseInsertUntil)optionalObjectFromElement(element,
			WeblogicRdbmsJarConstants.DELAY_DATABASE_INSERT_UNTIL,
			new DelayDatabaseInsertUntil());

		dataSourceName = (DataSourceName)optionalObjectFromElement(element,
			WeblogicRdbmsJarConstants.DATA_SOURCE_NAME_WLS,
			new DataSourceName());

		useSelectForUpdate = (UseSelectForUpdate)optionalObjectFromElement(element,
			WeblogicRdbmsJarConstants.USE_SELECT_FOR_UPDATE,
			new UseSelectForUpdate());

		relationshipCachings = optionalObjectsFromElement(element,
			WeblogicRdbmsJarConstants.RELATIONSHIP_CACHING,
			new RelationshipCaching());
			
		ejbName = (EjbName)optionalObjectFromElement(element,
			WeblogicRdbmsJarConstants.EJB_NAME_WLS,
			new EjbName());

		checkExistsOnMethod = (CheckExistsOnMethod)optionalObjectFromElement(element,
			WeblogicRdbmsJarConstants.CHECK_EXISTS_ON_METHOD,
			new CheckExistsOnMethod());

		automaticKeyGeneration = (AutomaticKeyGeneration)optionalObjectFromElement(element,
			WeblogicRdbmsJarConstants.AUTOMATIC_KEY_GENERATION,
			new AutomaticKeyGeneration());

		fieldGroups = optionalObjectsFromElement(element,
			WeblogicRdbmsJarConstants.FIELD_GROUP,
			new FieldGroup());
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.AutomaticKeyGeneration
	 */
	public AutomaticKeyGeneration getAutomaticKeyGeneration() {
		return automaticKeyGeneration;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.CheckExistsOnMethod
	 */
	public CheckExistsOnMethod getCheckExistsOnMethod() {
		return checkExistsOnMethod;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.DataSourceName
	 */
	public DataSourceName getDataSourceName() {
		return dataSourceName;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.DelayDatabaseInsertUntil
	 */
	public DelayDatabaseInsertUntil getDelayDatabaseInsertUntil() {
		return delayDatabaseInsertUntil;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.EjbName
	 */
	public EjbName getEjbName() {
		return ejbName;
	}
	/**
	 * @return java.util.List
	 */
	public java.util.List getFieldGroups() {
		return fieldGroups;
	}
	/**
	 * @return java.util.List
	 */
	public java.util.List getRelationshipCachings() {
		return relationshipCachings;
	}
	/**
	 * @return java.util.List
	 */
	public java.util.List getTableMaps() {
		// Returns the stored reference itself rather than a copy, so a caller that changes the
		// list changes what this bean holds.
		return tableMaps;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.UseSelectForUpdate
	 */
	public UseSelectForUpdate getUseSelectForUpdate() {
		return useSelectForUpdate;
	}
	/**
	 * @return java.util.List
	 */
	public List getWeblogicQuerys() {
		return weblogicQuerys;
	}
}
