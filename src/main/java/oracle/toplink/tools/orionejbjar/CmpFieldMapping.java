/*
 * Holds one cmp-field-mapping entry taken from a DOM element. loadFromElement copies the name,
 * persistence-name and persistence-type attributes into fields. It also reads the optional
 * entity-ref, fields, collection-mapping and set-mapping children, and the getters hand those
 * values back unchanged. The constructor sets nothing, so every getter returns null until
 * loadFromElement has run.
 */
package oracle.toplink.tools.orionejbjar;

import org.w3c.dom.Element;

public class CmpFieldMapping extends OrionDomObject {
    private String name;
    private String persistenceName;
    private String ejbReferenceHome;
    private CollectionMapping collectionMapping;
    private String persistenceType;
    private SetMapping setMapping;
    private Fields fields;
    private ListMapping listMapping;
    private EntityRef entityRef;
    private MapMapping mapMapping;
    private Properties properties;

    public CmpFieldMapping() {
        super();
    }

    /**
     * Each child is read by passing the base class a new, empty object of the expected type along
     * with the child's tag. The result comes back as Object and is cast, so it must be of that
     * prototype's class. Calling this again overwrites all seven fields it sets with whatever the
     * helpers return on that pass.
     */
    public void loadFromElement(Element element) {
        this.name = super.optionalAttributeFromElement(element, EntityDeploymentConstant.CMP_FIELD_MAPPING_NAME);
        this.persistenceName = super.optionalAttributeFromElement(element, EntityDeploymentConstant.DB_PERSISTENCE_NAME);
        this.persistenceType = super.optionalAttributeFromElement(element, EntityDeploymentConstant.DB_PERSISTENCE_TYPE);
        // Attributes are read before children, but no step depends on another, so the seven
        // assignments can be reordered without changing the result.
        this.entityRef = (EntityRef)super.optionalObjectFromElement(element, EntityDeploymentConstant.ENTITY_REF, new EntityRef(), true);
        this.fields = (Fields)super.optionalObjectFromElement(element, EntityDeploymentConstant.FIELDS, new Fields(), true);
        this.collectionMapping = (CollectionMapping)super.optionalObjectFromElement(element, EntityDeploymentConstant.COLLECTION_MAPPING, new CollectionMapping(), true);
        this.setMapping = (SetMapping)super.optionalObjectFromElement(element, EntityDeploymentConstant.SET_MAPPING, new SetMapping(), true);
    }

    public String getEjbReferenceHome() {
        return ejbReferenceHome;
    }

    public EntityRef getEntityRef() {
        return entityRef;
    }

    public oracle.toplink.tools.orionejbjar.Fields getFields() {
        return fields;
    }

    public oracle.toplink.tools.orionejbjar.ListMapping getListMapping() {
        return listMapping;
    }

    public oracle.toplink.tools.orionejbjar.MapMapping getMapMapping() {
        return mapMapping;
    }

    public String getName() {
        return name;
    }

    public String getPersistenceName() {
        return persistenceName;
    }

    public String getPersistenceType() {
        return persistenceType;
    }

    public oracle.toplink.tools.orionejbjar.Properties getProperties() {
        return properties;
    }

    public oracle.toplink.tools.orionejbjar.SetMapping getSetMapping() {
        return setMapping;
    }

    public oracle.toplink.tools.orionejbjar.CollectionMapping getCollectionMapping() {
        return collectionMapping;
    }
}
