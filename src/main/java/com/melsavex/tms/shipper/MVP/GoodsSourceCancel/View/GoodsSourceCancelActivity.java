package com.melsavex.tms.shipper.MVP.GoodsSourceCancel.View;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.Util.Utils;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.CancelOrderEvent;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourceCancelEvent;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks why a goods source (type "1") or an order (type "2") is cancelled, then hands the
 * cancellation to the screen that owns the list: IndexActivity for goods sources, MyOrderActivity
 * for orders. Both reload their list once the server has cancelled it.
 */
public class GoodsSourceCancelActivity extends AutoLayoutActivity {
    private Unbinder unbinder;

    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_reason1)
    ImageView iv_reason1;
    @BindView(R.id.iv_reason2)
    ImageView iv_reason2;
    @BindView(R.id.iv_reason3)
    ImageView iv_reason3;
    @BindView(R.id.iv_reasonother)
    ImageView iv_reasonother;
    @BindView(R.id.et_orherreason)
    EditText et_orherreason;
    @BindView(R.id.tv_transportId)
    TextView tv_transportId;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_end_city)
    TextView tv_end_city;
    @BindView(R.id.tv_start_loc)
    TextView tv_start_loc;
    @BindView(R.id.tv_end_loc)
    TextView tv_end_loc;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_count)
    TextView tv_count;

    private String supplyGoodsId;
    private String id;
    private String type;
    private String goodsState;
    private String taskId;
    /**
     * 0 while no reason is ticked; 1 to 3 for the listed reasons, 4 for "other".
     */
    private int reason = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersiveStatusBar(this);
        setContentView(R.layout.goodssourcecancel);
        SampleApplicationLike.activityUtil.addActivity(this);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SampleApplicationLike.activityUtil.removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        supplyGoodsId = getIntent().getStringExtra("SupplyGoodsId");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        goodsState = getIntent().getStringExtra("goodsState");
        taskId = getIntent().getStringExtra("taskId");
        String count = getIntent().getStringExtra("count");

        tv_title.setText("2".equals(type) ? "取消订单" : "取消货源");
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(v -> finish());

        // The order lists put the order's task id in SupplyGoodsId.
        tv_transportId.setText(("2".equals(type) ? "运单号 " : "货源号 ") + supplyGoodsId);
        tv_time.setText(getIntent().getStringExtra("time"));
        tv_start_city.setText(getIntent().getStringExtra("startsite"));
        tv_end_city.setText(getIntent().getStringExtra("endsite"));
        tv_start_loc.setText("起: " + getIntent().getStringExtra("startaddress"));
        tv_end_loc.setText("终: " + getIntent().getStringExtra("endaddress"));
        tv_distance.setVisibility(View.GONE);
        // Only a goods source already given to a driver (goodsState "2") has a limited number of
        // cancellations, which its caller sends as "count".
        if (TextUtils.isEmpty(count)) {
            tv_count.setVisibility(View.GONE);
        } else {
            tv_count.setText("剩余取消次数 " + count + "次");
        }
    }

    @OnClick(R.id.ll_reason1)
    public void onclick_iv_reason1() {
        chooseReason(1);
    }

    @OnClick(R.id.ll_reason2)
    public void onclick_iv_reason2() {
        chooseReason(2);
    }

    @OnClick(R.id.ll_reason3)
    public void onclick_iv_reason3() {
        chooseReason(3);
    }

    @OnClick(R.id.ll_reasonother)
    public void onclick_iv_reasonother() {
        chooseReason(4);
    }

    /**
     * One reason at a time: the chosen row gets the tick, the others lose it.
     */
    private void chooseReason(int chosen) {
        reason = chosen;
        iv_reason1.setBackgroundResource(chosen == 1 ? R.drawable.register_g : R.drawable.register_w);
        iv_reason2.setBackgroundResource(chosen == 2 ? R.drawable.register_g : R.drawable.register_w);
        iv_reason3.setBackgroundResource(chosen == 3 ? R.drawable.register_g : R.drawable.register_w);
        iv_reasonother.setBackgroundResource(chosen == 4 ? R.drawable.register_g : R.drawable.register_w);
    }

    /**
     * The reason is only checked here; neither cancel call takes it. A goods source still being
     * published (goodsState "1") reloads the publishing list (event type 0), one already given to
     * a driver reloads the no-carrier list (type 1); both from page 1.
     */
    @OnClick(R.id.btn_Submission)
    public void onclick_btn_Submission() {
        if (reason == 0) {
            Toast.makeText(this, "请选择取消原因", Toast.LENGTH_SHORT).show();
            return;
        }
        if (reason == 4 && TextUtils.isEmpty(et_orherreason.getText().toString())) {
            Toast.makeText(this, "请输入取消原因", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("2".equals(type)) {
            // The order lists send the task id as SupplyGoodsId and no "taskId".
            String orderTaskId = TextUtils.isEmpty(taskId) ? supplyGoodsId : taskId;
            EventBus.getDefault().post(new CancelOrderEvent(id, orderTaskId, 1, VUtils.count));
        } else {
            int cancelType = "1".equals(goodsState) ? 0 : 1;
            EventBus.getDefault().post(new GoodsSourceCancelEvent(id, cancelType, 1, VUtils.count));
        }
        finish();
    }
}
