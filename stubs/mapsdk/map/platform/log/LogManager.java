// Stand-in for the Baidu Map SDK base's log manager (renamed package mapsdk.map.platform.log): the list of
// loaded modules.
package mapsdk.map.platform.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    private final List<String> modules = new CopyOnWriteArrayList<>();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void addModule(String name) {
        if (!modules.contains(name)) modules.add(name);
    }
}
