/*
 * Shows the About Us screen: a pull-to-zoom scroll view whose header and content views are
 * inflated in code, with the text fetched through the presenter. initData registers the activity
 * in the app's activity list, binds views, sets the title and back button, starts the load and
 * then builds the zoom and content views. onDestroy undoes the registration and the binding. The
 * presenter later calls setData with the text.
 */
package com.melsavex.tms.shipper.MVP.AboutUs.View;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.AboutUs.Presenter.AboutUsPresenter;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.zhy.autolayout.AutoLinearLayout;

public class AboutUsActivity extends BaseActivity<AboutUsPresenter, AboutUsActivity> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.scroll_view)
    PullToZoomScrollViewEx scroll_view;

    private Unbinder unbinder;
    /**
     * Not bound by Butter Knife because it sits in the content layout inflated at runtime;
     * loadViewForCode assigns it, and setData relies on it.
     */
    private TextView tv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.aboutus;
    }

    @Override
    protected AboutUsPresenter getPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    protected void initData(Bundle bundle) {
        // Paired with removeActivity in onDestroy so the activity does not stay in the shared list
        // after it is destroyed.
        SampleApplicationLike.activityUtil.addActivity(this);
        // Binding must come before initView, which uses tv_title and ll_btn_left.
        unbinder = ButterKnife.bind(this);
        initView();
        init();
        loadViewForCode();
    }

    private void loadViewForCode() {
        // 在代碼里面給PullToZoomScrollViewEx設置下拉以後的放大View和正常的View
        View zoomView = LayoutInflater.from(AboutUsActivity.this).inflate(
                R.layout.aboutus_zoom_view, null, false);
        View contentView = LayoutInflater.from(AboutUsActivity.this).inflate(
                R.layout.aboutus_content_view, null, false);
        scroll_view.setZoomView(zoomView);
        scroll_view.setScrollContentView(contentView);
        // Looked up under the scroll view's root only after setScrollContentView has attached the
        // content view that holds it.
        tv_content = (TextView) scroll_view.getPullRootView().findViewById(R.id.tv_content);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int mScreenHeight = localDisplayMetrics.heightPixels;
        int mScreenWidth = localDisplayMetrics.widthPixels;
        // The header is full screen width with a 16:9 height; for a width of 1080 px, 1080 / 16f *
        // 9 = 607.5, cast to 607 px.
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth / 16f * 9));
        scroll_view.setHeaderLayoutParams(localObject);
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SampleApplicationLike.activityUtil.removeActivity(this);
        // unbinder is only set in initData, so the check avoids unbinding when it never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        tv_title.setText("关于我们");
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(v -> finish());
    }

    private void init() {
        presenter.loadAboutUs();
    }

    /**
     * Takes the presenter's result; a payload that is not a String makes the cast throw
     * ClassCastException.
     */
    public void setData(Object o) {
        String content= (String) o;
        tv_content.setText(content);
    }
}
