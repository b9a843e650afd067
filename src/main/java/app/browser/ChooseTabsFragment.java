/*
 * Shows the browser's open tabs in a two-column grid and leaves for a new BrowserFragment when a
 * tab is chosen or a menu action changes the tab list. The grid is built from the static
 * BrowserMainActivity.tabs list and tabIndex, which the menu actions also rewrite, so those shared
 * fields carry the result to the next screen. onCreateView registers a receiver for the
 * "tabChoosed" broadcast and onDestroyView unregisters it, so the two must stay paired. The
 * receiver and each menu action replace fragment_container using the same enter and exit
 * animations.
 */
package app.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.webview.BrowserTabView;
import browser.ui.TabsAdapter;

import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;

public class ChooseTabsFragment extends Fragment {

  public RecyclerView tabList;

  public BroadcastReceiver tabReceiver;

  // Builds the tab grid and listens for a chosen tab.
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.browser_fragment_choose_tabs, container,
        false);

    setHasOptionsMenu(true);
    setHasOptionsMenu(true);

    // The cast requires the host activity to be an AppCompatActivity with a support action bar;
    // the transparent background, title and display flags are set again each time the view is
    // built.
    ActionBar actionBar = ((AppCompatActivity) getActivity())
        .getSupportActionBar();
    ColorDrawable c = new ColorDrawable(Color.TRANSPARENT);
    actionBar.setBackgroundDrawable(c);
    if (!actionBar.isShowing()) {
      actionBar.show();
    }
    actionBar.setDisplayHomeAsUpEnabled(false);
    actionBar.setDisplayShowTitleEnabled(true);
    actionBar
        .setTitle("Choose Tab");
    actionBar.setDisplayShowCustomEnabled(false);

    tabList = rootView.findViewById(R.id.rv_tab_chooser);
    new LinearLayoutManager(getActivity());
    tabList.setItemAnimator(new DefaultItemAnimator());

    // With two columns, scrolling to tabIndex brings the current tab into view; for example, index
    // 5 sits in the third row.
    tabList.setLayoutManager(new GridLayoutManager(getContext(), 2));
    // The adapter is built from the shared static tab list, so the grid shows whatever
    // BrowserMainActivity.tabs holds when this view is created.
    tabList.setAdapter(new TabsAdapter(BrowserMainActivity.tabs));
    tabList.scrollToPosition(BrowserMainActivity.tabIndex);

    // Goes back to the browser once a tab has been chosen.
    tabReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {

        // Replacing this fragment destroys its view, and onDestroyView then unregisters this same
        // receiver.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit);
        transaction.replace(R.id.fragment_container, new BrowserFragment());
        transaction.commit();
      }
    };

    // The action string "tabChoosed" must match the broadcasts sent when a tab is picked; the
    // receiver is registered on the activity and unregistered in onDestroyView.
    IntentFilter tabChoosed = new IntentFilter("tabChoosed");
    getActivity().registerReceiver(tabReceiver, tabChoosed);

    return rootView;
  }

  // Releases the tab receiver when the view goes away.
  @Override
  public void onDestroyView() {
    // Android throws IllegalArgumentException if this receiver was never registered, so this
    // relies on onCreateView having run first.
    getActivity().unregisterReceiver(tabReceiver);
    super.onDestroyView();
  }

  // Fills the options menu.
  @Override
  public void onCreateOptionsMenu(Menu menu,
      MenuInflater inflater) {
    inflater.inflate(R.menu.choose_tabs_options_menu, menu);
  }

  // Handles the options menu entries.
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Each case ends by putting a new BrowserFragment in the container; the cases differ only in
    // the arguments passed and in how they reshape the shared tab list first.
    switch (item.getItemId()) {
      case R.id.nav_choose_tabs_add_new_tab:

        Fragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        // Only this case passes arguments; the "addNewTab" flag goes to the new BrowserFragment,
        // and the tab list itself is left unchanged.
        args.putBoolean("addNewTab", true);
        fragment.setArguments(args);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit);

        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        break;
      case R.id.nav_choose_tabs_add_close_all:

        // tabIndex is reset to 0 so it no longer refers to a position in the emptied list.
        BrowserMainActivity.tabs.clear();
        BrowserMainActivity.tabIndex = 0;

        FragmentManager fragmentManager1 = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction1 = fragmentManager1.beginTransaction();
        transaction1.setCustomAnimations(R.anim.enter, R.anim.exit);

        Fragment fragment2 = new BrowserFragment();
        transaction1.replace(R.id.fragment_container, fragment2);
        transaction1.commit();
        break;
      case R.id.nav_choose_tabs_add_close_all_except_current:

        // The current tab is read before clear(), because clearing drops it, and then it is added
        // back as the only entry, so tabIndex becomes 0. For example, four tabs with tabIndex 2
        // leave that one tab at index 0.
        BrowserTabView currentTabView = BrowserMainActivity.tabs
            .get(BrowserMainActivity.tabIndex);
        BrowserMainActivity.tabs.clear();
        BrowserMainActivity.tabs.add(currentTabView);
        BrowserMainActivity.tabIndex = 0;

        FragmentManager fragmentManager2 = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
        transaction2.setCustomAnimations(R.anim.enter, R.anim.exit);

        Fragment fragment3 = new BrowserFragment();
        transaction2.replace(R.id.fragment_container, fragment3);
        transaction2.commit();
        break;
    }

    return false;
  }
}
