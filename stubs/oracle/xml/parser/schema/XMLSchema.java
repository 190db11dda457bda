/*
 * Stand-in for the maker's XML parser class of this name, which is not used here: a schema
 * compiled by javax.xml.validation.
 */
package oracle.xml.parser.schema;

import javax.xml.validation.Schema;

public class XMLSchema {
    private Schema schema;

    XMLSchema(Schema schema) {
        this.schema = schema;
    }

    public Schema getSchema() {
        return schema;
    }
}
