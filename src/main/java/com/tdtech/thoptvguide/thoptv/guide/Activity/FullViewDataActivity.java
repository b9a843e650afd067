/*
 * Shows a list of files full screen in a swipeable pager, starting at a chosen position. Share,
 * delete, open and the save-or-delete action icon each get a listener object that is given this
 * activity. Those listeners work from this activity's public fields, so onCreate assigns every
 * field before it wires them. The page listener is called once by hand after setCurrentItem,
 * because a listener added afterwards is not told about the page already showing.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.FullImagePagerAdapter;
import app.listeners.DeleteConfirmClickListener;
import app.listeners.GalleryPageChangeListener;
import app.listeners.OpenFileClickListener;
import app.listeners.SaveVideoClickListener;
import app.listeners.ShareClickListener;

import com.tdtech.thoptvguide.thoptv.guide.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through "ImageDataFile" from "Position". A status ("isStatus" 1, viewMode 0) can be saved
 * into saveFolder; in any other list the action icon deletes.
 */
public class FullViewDataActivity extends AppCompatActivity {
    public ArrayList<File> files;
    public int position;
    public String currentName;
    public String saveFolder;
    public int viewMode;
    public ImageView actionIcon;
    public FullImagePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        // The cast is unchecked, so the sender must put an ArrayList of File under
        // "ImageDataFile".
        this.files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        this.position = getIntent().getIntExtra("Position", 0);
        // The flag is inverted: "isStatus" 1 gives viewMode 0 (save), while 0 or a missing extra
        // gives viewMode 1 (delete).
        this.viewMode = getIntent().getIntExtra("isStatus", 0) == 1 ? 0 : 1;
        // The path ends in a slash, so a file name appended to it lands inside the app's Pictures
        // folder.
        this.saveFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + getString(R.string.app_name) + "/";
        this.actionIcon = findViewById(R.id.ivAction);
        this.actionIcon.setOnClickListener(this.viewMode == 0 ? new SaveVideoClickListener(this) : new DeleteConfirmClickListener(this));
        findViewById(R.id.ivShare).setOnClickListener(new ShareClickListener(this));
        // The separate delete icon always deletes, so in delete mode the action icon and this icon
        // do the same thing.
        findViewById(R.id.ivDelete).setOnClickListener(new DeleteConfirmClickListener(this));
        findViewById(R.id.ivOpen).setOnClickListener(new OpenFileClickListener(this));
        ViewPager viewPager = findViewById(R.id.vpFullView);
        this.pagerAdapter = new FullImagePagerAdapter(this, this.files, this);
        viewPager.setAdapter(this.pagerAdapter);
        viewPager.setCurrentItem(this.position);
        GalleryPageChangeListener pageListener = new GalleryPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        // Selecting the start page fires nothing for a listener added later, so this call sets up
        // the first page's state.
        pageListener.onPageSelected(this.position);
    }
}
