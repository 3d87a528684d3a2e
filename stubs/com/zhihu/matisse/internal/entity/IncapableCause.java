// Stand-in for Matisse's IncapableCause: why an item cannot be picked, and how to show it.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final int mode;
    public final String message;

    public IncapableCause(int mode, String message) {
        this.mode = mode;
        this.message = message;
    }
}
