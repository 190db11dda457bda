package oracle.toplink.internal.helper;

/**
 * INTERNAL:
 * Holds the class loader through which classes and resources are found.
 */
public class ConversionManager {
    protected static ConversionManager defaultManager;

    /**
     * By default the loader that loaded the framework.
     */
    protected ClassLoader loader = ConversionManager.class.getClassLoader();

    /**
     * The one manager shared by default, made on first use.
     */
    public static ConversionManager getDefaultManager() {
        if (defaultManager == null) {
            defaultManager = new ConversionManager();
        }
        return defaultManager;
    }

    public ClassLoader getLoader() {
        return loader;
    }
}
