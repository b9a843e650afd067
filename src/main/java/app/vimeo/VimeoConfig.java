package app.vimeo;

import java.util.ArrayList;

/** What a Vimeo player config offers: the video's title and its quality options. */
public class VimeoConfig {
    public final String title;
    /**
     * Filled by VimeoApi.fetchConfig after construction, in the config's order; it may stay empty.
     */
    public final ArrayList<VimeoQualityOption> qualityOptions = new ArrayList<>();

    public VimeoConfig(String title) {
        this.title = title;
    }
}
