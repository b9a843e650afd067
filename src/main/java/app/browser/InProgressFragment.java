/*
 * Shows downloads in progress through ProgressAdapter and keeps an empty-state view in step with
 * Downloader_service.activeDownloads. A broadcast receiver, registered in onCreateView and
 * unregistered in onDestroyView, refreshes the list on CODE 1 and toggles the empty view on CODE
 * 2. Also, a single delayed check 500 ms after the view is created shows the empty view when no
 * downloads are active.
 */
package app.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import browser.ui.ProgressAdapter;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.browser.Service.Downloader_service;

public class InProgressFragment extends Fragment {
    /**
     * Static, so it holds the adapter of the most recently created view; each onCreateView
     * replaces it.
     */
    public static ProgressAdapter progressAdapter;

    public View rootView;
    public RecyclerView progressList;
    public LinearLayout emptyView;

    public InProgressFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.browser_fragment_progress, container, false);
        AdManager.getInstance(getActivity()).showNative((ViewGroup) rootView.findViewById(R.id.ads1));
        setHasOptionsMenu(true);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        ColorDrawable colorDrawable
                = new ColorDrawable(Color.TRANSPARENT);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setTitle("In Progress");
        emptyView = rootView.findViewById(R.id.pr_empty_view_container);
        progressAdapter = new ProgressAdapter(getActivity());
        progressList = rootView.findViewById(R.id.progress_ly_listview);

        progressList.setLayoutManager(new LinearLayoutManager(getContext()));
        progressList.setAdapter(progressAdapter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An intent without CODE reads as 0 and changes nothing.
                int code = intent.getIntExtra("CODE", 0);
                if (code == 1) {
                    progressAdapter.notifyDataSetChanged();
                } else if (code == 2) {
                    // A non-zero count hides the empty view; zero shows it if it is not already on
                    // screen.
                    if (Downloader_service.activeDownloads != 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        if (!emptyView.isShown()) {
                            emptyView.setVisibility(View.VISIBLE);

                        }

                    }
                }
            }
        }

                ;

        //registering broadcast receiver to get updates related to downloads

        getActivity().registerReceiver(downloadReceiver, new IntentFilter("downloadServcAdapter_"));


        // Handler() binds to the main thread's looper here; the check runs once, 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Downloader_service.activeDownloads == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }, 500);
        return rootView;

    }

    /**
     * Held as a field so onDestroyView can unregister the same instance.
     */
    public BroadcastReceiver downloadReceiver;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
