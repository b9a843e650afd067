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

    public FullImagePagerAdapter(Activity activity, ArrayList<File> arrayList, FullViewDataActivity fullViewDataActivity) {
        this.activity = activity;
        this.imagePaths = arrayList;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int i) {
        View inflate = this.inflater.inflate(R.layout.item_image_status_view, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.im_fullViewImage);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.im_vpPlay);
        Activity activity = this.activity;
        // A null activity stops here with NullPointerException before any load starts.
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        Glide.with(activity).load(this.imagePaths.get(i).getPath()).into(imageView);
        viewGroup.addView(inflate, 0);
        // show the play button only for videos
        if (this.imagePaths.get(i).getName().substring(this.imagePaths.get(i).getName().lastIndexOf(".")).equals(".mp4")) {
            imageView2.setVisibility(View.VISIBLE);
        } else {
            imageView2.setVisibility(View.GONE);
        }
        imageView2.setOnClickListener(new ExternalPlayerClickListener(this, i));
        return inflate;
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    // always report items as changed so pages are recreated
    @Override
    public int getItemPosition(Object obj) {
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Each page's key is its own inflated view, as returned above. A page therefore matches
        // only its own view, and removal casts the key back to View.
        return view.equals(obj);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }
}
