/*
 * Shows a bottom popup that lets the user pick one goods entry from a grid or type a value into a
 * text field, then reports the result through DetermineListener.onClick(1). bindEvent wires the
 * views once from the constructor. Tapping a grid item stores it in goods, highlights it through
 * the inner adapter and dismisses at once. It refuses the tap while the text field holds text. The
 * OK button instead clears the grid choice when text was typed, so the caller reads either
 * getGoodsData or getGoodsOtherData. The adapter keeps its own copy of the list and the selected
 * string.
 */
package com.melsavex.tms.shipper.MyView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.Util.log;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.DetermineListener;
import com.melsavex.tms.shipper.R;

import razerdp.basepopup.BasePopupWindow;

public class GoodsPopup extends BasePopupWindow implements View.OnClickListener {
    private GridView gv_datas;
    private EditText et_pub_goods;
    private TextView btn_select_data_ok;
    private MyAdapter myAdapter;
    private RelativeLayout click_to_dismiss;
    private Activity context;
    /**
     * Chosen grid entry: null until a tap or setGoodsShow, and "" after clearData or after OK with
     * typed text.
     */
    private String goods;

    private DetermineListener determineListener;

    /**
     * bindEvent runs before context and determineListener are assigned; that works because both
     * are only read later, inside click handlers and getView, and the adapter has no data yet, so
     * getView is not called during binding.
     */
    public GoodsPopup(Activity context, DetermineListener determineListener) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();
        this.context = context;
        this.determineListener = determineListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.data_goods_popupwindows);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the content in vertically from offset 1 to 0 over 500 ms; dismissal below runs
        // the reverse.
        return getTranslateVerticalAnimation(1, 0, 500);
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public void onAnchorTop() {
        log.e("显示在上方（下方位置不足）");
    }

    @Override
    public void onAnchorBottom() {
        log.e("显示在下方（上位置不足）");
    }

    private void bindEvent() {
        gv_datas = (GridView) findViewById(R.id.gv_datas);
        et_pub_goods = (EditText) findViewById(R.id.et_pub_goods);
        btn_select_data_ok = (TextView) findViewById(R.id.btn_select_data_ok);
        click_to_dismiss = (RelativeLayout) findViewById(R.id.click_to_dismiss);
        btn_select_data_ok.setOnClickListener(this);

        myAdapter = new MyAdapter();
        gv_datas.setAdapter(myAdapter);
        // Single-choice path: a tap commits the choice and closes the popup without needing the OK
        // button.
        gv_datas.setOnItemClickListener((adapterView, view, position, l) ->
                {
                    // The typed value and a grid choice are kept exclusive, so a grid tap is
                    // rejected while the text field is non-empty.
                    if (!TextUtils.isEmpty(et_pub_goods.getText().toString())) {
                        Toast.makeText(context, "请先清空其他内容", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    goods = myAdapter.getItem(position).toString();
                    // The adapter highlights by string equality, so the new choice must be passed
                    // to it and the grid redrawn.
                    myAdapter.setSelection(goods);
                    myAdapter.notifyDataSetChanged();
                    if (determineListener != null) {
                        determineListener.onClick(1);
                    }
                    dismiss();
                }

        );
        click_to_dismiss.setOnClickListener(v -> dismiss());
    }

    /**
     * Replaces the grid entries; a null array is ignored and the previous entries stay.
     */
    public void updataListData(String[] data) {
        myAdapter.setDeviceList(data);
    }

    /**
     * Restores a previous choice, for example when reopening the popup; "" shows every item
     * unhighlighted.
     */
    public void setGoodsShow(String data) {
        goods = data;
        myAdapter.setSelection(data);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the stored choice and the typed text, but the adapter keeps its highlighted string
     * until setGoodsShow is called.
     */
    public void clearData() {
        goods = "";
        et_pub_goods.setText("");
    }

    public String getGoodsData() {

        return goods;
    }

    public String getGoodsOtherData() {
        return et_pub_goods.getText().toString();
    }

    @Override
    public void onClick(View view) {
        // Typed text wins over a grid choice: with text present the grid choice is cleared before
        // notifying. This clearing only happens when a listener is set. The popup is dismissed
        // either way.
        switch (view.getId()) {
            case R.id.btn_select_data_ok:
                if (determineListener != null) {
                    if (!TextUtils.isEmpty(et_pub_goods.getText().toString())) {
                        setGoodsShow("");
                    }
                    determineListener.onClick(1);
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    //    动态适配GridView数据
    public class MyAdapter extends BaseAdapter {

        /**
         * One holder field is reused by every getView call and only lives for the duration of that
         * call.
         */
        private ViewHolder holder = null;
        private String[] datas;
        private String clickTemp;//存放被选中的内容

        @Override
        public int getCount() {
            // An empty grid until setDeviceList has been given a non-null array.
            return datas == null ? 0 : datas.length;
        }

        @Override
        public long getItemId(int arg0) {
            // Every position reports id 0.
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return datas[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New row views are inflated and tagged with a holder; recycled ones reuse the tagged
            // holder, so findViewById runs once per row view.
            if (convertView == null) {
                // 导入布局并赋值给convertview
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.select_data_item, null);
                holder.tv_data_item = (TextView) convertView.findViewById(R.id.tv_data_item);

                // 为view设置标签
                convertView.setTag(holder);
            } else {
                // 取出holder
                holder = (ViewHolder) convertView.getTag();
            }
            // 设置条目文字
            holder.tv_data_item.setText(datas[position]);

            // Both branches set colour and background explicitly, because a recycled row may still
            // carry the selected style. Example: with {"A","B"} and selection "B", only position 1
            // gets bg_choose, and equal strings at other positions would also be highlighted.
            if (!TextUtils.isEmpty(clickTemp)) {
                if (clickTemp.equals(datas[position])) {
                    //被点击的item选中的样式
                    holder.tv_data_item.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.tv_data_item.setBackgroundResource(R.drawable.bg_choose);
                } else {
                    //其他item样式
                    holder.tv_data_item.setTextColor(context.getResources().getColor(R.color.gray2));
                    holder.tv_data_item.setBackgroundResource(R.drawable.bg_wuse);
                }
            } else {
                holder.tv_data_item.setTextColor(context.getResources().getColor(R.color.gray2));
                holder.tv_data_item.setBackgroundResource(R.drawable.bg_wuse);
            }


            // 返回convertview，使得数据显示到GridView上
            return convertView;
        }

        // 条目控件的持有者
        public class ViewHolder {
            private TextView tv_data_item;
        }

        // 设置datas
        public void setDeviceList(String[] datas) {
            if (datas != null) {
                // The array is cloned, so later writes by the caller to its own array do not
                // change the grid.
                this.datas = datas.clone();
                notifyDataSetChanged();
            }
        }

        //设置选中的内容
        public void setSelection(String clickTemp) {
            this.clickTemp = clickTemp;
        }

        //得到选中的内容
        public String getSelection() {
            return clickTemp;
        }


    }
}
