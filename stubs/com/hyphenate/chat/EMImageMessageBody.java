// Stand-in for the Hyphenate IM SDK's EMImageMessageBody: a picture message's content. In one
// process the receiver reads the same local Uri the sender picked.
package com.hyphenate.chat;

import android.net.Uri;

public class EMImageMessageBody extends EMMessageBody {
    private final Uri localUri;

    public EMImageMessageBody(Uri localUri) {
        this.localUri = localUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    @Override
    public String toString() {
        return "image:" + localUri;
    }
}
