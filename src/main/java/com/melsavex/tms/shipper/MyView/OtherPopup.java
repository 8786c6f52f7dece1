/*
 * Shows a bottom sheet with a grid of selectable strings and a free-text field. updataListData
 * fills the inner adapter. Tapping a grid item selects it, and tapping the selected item again
 * clears the choice, with the adapter redrawing the highlight. The confirm button reports code 3
 * to the DetermineListener and dismisses, after which the caller reads getLoadingStr and getOther.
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

import com.evtevia.Util.log;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.DetermineListener;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.utils.AutoUtils;

import razerdp.basepopup.BasePopupWindow;

public class OtherPopup extends BasePopupWindow implements View.OnClickListener {

    private Activity context;
    private RelativeLayout click_to_dismiss;
    private TextView btn_select_data_ok;
    private DetermineListener determineListener;
    private GridView gv_datas;
    private MyAdapter myAdapter;
    private EditText et_pub_other;
    /**
     * Chosen grid text: null before any tap, and "" after the selected item is tapped again.
     */
    private String  chooseLoading;

    public OtherPopup(Activity context, DetermineListener determineListener) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();
        this.context =context;
        this.determineListener = determineListener;
    }

    /**
     * Grid adapter over a copy of the caller's array that highlights the row whose text equals
     * clickTemp.
     */
    public class MyAdapter extends BaseAdapter {

        private String clickTemp;
        private String[] datas;

        @Override
        public int getCount() {
            // Until setDeviceList receives a non-null array, the grid shows no items.
            return datas ==null ? 0 : datas.length;
        }

        @Override
        public Object getItem(int position) {
            return datas[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler works by position, not by id.
            return 0;
        }

        /**
         * One holder field is shared by all rows and is overwritten at the start of each getView
         * call.
         */
        private ViewHolder holder = null;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.select_data_item, null);
                holder.tv_data_item = (TextView) convertView.findViewById(R.id.tv_data_item);
                convertView.setTag(holder);
                // Scaling runs only on freshly inflated rows, so a recycled row is not resized
                // twice.
                AutoUtils.autoSize(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_data_item.setText(datas[position]);

            // Matching is by text, so duplicate strings in the array are highlighted together.
            if (!TextUtils.isEmpty(clickTemp)){
                if (clickTemp.equals(datas[position])){
                    holder.tv_data_item.setTextColor(context.getResources().getColor(R.color.btn_blue));
                    holder.tv_data_item.setBackgroundResource(R.drawable.address_blue1_style);
                }else{
                    holder.tv_data_item.setTextColor(context.getResources().getColor(R.color.gray2));
                    holder.tv_data_item.setBackgroundResource(R.drawable.address_gary_style);
                }
            }else{
                holder.tv_data_item.setTextColor(context.getResources().getColor(R.color.gray2));
                holder.tv_data_item.setBackgroundResource(R.drawable.address_gary_style);
            }
            return convertView;
        }

        public void setDeviceList(String[] deviceList){
            if (deviceList != null) {
                // A null array is ignored and the old items stay. The clone keeps later changes to
                // the caller's array from reaching the grid.
                datas = deviceList.clone();
                notifyDataSetChanged();
            }
        }
        public void setSelection(String cacelTemp){
            clickTemp = cacelTemp;
        }
        public String getSelection(){
            return clickTemp;
        }
        public class ViewHolder {
            private TextView tv_data_item;
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.data_other_popupwindows);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1,0,500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0,1,500);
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
        et_pub_other = (EditText) findViewById(R.id.et_pub_other);
        click_to_dismiss = (RelativeLayout) findViewById(R.id.click_to_dismiss);
        btn_select_data_ok = (TextView) findViewById(R.id.btn_select_data_ok);
        btn_select_data_ok.setOnClickListener(this);
        myAdapter = new MyAdapter();
        gv_datas.setAdapter(myAdapter);
        gv_datas.setOnItemClickListener((parent, view, position, id) -> {

            // A tap on the item already selected clears both the adapter's selection and
            // chooseLoading to ""; any other tap selects the tapped item.
            chooseLoading = myAdapter.getItem(position).toString();

            String oldTag = myAdapter.getSelection();

            //修改数据
            if (!TextUtils.isEmpty(oldTag)){
                if (oldTag.equals(chooseLoading)){
                    myAdapter.setSelection("");
                    chooseLoading = "";
                }else{
                    myAdapter.setSelection(chooseLoading);
                }
            }else{
                myAdapter.setSelection(chooseLoading);
            }

            // chooseLoading already holds the state set by the branches above, so the selection is
            // unchanged; the redraw that follows repaints every row's highlight.
            myAdapter.setSelection(chooseLoading);
            myAdapter.notifyDataSetChanged();
        });
        click_to_dismiss.setOnClickListener(v -> {
            dismiss();
        });

    }


    public void updataListData(String[] otherpay) {
        myAdapter.setDeviceList(otherpay);
    }

    public String getLoadingStr(){
        // May be null or "" when nothing is selected.
        return chooseLoading;
    }

    public String getOther() {
        return et_pub_other.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_data_ok:
                if (determineListener != null)
                    determineListener.onClick(3);
                dismiss();
                break;
            case R.id.btn_select_data_cancel:
                dismiss();
                break;
        }
    }
}
