package app.sentry;

import io.sentry.d_2;
import io.sentry.e6_2;
import io.sentry.protocol.t_2;
import io.sentry.util.p_2;

public final class ScopeHolder {
    public Object sentryId;
    public Object options;
    public Object propagationContext;

    /**
     * Starts with a new t_2 and e6_2 and no propagation input.
     */
    public ScopeHolder() {
        this(new t_2(), new e6_2(), null);
    }

    public ScopeHolder(t_2 sentryId, e6_2 options, d_2 propagation) {
        this.sentryId = sentryId;
        this.options = options;
        this.propagationContext = p_2.a(propagation, null, null, null);
    }

    /**
     * Shares other's sentryId and options objects. Its fields must hold the cast types, or this
     * throws.
     */
    public ScopeHolder(ScopeHolder other) {
        this((t_2) other.sentryId, (e6_2) other.options, (d_2) other.propagationContext);
    }

    // Leaves all fields unset
    public ScopeHolder(int ignored) {}
}
