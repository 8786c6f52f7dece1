/*
 * Lists the shipper's saved receiving or sending addresses in one RecyclerView, chosen by the
 * integer "type" extra that init reads (0 for receiving, anything else for sending). initView sets
 * the title, asks the presenter to load the matching list and attaches the matching adapter. The
 * presenter hands results back through the set...Data callbacks: list callbacks replace the
 * adapter's data, and delete or set-default callbacks show a toast and reload. Add and edit open
 * ReceiveDeliverAddActivity with request code 1, and a result code of 1 from it triggers a reload.
 * The title-bar back control and the back key both return result code 1 to the caller.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliverManger.View;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.evtevia.View.CustomAlertDialogCreater;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.DeliverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.ReceiverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.View.ReceiveDeliverAddActivity;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverManger.Presenter.ReceiveDeliverMangerPresenter;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * The type parameters tie the base class to this view and to its presenter, which getPresenter
 * creates.
 */
public class ReceiveDeliverMangerActivity extends BaseActivity<ReceiveDeliverMangerPresenter, ReceiveDeliverMangerActivity> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_receiverdeliver_commit)
    Button btn_receiverdeliver_commit;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    int type;//0--收货地址，1--发货地址
    private Unbinder unbinder;
    /**
     * Adapter for sending addresses (DeliverListResponse), attached only when type is not 0.
     */
    private MyCommonAdapter myCommonAdapter;
    /**
     * Adapter for receiving addresses (ReceiverListResponse), attached only when type is 0.
     */
    private MyCommonAdapter myCommonAdapter2;
    /**
     * These two lists hold the last data passed in by the presenter's list callbacks.
     */
    private List<DeliverListResponse> deliverList;
    private List<ReceiverListResponse> receiverList;

    @Override
    protected int getLayoutId() {
        return R.layout.receivedeliver;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // init must run first, because initView reads type to pick the title, the load call and
        // the adapter.
        init();
        initView();
    }

    @Override
    protected String showTitle() {
        // The base title is left empty; initView writes the real title into tv_title instead.
        return "";
    }

    @Override
    protected ReceiveDeliverMangerPresenter getPresenter() {
        return new ReceiveDeliverMangerPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is still null if initView never ran, so the check avoids a
        // NullPointerException.
        if (unbinder != null)
            unbinder.unbind();
    }

    //增加之后 1:刷新列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Add and edit both launch with request code 1, and only a result code of 1 reloads. Any
        // other result leaves the list as it is. The list that is reloaded follows type: for
        // example, type 0 reloads receiving addresses.
        if (requestCode == 1 && resultCode == 1) {
            if (type == 0) {
                presenter.loadreceiverlist();
            } else {
                presenter.loaddeliverlist();
            }
        }
    }

    private void initView() {
        // Binding has to happen here, before any of the views it fills are used below.
        unbinder = ButterKnife.bind(this);
        ll_btn_left.setOnClickListener(view -> {
            // Result code 1 is the same value the back key returns, so the caller sees one outcome
            // for both ways of leaving.
            setResult(1, new Intent());
            ReceiveDeliverMangerActivity.this.finish();
        });
        ll_btn_left.setVisibility(View.VISIBLE);
        if (type == 0) {
            tv_title.setText("收货地址管理");
            presenter.loadreceiverlist();
        } else {
            tv_title.setText("发货地址管理");
            presenter.loaddeliverlist();
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myCommonAdapter = new MyCommonAdapter<DeliverListResponse>(deliverList, this, R.layout.receiverdeliverkmangeritem) {

            @Override
            public void bindHolder(MyCommonHolder holder, DeliverListResponse o, int position) {
                Button btn_receiverdeliver_edit = (Button) holder.getView(R.id.btn_receiverdeliver_edit);
                Button btn_receiverdeliver_delete = (Button) holder.getView(R.id.btn_receiverdeliver_delete);
                ImageView iv_address_isdefault = (ImageView) holder.getView(R.id.iv_address_isdefault);
                holder.setText(R.id.tv_name, o.getConsignerContacts());
                // Shows "mobile/phone" when both are present, otherwise the one that is present.
                // If both are null, tv_phone is cleared.
                if (o.getConsignerMobile() != null && o.getConsignerPhone() != null) {
                    holder.setText(R.id.tv_phone, o.getConsignerMobile() + "/" + o.getConsignerPhone());
                } else if (o.getConsignerMobile() != null) {
                    holder.setText(R.id.tv_phone, o.getConsignerMobile());
                } else if (o.getConsignerPhone() != null) {
                    holder.setText(R.id.tv_phone, o.getConsignerPhone());
                } else {
                    holder.setText(R.id.tv_phone, "");
                }
                // An empty value and the literal text "null" both count as having no street
                // address, so only the city is shown. For example, city "A" with address "B" shows
                // "A B".
                if (TextUtils.isEmpty(o.getConsignerAddr()) || o.getConsignerAddr().equals("null")) {
                    holder.setText(R.id.tv_address, o.getConsignerCity());
                } else {
                    holder.setText(R.id.tv_address, o.getConsignerCity() + " " + o.getConsignerAddr());
                }
                // Only the exact value "1" marks an address as the default. A null, empty or any
                // other value shows the plain icon.
                if (!TextUtils.isEmpty(o.getIsDefault()) && o.getIsDefault().equals("1")) {
                    iv_address_isdefault.setBackgroundResource(R.drawable.mine_address_c);
                } else {
                    iv_address_isdefault.setBackgroundResource(R.drawable.mine_address);
                }
                iv_address_isdefault.setOnClickListener(view -> {
                    // Tapping the icon asks the presenter to make this address the default. Its
                    // callback, setSetDeliverData, then reloads the list so the icons update.
                    presenter.loadSetDeliver(o.getId());
                });
                btn_receiverdeliver_edit.setOnClickListener(view -> {
                    Intent intent = new Intent(getApplicationContext(), ReceiveDeliverAddActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("isedit", true);
                    // The edit screen gets a sending address under "object1"; the receiving
                    // adapter below uses "object2" instead.
                    intent.putExtra("object1", o);
                    startActivityForResult(intent, 1);
                });
                // Flag 0 here means "delete a sending address" (see deleteAddress), which is the
                // reverse of the numbering the type field uses.
                btn_receiverdeliver_delete.setOnClickListener(view -> showDialog("确定要删除吗?", o.getId(), 0));
            }
        };

        myCommonAdapter2 = new MyCommonAdapter<ReceiverListResponse>(receiverList, this, R.layout.receiverdeliverkmangeritem) {

            @Override
            public void bindHolder(MyCommonHolder holder, ReceiverListResponse o, int position) {
                Button btn_receiverdeliver_edit = (Button) holder.getView(R.id.btn_receiverdeliver_edit);
                Button btn_receiverdeliver_delete = (Button) holder.getView(R.id.btn_receiverdeliver_delete);
                ImageView iv_address_isdefault = (ImageView) holder.getView(R.id.iv_address_isdefault);
                holder.setText(R.id.tv_name, o.getReceiverContacts());
                if (o.getReceiverMobile() != null && o.getReceiverPhone() != null) {
                    holder.setText(R.id.tv_phone, o.getReceiverMobile() + "/" + o.getReceiverPhone());
                } else if (o.getReceiverMobile() != null) {
                    holder.setText(R.id.tv_phone, o.getReceiverMobile());
                } else if (o.getReceiverPhone() != null) {
                    holder.setText(R.id.tv_phone, o.getReceiverPhone());
                }
                if (TextUtils.isEmpty(o.getReceiverAddr()) || o.getReceiverAddr().equals("null")) {
                    holder.setText(R.id.tv_address, o.getReceiverCity());
                } else {
                    holder.setText(R.id.tv_address, o.getReceiverCity() + " " + o.getReceiverAddr());
                }
                if (!TextUtils.isEmpty(o.getIsDefault()) && o.getIsDefault().equals("1")) {
                    iv_address_isdefault.setBackgroundResource(R.drawable.mine_address_c);
                } else {
                    iv_address_isdefault.setBackgroundResource(R.drawable.mine_address);
                }
                iv_address_isdefault.setOnClickListener(view -> {
                    // Its callback, setSetReceiverData, reloads the receiving list.
                    presenter.loadSetReceiver(o.getId());
                });
                btn_receiverdeliver_edit.setOnClickListener(view -> {
                    Intent intent = new Intent(getApplicationContext(), ReceiveDeliverAddActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("isedit", true);
                    intent.putExtra("object2", o);
                    startActivityForResult(intent, 1);
                });
                // Flag 1 selects loadDeleteReceiver in deleteAddress.
                btn_receiverdeliver_delete.setOnClickListener(view -> showDialog("确定要删除吗?", o.getId(), 1));
            }
        };

        // Only one adapter is ever attached, so the other one's setData is never called from the
        // list callbacks for this screen.
        if (type == 0) {
            recyclerView.setAdapter(myCommonAdapter2);
        } else {
            recyclerView.setAdapter(myCommonAdapter);
        }


    }

    private void init() {
        // If the extra is missing, the screen falls back to 0, which shows receiving addresses.
        type = getIntent().getIntExtra("type", 0);


    }

    @OnClick({R.id.btn_receiverdeliver_commit})
    public void onclick_receiverdeliver_commit() {
        // Add mode passes isedit false and no address object. The shared request code 1 lets
        // onActivityResult reload after a save.
        Intent intent = new Intent(this, ReceiveDeliverAddActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isedit", false);
        startActivityForResult(intent, 1);
    }


    public void setdeliverlistData(Object deliverList) {
        // The cast is unchecked, so a list with the wrong element type only fails later, when
        // bindHolder reads an item.
        this.deliverList = (List<DeliverListResponse>) deliverList;
        myCommonAdapter.setData(this.deliverList);
    }

    public void setDeleteDeliverData() {
        // After the toast, the list is reloaded so the deleted entry disappears from the screen.
        toast("删除成功");
        presenter.loaddeliverlist();
    }

    public void setSetDeliverData() {
        // The list is reloaded so the default icon moves to the newly chosen address.
        toast("默认发货地址设置成功");
        presenter.loaddeliverlist();
    }

    public void setreceiverlistData(Object receiverList) {
        // This replaces the receiving adapter's data with the presenter's list.
        this.receiverList = (List<ReceiverListResponse>) receiverList;
        myCommonAdapter2.setData(this.receiverList);
    }

    public void setDeleteReceiverData() {
        toast("删除成功");
        presenter.loadreceiverlist();
    }

    public void setSetReceiverData() {
        toast("默认收货地址设置成功");
        presenter.loadreceiverlist();
    }

    final void showDialog(String content, String id, int i) {
        // The left button confirms and the right button cancels. Confirming passes id and the flag
        // on to deleteAddress, and cancelling only closes the dialog.
        CustomAlertDialogCreater customAlertDialogCreater = CustomAlertDialogCreater.build(ReceiveDeliverMangerActivity.this);
        customAlertDialogCreater.setMessage(content);
        customAlertDialogCreater.setLeftButton("确定");
        customAlertDialogCreater.setRightButton("取消");
        customAlertDialogCreater.setOnPositiveListener(dialog -> deleteAddress(dialog, id, i));
        customAlertDialogCreater.setOnNegativeListener(dialog -> dialog.dismiss());
        customAlertDialogCreater.create().show();
    }


    private void deleteAddress(Dialog dialog, String id, int type) {
        // The dialog is dismissed before the delete request is sent.
        dialog.dismiss();
        // The parameter type hides the field of the same name: here 0 means a sending address and
        // any other value means a receiving address.
        if (type == 0)
            presenter.loadDeleteDeliver(id);
        else
            presenter.loadDeleteReceiver(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and only on key-down. It returns result code 1, like the
        // title-bar button, and consumes the event. All other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(1, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
