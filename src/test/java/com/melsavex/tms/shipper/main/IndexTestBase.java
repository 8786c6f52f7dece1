package com.melsavex.tms.shipper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.AppTestBase;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Start.View.StartActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * What the main-screen tests share: a server as seeded for each test, the app started from its
 * splash screen, IndexActivity's tabs and fragments, and the lists and grids read as shown.
 */
abstract class IndexTestBase extends AppTestBase {

  /** Taps the given bottom tab, as a person would. */
  static void tab(IndexActivity index, int position) {
    TabLayout tabs = index.findViewById(R.id.tabLayout);
    ((View) tabs.getTabAt(position).getCustomView().getParent()).performClick();
    idleFor(100);
  }

  /** The fragment of the given class shown anywhere inside the screen. */
  static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
    F found = find(activity.getSupportFragmentManager(), cls);
    if (found == null) {
      throw new AssertionError("no " + cls.getSimpleName());
    }
    return found;
  }

  /** The fragment of the given class inside another fragment. */
  static <F extends Fragment> F fragment(Fragment parent, Class<F> cls) {
    F found = find(parent.getChildFragmentManager(), cls);
    if (found == null) {
      throw new AssertionError("no " + cls.getSimpleName());
    }
    return found;
  }

  private static <F extends Fragment> F find(FragmentManager manager, Class<F> cls) {
    for (Fragment f : manager.getFragments()) {
      if (cls.isInstance(f)) {
        return cls.cast(f);
      }
      F inner = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
      if (inner != null) {
        return inner;
      }
    }
    return null;
  }

  /** What each row of a list shows, every row bound as the list binds it. */
  static List<List<String>> rows(RecyclerView list) {
    RecyclerView.Adapter adapter = list.getAdapter();
    List<List<String>> out = new ArrayList<>();
    for (int i = 0; i < adapter.getItemCount(); i++) {
      out.add(texts(row(list, i)));
    }
    return out;
  }

  /** One row of a list, bound as the list binds it (its buttons work as on screen). */
  @SuppressWarnings("unchecked")
  static View row(RecyclerView list, int position) {
    RecyclerView.Adapter adapter = list.getAdapter();
    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
    adapter.bindViewHolder(holder, position);
    return holder.itemView;
  }

  /** Taps the cell of a grid that shows the text. */
  static void pick(View root, int gridId, String text) {
    AdapterView<?> grid = root.findViewById(gridId);
    Adapter adapter = grid.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      View cell = adapter.getView(i, null, grid);
      if (texts(cell).contains(text)) {
        grid.performItemClick(cell, i, adapter.getItemId(i));
        idleFor(100);
        return;
      }
    }
    throw new AssertionError("the grid shows no " + text);
  }

  /** The first text of each row of a list: the driver names of the car lists. */
  static List<String> names(RecyclerView list) {
    List<String> out = new ArrayList<>();
    for (List<String> row : rows(list)) {
      out.add(row.get(0));
    }
    return out;
  }

  /** The texts of every cell of a grid. */
  static List<String> gridTexts(View root, int gridId) {
    AdapterView<?> grid = root.findViewById(gridId);
    List<String> out = new ArrayList<>();
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      out.addAll(texts(grid.getAdapter().getView(i, null, grid)));
    }
    return out;
  }

  /** The cell of a grid that shows the text, as the grid builds it (its own click handler set). */
  static View historyCell(View root, int gridId, String text) {
    AdapterView<?> grid = root.findViewById(gridId);
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      View cell = grid.getAdapter().getView(i, null, grid);
      if (texts(cell).contains(text)) {
        return clickable(cell);
      }
    }
    throw new AssertionError("the grid shows no " + text);
  }

  private static View clickable(View view) {
    if (view.hasOnClickListeners()) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View hit = clickable(((ViewGroup) view).getChildAt(i));
        if (hit != null) {
          return hit;
        }
      }
    }
    return null;
  }

  /** The screen the given one started last; it must be of the given class. */
  static Intent opened(Activity from, Class<?> screen) {
    Intent next = shadowOf(from).getNextStartedActivity();
    assertNotNull(screen.getSimpleName() + " was not started", next);
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return next;
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** Logs in on the phone-and-password page of a login screen the app opened itself. */
  static void logIn(LoginNewActivity login, String phone, String password) {
    ViewPager pager = login.findViewById(R.id.viewPager);
    click(login, R.id.tv_userlogin_p);
    View page = pagerPage(pager, R.id.tv_userlogin_v);
    type(page, R.id.et_account, phone);
    type(page, R.id.et_login_password, password);
    click(page, R.id.ll_agreement);
    click(page, R.id.btn_pwd_login);
    waitUntil("login (last toast: " + toast() + ")",
        () -> !SharedPreferencesUtil.getSP(login, "token").isEmpty());
  }
}
