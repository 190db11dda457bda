/*
 * Supplies sequence values by asking the owning session's datasource platform, so calls work only
 * between onConnect, which stores the session, and onDisconnect, which clears it. The platform
 * decides whether values come before or after the insert, and preallocation is used exactly when
 * they come before. getGeneratedValue serves the after-insert case with one value, while
 * getGeneratedVector turns the platform's updated sequence value into a block of ids.
 */
package oracle.toplink.internal.sequencing;

import java.math.BigDecimal;
import java.util.Vector;

import oracle.toplink.exceptions.ValidationException;
import oracle.toplink.internal.databaseaccess.Accessor;
import oracle.toplink.internal.databaseaccess.Platform;
import oracle.toplink.publicinterface.DatabaseSession;
import oracle.toplink.publicinterface.Session;
import oracle.toplink.sequencing.SequencingValueGenerationPolicy;

public class DefaultSequencingPolicy implements SequencingValueGenerationPolicy {
    /**
     * Null before onConnect and after onDisconnect; every platform query then fails with a
     * NullPointerException.
     */
    private DatabaseSession ownerSession;

    protected DatabaseSession getOwnerSession() {
        return ownerSession;
    }

    protected Platform getPlatform() {
        return getOwnerSession().getDatasourcePlatform();
    }

    public void  onConnect(DatabaseSession ownerSession) {
        this.ownerSession = ownerSession;
    }

    public void  onDisconnect(DatabaseSession ownerSession) {
        this.ownerSession = null;
    }
    
    public boolean shouldAcquireValueAfterInsert() {
        return getPlatform().shouldRetrieveSequenceAfterInsert();
    }

    public boolean shouldUsePreallocation() {
        return !shouldAcquireValueAfterInsert();
    }

    public boolean shouldUseSeparateConnection() {
        return getPlatform().shouldSequencingUseSeparateAccessor();
    }
    
    public boolean shouldUseTransaction() {
        return getPlatform().shouldSequencingUseTransaction();
    }
    public Object getGeneratedValue(Accessor accessor, Session session, String seqName) {
        // Returns null in preallocation mode, where values come from getGeneratedVector instead.
        if (shouldUsePreallocation()) return null;
        return getPlatform().updateAndSelectSequence(accessor, session, seqName);
    }
    public Vector getGeneratedVector(Accessor accessor, Session session, String seqName, int size) {
        // Returns null when values are acquired after insert, mirroring getGeneratedValue.
        if(shouldUsePreallocation()) {
            return createVector((Number)getPlatform().updateAndSelectSequence(accessor, session, seqName), seqName, size);
        } else {
            return null;
        }
    }

    /**
     * A value is replaced when the platform assigns it after insert, or when it is a number that
     * is zero or negative; any non-number, null included, is kept.
     */
    public boolean shouldOverrideExistingValue(String seqName, Object value){
        if (shouldAcquireValueAfterInsert()){
            return true;
        }
        if (value instanceof BigDecimal) {
            // Cannot assume that the primary key will be int/short/long, could be a bigdecimal,
            // so compare it against zero with compareTo
            return ((BigDecimal)value).compareTo(new BigDecimal(0.0)) <= 0;
        } else if (value instanceof Number) {
            return ((Number)value).longValue() <= 0;
        }
        return false;
    }

    /**
      * INTERNAL:
      * Return a vector of valid ids based on the sequence anId and the size.
      */
    protected Vector createVector(Number anId, String seqName, int size) {
        BigDecimal nextValue = new BigDecimal(1.0);
        BigDecimal result;

        if (anId instanceof BigDecimal) {
            result = (BigDecimal)anId;
        } else {
            result = new BigDecimal(anId.doubleValue());
        }
        Vector vector = new Vector(size);
        // The block ends at anId: with anId 50 and size 5, result becomes 45 and the loop adds 1
        // five times, giving 46 to 50 as BigDecimals.
        result = result.subtract(new BigDecimal((double)size));
        // The lowest id is result plus 1, so this rejects blocks starting below zero: anId 3 with
        // size 5 gives -2 and throws, while anId 4 gives 0 to 4.
        if (result.doubleValue() < -1) {
            throw ValidationException.sequenceSetupIncorrectly(seqName);
        }

        for (int index = size; index > 0; index--) {
            result = result.add(nextValue);
            vector.addElement(result);
        }

        return vector;
    }
    
}
