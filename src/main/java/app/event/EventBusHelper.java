package app.event;

import m.b.a.c_2;
import m.b.a.j_2;
import m.b.a.o_2;

/**
 * 事件总线帮助类
 */
public class EventBusHelper {
    private EventCallback callback;

    /**
     * Skipping null data changes nothing, because event.data is already null by default and
     * receivers get null either way.
     */
    public static <T> void postEvent(int code, T data) {
        MessageEvent<T> event = new MessageEvent<>();
        event.code = code;
        if (data != null) {
            event.data = data;
        }
        c_2.f().o(event);
    }

    public static <T> void postStickyEvent(int code, T data) {
        StickyMessageEvent<T> event = new StickyMessageEvent<>();
        event.code = code;
        if (data != null) {
            event.data = data;
        }
        c_2.f().r(event);
    }

    public static void clearStickyEvents() {
        c_2.f().u();
    }

    @j_2(threadMode = o_2.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // callback is set only in the constructor, so a null one fails here on the first event.
        callback.onEvent(event.code, event.data);
    }

    /**
     * Both handlers pass on only code and data, so the callback cannot tell a sticky event from a
     * plain one.
     */
    @j_2(sticky = true, threadMode = o_2.MAIN)
    public void onStickyMessageEvent(StickyMessageEvent event) {
        callback.onEvent(event.code, event.data);
    }

    public EventBusHelper(EventCallback callback) {
        this.callback = callback;
    }

    /**
     * It checks m(this) first, so repeated calls do not repeat t(this); unregister mirrors this.
     */
    public void register() {
        if (!c_2.f().m(this)) {
            c_2.f().t(this);
        }
    }

    public void unregister() {
        if (c_2.f().m(this)) {
            c_2.f().y(this);
        }
    }

    public interface EventCallback {

        void onEvent(int code, Object msg);
    }
}
