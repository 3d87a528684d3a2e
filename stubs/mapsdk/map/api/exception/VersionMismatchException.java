// Stand-in for the Baidu Map SDK base's exception (renamed package mapsdk.map.api.exception): a module's version
// differs from the base's.
package mapsdk.map.api.exception;

public class VersionMismatchException extends RuntimeException {
    public VersionMismatchException(String message) {
        super(message);
    }
}
