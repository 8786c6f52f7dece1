/*
 * Shows a fixed array of names as grid cells and colours blue every cell whose name appears in the
 * chosen list. The array is given once at construction and never replaced. chooseColor swaps the
 * chosen list and refreshes the grid.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class SourceGoodsModelAdapter extends BaseAdapter {

    private Context context;//上下文

    private ViewHolder holder = null;
    /**
     * Must be non-null, since getCount reads its length.
     */
    private String[] list;

    /**
     * Names to highlight; null leaves every cell gray.
     */
    private List<String> choosemodellist;

    public SourceGoodsModelAdapter(Context context, String[] list) {
        this.list = list;
        this.context = context;
    }

    public void chooseColor(List<String> choosemodellist) {
        this.choosemodellist = choosemodellist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.length;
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

        String name = list[i];
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sourcegoodsgridview, null);
            holder.rl_pca = (AutoRelativeLayout) view.findViewById(R.id.rl_pca);
            holder.tv_pca_name = (TextView) view.findViewById(R.id.tv_pca_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_pca_name.setText(name);
        // Restore the gray style and text colour first, because a recycled cell may still be blue.
        holder.rl_pca.setBackgroundResource(R.drawable.address_gary_style);
        holder.tv_pca_name.setTextColor(context.getResources().getColor(R.color.gray2));
        if (choosemodellist == null) {
            return view;
        }
        for (int j = 0; j < choosemodellist.size(); j++) {
            // Exact, case-sensitive match; duplicates in the chosen list just apply the same blue
            // style again.
            if (choosemodellist.get(j).equals(name)) {
                holder.rl_pca.setBackgroundResource(R.drawable.address_blue1_style);
                holder.tv_pca_name.setTextColor(context.getResources().getColor(R.color.btn_blue));
            }
        }
        return view;
    }

    /**
     * 定义一个ViewHolder内部类，用来存储View中的控件对象
     */
    public class ViewHolder {
        private TextView tv_pca_name;
        private AutoRelativeLayout rl_pca;
    }
}
