package oracle.toplink.internal.indirection;

import oracle.toplink.indirection.ValueHolderInterface;
import oracle.toplink.mappings.DatabaseMapping;
import oracle.toplink.mappings.TransformationMapping;
import oracle.toplink.publicinterface.UnitOfWork;

/**
 * PUBLIC:
 * UnitOfWorkMethodValueHolder
 * An instance of this class wraps a method value holder on the clone of an object.
 * 
 *   Responsibilities:
 *   Handle UnitOfWork requests for access to value.
 *   Build clones of the value through the mapping, using the receiver and its clone.
 */
public class UnitOfWorkMethodValueHolder extends UnitOfWorkValueHolder {
    protected transient Object cloneOfReceiver;
    protected transient Object receiver;

    /**
     * Both fields are assigned only after the chained constructor returns, so anything run during
     * construction sees them as null.
     */
    public UnitOfWorkMethodValueHolder(ValueHolderInterface wrappedValueHolder, Object receiver, Object cloneOfReceiver, TransformationMapping mapping, UnitOfWork unitOfWork){
        // The clone of the receiver is passed on as the original value.
        this(wrappedValueHolder, cloneOfReceiver, mapping, unitOfWork);
        this.receiver = receiver;
        this.cloneOfReceiver = cloneOfReceiver;
    }
    
    protected UnitOfWorkMethodValueHolder(ValueHolderInterface wrappedValueHolder, Object originalValue, DatabaseMapping mapping, UnitOfWork unitOfWork){
        super(wrappedValueHolder, originalValue, mapping, unitOfWork);
    }
    
    /**
     * Build a clone for the backup value.
     */
    protected Object buildBackupCloneFor(Object valueOfSource){
        // The backup clone is built the same way as the working clone, through the mapping with
        // the receiver and its clone.
        return buildCloneFor(valueOfSource);
    }
    
    protected Object buildCloneFor(Object valueOfSource){
        // Both fields are transient, so after serialization they are null when passed here.
        return getMapping().buildCloneForPartObject(valueOfSource, getReceiver(), getCloneOfReceiver(), getUnitOfWork(), true);
    }
    
    protected Object getCloneOfReceiver(){
        return cloneOfReceiver;
    }
    
    protected Object getReceiver(){
        return receiver;
    }
    
    protected Object getValueFromWrappedValueHolder(){
        return getWrappedValueHolder().getValue();
    }
    
    /**
     * PUBLIC:
     * Set the real value, instantiating the value holder first if needed.
     */
    public void setValue(Object value){
        // Instantiation always happens before the new value is stored, never after it.
        if (!isInstantiated()) {
            instantiate();
        }
        super.setValue(value);
    }
}
