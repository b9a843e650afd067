package app.browser;

import android.view.View;

import app.vimeo.VimeoQualityOption;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A click on a quality row downloads that option's url as videoName through the outer task's
 * fragment, then closes the sheet.
 */
public class VideoPathClickListener implements View.OnClickListener {
    public final BrowserFragment.FetchVimeoConfigTask outer;
    public final VimeoQualityOption option;
    public final String videoName;
    public final BottomSheetDialog dialog;

    public VideoPathClickListener(BrowserFragment.FetchVimeoConfigTask fetchVimeoConfigTask, VimeoQualityOption vimeoQualityOption, String videoName, BottomSheetDialog dialog) {
        outer=fetchVimeoConfigTask;
       option=vimeoQualityOption;
       this.videoName=videoName;
       this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        String token = option.url;
       outer.fragment.startDownload(token, videoName);
        dialog.dismiss();
    }
}
