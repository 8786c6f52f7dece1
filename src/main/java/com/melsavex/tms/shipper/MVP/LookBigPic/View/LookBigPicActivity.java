/*
 * Shows a list of image URLs from the launching Intent as swipeable, zoomable pages, and closes on
 * a tap. initData registers the activity, binds views, and reads the extras "list" and "type". It
 * then builds the pager before jumping to the start page. onDestroy undoes the registration and
 * the view binding.
 */
package com.melsavex.tms.shipper.MVP.LookBigPic.View;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bm.library.PhotoView;
import com.squareup.picasso.Picasso;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.LookBigPic.Presenter.LookBigPicPresenter;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;

import java.util.List;

public class LookBigPicActivity extends BaseActivity<LookBigPicPresenter,LookBigPicActivity> {
    @BindView(R.id.pager)
    ViewPager pager;
    private Unbinder unbinder;

    /**
     * Image URLs from the "list" extra; may be null, in which case the pager shows no pages.
     */
    List<String> picList;

    /**
     * One-based index of the page to open first, or -1 when the "type" extra is absent.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.lookbigpic;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected LookBigPicPresenter getPresenter() {
        return new LookBigPicPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SampleApplicationLike.activityUtil.addActivity(this);
        // Binding must happen before initView, which uses the bound pager.
        unbinder = ButterKnife.bind(this);
        picList = getIntent().getStringArrayListExtra("list");
        type = getIntent().getIntExtra("type", -1);
        initView();
        init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SampleApplicationLike.activityUtil.removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 大图
     */
    private void initView() {

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Guards a missing "list" extra so the pager reports zero pages instead of
                // throwing.
                return picList == null ? 0 : picList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new PhotoView added to the container and returned as the page
                // key, which isViewFromObject compares by identity.
                final PhotoView photoView = new PhotoView(LookBigPicActivity.this);
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(photoView);
                // Picasso loads the URL asynchronously into the view after it is already attached
                // to the container.
                Picasso.with(LookBigPicActivity.this).load(picList.get(position)).into(photoView);
                if (Build.VERSION.SDK_INT >= 21) {
                    // A tap on the image closes the screen.
                    photoView.setOnClickListener(v -> finish());
                } else {
                    photoView.setOnClickListener(v -> finish());
                }
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key returned by instantiateItem is the view itself, so it can be removed
                // directly.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

        });
    }
    private void init() {
        // type is one-based: type 3 selects page index 2; 0 or the default -1 leaves the first
        // page shown.
        if (type > 0) {
            pager.setCurrentItem(type - 1);//显示当前图片
        }
    }

}
