/*
 * Dispatches lifecycle events for one descriptor's objects to three kinds of receivers: registered
 * listener objects, the event source itself when it implements DescriptorEventListener, and a
 * method on the source found by reflection from a per-event selector name. Selector names and
 * their resolved Method objects sit in two parallel vectors with one slot per event code, and a
 * null slot means nothing is configured. initialize must run after the descriptor and selectors
 * are set. It resolves each selector against the descriptor's Java class, and for a child
 * descriptor it fills any empty slot from the parent's manager. executeEvent first notifies
 * listeners, walking up through parent managers, and then invokes the source's method, falling
 * back to an older signature that takes the session.
 */
package oracle.toplink.publicinterface;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

import oracle.toplink.exceptions.DescriptorException;
import oracle.toplink.internal.helper.ClassConstants;
import oracle.toplink.internal.helper.Helper;

/**
 * <p><b>Purpose</b>:
 * Allow for customization of a descriptor's events using event selector on the object.
 */
public class DescriptorEventManager implements Cloneable, Serializable{

    /** Descriptor whose events are managed */
    protected Descriptor descriptor;
    /**
     * One slot per event code holding a method name or null; it is pre-sized and padded by the
     * constructor so the setters can use setElementAt at any code.
     */
    protected Vector eventSelectors = new Vector(NumberOfEvents);
    /**
     * Transient, so resolved Methods are not serialized; getEventMethods rebuilds fifteen null
     * slots when this is null, and remoteInitialization re-resolves them.
     */
    protected transient Vector eventMethods = new Vector(NumberOfEvents);
    /**
     * Null until getEventListeners first creates it; hasAnyListeners reads the field directly so a
     * check never allocates.
     */
    protected transient Vector eventListeners;

    /**
     * Each code is an index into both vectors and picks the callback in notifyListener, so the
     * codes must stay contiguous from 0 to NumberOfEvents - 1.
     */
    public static final int PreWriteEvent = 0;
    public static final int PostWriteEvent = 1;
    public static final int PreDeleteEvent = 2;
    public static final int PostDeleteEvent = 3;
    public static final int PreInsertEvent = 4;
    public static final int PostInsertEvent = 5;
    public static final int PreUpdateEvent = 6;
    public static final int PostUpdateEvent = 7;
    public static final int PostBuildEvent = 8;
    public static final int PostRefreshEvent = 9;
    public static final int PostCloneEvent = 10;
    public static final int PostMergeEvent = 11;
    public static final int AboutToInsertEvent = 12;
    public static final int AboutToUpdateEvent = 13;
    public static final int AboutToDeleteEvent = 14;
    /**
     * Sizes both vectors; a new event code needs this raised and a matching case in
     * notifyListener, or it falls to that switch's default and throws.
     */
    protected static final int NumberOfEvents = 15;

    /**
     * The field initializers only set capacity, and setElementAt throws on an index beyond the
     * current size, so every slot is padded with null here.
     */
    public DescriptorEventManager() {
        for (int i = 0; i < NumberOfEvents; i++) {
            getEventSelectors().addElement(null);
            getEventMethods().addElement(null);
        }
    }

    /**
     * No duplicate check: a listener added twice is notified twice per event.
     */
    public void addListener(DescriptorEventListener listener) {
        getEventListeners().addElement(listener);
    }

    /**
     * The selector and method vectors are copied, so a clone's initialize or setters change only
     * its own slots. The listener vector is shared, and getEventListeners creates it first if it
     * was null, so addListener on either manager reaches both.
     */
    public Object clone() {
        DescriptorEventManager manager = null;

        try {
            manager = (DescriptorEventManager)super.clone();
            manager.setEventSelectors((Vector)getEventSelectors().clone());
            manager.setEventMethods((Vector)getEventMethods().clone());
            manager.setEventListeners(getEventListeners());
        } catch (Exception exception) {
            ;// do nothing, all cloneable
        }

        return manager;
    }

    /**
     * Invoke the method implementing the event if there is one.
     */
    public void executeEvent(DescriptorEvent event) throws DescriptorException {
        try {
            // Profiling starts before any listener runs, and the finally block ends it on every
            // path, including the early returns and thrown exceptions.
            event.getSession().startOperationProfile("DescriptorEvents");

            // Execute any listeners first.
            notifyListeners(event);
            // A source that is itself a listener gets the typed callback, and the selector method
            // is then not invoked for it.
            if (event.getSource() instanceof DescriptorEventListener) {
                notifyListener((DescriptorEventListener)event.getSource(), event);
                return;
            }

            // Execution method, if there is one.
            Method method = (Method)getEventMethods().elementAt(event.getEventCode());
            // A slot is null when no selector was set for this code or initialize has not resolved
            // it yet.
            if (method == null) {
                return;
            }

            try {
                // The event is the sole argument. An IllegalArgumentException arises when the
                // stored Method takes a Session because findMethod fell back to
                // findObsoleteMethod.
                method.invoke(event.getSource(), new Object[]{event});
            } catch (IllegalAccessException exception) {
                throw DescriptorException.illegalAccessWhileEventExecution(method.getName(), getDescriptor(), exception);
            } catch (IllegalArgumentException exception) {
                // The method may take the session instead of the event, so retry with the older signature.
                executeObsoleteEvent(event);
                return;
            } catch (InvocationTargetException exception) {
                // Anything thrown by the invoked method arrives wrapped in
                // InvocationTargetException and is re-wrapped as a DescriptorException that names
                // the method.
                throw DescriptorException.targetInvocationWhileEventExecution(method.getName(), getDescriptor(), exception);
            }
        } finally {
            event.getSession().endOperationProfile("DescriptorEvents");
        }
    }

    /**
     * INTERNAL:
     * Execute obsolete event.
     */
    protected void executeObsoleteEvent(DescriptorEvent event) throws DescriptorException {
        // Execution method, if there is one.
        Method method = (Method)getEventMethods().elementAt(event.getEventCode());
        if (method == null) {
            return;
        }

        // When called from executeEvent this opens a second profile nested inside the one already
        // open; each start is paired with its own end in a finally.
        event.getSession().startOperationProfile("DescriptorEvents");
        try {
            // Passes the session in place of the event, matching the parameter type
            // findObsoleteMethod looked up.
            method.invoke(event.getSource(), new Object[]{event.getSession()});
        } catch (IllegalAccessException exception) {
            throw DescriptorException.illegalAccessWhileObsoleteEventExecute(method.getName(), getDescriptor(), exception);
        } catch (IllegalArgumentException exception) {
            // Unlike executeEvent, there is no further fallback, so an argument mismatch here
            // becomes a DescriptorException.
            throw DescriptorException.illegalArgumentWhileObsoleteEventExecute(method.getName(), getDescriptor(), exception);
        } catch (InvocationTargetException exception) {
            throw DescriptorException.targetInvocationWhileObsoleteEventExecute(method.getName(), getDescriptor(), exception);
        } finally {
            event.getSession().endOperationProfile("DescriptorEvents");
        }
    }

    /**
     * Looks up the selector for one code as a method taking DescriptorEvent, through
     * Helper.getDeclaredMethod on the descriptor's class. If that is not found it tries the
     * Session signature, which throws when neither exists. initialize only calls this for non-null
     * selectors.
     */
    protected Method findMethod(int eventCode) throws DescriptorException {
        Class[] parameterTypes = new Class[1];
        parameterTypes[0] = ClassConstants.DescriptorEvent_Class;
        String selector = (String)getEventSelectors().elementAt(eventCode);

        try {
            return Helper.getDeclaredMethod(getDescriptor().getJavaClass(), selector, parameterTypes);
        } catch (NoSuchMethodException exception) {
            return findObsoleteMethod(eventCode);
        } catch (SecurityException exception) {
            throw DescriptorException.securityOnFindMethod(selector, getDescriptor(), exception);
        }
    }

    /**
     * INTERNAL:
     * Find the event method with the older signature, taking the session instead of the event.
     */
    protected Method findObsoleteMethod(int eventCode) throws DescriptorException {
        Class[] parameterTypes = new Class[1];
        parameterTypes[0] = ClassConstants.PublicInterfaceSession_Class;
        String selector = (String)getEventSelectors().elementAt(eventCode);

        try {
            return Helper.getDeclaredMethod(getDescriptor().getJavaClass(), selector, parameterTypes);
        } catch (NoSuchMethodException exception) {
            // A selector matching neither signature ends in this exception, so a misspelled name
            // fails during initialize rather than when an event fires.
            throw DescriptorException.noSuchMethodOnFindObsoleteMethod(selector, getDescriptor(), exception);
        } catch (SecurityException exception) {
            throw DescriptorException.securityOnFindObsoleteMethod(selector, getDescriptor(), exception);
        }
    }

    /**
     * Returns the selector as stored, possibly null; after initialize on a child it may be a name
     * copied from the parent.
     */
    public String getAboutToInsertSelector() {
        return (String)getEventSelectors().elementAt(AboutToInsertEvent);
    }

    public String getAboutToUpdateSelector() {
        return (String)getEventSelectors().elementAt(AboutToUpdateEvent);
    }

    /**
     * Return the descriptor that is managed by this.
     */
    protected Descriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Return the non event method listeners for events.
     */
    public Vector getEventListeners() {
        // Lazily created with capacity 1, so addListener and removeListener always have a vector
        // to work on.
        if (eventListeners == null) {
            eventListeners = new Vector(1);
        }
        return eventListeners;
    }

    protected Vector getEventMethods() {
        // Null after deserialization because the field is transient; it is refilled with fifteen
        // nulls so elementAt works for every event code.
        if (eventMethods == null) {
            eventMethods = new Vector(NumberOfEvents);
            for (int i = 0; i < NumberOfEvents; i++) {
                eventMethods.addElement(null);
            }
        }
        return eventMethods;
    }

    protected Vector getEventSelectors() {
        // Padded the same way as the methods vector so indexed reads and writes at any code
        // succeed.
        if (eventSelectors == null) {
            eventSelectors = new Vector(NumberOfEvents);
            for (int i = 0; i < NumberOfEvents; i++) {
                eventSelectors.addElement(null);
            }
        }
        return eventSelectors;
    }

    public String getPostBuildSelector() {
        return (String)getEventSelectors().elementAt(PostBuildEvent);
    }

    public String getPostCloneSelector() {
        return (String)getEventSelectors().elementAt(PostCloneEvent);
    }


    public String getPostDeleteSelector() {
        return (String)getEventSelectors().elementAt(PostDeleteEvent);
    }

    public String getPostInsertSelector() {
        return (String)getEventSelectors().elementAt(PostInsertEvent);
    }

    public String getPostMergeSelector() {
        return (String)getEventSelectors().elementAt(PostMergeEvent);
    }

    public String getPostRefreshSelector() {
        return (String)getEventSelectors().elementAt(PostRefreshEvent);
    }

    public String getPostUpdateSelector() {
        return (String)getEventSelectors().elementAt(PostUpdateEvent);
    }

    public String getPostWriteSelector() {
        return (String)getEventSelectors().elementAt(PostWriteEvent);
    }

    public String getPreDeleteSelector() {
        return (String)getEventSelectors().elementAt(PreDeleteEvent);
    }

    public String getPreInsertSelector() {
        return (String)getEventSelectors().elementAt(PreInsertEvent);
    }

    public String getPreUpdateSelector() {
        return (String)getEventSelectors().elementAt(PreUpdateEvent);
    }

    public String getPreWriteSelector() {
        return (String)getEventSelectors().elementAt(PreWriteEvent);
    }

    /**
     * Return if this object has any non method event listeners.
     */
    protected boolean hasAnyListeners() {
        // The field is read directly so that asking does not create an empty vector.
        return (eventListeners != null) && (!eventListeners.isEmpty());
    }

    /**
     * Initialize and validate the event manager.
     */
    public void initialize(Session session) {
        // Own selectors are resolved first, so the inheritance pass below only touches slots this
        // descriptor left empty. The parent must already be initialized, since its resolved
        // Methods are copied as they are.
        for (int i = 0; i < NumberOfEvents; i++) {
            if (getEventSelectors().elementAt(i) != null) {
                getEventMethods().setElementAt(findMethod(i), i);
            }
        }
        if (getDescriptor().isChildDescriptor()) {
            // take events to cover those that aren't specified on the child
            DescriptorEventManager parentEventManager = getDescriptor().getInheritancePolicy().getParentDescriptor().getEventManager();
            for (int i = 0; i < NumberOfEvents; i++) {
                if (getEventSelectors().elementAt(i) == null) {
                    // Example: the parent sets its PostBuild selector and the child sets none, so
                    // after this loop the child's PostBuild slot holds the parent's name and
                    // Method. A later initialize sees that slot as non-null and resolves it
                    // through findMethod against the child's class.
                    getEventSelectors().setElementAt(parentEventManager.getEventSelectors().elementAt(i), i);
                    getEventMethods().setElementAt(parentEventManager.getEventMethods().elementAt(i), i);
                }
            }
        }
    }

    /**
     * INTERNAL:
     * Call the listener method matching the event code.
     */
    protected void notifyListener(DescriptorEventListener listener, DescriptorEvent event) throws DescriptorException {
        // Maps each code to its callback; any code outside 0..14 reaches the default and throws.
        switch (event.getEventCode()) {
        case PreWriteEvent:
            listener.preWrite(event);
            break;
        case PostWriteEvent:
            listener.postWrite(event);
            break;
        case PreDeleteEvent:
            listener.preDelete(event);
            break;
        case PostDeleteEvent:
            listener.postDelete(event);
            break;
        case PreInsertEvent:
            listener.preInsert(event);
            break;
        case PostInsertEvent:
            listener.postInsert(event);
            break;
        case PreUpdateEvent:
            listener.preUpdate(event);
            break;
        case PostUpdateEvent:
            listener.postUpdate(event);
            break;
        case PostBuildEvent:
            listener.postBuild(event);
            break;
        case PostRefreshEvent:
            listener.postRefresh(event);
            break;
        case PostCloneEvent:
            listener.postClone(event);
            break;
        case PostMergeEvent:
            listener.postMerge(event);
            break;
        case AboutToInsertEvent:
            listener.aboutToInsert(event);
            break;
        case AboutToUpdateEvent:
            listener.aboutToUpdate(event);
            break;
        case AboutToDeleteEvent:
            listener.aboutToDelete(event);
            break;
        default:
            throw DescriptorException.invalidDescriptorEventCode(event, getDescriptor());
        }
    }

    /**
     * Notify listeners for the event.
     */
    public void notifyListeners(DescriptorEvent event) {
        // This manager's listeners run before the parent's, so for a grandchild the order is own,
        // then parent, then grandparent.
        if (hasAnyListeners()) {
            for (Enumeration enumtr = getEventListeners().elements();
                     enumtr.hasMoreElements();) {
                notifyListener((DescriptorEventListener)enumtr.nextElement(), event);
            }
        }

        // notify parent of events of child
        if (getDescriptor().isChildDescriptor()) {
            DescriptorEventManager parentEventManager = getDescriptor().getInheritancePolicy().getParentDescriptor().getEventManager();
            parentEventManager.notifyListeners(event);
        }
    }

    /**
     * Discards every resolved Method and rebuilds fifteen empty slots before initialize, so
     * methods are found again against the descriptor's class. Selectors are kept, including any a
     * child copied in an earlier initialize.
     */
    public void remoteInitialization(Session session) {
        eventMethods = new Vector(NumberOfEvents);
        for (int i = 0; i < NumberOfEvents; i++) {
            eventMethods.addElement(null);
        }
        initialize(session);
    }

    /**
     * Removes only the first equal entry and does nothing if the listener is absent; a listener
     * added twice needs two removals.
     */
    public void removeListener(DescriptorEventListener listener) {
        getEventListeners().removeElement(listener);
    }

    /**
     * Changing a selector after initialize has no effect on dispatch until initialize runs again,
     * since executeEvent reads only the methods vector.
     */
    public void setAboutToInsertSelector(String aboutToInsertSelector) {
        getEventSelectors().setElementAt(aboutToInsertSelector, AboutToInsertEvent);
    }

    public void setAboutToUpdateSelector(String aboutToUpdateSelector) {
        getEventSelectors().setElementAt(aboutToUpdateSelector, AboutToUpdateEvent);
    }

    /**
     * Must be set before initialize, notifyListeners or executeEvent, all of which dereference it.
     */
    public void setDescriptor(Descriptor descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Non method listeners for events.
     */
    protected void setEventListeners(Vector listeners) {
        // Null is accepted; getEventListeners recreates an empty vector on the next access.
        this.eventListeners = listeners;
    }

    protected void setEventMethods(Vector eventMethods) {
        this.eventMethods = eventMethods;
    }

    protected void setEventSelectors(Vector eventSelectors) {
        this.eventSelectors = eventSelectors;
    }

    public void setPostBuildSelector(String postBuildSelector) {
        getEventSelectors().setElementAt(postBuildSelector, PostBuildEvent);
    }

    public void setPostCloneSelector(String postCloneSelector) {
        getEventSelectors().setElementAt(postCloneSelector, PostCloneEvent);
    }

    public void setPostDeleteSelector(String postDeleteSelector) {
        getEventSelectors().setElementAt(postDeleteSelector, PostDeleteEvent);
    }

    public void setPostInsertSelector(String postInsertSelector) {
        getEventSelectors().setElementAt(postInsertSelector, PostInsertEvent);
    }

    public void setPostMergeSelector(String postMergeSelector) {
        getEventSelectors().setElementAt(postMergeSelector, PostMergeEvent);
    }

    public void setPostRefreshSelector(String postRefreshSelector) {
        getEventSelectors().setElementAt(postRefreshSelector, PostRefreshEvent);
    }

    public void setPostUpdateSelector(String postUpdateSelector) {
        getEventSelectors().setElementAt(postUpdateSelector, PostUpdateEvent);
    }

    public void setPostWriteSelector(String postWriteSelector) {
        getEventSelectors().setElementAt(postWriteSelector, PostWriteEvent);
    }

    public void setPreDeleteSelector(String preDeleteSelector) {
        getEventSelectors().setElementAt(preDeleteSelector, PreDeleteEvent);
    }

    public void setPreInsertSelector(String preInsertSelector) {
        getEventSelectors().setElementAt(preInsertSelector, PreInsertEvent);
    }

    public void setPreUpdateSelector(String preUpdateSelector) {
        getEventSelectors().setElementAt(preUpdateSelector, PreUpdateEvent);
    }

    public void setPreWriteSelector(String preWriteSelector) {
        getEventSelectors().setElementAt(preWriteSelector, PreWriteEvent);
    }
}
