package app.sentry;

public final class ScopeHolder {
    public Object sentryId;
    public Object options;
    public Object propagationContext;

    // Leaves all fields unset
    public ScopeHolder(int ignored) {}
}
