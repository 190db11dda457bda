package oracle.toplink.ox;

/**
 * Resolves the namespace prefixes of an XMLField's xpath.
 */
public class NamespaceResolver {
}
