/*
 * List entry for a multi-item adapter: getItemType returns itemType, TYPE_IMAGE 1 or TYPE_VIDEO 2,
 * which lets the library's adapter pick a layout for each row.
 */
package app.ui.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MediaItem implements MultiItemEntity {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public String title;
    public int itemType;
    public String url;
    /**
     * Stored with the item for grid layouts; nothing in this class reads it.
     */
    public int spanSize;

    @Override
    public int getItemType() {
        return itemType;
    }

    public MediaItem(String title, int itemType, String url, int spanSize) {
        this.title = title;
        this.itemType = itemType;
        this.url = url;
        this.spanSize = spanSize;
    }
}
