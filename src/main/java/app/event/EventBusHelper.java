/*
 * Wraps the default EventBus: static methods post plain or sticky events carrying an int code and
 * payload, and a registered instance receives both kinds on the main thread and hands code and
 * payload to its EventCallback.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事件总线帮助类
 */
public class EventBusHelper {
    private EventCallback callback;

    public static <T> void postEvent(int code, T data) {
        MessageEvent<T> event = new MessageEvent<>();
        event.code = code;
        // A null payload leaves data at its default null, so the callback receives null.
        if (data != null) {
            event.data = data;
        }
        EventBus.getDefault().post(event);
    }

    public static <T> void postStickyEvent(int code, T data) {
        StickyMessageEvent<T> event = new StickyMessageEvent<>();
        event.code = code;
        if (data != null) {
            event.data = data;
        }
        // EventBus keeps only the latest sticky event per class, so each post replaces the
        // previous StickyMessageEvent, and instances registered later still receive it.
        EventBus.getDefault().postSticky(event);
    }

    public static void clearStickyEvents() {
        // Removes every sticky event on the default bus, not only those posted through this
        // helper.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // EventBus matches on the raw class, so every MessageEvent reaches here whatever its
        // payload type.
        callback.onEvent(event.code, event.data);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyMessageEvent(StickyMessageEvent event) {
        // Being sticky, this also fires on registration with the last stored StickyMessageEvent,
        // if any.
        callback.onEvent(event.code, event.data);
    }

    public EventBusHelper(EventCallback callback) {
        this.callback = callback;
    }

    /**
     * It checks isRegistered(this) first, so repeated calls do not repeat register(this); unregister mirrors this.
     */
    public void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface EventCallback {

        void onEvent(int code, Object msg);
    }
}
