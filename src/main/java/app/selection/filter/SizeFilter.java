/*
 * Rejects picker items that exceed configured limits, returning an IncapableCause with a message,
 * or null when the item passes. Items with a positive C are checked against maxDuration and
 * maxVideoSize. Items whose C is zero are checked against maxImageSize and then against the pixel
 * size read through PhotoMetadataUtils.
 */
package app.selection.filter;

import android.content.Context;
import android.graphics.Point;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

public class SizeFilter extends Filter {

    private int maxWidth, maxHeight, maxVideoSize, maxImageSize, maxDuration;

    /**
     * Constructs a new SizeFilter.
     *
     * @param maxWidth     image max width
     * @param maxHeight    image max height
     * @param maxVideoSize video max size
     * @param maxImageSize image max size
     * @param maxDuration  video max duration
     */
    public SizeFilter(int maxWidth, int maxHeight, int maxVideoSize, int maxImageSize, int maxDuration) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxVideoSize = maxVideoSize;
        this.maxDuration = maxDuration;
        this.maxImageSize = maxImageSize;
    }

    /**
     * Returns a new, empty set on every call.
     */
    @Override
    public Set<MimeType> a() {
        return new HashSet<MimeType>() {
        };
    }

    @Override
    public IncapableCause b(Context context, Item item) {
        // A negative C matches neither branch, so the item passes with no checks.
        if (item.C > 0) {
            if (item.C > maxDuration) {
                return new IncapableCause(1, "图片过长");
            }
            if (item.B > maxVideoSize) {
                return new IncapableCause(1, "视频过大");
            }
        } else if (item.C == 0) {
            if (item.B > maxImageSize) {
                return new IncapableCause(1, "图片过大");
            }
            // Read only after the maxImageSize check has passed, so an item already over that
            // limit skips the content resolver lookup.
            Point size = PhotoMetadataUtils.a(context.getContentResolver(), item.K());
            // For example, with maxWidth 1080 and maxHeight 1920, a 1200 by 800 item fails on
            // width alone.
            if (size.x > maxWidth || size.y > maxHeight || item.B > maxImageSize) {
                return new IncapableCause(1, "图片过大");
            }
        }
        return null;
    }

}
