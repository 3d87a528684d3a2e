/*
 * Immutable pair of final int index and type, marked as a LiveEventBus LiveEvent so it can be
 * posted.
 */
package app.event;

/**
 * 索引和类型的数据配对类
 */
public class IndexTypePair  implements com.jeremyliao.liveeventbus.core.LiveEvent {

    public final int index;
    public final int type;

    public IndexTypePair(int index, int type) {
        this.index = index;
        this.type = type;
    }
}
