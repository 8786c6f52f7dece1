/*
 * Shows a bottom popup with two grids, vehicle models and vehicle lengths, each allowing up to
 * three choices with an exclusive "不限" entry. Each grid has its own MyAdapter instance. The
 * popup's click handlers edit chooseModel or chooseLength and hand the same list object to the
 * adapter so it can redraw highlights. The OK button requires at least one choice in each list
 * before calling DetermineListener.onClick(2) and dismissing. The caller then reads the live lists
 * through getModeStr and getLengthStr. Closing through ll_finish or the background dismisses
 * without validation or callback, and the lists keep their contents.
 */
package com.melsavex.tms.shipper.MyView;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.Util.log;
import com.evtevia.View.MyGridView;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.DetermineListener;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ModelLengthPopup extends BasePopupWindow implements View.OnClickListener {
    private MyGridView gv_datas;
    private MyGridView gv_datas_momey;
    private TextView btn_select_data_ok;
    /**
     * Created as field initializers, which run before the constructor body, so both adapters
     * already exist when bindEvent sets them on the grids.
     */
    private MyAdapter adapter = new MyAdapter();
    private MyAdapter adapterMomey = new MyAdapter();
    private RelativeLayout click_to_dismiss;
    private Activity context;
    /**
     * Selections are kept here and shared by reference with the adapters and callers; the raw
     * ArrayList type holds Strings only through these handlers.
     */
    private List<String> chooseModel = new ArrayList();
    private List<String> chooseLength = new ArrayList();
    private LinearLayout ll_finish;
    /**
     * Upper bound for each list, used for both the check and the toast text.
     */
    private final int count = 3;

    private DetermineListener determineListener;

    public ModelLengthPopup(Activity context, DetermineListener determineListener) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();
        this.context = context;
        this.determineListener = determineListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.data_modellegth_popupwindows);
    }

    @Override
    protected Animation onCreateShowAnimation() {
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
        gv_datas = (MyGridView) findViewById(R.id.gv_datas);
        gv_datas_momey = (MyGridView) findViewById(R.id.gv_datas_momey);
        btn_select_data_ok = (TextView) findViewById(R.id.btn_select_data_ok);
        click_to_dismiss = (RelativeLayout) findViewById(R.id.click_to_dismiss);
        ll_finish = (LinearLayout) findViewById(R.id.ll_finish);

        btn_select_data_ok.setOnClickListener(this);

        gv_datas.setAdapter(adapter);
        gv_datas.setOnItemClickListener((parent, view, position, id) ->
                {
                    // Stays true unless the tapped item is already selected, in which case the tap
                    // deselects it.
                    boolean add = true;
                    String getClick = adapter.getItem(position).toString();
                    // "不限" is exclusive: tapping it clears everything and it is then added alone,
                    // even if it was already selected. Tapping any other item drops a selected
                    // "不限" first. Example: [不限] then tap "A" gives [A].
                    if (getClick.equals("不限")) {
                        chooseModel.clear();
                    } else {
                        if (chooseModel.contains("不限")) {
                            chooseModel.clear();
                        }
                    }
                    // A toggle: a match is removed by index and the loop stops, so the list never
                    // holds the same value twice.
                    for (int i = 0; i < chooseModel.size(); i++) {
                        String str = chooseModel.get(i);
                        if (getClick.equals(str)) {
                            chooseModel.remove(i);
                            adapter.setSelection(chooseModel);
                            adapter.notifyDataSetChanged();
                            add = false;
                            break;
                        }
                    }

                    if (add) {
                        // The limit is checked only when adding, so deselecting still works at the
                        // limit. Example: [A,B,C] then tap D shows the toast and changes nothing,
                        // while tap B gives [A,C].
                        if (chooseModel.size() == count) {
                            Toast.makeText(context, "最多选" + count + "个车型", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        chooseModel.add(getClick);
                        adapter.setSelection(chooseModel);
                        adapter.notifyDataSetChanged();
                    }
                }

        );
        gv_datas_momey.setAdapter(adapterMomey);
        // Same rules as the model grid, applied to chooseLength and adapterMomey.
        gv_datas_momey.setOnItemClickListener((parent, view, position, id) ->
                {
                    boolean add = true;
                    String getClick = adapterMomey.getItem(position).toString();
                    if (getClick.equals("不限")) {
                        chooseLength.clear();
                    } else {
                        if (chooseLength.contains("不限")) {
                            chooseLength.clear();
                        }
                    }
                    for (int i = 0; i < chooseLength.size(); i++) {
                        String str = chooseLength.get(i);
                        if (getClick.equals(str)) {
                            chooseLength.remove(i);
                            adapterMomey.setSelection(chooseLength);
                            adapterMomey.notifyDataSetChanged();
                            add = false;
                            break;
                        }
                    }

                    if (add) {
                        if (chooseLength.size() == count) {
                            Toast.makeText(context, "最多选" + count + "个车长", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        chooseLength.add(getClick);
                        adapterMomey.setSelection(chooseLength);
                        adapterMomey.notifyDataSetChanged();
                    }

                }

        );
        // Closes without the emptiness checks and without notifying the listener.
        ll_finish.setOnClickListener(view -> {
            dismiss();
        });
        click_to_dismiss.setOnClickListener(v -> dismiss());
    }

    public void updataListData(String[] data) {
        adapter.setDeviceList(data);
    }


    public void updataListDataMoney(String[] data) {
        adapterMomey.setDeviceList(data);
    }

    /**
     * Returns the live list, not a copy; later taps change what the caller holds.
     */
    public List<String> getModeStr() {
        return chooseModel;
    }

    public List<String> getLengthStr() {
        return chooseLength;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select_data_ok:
                // Each list must hold at least one entry; the first empty one shows its toast and
                // the popup stays open.
                if (chooseModel.size() == 0) {
                    Toast.makeText(context, "车型不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (chooseLength.size() == 0) {
                    Toast.makeText(context, "车长不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (determineListener != null) {
                    // Code 2 identifies this popup to the shared listener.
                    determineListener.onClick(2);
                }

                dismiss();
                break;
            case R.id.btn_select_data_cancel:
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
        private List<String> clickTemp;//存放被选中的内容

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.length;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return datas[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // 导入布局并赋值给convertview
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.select_data_item, null);
                holder.tv_data_item = (TextView) convertView.findViewById(R.id.tv_data_item);

                // 为view设置标签
                convertView.setTag(holder);
                // Runs only on freshly inflated rows; recycled rows were already adjusted when
                // first created.
                AutoUtils.autoSize(convertView);
            } else {
                // 取出holder
                holder = (ViewHolder) convertView.getTag();
            }
            // 设置条目文字
            holder.tv_data_item.setText(datas[position]);
            //未选中item的样式
            holder.tv_data_item.setTextColor(context.getResources().getColor(R.color.gray2));
            holder.tv_data_item.setBackgroundResource(R.drawable.address_gary_style);
            // The gray style set just above comes first, so a recycled row loses any earlier
            // highlight; the loop then applies the blue style if this item's text equals any
            // selected string.
            if (clickTemp != null && clickTemp.size() > 0) {
                for (int i = 0; i < clickTemp.size(); i++) {
                    String str = clickTemp.get(i);
                    if (datas[position].equals(str)) {
                        //被点击的item选中的样式
                        holder.tv_data_item.setTextColor(context.getResources().getColor(R.color.btn_blue));
                        holder.tv_data_item.setBackgroundResource(R.drawable.address_blue1_style);
                        break;

                    }
                }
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
                // The array is cloned, so the caller's array can change without affecting the
                // grid; a null array is ignored.
                this.datas = datas.clone();
                notifyDataSetChanged();
            }
        }

        //设置选中的内容
        public void setSelection(List<String> clickTemp) {
            // Stores the list reference itself, so the popup's later edits are seen by the next
            // redraw; callers still call notifyDataSetChanged to trigger it.
            this.clickTemp = clickTemp;
        }

    }
}
