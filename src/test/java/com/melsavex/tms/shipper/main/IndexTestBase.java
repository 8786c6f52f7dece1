package com.melsavex.tms.shipper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.melsavex.tms.shipper.AppTestBase;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the main-screen tests share: a server as seeded for each test, the app started from its
 * splash screen, IndexActivity's tabs and fragments, and the lists and grids read as shown.
 */
abstract class IndexTestBase extends AppTestBase {

  /** The first text of each row of a list: the driver names of the car lists. */
  static List<String> names(RecyclerView list) {
    List<String> out = new ArrayList<>();
    for (List<String> row : rowTexts(list)) {
      out.add(row.get(0));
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
}
