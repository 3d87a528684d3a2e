// Stand-in for Matisse's Filter: a = the media types it applies to, b = the reason an item is
// refused (null when it passes).
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    protected abstract Set<MimeType> a();

    public abstract IncapableCause b(Context context, Item item);
}
