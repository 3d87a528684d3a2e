// Stand-in for Agora RTM SDK's io.agora.rtm.SendMessageOptions (offline messaging is not kept: a peer must be online).
package io.agora.rtm;

public class SendMessageOptions {
}
