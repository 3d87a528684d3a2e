// Stand-in for Agora RTC SDK's io.agora.rtc.mediaio.IVideoSource: a custom video source the engine starts while it
// publishes in a channel and stops when it leaves.
package io.agora.rtc.mediaio;

public interface IVideoSource {
    boolean onStart();

    void onStop();
}
