// Stand-in for the Banner library (com.youth.banner): an image carousel. start() makes one page per
// image given to setImages, filled by the ImageLoader, in a ViewPager with a row of dots below;
// with auto play on, it moves to the next page every delay time and wraps from the last to the
// first. Auto play pauses while the banner is off the window.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

  private final ViewPager viewPager;
  private final LinearLayout indicator;
  private final int dotSize;
  private List<?> images = new ArrayList<>();
  private ImageLoader imageLoader;
  private boolean autoPlay = true;
  private int delayTime = 2000;
  private int bannerStyle = 1;
  private int indicatorGravity = 6;
  private boolean started;

  private final Runnable autoPlayTask = new Runnable() {
    @Override
    public void run() {
      int count = images.size();
      if (count > 1) {
        int next = (viewPager.getCurrentItem() + 1) % count;
        viewPager.setCurrentItem(next, next != 0);
        postDelayed(this, delayTime);
      }
    }
  };

  public Banner(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    dotSize = (int) (8 * density);
    viewPager = new ViewPager(context);
    addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    indicator = new LinearLayout(context);
    indicator.setOrientation(LinearLayout.HORIZONTAL);
    LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    indicatorParams.bottomMargin = (int) (10 * density);
    addView(indicator, indicatorParams);
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        selectDot(position);
      }
    });
  }

  /** The images, one page each, in list order; each item goes to the ImageLoader as it is. */
  public Banner setImages(List<?> images) {
    this.images = images;
    return this;
  }

  public Banner setImageLoader(ImageLoader imageLoader) {
    this.imageLoader = imageLoader;
    return this;
  }

  public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
    viewPager.setPageTransformer(true, transformer);
    return this;
  }

  /** 0 shows no indicator; any other style shows the row of dots. */
  public Banner setBannerStyle(int bannerStyle) {
    this.bannerStyle = bannerStyle;
    return this;
  }

  /** Where the dots sit: 5 left, 6 center, 7 right. */
  public Banner setIndicatorGravity(int indicatorGravity) {
    this.indicatorGravity = indicatorGravity;
    return this;
  }

  /** Milliseconds each page stays before auto play moves on. */
  public Banner setDelayTime(int delayTime) {
    this.delayTime = delayTime;
    return this;
  }

  public Banner isAutoPlay(boolean autoPlay) {
    this.autoPlay = autoPlay;
    return this;
  }

  /** Builds the pages and dots from the settings so far and begins auto play. */
  public Banner start() {
    removeCallbacks(autoPlayTask);
    viewPager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return images.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.displayImage(getContext(), images.get(position), imageView);
        container.addView(imageView);
        return imageView;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });

    indicator.removeAllViews();
    indicator.setVisibility(bannerStyle == 0 ? GONE : VISIBLE);
    int horizontal = indicatorGravity == 5 ? Gravity.LEFT
        : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
    ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
    for (int i = 0; i < images.size(); i++) {
      View dot = new View(getContext());
      GradientDrawable shape = new GradientDrawable();
      shape.setShape(GradientDrawable.OVAL);
      dot.setBackground(shape);
      LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
      dotParams.leftMargin = dotSize / 2;
      dotParams.rightMargin = dotSize / 2;
      indicator.addView(dot, dotParams);
    }
    selectDot(0);
    indicator.requestLayout();

    started = true;
    if (autoPlay) {
      postDelayed(autoPlayTask, delayTime);
    }
    return this;
  }

  private void selectDot(int position) {
    for (int i = 0; i < indicator.getChildCount(); i++) {
      ((GradientDrawable) indicator.getChildAt(i).getBackground())
          .setColor(i == position ? Color.WHITE : 0x88FFFFFF);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (started && autoPlay) {
      removeCallbacks(autoPlayTask);
      postDelayed(autoPlayTask, delayTime);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(autoPlayTask);
    super.onDetachedFromWindow();
  }
}
