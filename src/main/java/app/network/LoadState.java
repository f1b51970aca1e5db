package app.network;

public enum LoadState {
    LOADING,
    SUCCESS,
    ERROR;

    /**
     * Built once when the class loads; getEntries() hands back this same instance on every call.
     */
    private static final mg.a_2<LoadState> ENTRIES = b6.b_2.e(values());

    public static mg.a_2<LoadState> getEntries() {
        return ENTRIES;
    }
}
