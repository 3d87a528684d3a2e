/*
 * Runnable that calls onFinish on the given RoomUtils.GifCallback when run, and does nothing if
 * that callback is null.
 */
package app.common;

public final class CallbackRunnable implements Runnable {
    public final RoomUtils.GifCallback callback;

    public CallbackRunnable(RoomUtils.GifCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        RoomUtils.GifCallback current = this.callback;
        if (current != null) {
            current.onFinish();
        }

    }
}
