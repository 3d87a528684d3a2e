// Stand-in for the Hyphenate IM SDK's PathUtil: where chat pictures (e.g. camera shots) are kept,
// under the app's files directory.
package com.hyphenate.util;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        return new File(Utils.getApp().getFilesDir(), "hyphenate/image");
    }
}
