/*
 * Models one weblogic-relationship-role element as four single children: a role name, a
 * db-cascade-delete child, a group name and a nested RelationshipRoleMap. loadFromElement fills
 * all four using constant tag names and fresh prototypes, and every getter returns null until it
 * has run.
 */
package oracle.toplink.tools.wlscmpjar;

import org.w3c.dom.Element;

public class WeblogicRelationshipRole extends WlsCmpDomObject {
	private RelationshipRoleName relationshipRoleName;
	private DbCascadeDelete dbCascadeDelete;
	private GroupName groupName;
	private RelationshipRoleMap relationshipRoleMap;
	
	public WeblogicRelationshipRole() {
		super();
	}
	/**
	 * This method should be over-ridden in all subclasses
	 * that need to load values from the DOM.
	 *
	 */
	public void loadFromElement(Element element) {
		// Each result is cast to the prototype's class, so the helper must return that type for
		// the given tag.
		relationshipRoleName = (RelationshipRoleName)optionalObjectFromElement(element,
				WeblogicRdbmsJarConstants.RELATIONSHIP_ROLE_NAME,
				new RelationshipRoleName());
			
		dbCascadeDelete = (DbCascadeDelete)optionalObjectFromElement(element,
				WeblogicRdbmsJarConstants.DB_CASCADE_DELETE,
				new DbCascadeDelete());
			
		groupName = (GroupName)optionalObjectFromElement(element,
				WeblogicRdbmsJarConstants.GROUP_NAME,
				new GroupName());
			
		// RelationshipRoleMap has its own loadFromElement for column-map, primary-key-table and
		// foreign-key-table children, so this field leads to the key mapping of the role.
		relationshipRoleMap = (RelationshipRoleMap)optionalObjectFromElement(element,
				WeblogicRdbmsJarConstants.RELATIONSHIP_ROLE_MAP,
				new RelationshipRoleMap());
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.DbCascadeDelete
	 */
	public DbCascadeDelete getDbCascadeDelete() {
		return dbCascadeDelete;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.GroupName
	 */
	public GroupName getGroupName() {
		return groupName;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.RelationshipRoleMap
	 */
	public RelationshipRoleMap getRelationshipRoleMap() {
		return relationshipRoleMap;
	}
	/**
	 * @return oracle.toplink.tools.wlscmpjar.RelationshipRoleName
	 */
	public RelationshipRoleName getRelationshipRoleName() {
		return relationshipRoleName;
	}
}
