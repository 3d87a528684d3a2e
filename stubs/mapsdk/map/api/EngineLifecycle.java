// Stand-in for the Baidu Map SDK base's engine lifecycle (renamed package mapsdk.map.api): counts the modules
// that hold the engine.
package mapsdk.map.api;

public final class EngineLifecycle {
    private static int users;

    public static synchronized void acquire() {
        users++;
    }

    public static synchronized void release() {
        if (users > 0) users--;
    }
}
