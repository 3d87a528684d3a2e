// Stand-in for the Baidu Map SDK core's log manager (renamed package sdk.map.platform.core): the list of loaded
// modules.
package sdk.map.platform.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    private final List<String> modules = new CopyOnWriteArrayList<>();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void register(String name) {
        if (!modules.contains(name)) modules.add(name);
    }
}
