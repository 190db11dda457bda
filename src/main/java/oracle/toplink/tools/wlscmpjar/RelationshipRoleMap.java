/*
 * Holds what loadFromElement reads from one DOM element: the column-map children as a list, plus
 * one primary-key-table and one foreign-key-table child, each looked up with a fresh prototype
 * instance. The fields stay null until loadFromElement runs, and the getters only return what that
 * call stored.
 */
package oracle.toplink.tools.wlscmpjar;

import java.util.List;

import org.w3c.dom.Element;

public class RelationshipRoleMap extends WlsCmpDomObject {

	private List columnMaps;
	private PrimaryKeyTable primaryKeyTable;
	private ForeignKeyTable foreignKeyTable;
	
	public RelationshipRoleMap() {
		super();
	}
	/**
	 * This method should be over-ridden in all subclasses
	 * that need to load values from the DOM.
	 *
	 */
	public void loadFromElement(Element element) {
		// Column maps go through the list helper and are stored without a cast, while the two
		// tables go through the single-object helper and are cast to their prototype's class.
		columnMaps = optionalObjectsFromElement(element,
				WeblogicRdbmsJarConstants.COLUMN_MAP,
				new ColumnMap());
	
		primaryKeyTable = (PrimaryKeyTable)optionalObjectFromElement(element,
				WeblogicRdbmsJarConstants.PRIMARY_KEY_TABLE,
				new PrimaryKeyTable());

		foreignKeyTable = (ForeignKeyTable)optionalObjectFromElement(element,
				WeblogicRdbmsJarConstants.FOREIGN_KEY_TABLE,
				new ForeignKeyTable());
	}
	/**
	 * @return java.util.List
	 */
	public java.util.List getColumnMap() {
		return columnMaps;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.ForeignKeyTable
	 */
	public ForeignKeyTable getForeignKeyTable() {
		return foreignKeyTable;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.PrimaryKeyTable
	 */
	public PrimaryKeyTable getPrimaryKeyTable() {
		return primaryKeyTable;
	}
}
