/*
 * Mutable holder of an int code and typed payload that EventBusHelper.postEvent fills and posts.
 */
package app.event;

/**
 * 消息事件数据模型
 */
public class MessageEvent<T> {
    public int code;
    public T data;
}
