// Stand-in for the Banner library (com.youth.banner): page change animations for
// Banner.setBannerAnimation. Default is the plain slide: pages move side by side, untouched.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {

  public static final ViewPager.PageTransformer Default = (page, position) -> {
    page.setAlpha(1f);
    page.setTranslationX(0f);
    page.setScaleX(1f);
    page.setScaleY(1f);
  };
}
