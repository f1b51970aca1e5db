package stubserver;

/**
 * The endpoints of one area of the app. Each area writes one class implementing this (e.g.
 * StartHandlers, AccountHandlers) and adds it to StubServer.AREAS.
 */
public interface AreaHandlers {
    /** Registers this area's routes; handlers keep their state in server.state(). */
    void register(StubServer server);
}
