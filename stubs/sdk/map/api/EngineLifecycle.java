// Stand-in for the Baidu Map SDK core's engine lifecycle (renamed package sdk.map.api): counts the modules that
// hold the engine.
package sdk.map.api;

public final class EngineLifecycle {
    private static int users;

    public static synchronized void init() {
        users++;
    }

    public static synchronized void destroy() {
        if (users > 0) users--;
    }
}
