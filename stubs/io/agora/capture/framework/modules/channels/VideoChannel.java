// Stand-in for Agora's video capture module io.agora.capture.framework.modules.channels.VideoChannel.
package io.agora.capture.framework.modules.channels;

public class VideoChannel {

    /** The context a channel hands to its preprocessor. */
    public static class ChannelContext {
    }
}
