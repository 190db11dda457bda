/*
 * Reads one table-map element into five fields: single verify-columns, verify-rows, table-name and
 * optimistic-column children, and a list of field-map children. Each lookup pairs a tag name from
 * WeblogicRdbmsJarConstants with a new prototype of the child type. The fields are null until
 * loadFromElement runs, and a second call overwrites all five with the new results.
 */
package oracle.toplink.tools.wlscmpjar;

import java.util.List;

import org.w3c.dom.Element;

public class TableMap extends WlsCmpDomObject {
	private VerifyColumns verifyColumns;
	private VerifyRows verifyRows;
	private TableName tableName;
	private List fieldMaps;
	private OptimisticColumn optimisticColumn;
	
	public TableMap() {
		super();
	}
	/**
	 * This method should be over-ridden in all subclasses
	 * that need to load values from the DOM.
	 *
	 */
	public void loadFromElement(Element element) {
		// Each single-object result is cast to its prototype's class, so the helper must return
		// that type for the tag it is given, or a ClassCastException is thrown.
		verifyColumns = (VerifyColumns)optionalObjectFromElement(element,
				WeblogicRdbmsJarConstants.VERIFY_COLUMNS,
				new VerifyColumns());

		verifyRows = (VerifyRows)optionalObjectFromElement(element,
				WeblogicRdbmsJarConstants.VERIFY_ROWS,
				new VerifyRows());

		tableName = (TableName)optionalObjectFromElement(element,
				WeblogicRdbmsJarConstants.TABLE_NAME_WLS,
				new TableName());

		// Field maps are the only list here and come from optionalObjectsFromElement, which needs
		// no cast.
		fieldMaps = optionalObjectsFromElement(element,
				WeblogicRdbmsJarConstants.FIELD_MAP,
				new FieldMap());
		
		optimisticColumn = (OptimisticColumn)optionalObjectFromElement(element,
				WeblogicRdbmsJarConstants.OPTIMISTIC_COLUMN,
				new OptimisticColumn());
	}
	/**
	 * @return java.util.List
	 */
	public java.util.List getFieldMaps() {
		return fieldMaps;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.OptimisticColumn
	 */
	public OptimisticColumn getOptimisticColumn() {
		return optimisticColumn;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.TableName
	 */
	public TableName getTableName() {
		return tableName;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.VerifyColumns
	 */
	public VerifyColumns getVerifyColumns() {
		return verifyColumns;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.VerifyRows
	 */
	public VerifyRows getVerifyRows() {
		return verifyRows;
	}
}
