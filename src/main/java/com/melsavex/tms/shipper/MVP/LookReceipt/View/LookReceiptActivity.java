/*
 * Shows who signed for a task or bill, when, with what status and with which receipt photos. The
 * data comes from one of two lookups, chosen from the launching Intent. initData registers the
 * activity, binds views, sets up the header and starts the request; the presenter later calls
 * setLookReceiptData or setLookReceiptSearchData with the result. A missing type extra selects the
 * task-id lookup, and any other value selects the bill-id search and relabels the number row. Only
 * the task-id result carries exception details, which are revealed when the status is 异常签收.
 */
package com.melsavex.tms.shipper.MVP.LookReceipt.View;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.LookReceipt.Model.LookReceiptResponse;
import com.melsavex.tms.shipper.MVP.LookReceipt.Model.LookReceiptSearchResponse;
import com.melsavex.tms.shipper.MVP.LookReceipt.Presenter.LookReceiptPresenter;
import com.melsavex.tms.shipper.MyView.CustomGridView;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class LookReceiptActivity extends BaseActivity<LookReceiptPresenter, LookReceiptActivity> {

    private LookReturnBillAdapter lookReturnBillAdapter;
    @BindView(R.id.gv_teturn_img)
    CustomGridView gv_teturn_img;
    @BindView(R.id.tv_transport_id)
    TextView tv_transport_id;
    @BindView(R.id.tv_sign_name)
    TextView tv_sign_name;
    @BindView(R.id.tv_sign_time)
    TextView tv_sign_time;
    @BindView(R.id.tv_sign_type)
    TextView tv_sign_type;
    private Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.ll_exception)
    LinearLayout ll_exception;
    @BindView(R.id.tv_transport_exception_type)
    TextView tv_transport_exception_type;
    @BindView(R.id.tv_transport_explain)
    TextView tv_transport_explain;
    @BindView(R.id.v_xian)
    View v_xian;
    private String bill;
    private String syscode;
    /**
     * -1 means no type extra was passed. init overwrites this value from the Intent and uses it to
     * pick the lookup.
     */
    private int type = -1;
    @BindView(R.id.tv_titleorder)
    TextView tv_titleorder;

    @Override
    protected int getLayoutId() {
        return R.layout.lookreceipt;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected LookReceiptPresenter getPresenter() {
        return new LookReceiptPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SampleApplicationLike.activityUtil.addActivity(this);
        // Binding must happen before initView and init, because both dereference the bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder is null if initData never ran. Unbinding clears all bound view fields.
        SampleApplicationLike.activityUtil.removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        // Swipe-to-close is set to drag from the bottom edge.
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.BOTTOM);
        tv_title.setText("查看签收");
        ll_btn_left.setOnClickListener(view -> finish());
        ll_btn_left.setVisibility(View.VISIBLE);
    }

    private void init() {
        String task = getIntent().getStringExtra("taskId");
        bill = getIntent().getStringExtra("billId");
        syscode = getIntent().getStringExtra("sysCode");
        type = getIntent().getIntExtra("type", -1);
        // The adapter is attached before the request starts, so setData can fill the grid when the
        // result arrives.
        lookReturnBillAdapter = new LookReturnBillAdapter(this);
        gv_teturn_img.setAdapter(lookReturnBillAdapter);
        // With no type extra, taskId is sent and billId/sysCode are ignored; otherwise taskId is
        // ignored. For example, type 0 sends billId, sysCode and 0 to the search.
        if (type == -1) {
            presenter.loadLookReceipt(task);
        } else {
            tv_titleorder.setText("单号:");
            presenter.lookReceipt(bill, syscode, type);
        }

    }

    /**
     * Called by the presenter with the task lookup result; o must be a LookReceiptResponse, or the
     * cast throws.
     */
    public void setLookReceiptData(Object o) {
        LookReceiptResponse response = (LookReceiptResponse) o;
        tv_transport_id.setText(response.getTaskId());
        // An empty field leaves the text the layout already shows rather than blanking it.
        if (!TextUtils.isEmpty(response.getSignUser())) {
            tv_sign_name.setText(response.getSignUser());
        }
        if (!TextUtils.isEmpty(response.getSignTime())) {
            tv_sign_time.setText(response.getSignTime());
        }
        if (!TextUtils.isEmpty(response.getOpStatue())) {
            tv_sign_type.setText(response.getOpStatue());
        }
        // The photo list goes to the adapter exactly as returned, without a check.
        List<String> opPicurls = response.getOpPicurls();
        lookReturnBillAdapter.setData(opPicurls);
        // The exception rows and the divider stay as laid out unless the status is exactly 异常签收;
        // nothing here hides them.
        if ("异常签收".equals(response.getOpStatue())) {
            ll_exception.setVisibility(View.VISIBLE);
            v_xian.setVisibility(View.VISIBLE);
//            (0：未定义，1：货损，2：少件，3：晚点)
            String str = "";
            if (!TextUtils.isEmpty(response.getOpErrType())) {
                if (response.getOpErrType().contains("1")) {
                    str = str + "货损";
                }
                if (response.getOpErrType().contains("2")) {
                    // The separator is added only once str already holds an earlier type, so the
                    // result never starts with 、.
                    if (TextUtils.isEmpty(str)) {
                        str = str + "少件";
                    } else {
                        str = str + "、少件";
                    }
                }
                if (response.getOpErrType().contains("3")) {
                    if (TextUtils.isEmpty(str)) {
                        str = str + "晚点";
                    } else {
                        str = str + "、晚点";
                    }
                }
                if (response.getOpErrType().contains("0")) {
                    if (TextUtils.isEmpty(str)) {
                        str = str + "未定义";
                    } else {
                        str = str + "、未定义";
                    }
                }
            }
            tv_transport_exception_type.setText("异常类型:" + str);
            tv_transport_explain.setText("异常说明:" + response.getOpRemark());

        }

    }

    /**
     * Called with the bill search result. That result has no exception fields, so the exception
     * rows are left as laid out.
     */
    public void setLookReceiptSearchData(Object o) {
        LookReceiptSearchResponse response = (LookReceiptSearchResponse) o;
        tv_transport_id.setText(response.getBillId());
        if (!TextUtils.isEmpty(response.getSignatory())) {
            tv_sign_name.setText(response.getSignatory());
        }
        if (!TextUtils.isEmpty(response.getDateTime())) {
            tv_sign_time.setText(response.getDateTime());
        }
        if (!TextUtils.isEmpty(response.getSignStatus())) {
            tv_sign_type.setText(response.getSignStatus());
        }
        // The picture list replaces the grid contents as returned, without a check.
        List<String> pictureUrl = response.getPictureUrl();
        lookReturnBillAdapter.setData(pictureUrl);
    }
}
