package oracle.toplink.internal.helper;

/**
 * INTERNAL:
 * A field of a data store record, known by its name.
 */
public class DatabaseField {
    protected String name;

    public DatabaseField() {
        super();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
