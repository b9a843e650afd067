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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import browser.model.BrowserTabView;
import browser.ui.TabsAdapter;

import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;

import e1.k_2;

import h.a_2;
import h.j_2;
import h.v_2;

import y0.c0_2;
import y0.l0_2;
import y0.m_2;

/**
 * Shows the shared BrowserMainActivity.tabs list as a two-column grid; choosing a tab or a menu
 * entry replaces fragment_container with a new BrowserFragment.
 */
public class ChooseTabsFragment extends m_2 {

  public RecyclerView tabList;

  public BroadcastReceiver tabReceiver;

  // Builds the tab grid and listens for a chosen tab.
  @Override
  public View T(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.browser_fragment_choose_tabs, container,
        false);

    C0(true);
    C0(true);

    a_2 actionBar = ((j_2) i())
        .A();
    ColorDrawable c = new ColorDrawable(Color.TRANSPARENT);
    ((v_2) actionBar).f.setPrimaryBackground(c);
    if (!actionBar.c()) {
      actionBar.g();
    }
    actionBar.e(false);
    actionBar.f(true);
    ((v_2) actionBar)
        .g_3.setTitle("Choose Tab");
    actionBar.d(false);

    tabList = (RecyclerView) v.findViewById(R.id.rv_tab_chooser);
    new LinearLayoutManager(i());
    tabList.setItemAnimator(new k_2());

    tabList.setLayoutManager(new GridLayoutManager(l(), 2));
    // The adapter is given the static tabs list itself, so the grid reflects whatever that list
    // holds.
    tabList.setAdapter(new TabsAdapter(BrowserMainActivity.tabs));
    tabList.l0(BrowserMainActivity.tabIndex);

    // Goes back to the browser once a tab has been chosen.
    tabReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {

        c0_2 fragmentManager = i().u();
        l0_2 transaction = new y0.a_2(
            fragmentManager);
        transaction.f(R.anim.enter, R.anim.exit);
        transaction.e(R.id.fragment_container, new BrowserFragment());
        transaction.c();
      }
    };

    // The action string "tabChoosed" must match the broadcasts sent when a tab is picked; the
    // receiver is registered on the activity and unregistered in U.
    IntentFilter tabChoosed = new IntentFilter("tabChoosed");
    i().registerReceiver(tabReceiver, tabChoosed);

    return v;
  }

  // Releases the tab receiver when the view goes away.
  @Override
  public void U() {
    // Android throws IllegalArgumentException if this receiver was never registered, so this
    // relies on T having run first.
    i().unregisterReceiver(tabReceiver);
    super.U();
  }

  // Fills the options menu.
  @Override
  public void S(Menu menu,
      MenuInflater inflater) {
    inflater.inflate(R.menu.choose_tabs_options_menu, menu);
  }

  // Handles the options menu entries.
  @Override
  public boolean c0(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.nav_choose_tabs_add_new_tab:

        m_2 fragment = new BrowserFragment();
        Bundle b = new Bundle();
        b.putBoolean("addNewTab", true);
        fragment.A0(b);

        c0_2 fragmentManager = i().u();
        l0_2 transaction = new y0.a_2(
            fragmentManager);
        transaction.f(R.anim.enter, R.anim.exit);

        transaction.e(R.id.fragment_container, fragment);
        transaction.c();
        break;
      case R.id.nav_choose_tabs_add_close_all:

        BrowserMainActivity.tabs.clear();
        // The index is reset together with the list so it never keeps pointing at a removed tab.
        BrowserMainActivity.tabIndex = 0;

        c0_2 fragmentManager1 = i().u();
        l0_2 transaction1 = new y0.a_2(
            fragmentManager1);
        transaction1.f(R.anim.enter, R.anim.exit);

        m_2 fragment2 = new BrowserFragment();
        transaction1.e(R.id.fragment_container, fragment2);
        transaction1.c();
        break;
      case R.id.nav_choose_tabs_add_close_all_except_current:

        // The current tab is read before clear() so it can be kept; tabIndex must be inside the
        // list, or get throws IndexOutOfBoundsException.
        BrowserTabView currentTabView = BrowserMainActivity.tabs
            .get(BrowserMainActivity.tabIndex);
        BrowserMainActivity.tabs.clear();
        BrowserMainActivity.tabs.add(currentTabView);
        // The kept tab is now the only entry, so its index is 0.
        BrowserMainActivity.tabIndex = 0;

        c0_2 fragmentManager2 = i().u();
        l0_2 transaction2 = new y0.a_2(
            fragmentManager2);
        transaction2.f(R.anim.enter, R.anim.exit);

        m_2 fragment3 = new BrowserFragment();
        transaction2.e(R.id.fragment_container, fragment3);
        transaction2.c();
        break;
    }

    return false;
  }
}
