/*
 * Same shape as MessageEvent but a separate class, so only the sticky subscriber receives these.
 */
package app.event;

/**
 * 粘性消息事件数据模型
 */
public class StickyMessageEvent<T> {
    public int code;
    public T data;
}
