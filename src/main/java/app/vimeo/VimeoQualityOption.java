package app.vimeo;

/** One downloadable rendition of a Vimeo video: its quality label (e.g. "720p") and file URL. */
public class VimeoQualityOption {
    public final String quality;
    public final String url;

    /**
     * VimeoApi passes both values as read from the JSON.
     */
    public VimeoQualityOption(String quality, String url) {
        this.quality = quality;
        this.url = url;
    }
}
