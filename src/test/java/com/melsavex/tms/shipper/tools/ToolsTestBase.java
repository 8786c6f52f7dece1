package com.melsavex.tms.shipper.tools;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.melsavex.tms.shipper.AppTestBase;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Start.View.StartActivity;
import com.melsavex.tms.shipper.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Starts the app from its splash screen, reads lists as they are bound, and reaches into the map
 * SDK, which under Robolectric keeps its map calls but draws nothing and takes no touches.
 */
abstract class ToolsTestBase extends AppTestBase {

  /** What each row of a list shows, every row bound as the list binds it. */
  static List<List<String>> rows(RecyclerView list) {
    List<List<String>> out = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      out.add(texts(row(list, i)));
    }
    return out;
  }

  /** One row of a list, bound as the list binds it (its click handlers work as on screen). */
  @SuppressWarnings("unchecked")
  static View row(RecyclerView list, int position) {
    RecyclerView.Adapter adapter = list.getAdapter();
    RecyclerView.ViewHolder holder =
        adapter.createViewHolder(list, adapter.getItemViewType(position));
    adapter.bindViewHolder(holder, position);
    return holder.itemView;
  }

  /** The map SDK's own object behind an AMap. */
  private static Field delegateField() {
    for (Field f : AMap.class.getDeclaredFields()) {
      if (f.getType() == IAMap.class) {
        f.setAccessible(true);
        return f;
      }
    }
    throw new AssertionError("AMap has no IAMap");
  }

  /** A tap on the map: the click listener the screen gave the map gets the map's centre. */
  static void tapMap(AMap map) throws Exception {
    Object delegate = delegateField().get(map);
    for (Class<?> c = delegate.getClass(); c != null; c = c.getSuperclass()) {
      for (Field f : c.getDeclaredFields()) {
        if (f.getType() == AMap.OnMapClickListener.class) {
          f.setAccessible(true);
          AMap.OnMapClickListener listener = (AMap.OnMapClickListener) f.get(delegate);
          if (listener == null) {
            throw new AssertionError("the map has no click listener");
          }
          listener.onMapClick(map.getCameraPosition().target);
          idleFor(100);
          return;
        }
      }
    }
    throw new AssertionError("no click listener field in the map SDK");
  }

  /**
   * From now on, keeps the points of every line drawn on the map (the calls still reach the SDK).
   */
  static List<List<LatLng>> recordLines(AMap map) throws Exception {
    Field field = delegateField();
    Object real = field.get(map);
    Set<Class<?>> interfaces = new LinkedHashSet<>();
    for (Class<?> c = real.getClass(); c != null; c = c.getSuperclass()) {
      for (Class<?> i : c.getInterfaces()) {
        interfaces.add(i);
      }
    }
    List<List<LatLng>> lines = new ArrayList<>();
    Object proxy = Proxy.newProxyInstance(real.getClass().getClassLoader(),
        interfaces.toArray(new Class<?>[0]), (p, method, args) -> {
          if (method.getName().equals("addPolyline")) {
            lines.add(new ArrayList<>(((PolylineOptions) args[0]).getPoints()));
          }
          try {
            return method.invoke(real, args);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
        });
    field.set(map, proxy);
    return lines;
  }
}
