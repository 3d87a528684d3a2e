/*
 * Stores picker settings in private fields behind plain getters and setters, with no validation
 * and no defaults beyond Java's. Within this class, only imageCount and videoCount change
 * behaviour. Both resolve methods apply the same three-way test to them, so the numeric mode and
 * the MIME type set they pick always correspond. The other values, including the image loader and
 * the size limits, are only held for callers to read.
 */
package app.selection.config;

import java.util.Set;

public class SelectionConfig {
    private boolean showGif;
    private boolean countable;
    private SourceType sourceType;
    private boolean singleSelection;
    private int spanCount;
    private int thumbnailSize;
    private int imageCount;
    private int videoCount;
    private int stripSize;
    private int captureLimit;

    private int maxSelectable;
    private int maxVideoSize;
    private int maxImageSize;

    /**
     * Stays null until setImageLoader is called, and getImageLoader returns whatever was last set.
     */
    private com.zhihu.matisse.engine.ImageEngine imageLoader;


    /**
     * Leaves every field at its Java default: counts are zero, flags are false, and sourceType and
     * imageLoader are null.
     */
    public SelectionConfig() {
    }

    /**
     * 匹配选择类型
     */
    public int resolveSelectionMode() {
        // Only an image count of exactly zero with a positive video count gives 258, e.g. images 0
        // and videos 2. Images 3 with videos 0 gives 257. Both zero, both positive, or any
        // negative count falls through to 259.
        if (getImageCount() == 0 && getVideoCount() > 0) {
            return 258;
        } else {
            if (getImageCount() > 0 && getVideoCount() == 0) {
                return 257;
            } else {
                return 259;
            }
        }
    }

    /**
     * 匹配资源类型
     */
    public Set<com.zhihu.matisse.MimeType> resolveMediaTypes() {
        // Uses the same tests as resolveSelectionMode. Video-only settings give ofVideo where that
        // method gives 258, image-only settings give ofImage with 257, and all others give ofAll
        // with 259.
        if (getImageCount() == 0 && getVideoCount() > 0) {
            return com.zhihu.matisse.MimeType.ofVideo();
        } else {
            if (getImageCount() > 0 && getVideoCount() == 0) {
                return com.zhihu.matisse.MimeType.ofImage();
            } else {
                return com.zhihu.matisse.MimeType.ofAll();
            }
        }
    }

    /**
     * 设置缩略图大小
     */
    public void setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }

    /**
     * 设置资源来源
     */
    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }


    public boolean isSingleSelection() {
        return this.singleSelection;
    }

    public boolean isShowGif() {
        return this.showGif;
    }

    /**
     * 设置显示gif
     */
    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

    public boolean isCountable() {
        return this.countable;
    }

    /**
     * 设置显示排序数字
     */
    public void setCountable(boolean countable) {
        this.countable = countable;
    }

    public int getMaxSelectable() {
        return this.maxSelectable;
    }

    public com.zhihu.matisse.engine.ImageEngine getImageLoader() {
        return this.imageLoader;
    }

    public int getMaxImageSize() {
        return this.maxImageSize;
    }


    public int getImageCount() {
        return imageCount;
    }

    public int getMaxVideoSize() {
        return this.maxVideoSize;
    }

    public int getSpanCount() {
        return this.spanCount;
    }


    public int getCaptureLimit() {
        return captureLimit;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getStripSize() {
        return stripSize;
    }

    public int getThumbnailSize() {
        return this.thumbnailSize;
    }

    public SourceType getSourceType() {
        return this.sourceType;
    }

    /**
     * 是否单选
     */
    public void setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
    }

    /**
     * 设置最大选择数量
     */
    public void setMaxSelectable(int maxSelectable) {
        // Stored as given, with no check against imageCount or videoCount.
        this.maxSelectable = maxSelectable;
    }

    /**
     * 设置图片加载库
     */
    public void setImageLoader(com.zhihu.matisse.engine.ImageEngine imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * 设置图片限制
     */
    public void setMaxImageSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    /**
     * 匹配选择类型-图片
     */
    public void setImageCount(int imageCount) {
        // Together with setVideoCount, this decides the result of both resolve methods. The value
        // is not otherwise checked.
        this.imageCount = imageCount;
    }

    /**
     * 设置视频限制
     */
    public void setMaxVideoSize(int maxVideoSize) {
        this.maxVideoSize = maxVideoSize;
    }

    /**
     * 设置列表列数
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }


    /**
     * 设置默认拍摄大小
     */
    public void setCaptureLimit(int captureLimit) {
        this.captureLimit = captureLimit;
    }

    /**
     * 匹配选择类型-视频
     */
    public void setVideoCount(int videoCount) {
        // Any positive value combined with an imageCount of 0 switches both resolve methods to the
        // video-only branch.
        this.videoCount = videoCount;
    }

    /**
     * 设置展示列间距
     */
    public void setStripSize(int stripSize) {
        this.stripSize = stripSize;
    }
}
