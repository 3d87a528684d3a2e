// Stand-in for Agora RTM SDK's io.agora.rtm.RtmChannelListener.
package io.agora.rtm;

import java.util.List;

public interface RtmChannelListener {
    void onAttributesUpdated(List<RtmChannelAttribute> attributes);

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
