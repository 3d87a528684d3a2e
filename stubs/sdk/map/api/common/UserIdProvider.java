// Stand-in for the Baidu Map SDK core's user id provider (renamed package sdk.map.api.common): the id used when
// the app sets none, one per process.
package sdk.map.api.common;

import java.util.UUID;

public final class UserIdProvider {
    private static final String DEFAULT_ID = UUID.randomUUID().toString().replace("-", "");

    public static String getDefaultUserId() {
        return DEFAULT_ID;
    }
}
