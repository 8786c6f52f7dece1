/*
 * Shows a paged, searchable list of drivers and returns the chosen one to the caller. Loads go
 * through the presenter, which calls back setDiverListData or setDiverListError. The fresh field
 * records whether the pending load replaces the list (0) or appends a page (1), so those callbacks
 * know what to close and whether to merge. The page, rows and searchdiver fields are shared by the
 * first load, the search button, pull-to-refresh and load-more. Tapping a row opens the driver's
 * detail screen, while the order button ends this screen with result code 1 and the driver's
 * fields as extras.
 */
package com.melsavex.tms.shipper.MVP.ChooseDiver.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.evtevia.Util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.ChooseDiver.Model.DiverListResponse;
import com.melsavex.tms.shipper.MVP.ChooseDiver.Presenter.ChooseDiverPresenter;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View.ChooserDiverDetailActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseDiverActivity extends BaseActivity<ChooseDiverPresenter ,ChooseDiverActivity> {
    @BindView(R.id.choosediver_refreshLayout)
    SmartRefreshLayout choosediver_refreshLayout;
    @BindView(R.id.choosediver_recyclerView)
    RecyclerView choosediver_recyclerView;
    @BindView(R.id.btn_diver_search)
    Button btn_diver_search;
    @BindView(R.id.et_searchdiver)
    EditText et_searchdiver;
    @BindView(R.id.list_null)
    LinearLayout list_null;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.ll_windows)
    LinearLayout ll_windows;

    /**
     * Null until the first successful load. Load-more appends to it, or sets it when no replace
     * has succeeded yet.
     */
    private List<DiverListResponse> listData;
    private Unbinder unbinder;
    /**
     * Page size sent with each request; initView sets it from VUtils.count.
     */
    private int rows;
    /**
     * Number of the last requested page, starting at 1.
     */
    private int page;
    private MyCommonAdapter myCommonAdapter;
    /**
     * Is -1 until initData. 0 means the pending load replaces the list and 1 means it appends a
     * page. It must be set before each request, since both callbacks read it.
     */
    private int fresh=-1;
    /**
     * Key from the last search button press, null before any press. Refresh and load-more reuse it
     * even if the text field has changed since.
     */
    private String searchdiver;


    @Override
    protected ChooseDiverPresenter getPresenter() {
        return new ChooseDiverPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and removed in onDestroy, so the two calls stay paired.
        SampleApplicationLike.activityUtil.addActivity(this);
        // Keeps the keyboard hidden when the screen opens, even though it has a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Binding must come before initView and init, which use the bound views.
        unbinder= ButterKnife.bind(this);
        initView();
        init();
        // This runs after initView, so the first load uses rows = VUtils.count and a null search
        // key, and its result is handled as a replace.
        fresh=0;
        page=1;
        presenter.loadDiverListSearchData(searchdiver,page,rows,true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choosediver;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request's progress before the bound views are released below.
        presenter.clearProgressSubscriberList();
        SampleApplicationLike.activityUtil.removeActivity(this);
        if (unbinder!=null){
            unbinder.unbind();
        }

    }
    private void initView() {
        tv_title.setText("选择司机");
        // The left header button closes the screen without setting a result.
        ll_btn_left.setOnClickListener(view -> finish());
        ll_btn_left.setVisibility(View.VISIBLE);
        page=1;
        rows= VUtils.count;
        choosediver_refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The layout field is null after unbind, so a refresh that arrives that late makes
                // no request.
                if (choosediver_refreshLayout!=null){
                    // Re-enables load-more, which a short page may have switched off.
                    choosediver_refreshLayout.setNoMoreData(false);
                    fresh=0;
                    page=1;
                    presenter.loadDiverListSearchData(searchdiver,page,rows,false);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fresh=1;
                // The page advances before the request, and setDiverListError steps it back if the
                // page fails. For example, a failed page 3 returns page to 2, so the next pull
                // asks for 3 again.
                page++;
                presenter.loadDiverListSearchData(searchdiver,page,rows,false);
            }
        });
        choosediver_recyclerView.setItemAnimator(new DefaultItemAnimator());
        choosediver_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built while listData is still null; setDiverListData later passes each new list in
        // through setData.
        myCommonAdapter = new MyCommonAdapter<DiverListResponse>(listData, this, R.layout.choosediveritem) {

            @Override
            public void bindHolder(MyCommonHolder commonHolder, DiverListResponse dataBean, int i) {
                AutoRelativeLayout rl_all = (AutoRelativeLayout) commonHolder.getView(R.id.rl_all);
                ImageView iv_diveroline = (ImageView) commonHolder.getView(R.id.iv_diveroline);
                Button btn_diver_order = (Button) commonHolder.getView(R.id.btn_diver_order);
                TextView tv_address = (TextView) commonHolder.getView(R.id.tv_address);
                tv_address.setVisibility(View.VISIBLE);

                // An empty address shows placeholder text instead of a blank line.
                if (!TextUtils.isEmpty(dataBean.getLocAddr())){
                    tv_address.setText( dataBean.getLocAddr());
                }else {
                    tv_address.setText("地址:"+"暂无");
                }     //地址
                if (!TextUtils.isEmpty( dataBean.getDriverName())){
                    commonHolder.setText(R.id.tv_maturing_name, dataBean.getDriverName());
                }else {
                    commonHolder.setText(R.id.tv_maturing_name, "");
                }
                commonHolder.setText(R.id.tv_choosedivername,"交易次数: "+ dataBean.getTransactionCount()+"次");//交易次数
                String s="";
                // With a plate the text is the plate, a space, then container type and size joined
                // with no separator: plate A1, type T and size 6 give "A1 T6", and empty parts are
                // skipped. Without a plate only the no-plate text shows, even if type and size are
                // set.
                if (!TextUtils.isEmpty(dataBean.getCarLawId())){

                    if (!TextUtils.isEmpty(dataBean.getCarLawId())){
                        s=dataBean.getCarLawId()+" ";
                    }else {
                        s=s+"";
                    }
                    if (!TextUtils.isEmpty(dataBean.getContainerType())){

                        s=s+dataBean.getContainerType();
                    }else {
                        s=s+"";
                    }

                    if (!TextUtils.isEmpty(dataBean.getCarSize())){
                        s=s+dataBean.getCarSize();
                    }else {
                        s=s+"";
                    }

                }else {
                    s=s+"车牌暂无";
                }
                commonHolder.setText(R.id.tv_choosedivernumber,s);//车源
                // When onLine is empty, the icon is hidden.
                if (!TextUtils.isEmpty(dataBean.getOnLine())){
                    iv_diveroline.setVisibility(View.VISIBLE);
                    // Only the exact text "0" counts as offline.
                    if (dataBean.getOnLine().equals("0")){
                        iv_diveroline.setBackgroundResource(R.drawable.diveroffline);
                    }else {
                        iv_diveroline.setBackgroundResource(R.drawable.diveronline);
                    }
                }else {
                    iv_diveroline.setVisibility(View.GONE);
                }
                // Opens the detail screen with five of the row's values. The phone goes under key
                // diverPhone here, but under diverMobile in the result below.
                rl_all.setOnClickListener(view -> {
                    Map<String,String> map=new HashMap<>();
                    map.put("diverName", dataBean.getDriverName());
                    map.put("diverPhone", dataBean.getDriverMobile());
                    map.put("diverCarLawId", dataBean.getCarLawId());
                    map.put("auditStatus", dataBean.getAuditStatus());
                    map.put("diverId", dataBean.getDriverId());
                    intent(ChooserDiverDetailActivity.class, map);
                });
                btn_diver_order.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.putExtra("diverName", dataBean.getDriverName());
                    intent.putExtra("diverMobile", dataBean.getDriverMobile());
                    intent.putExtra("diverId", dataBean.getDriverId());
                    intent.putExtra("containerType", dataBean.getContainerType());
                    intent.putExtra("carSize", dataBean.getCarSize());
                    intent.putExtra("diverCarLawId",  dataBean.getCarLawId());
                    // The calling screen receives result code 1 with these six extras for the
                    // picked driver.
                    setResult(1, intent);
                    finish();
                });
            }
        };
        choosediver_recyclerView.setAdapter(myCommonAdapter);

    }
    private void init() {
        btn_diver_search.setOnClickListener(v -> {
            // Hides the keyboard, then starts a replace load from page 1 with the field's current
            // text. That text also becomes the key for later refreshes and pages.
            Utils.isHideKeyborad(this, ll_windows);
            choosediver_refreshLayout.setNoMoreData(false);
            fresh=0;
            page=1;
            searchdiver= et_searchdiver.getText().toString();
            presenter.loadDiverListSearchData(searchdiver,page,rows,true);
        });
    }
    /**
     * Called by the presenter. data must be a non-null list of DiverListResponse, because it is
     * cast and sized without a check. A page shorter than VUtils.count switches load-more off:
     * with a count of 10, a 7-row page means no more data. The placeholder shows whenever the
     * resulting list is empty.
     */
    public void setDiverListData(Object data) {
        if (fresh == 0) {
            choosediver_refreshLayout.finishRefresh();
            listData = (List<DiverListResponse>) data;
            if (listData.size()<VUtils.count){
                choosediver_refreshLayout.setNoMoreData(true);
            }
        } else if (fresh == 1) {
            choosediver_refreshLayout.finishLoadMore();
            List<DiverListResponse> list = (List<DiverListResponse>) data;
            if (list.size()<VUtils.count){
                choosediver_refreshLayout.setNoMoreData(true);
            }
            // listData is still null here if no replace load has succeeded yet.
            if (listData == null) {
                listData = list;
            } else {
                // Appends in place to the list built by earlier loads; setData below then hands it
                // to the adapter.
                listData.addAll(list);
            }
        } else {
            // Any other fresh value is handled as a replace, but it closes the load-more footer.
            choosediver_refreshLayout.finishLoadMore();
            listData = (List<DiverListResponse>) data;
            if (listData.size()<VUtils.count){
                choosediver_refreshLayout.setNoMoreData(true);
            }
        }
        if (listData!=null&&listData.size()!=0){
            list_null.setVisibility(View.GONE);
        }else {
            list_null.setVisibility(View.VISIBLE);
        }
        myCommonAdapter.setData(listData);

    }

    /**
     * A failed refresh keeps the current list and shows the placeholder only if nothing was
     * loaded. A failed load-more closes the footer and steps page back so the page is retried.
     */
    public void setDiverListError() {
        if (fresh == 0) {
            choosediver_refreshLayout.finishRefresh(false);
            if (listData != null && listData.size() != 0) {
                list_null.setVisibility(View.GONE);
            } else {
                list_null.setVisibility(View.VISIBLE);
            }
        } else if (fresh == 1) {
            choosediver_refreshLayout.finishLoadMore(false);
            page--;
        }

    }
}
