package app.browser;

import android.view.View;

import app.vimeo.VimeoQualityOption;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A click on a quality row starts downloading that option's url to path through the outer task's
 * fragment, then closes the sheet.
 */
public class VideoPathClickListener implements View.OnClickListener {
    public final BrowserFragment.FetchVimeoConfigTask outer;
    public final VimeoQualityOption item;
    public final String path;
    public final BottomSheetDialog dialog;

    public VideoPathClickListener(BrowserFragment.FetchVimeoConfigTask fetchVimeoConfigTask, VimeoQualityOption vimeoQualityOption, String path1, BottomSheetDialog dialog1) {
        outer=fetchVimeoConfigTask;
       item=vimeoQualityOption;
       path=path1;
       dialog=dialog1;
    }

    @Override
    public void onClick(View view) {
        String token = item.url;
       outer.fragment.startDownload(token, path);
        dialog.dismiss();
    }
}
