/*
 * Lists drivers from a paged search, with pull-to-refresh, load more and a text search box. Every
 * load goes through CommonDriverPresenter.loadDiverListSearchData, and the reply comes back
 * through setDiverListData or setDiverListError. The fields fresh, page and searchdiver are shared
 * by these paths. Each caller sets fresh and page before requesting, and the callbacks read fresh
 * to decide whether the reply replaces or extends listData and which refresh-layout animation to
 * finish. Tapping a row opens the driver detail screen, and the order button opens a contract
 * order for that driver.
 */
package com.melsavex.tms.shipper.MVP.CommonDriver.View;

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
import butterknife.OnClick;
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
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View.ChooserDiverDetailActivity;
import com.melsavex.tms.shipper.MVP.CommonDriver.Presenter.CommonDriverPresenter;
import com.melsavex.tms.shipper.MVP.ContractOrder.View.ContractOrderActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonDriverActivity extends BaseActivity<CommonDriverPresenter , CommonDriverActivity> {

    /**
     * Mode of the request in flight. 0 means the reply replaces the list (first load,
     * pull-to-refresh, search) and 1 means it is appended (load more). It starts at -1 until init
     * sets it.
     */
    private int fresh = -1;
    private Unbinder unbinder;
    private List<DiverListResponse> listData;
    /**
     * Last submitted search text. It stays null until the search button is pressed, and every
     * later refresh or load more reuses it.
     */
    private String searchdiver = null;
    private MyCommonAdapter myCommonAdapter;
    /**
     * page is 1-based and is advanced by load more; rows is the page size, fixed to VUtils.count
     * in initView.
     */
    private int page , rows;

    @BindView(R.id.et_searchcommondiver)
    EditText et_searchcommondiver;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_commondiver_search)
    Button btn_commondiver_search;
    @BindView(R.id.commondiver_recyclerView)
    RecyclerView commondiver_recyclerView;
    @BindView(R.id.commondiver_refreshLayout)
    SmartRefreshLayout commondiver_refreshLayout;
    @BindView(R.id.list_null)
    LinearLayout list_null;
    @BindView(R.id.ll_windows)
    LinearLayout ll_windows;

    @Override
    protected CommonDriverPresenter getPresenter() {
        return new CommonDriverPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commondiver;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SampleApplicationLike.activityUtil.addActivity(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        unbinder = ButterKnife.bind(this);
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the progress of the last list request before the bound views are released by
        // unbind below.
        presenter.clearProgressSubscriberList();
        SampleApplicationLike.activityUtil.removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        tv_title.setText("常用司机");
        ll_btn_left.setOnClickListener(view -> CommonDriverActivity.this.finish());//返回
        ll_btn_left.setVisibility(View.VISIBLE);

        page = 1;
        rows = VUtils.count;

        commondiver_refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header , boolean isDragging , float percent , int offset , int headerHeight , int maxDragHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (commondiver_refreshLayout != null) {
                    // Refresh clears the no-more-data flag set by an earlier short page, so load
                    // more works again, then restarts from page 1 in replace mode.
                    commondiver_refreshLayout.setNoMoreData(false);
                    fresh = 0;
                    page = 1;
                    presenter.loadDiverListSearchData(searchdiver , page , rows , false);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                fresh = 1;
                // page is advanced before the request. setDiverListError steps it back if the
                // request fails, so a retry asks for the same page.
                page++;
                presenter.loadDiverListSearchData(searchdiver , page , rows , false);
            }
        });
        commondiver_recyclerView.setItemAnimator(new DefaultItemAnimator());
        commondiver_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // listData is still null here; rows appear only when setDiverListData passes a list to
        // setData.
        myCommonAdapter = new MyCommonAdapter<DiverListResponse>(listData , this , R.layout.choosediveritem) {
            @Override
            public void bindHolder(MyCommonHolder holder , DiverListResponse responseEntity , int position) {
                if (responseEntity == null) return;
                ImageView iv_diveroline = holder.getView(R.id.iv_diveroline);
                AutoRelativeLayout rl_all = holder.getView(R.id.rl_all);
                Button btn_diver_order = holder.getView(R.id.btn_diver_order);
                TextView tv_address = holder.getView(R.id.tv_address);
                tv_address.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(responseEntity.getLocAddr())) {
                    tv_address.setText(responseEntity.getLocAddr());
                } else {
                    tv_address.setText("地址:暂无");
                }
                if (!TextUtils.isEmpty(responseEntity.getDriverName())) {
                    holder.setText(R.id.tv_maturing_name , responseEntity.getDriverName());
                } else {
                    holder.setText(R.id.tv_maturing_name , "");
                }
                holder.setText(R.id.tv_choosedivername , "交易次数: " + responseEntity.getTransactionCount() + "次");
                // 车牌号显示
                String carStr = "";
                if (!TextUtils.isEmpty(responseEntity.getCarLawId())) {
                    carStr = responseEntity.getCarLawId() + " ";
                    if (!TextUtils.isEmpty(responseEntity.getContainerType())) {
                        carStr = carStr + responseEntity.getContainerType();
                    }
                    if (!TextUtils.isEmpty(responseEntity.getCarSize())) {
                        carStr = carStr + responseEntity.getCarSize();
                    }

                } else {
                    carStr = carStr + "车牌暂无";
                }

                holder.setText(R.id.tv_choosedivernumber , carStr);

                // An online value of "0" shows the offline drawable and any other non-empty value
                // shows the online one; an empty or null value hides the icon.
                if (!TextUtils.isEmpty(responseEntity.getOnLine())) {
                    iv_diveroline.setVisibility(View.VISIBLE);
                    if (responseEntity.getOnLine().equals("0")) {
                        iv_diveroline.setBackgroundResource(R.drawable.diveroffline);
                    } else {
                        iv_diveroline.setBackgroundResource(R.drawable.diveronline);
                    }
                } else {
                    iv_diveroline.setVisibility(View.GONE);
                }
                rl_all.setOnClickListener(v -> {
                    // The five entries are passed to the detail screen through the base class
                    // intent helper; any of them may be null if the response lacks it.
                    Map<String , String> map = new HashMap();
                    map.put("diverName" , responseEntity.getDriverName());
                    map.put("diverPhone" , responseEntity.getDriverMobile());
                    map.put("diverCarLawId" , responseEntity.getCarLawId());
                    map.put("auditStatus" , responseEntity.getAuditStatus());
                    map.put("diverId" , responseEntity.getDriverId());
                    CommonDriverActivity.this.intent(ChooserDiverDetailActivity.class , map);
                });

                btn_diver_order.setOnClickListener(v -> {
                    String carLawId = responseEntity.getCarLawId();
                    // An order needs a bound vehicle: the plate must be non-null, non-empty and
                    // not the literal text "null". Otherwise only a toast is shown.
                    if (carLawId != null && !"".equals(carLawId) && !"null".equals(carLawId)) {
                        Intent intent2 = new Intent(CommonDriverActivity.this, ContractOrderActivity.class);
                        intent2.putExtra("type", 2);
                        intent2.putExtra("isDefault", true);
                        intent2.putExtra("DiverId", responseEntity.getDriverId());
                        intent2.putExtra("DiverNamne", responseEntity.getDriverName());
                        intent2.putExtra("DiverPhone", responseEntity.getDriverMobile());
                        intent2.putExtra("DiverCarLawId", responseEntity.getCarLawId());
                        intent2.putExtra("ContainerType", responseEntity.getContainerType());
                        intent2.putExtra("CarSize", responseEntity.getCarSize());
                        CommonDriverActivity.this.startActivity(intent2);
                        // This list is closed after handing off to the order screen, so going back
                        // from there does not return here.
                        CommonDriverActivity.this.finish();
                    } else {
                        CommonDriverActivity.this.toast("司机未绑定车辆，禁止下单！");
                    }
                });
            }
        };
        commondiver_recyclerView.setAdapter(myCommonAdapter);

    }

    private void init() {
        fresh = 0;
        page = 1;
        // The first load passes true for the pro flag, while pull-to-refresh and load more pass
        // false.
        presenter.loadDiverListSearchData(searchdiver , page , rows , true);
    }

    public void setDiverListData(Object object) {
        if (fresh == 0) {
            commondiver_refreshLayout.finishRefresh();
            listData = (List<DiverListResponse>) object;
            // A page shorter than VUtils.count means there are no more rows. For example, with a
            // page size of 10, a reply of 7 rows stops further load more.
            if (listData.size() < VUtils.count) {
                commondiver_refreshLayout.setNoMoreData(true);
            }
        } else if (fresh == 1) {
            commondiver_refreshLayout.finishLoadMore();
            List<DiverListResponse> listData1 = (List<DiverListResponse>) object;
            if (listData1.size() < VUtils.count) {
                commondiver_refreshLayout.setNoMoreData(true);
            }
            // Append mode: if no list exists yet, the page becomes the list; otherwise its rows
            // are added to the end, so a second page of 10 rows after a first page of 10 gives 20.
            if (listData == null) {
                listData = listData1;
            } else {
                listData.addAll(listData1);
            }
        } else {
            commondiver_refreshLayout.finishLoadMore();
            listData = (List<DiverListResponse>) object;
            if (listData.size() < VUtils.count) {
                commondiver_refreshLayout.setNoMoreData(true);
            }
        }
        // The empty placeholder follows the merged list, not the latest page, so an empty
        // load-more page keeps the earlier rows visible.
        if (listData == null || listData.size() == 0) {
            list_null.setVisibility(View.VISIBLE);
        } else {
            list_null.setVisibility(View.GONE);
        }
        // The adapter always receives the full merged list, not just the new page.
        myCommonAdapter.setData(listData);
    }

    public void setDiverListError() {
        // On failure the list is left as it was; only the placeholder and the refresh-layout state
        // are updated.
        if (listData == null || listData.size() == 0) {
            list_null.setVisibility(View.VISIBLE);
        } else {
            list_null.setVisibility(View.GONE);
        }
        if (fresh == 0) {
            commondiver_refreshLayout.finishRefresh(false);
        } else if (fresh == 1) {
            commondiver_refreshLayout.finishLoadMore(false);
            // Undoes the increment made in onLoadMore. For example, a failed request for page 3
            // leaves page at 2, so the next load more asks for 3 again.
            page--;
        }
    }

    @OnClick(R.id.btn_commondiver_search)
    public void onclick_commondiver_search() {
        // 隐藏软键盘
        Utils.isHideKeyborad(this, ll_windows);
        fresh = 0;
        page = 1;
        // The text is stored so later refreshes and load-more requests keep the same filter. The
        // search resets to page 1 in replace mode and passes true for the pro flag.
        searchdiver = et_searchcommondiver.getText().toString();
        presenter.loadDiverListSearchData(searchdiver , page , rows , true);

    }
}
