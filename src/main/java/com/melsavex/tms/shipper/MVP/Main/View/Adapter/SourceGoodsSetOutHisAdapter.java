/*
 * Lists history entries newest first, labelling each by the last part of its "/"-separated string.
 * Tapping a cell hands the full entry string to SourceGoodsHistoryListener. setData swaps the list
 * and refreshes, and a null list shows no rows.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsHistoryListener;
import com.melsavex.tms.shipper.R;

import java.util.List;

public class SourceGoodsSetOutHisAdapter extends BaseAdapter {

    private Context context;//上下文

    private ViewHolder holder = null;

    private List<String> historylist;

    private SourceGoodsHistoryListener sourceGoodsHistoryListener;

    public SourceGoodsSetOutHisAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> historylist) {
        this.historylist = historylist;
        notifyDataSetChanged();
    }

    public void setListener(SourceGoodsHistoryListener sourceGoodsHistoryListener) {
        this.sourceGoodsHistoryListener = sourceGoodsHistoryListener;
    }

    @Override
    public int getCount() {
        int count = 0;
        if(historylist != null){
            count = historylist.size();
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sourcegoodsgridview, null);
            holder.rl_pca = (RelativeLayout) view.findViewById(R.id.rl_pca);
            holder.tv_pca_name = (TextView) view.findViewById(R.id.tv_pca_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Rows read from the end of the list: with three entries, row 0 shows index 2 and row 2
        // shows index 0.
        String s = historylist.get(historylist.size()-i-1);
        String[] ss = s.split("/");
        // More than two parts show the third, two parts the second, anything else the whole
        // string; "P/C/X/Y" shows X.
        if (ss.length > 2) {
            holder.tv_pca_name.setText(ss[2]);
        } else if (ss.length == 2) {
            holder.tv_pca_name.setText(ss[1]);
        } else {
            holder.tv_pca_name.setText(s);
        }

        // The whole entry, not just the label, goes to the listener, so it gets the province and
        // city parts too.
        holder.rl_pca.setOnClickListener(v -> {
            if (sourceGoodsHistoryListener != null) {
                sourceGoodsHistoryListener.history(s);
            }
        });
        return view;
    }

    /**
     * 定义一个ViewHolder内部类，用来存储View中的控件对象
     */
    public class ViewHolder {
        private TextView tv_pca_name;
        private RelativeLayout rl_pca;
    }
}
