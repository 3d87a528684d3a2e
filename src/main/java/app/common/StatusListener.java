/*
 * Callback interface for reporting counts, progress, rectangle positions, and text with unread and
 * extra counts to a listener.
 */
package app.common;

/**
 * 状态更新监听器
 */
public interface StatusListener {

    void onCountChanged(int count,int maxSeconds);

    void onProgressChanged(int state, int maxSeconds);
    void onRectChanged(int state, int maxSeconds, int currentPoint, int currentPoint2);


    void onTextUpdated(String text, int unReadNum, int canerCnt);
}
