package oracle.toplink.ejb;

import oracle.toplink.publicinterface.Session;

/**
 * Implemented by classes that customize a TopLink session.
 */
public interface SessionCustomizer {

    /**
    * Customize the given session.
    */
    void customizeSession(Session session);
}
