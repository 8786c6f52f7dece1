/*
 * Shows the places the user has chosen as cells, each labelled with the last part of its
 * "/"-separated string and carrying a delete button. A tap on that button passes the row index to
 * SourceGoodsDeteleListener. setData swaps the list and refreshes, and the listener is read at
 * click time, so it can be set before or after the data.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsavex.tms.shipper.MVP.Main.View.InterFace.SourceGoodsDeteleListener;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class SourceGoodsChooseAdapter extends BaseAdapter {

    private Context context;//上下文

    private ViewHolder holder = null;

    private List<String> choosearealist;

    private SourceGoodsDeteleListener sourceGoodsDeteleListener;

    public SourceGoodsChooseAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> choosearealist) {
        this.choosearealist = choosearealist;
        notifyDataSetChanged();
    }

    public void setDeleteListener(SourceGoodsDeteleListener sourceGoodsDeteleListener) {
        this.sourceGoodsDeteleListener = sourceGoodsDeteleListener;
    }

    @Override
    public int getCount() {
        int count = 0;
        // With no list yet the grid has zero rows, so getView never reads a null list.
        if (choosearealist != null) {
            count = choosearealist.size();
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
    public View getView(final int i, View view, ViewGroup parent) {

        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sourcegoodsgridview, null);
            holder.tv_pca_name = (TextView) view.findViewById(R.id.tv_pca_name);
            holder.rl_sourcegoods_delete = (AutoRelativeLayout) view.findViewById(R.id.rl_sourcegoods_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String s = choosearealist.get(i);
        String[] ss = s.split("/");
        // One part shows the whole string, two parts the second, three or more the third. Example:
        // "P/C/X" shows X, "P/C" shows C.
        if (ss.length == 1) {
            holder.tv_pca_name.setText(s);
        } else if (ss.length == 2) {
            holder.tv_pca_name.setText(ss[1]);
        } else {
            holder.tv_pca_name.setText(ss[2]);
        }
        // Made visible on every bind; the same layout is also inflated by adapters that leave this
        // view alone.
        holder.rl_sourcegoods_delete.setVisibility(View.VISIBLE);
        // The handler is replaced on each bind, so a recycled cell reports the row it currently
        // shows, as an index into choosearealist.
        holder.rl_sourcegoods_delete.setOnClickListener(v -> {
            if (sourceGoodsDeteleListener != null) {
                sourceGoodsDeteleListener.delete(i);
            }
        });
        return view;
    }

    /**
     * 定义一个ViewHolder内部类，用来存储View中的控件对象
     */
    public class ViewHolder {
        private TextView tv_pca_name;
        private AutoRelativeLayout rl_sourcegoods_delete;
    }
}
