package oracle.toplink.ejb;

import oracle.toplink.publicinterface.Session;

/**
 * Implemented by classes that run initialization code on a session.
 */
public interface SessionInitializer {

    /**
    * Run any session initialization code on the given session.
    */
    void initializeSession(Session session);
}
