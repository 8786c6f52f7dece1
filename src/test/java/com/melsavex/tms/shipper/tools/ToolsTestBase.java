package com.melsavex.tms.shipper.tools;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.melsavex.tms.shipper.AppTestBase;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reaches into the map SDK, which under Robolectric keeps its map calls but draws nothing and
 * takes no touches.
 */
abstract class ToolsTestBase extends AppTestBase {

  /**
   * From now on, keeps the points of every line drawn on the map (the calls still reach the SDK).
   */
  static List<List<LatLng>> recordLines(AMap map) throws Exception {
    Field field = mapDelegateField();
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
