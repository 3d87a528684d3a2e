// Stand-in for the Hyphenate IM SDK's EMNormalFileMessageBody: a file message's content. In one
// process the receiver reads the same local Uri the sender picked.
package com.hyphenate.chat;

import android.net.Uri;

public class EMNormalFileMessageBody extends EMMessageBody {
    private final Uri localUri;

    public EMNormalFileMessageBody(Uri localUri) {
        this.localUri = localUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public String getFileName() {
        return localUri.getLastPathSegment();
    }

    @Override
    public String toString() {
        return "file:" + localUri;
    }
}
