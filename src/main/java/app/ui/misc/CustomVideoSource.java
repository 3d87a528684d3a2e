package app.ui.misc;

import io.agora.rtc.mediaio.IVideoSource;

/**
 * 自定义视频源：FaceTCActivity 将其设置给 RTC 引擎，引擎在发布时启动、离开频道时停止它。
 * 帧由人脸检测推送（FaceTCActivity 尚未实现），这里只接受启动与停止。
 */
public class CustomVideoSource implements IVideoSource {

    @Override
    public boolean onStart() {
        return true;
    }

    @Override
    public void onStop() {
    }
}
