// Stand-in for the Baidu Map SDK core's exception (renamed package sdk.map.api.common): a module's version
// differs from the base's.
package sdk.map.api.common;

public class VersionMismatchException extends RuntimeException {
    public VersionMismatchException(String message) {
        super(message);
    }
}
