/*
 * Shows either the receiver or the sender address list, picked by the "type" extra (0 for
 * receiver, anything else for sender), and hands the chosen address back to the caller. init reads
 * the intent extras before initView binds the views, asks the presenter for the matching list and
 * builds both adapters, attaching only the one for the current type. The loaded lists arrive
 * through setdeliverlistData and setreceiverlistData. Tapping a row, pressing back or tapping the
 * left button finishes with result 1001 for sender or 1002 for receiver, carrying the entry under
 * "obejct" and its index under "po".
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliver.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.DeliverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.ReceiverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Presenter.ReceiveDeliverPresenter;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.View.ReceiveDeliverAddActivity;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverManger.View.ReceiveDeliverMangerActivity;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class ReceiveDeliverActivity extends BaseActivity<ReceiveDeliverPresenter, ReceiveDeliverActivity> {

    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_txt)
    TextView tv_right_txt;
    @BindView(R.id.btn_receiverdeliver_commit)
    Button btn_receiverdeliver_commit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    /**
     * Set once in init; 0 selects the receiver list, title and result code 1002, and any other
     * value selects the sender list and result code 1001.
     */
    private int type;
    /**
     * Null until setdeliverlistData runs; returnData checks for null so it can run before any data
     * has loaded.
     */
    private List<DeliverListResponse> deliverList;
    private List<ReceiverListResponse> receiverList;
    private MyCommonAdapter myCommonAdapter;
    private  MyCommonAdapter myCommonAdapter2;
    /**
     * 是否生成订单
     */
    int isOrder;
    /**
     * Index of the row the caller had chosen before, or -1 when the extra is absent. When it is 0
     * or more it decides which row shows the checked icon and which entry returnData sends back.
     */
    int po;
    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.receivedeliver;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
        initView();
    }

    @Override
    protected ReceiveDeliverPresenter getPresenter() {
        return new ReceiveDeliverPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == 1) {
                if (type == 0) {
                    presenter.loadreceiverlist();
                } else {
                    presenter.loaddeliverlist();
                }
            }
        }
    }

    /**
     * String extra read in init; null when the caller passes no "id".
     */
    String id;
    private void initView() {
        // Binding has to happen before any of the bound views below are touched, or they would
        // still be null.
        unbinder = ButterKnife.bind(this);
        // The left button goes through returnData, the same path as the back key, so both close
        // the screen the same way.
        ll_btn_left.setOnClickListener(v ->
                returnData()
        );
        ll_btn_left.setVisibility(View.VISIBLE);
        tv_right_txt.setText("管理");
        tv_right_txt.setVisibility(View.VISIBLE);
        // Opens the manage screen for the same type with request code 1, which is what
        // onActivityResult reloads on.
        tv_right_txt.setOnClickListener(v -> {
            Intent intent = new Intent(ReceiveDeliverActivity.this, ReceiveDeliverMangerActivity.class);
            intent.putExtra("type", type);
            startActivityForResult(intent, 1);
        });
        if (type == 0) {
            tv_title.setText("收货地址");
            presenter.loadreceiverlist();
        } else {
            tv_title.setText("发货地址");
            presenter.loaddeliverlist();
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
         // Sender-row adapter, created while deliverList may still be null; setdeliverlistData
         // later passes it the loaded list through setData.
         myCommonAdapter = new MyCommonAdapter<DeliverListResponse>(deliverList, ReceiveDeliverActivity.this, R.layout.receiverdeliverkitem) {
            @Override
            public void bindHolder(MyCommonHolder holder, DeliverListResponse deliverAddrVo, int position) {
                AutoRelativeLayout windows = (AutoRelativeLayout) holder.getView(R.id.ll_windows);
                ImageView choose = (ImageView) holder.getView(R.id.iv_address_choose);
                TextView tv_mo = (TextView) holder.getView(R.id.tv_address_mo);
                holder.setText(R.id.tv_name, deliverAddrVo.getConsignerContacts());//发货人姓名

                String mobile = deliverAddrVo.getConsignerMobile();
                String phone = deliverAddrVo.getConsignerPhone();
                // Mobile and phone are joined as "mobile/phone" when both exist. If both are null
                // the phone text is cleared for this row.
                if (mobile != null && phone != null) {
                    holder.setText(R.id.tv_phone, mobile + "/" + phone);
                } else if (mobile != null) {
                    holder.setText(R.id.tv_phone, mobile);
                } else if (phone != null) {
                    holder.setText(R.id.tv_phone, phone);
                } else {
                    holder.setText(R.id.tv_phone, "");
                }

                // A row whose isDefault is "1" shows the tv_mo marker and, when no earlier choice
                // was passed in (po is -1), the checked icon; every other row gets the unchecked
                // icon.
                if (!TextUtils.isEmpty(deliverAddrVo.getIsDefault()) && deliverAddrVo.getIsDefault().equals("1")) {
                    tv_mo.setVisibility(View.VISIBLE);
                    if (po==-1){
                        choose.setBackgroundResource(R.drawable.mine_address_c);
                    }


                } else {
                    tv_mo.setVisibility(View.GONE);
                    if (po==-1&&!TextUtils.isEmpty(ReceiveDeliverActivity.this.id)){
                        if (ReceiveDeliverActivity.this.id.equals(deliverAddrVo.getSiteCode())){
                            choose.setBackgroundResource(R.drawable.mine_address);
                        }else {
                            choose.setBackgroundResource(R.drawable.mine_address);
                        }
                    }else {
                        choose.setBackgroundResource(R.drawable.mine_address);
                    }


                }

                // A passed-in index overrides the default marking: with po = 2 only the third row
                // is checked, even if another row is the default.
                if(po>-1){
                    if (position==po){
                        choose.setBackgroundResource(R.drawable.mine_address_c);
                    }else {
                        choose.setBackgroundResource(R.drawable.mine_address);
                    }

                }

                // The address counts as present unless it is empty or the literal text "null". The
                // row then shows city, a space and the address, and a tap finishes with result
                // 1001 and the row's position.
                if (!TextUtils.isEmpty(deliverAddrVo.getConsignerAddr())&&!deliverAddrVo.getConsignerAddr().equals("null")) {
                    holder.setText(R.id.tv_address, deliverAddrVo.getConsignerCity() + " " + deliverAddrVo.getConsignerAddr());//发货地址

                    windows.setBackgroundResource(R.color.white);

                    windows.setOnClickListener(v -> {
                        Intent intent = new Intent();
                        intent.putExtra("obejct", deliverAddrVo);
                        intent.putExtra("po", position);
                        setResult(1001, intent);
                        finish();
                    });
                } else {
                    holder.setText(R.id.tv_address, deliverAddrVo.getConsignerCity());
                    // With isOrder set to 1, a row with no detail address is tinted and only shows
                    // a toast when tapped, so it cannot be returned. Otherwise it is still
                    // selectable with only the city shown.
                    if (isOrder == 1) {
                        windows.setBackgroundResource(R.color.orderfalse);
                        windows.setOnClickListener(v -> toast("请填写详情地址"));
                    } else {
                        windows.setBackgroundResource(R.color.white);
                        windows.setOnClickListener(v -> {
                            Intent intent = new Intent();
                            intent.putExtra("obejct", deliverAddrVo);
                            intent.putExtra("po", position);
                            setResult(1001, intent);
                            finish();
                        });
                    }
                }
            }
        };
            // Receiver-row adapter; it follows the same display and selection rules as the sender
            // adapter but uses the receiver fields and finishes with result code 1002.
            myCommonAdapter2 = new MyCommonAdapter<ReceiverListResponse>(receiverList, ReceiveDeliverActivity.this, R.layout.receiverdeliverkitem) {
            @Override
            public void bindHolder(MyCommonHolder holder, ReceiverListResponse receiverAddrVo, int position) {
                AutoRelativeLayout windows = (AutoRelativeLayout) holder.getView(R.id.ll_windows);
                ImageView choose = (ImageView) holder.getView(R.id.iv_address_choose);
                TextView tv_mo = (TextView) holder.getView(R.id.tv_address_mo);

                holder.setText(R.id.tv_name, receiverAddrVo.getReceiverContacts());//收货人姓名

                String mobile = receiverAddrVo.getReceiverMobile();
                String phone = receiverAddrVo.getReceiverPhone();
                // Mobile and phone are joined as "mobile/phone" when both exist, and the text is
                // cleared when both are null.
                if (mobile != null && phone != null) {
                    holder.setText(R.id.tv_phone, mobile + "/" + phone);
                } else if (mobile != null) {
                    holder.setText(R.id.tv_phone, mobile);
                } else if (phone != null) {
                    holder.setText(R.id.tv_phone, phone);
                } else {
                    holder.setText(R.id.tv_phone, "");
                }

                if (!TextUtils.isEmpty(receiverAddrVo.getIsDefault()) && receiverAddrVo.getIsDefault().equals("1")) {
                    tv_mo.setVisibility(View.VISIBLE);
                    if (po==-1){
                        choose.setBackgroundResource(R.drawable.mine_address_c);
                    }

                } else {
                    tv_mo.setVisibility(View.GONE);
                    if (po==-1&&!TextUtils.isEmpty(ReceiveDeliverActivity.this.id)){
                        if (ReceiveDeliverActivity.this.id.equals(receiverAddrVo.getSiteCode())){
                            choose.setBackgroundResource(R.drawable.mine_address);
                        }else {
                            choose.setBackgroundResource(R.drawable.mine_address);
                        }
                    }else {
                        choose.setBackgroundResource(R.drawable.mine_address);
                    }

                }

                if(po>-1){
                    if (position==po){
                        choose.setBackgroundResource(R.drawable.mine_address_c);
                    }else {
                        choose.setBackgroundResource(R.drawable.mine_address);
                    }

                }

                if (!TextUtils.isEmpty(receiverAddrVo.getReceiverAddr())&&!receiverAddrVo.getReceiverAddr().equals("null")) {
                    holder.setText(R.id.tv_address, receiverAddrVo.getReceiverCity() + " " + receiverAddrVo.getReceiverAddr());//收货地址
                    windows.setBackgroundResource(R.color.white);
                    windows.setOnClickListener(v -> {
                        Intent intent = new Intent();
                        intent.putExtra("obejct", receiverAddrVo);

                        intent.putExtra("po", position);
                        setResult(1002, intent);
                        finish();
                    });

                } else {
                    holder.setText(R.id.tv_address, receiverAddrVo.getReceiverCity());

                    if (isOrder == 1) {
                        windows.setBackgroundResource(R.color.orderfalse);
                        windows.setOnClickListener(v -> toast("请填写详情地址"));
                    } else {
                        windows.setBackgroundResource(R.color.white);
                        windows.setOnClickListener(v -> {
                            Intent intent = new Intent();
                            intent.putExtra("obejct", receiverAddrVo);
                            intent.putExtra("po", position);
                            setResult(1002, intent);
                            finish();

                        });
                    }
                }
            }
            };
        // Only the adapter matching type is attached, so only that adapter's setData call changes
        // what is shown.
        if (type == 0) {
            recyclerView.setAdapter(myCommonAdapter2);
        } else {
            recyclerView.setAdapter(myCommonAdapter);
        }

    }

    /**
     * Missing extras fall back to type 0 (receiver), isOrder 0, po -1 and a null id.
     */
    private void init() {
        type = getIntent().getIntExtra("type", 0);
        isOrder = getIntent().getIntExtra("isOrder", 0);
        po=getIntent().getIntExtra("po",-1);
        id=getIntent().getStringExtra("id");
    }

    @OnClick(R.id.btn_receiverdeliver_commit)
    public void onclick_receiverdeliver_commit() {
        Intent intent = new Intent(ReceiveDeliverActivity.this, ReceiveDeliverAddActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isedit", false);
        startActivityForResult(intent, 1);

    }

    /**
     * The incoming object is cast unchecked to the sender list. The manage button is hidden while
     * the list is null or empty, since there is nothing to manage.
     */
    public void setdeliverlistData(Object object) {

        deliverList = (List<DeliverListResponse>) object;
        myCommonAdapter.setData(deliverList);

        if (deliverList == null || deliverList.size() == 0) {
            tv_right_txt.setVisibility(View.GONE);
        } else {
            tv_right_txt.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receiver counterpart of setdeliverlistData; it fills the receiver adapter and toggles the
     * manage button the same way.
     */
    public void setreceiverlistData(Object object) {
        receiverList = (List<ReceiverListResponse>) object;
        myCommonAdapter2.setData(receiverList);

        if (receiverList == null || receiverList.size() == 0) {
            tv_right_txt.setVisibility(View.GONE);
        } else {
            tv_right_txt.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            returnData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With a passed-in index, the entry still at that index is returned: for po = 3, a list of
     * five returns the fourth entry, while a list of three sets no result. Without an index, the
     * first entry whose isDefault is "1" is returned with "po" set to -1.
     */
    private void returnData(){
        if (type==0){
            if (po>-1) {
                if (receiverList!=null&&receiverList.size()>po){
                    Intent intent = new Intent();
                    intent.putExtra("obejct", receiverList.get(po));
                    intent.putExtra("po", po);
                    setResult(1002, intent);
                }
                finish();
            }else {
                if (receiverList!=null){
                    for (int i=0;i<receiverList.size();i++){
                        if ("1".equals(receiverList.get(i).getIsDefault())){
                            Intent intent = new Intent();
                            intent.putExtra("obejct", receiverList.get(i));
                            intent.putExtra("po", po);
                            setResult(1002, intent);
                            finish();
                            break;
                        }
                    }
                }
                // Reached whether or not a default entry was found; with no default the screen
                // closes without setting a result.
                finish();
            }
        }else {
            // Sender branch; same rules as the receiver branch, but uses deliverList and result
            // code 1001.
            if (po>-1) {
                if (deliverList!=null&&deliverList.size()>po){
                    Intent intent = new Intent();
                    intent.putExtra("obejct", deliverList.get(po));
                    intent.putExtra("po", po);
                    setResult(1001, intent);
                }
                finish();
            }else {
                if (deliverList!=null){
                    for (int i=0;i<deliverList.size();i++){
                        if ("1".equals(deliverList.get(i).getIsDefault())){
                            Intent intent = new Intent();
                            intent.putExtra("obejct", deliverList.get(i));
                            intent.putExtra("po", po);
                            setResult(1001, intent);
                            finish();
                            break;
                        }
                    }
                }
                finish();
            }
        }
    }

}
