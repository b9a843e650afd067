/*
 * Shows one full-screen page per file in a ViewPager, loading each file's path into an image view
 * with Glide. Pages are inflated on demand in instantiateItem, added to the container and returned
 * as the page key, so isViewFromObject just compares the view with that key and destroyItem
 * removes that same view again. A play button appears only for .mp4 files and gets an
 * ExternalPlayerClickListener built from this adapter and the page position. Because
 * getItemPosition reports every page as gone, notifyDataSetChanged rebuilds all pages.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.tdtech.thoptvguide.thoptv.guide.Activity.FullViewDataActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import com.bumptech.glide.Glide;

public class FullImagePagerAdapter extends PagerAdapter {
    public Activity activity;
    public ArrayList<File> imagePaths;
    public LayoutInflater inflater;

    public FullImagePagerAdapter(Activity activity, ArrayList<File> imagePaths, FullViewDataActivity fullViewDataActivity) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        View page = this.inflater.inflate(R.layout.item_image_status_view, viewGroup, false);
        ImageView imageView = page.findViewById(R.id.im_fullViewImage);
        ImageView playButton = page.findViewById(R.id.im_vpPlay);
        Activity activity = this.activity;
        // Throws a NullPointerException carrying this message when no activity was given, before
        // Glide is asked to load anything.
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        Glide.with(activity).load(this.imagePaths.get(position).getPath()).into(imageView);
        viewGroup.addView(page, 0);
        // show the play button only for videos
        if (this.imagePaths.get(position).getName().substring(this.imagePaths.get(position).getName().lastIndexOf(".")).equals(".mp4")) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
        playButton.setOnClickListener(new ExternalPlayerClickListener(this, position));
        return page;
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    // always report items as changed so pages are recreated
    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }
}
