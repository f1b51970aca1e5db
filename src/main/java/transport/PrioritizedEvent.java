/*
 * An immutable event with a non-null payload, a non-null priority and no code. It is equal to any
 * EventBase whose code is null and whose payload and priority match.
 */
package transport;

import androidx.annotation.Nullable;

public final class PrioritizedEvent<T> extends EventBase<T> {
    public final T payload;
    public final Priority priority;

    public PrioritizedEvent(Object payload, Priority priority) {
        // The fields are checked in constructor order, so a null payload is reported even when the
        // priority is also null.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = (T) payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    @Nullable
    public final Integer getCode() {
        return null;
    }

    @Override
    public final T getPayload() {
        return this.payload;
    }

    @Override
    public final Priority getPriority() {
        return this.priority;
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof EventBase) {
                EventBase that = (EventBase) o;
                // Any event that carries a code differs from this one, because this one's code is
                // always null.
                if (that.getCode() != null) {
                    return false;
                }
                if (!this.payload.equals(that.getPayload()) || !this.priority.equals(that.getPriority())) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash multiplies by 1000003 and XORs in the payload and then the priority, the same
        // two fields that equals compares.
        return (((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }
}
