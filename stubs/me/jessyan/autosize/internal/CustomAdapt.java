// Stand-in for AndroidAutoSize's CustomAdapt: an activity names the side and size (dp) its layout
// is designed for.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
