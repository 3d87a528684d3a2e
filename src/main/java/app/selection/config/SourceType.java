/*
 * Three sources, each carrying a fixed integer code that getType returns.
 */
package app.selection.config;

/**
 * Camera vs. Photo picker
 */
public enum SourceType {

    BOTH(0),

    PHOTO_PICKER(1),

    CAMERA(2);

    private final int type;

    SourceType(Integer type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
