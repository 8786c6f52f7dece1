package com.melsavex.tms.shipper.MVP.LookReceipt.View;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.melsavex.tms.shipper.MVP.LookBigPic.View.LookBigPicActivity;
import com.melsavex.tms.shipper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of receipt photos. Each cell loads its address with Picasso; a tap opens LookBigPicActivity
 * on that photo, with the whole list under "list" and the 1-based index under "type".
 */
public class LookReturnBillAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public LookReturnBillAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the photo addresses and redraws the grid. A null list shows no cells.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.lookreturnbillitem, parent, false);
        } else {
            imageView = (ImageView) convertView;
        }
        Picasso.with(context).load(list.get(position)).into(imageView);
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(context, LookBigPicActivity.class);
            intent.putStringArrayListExtra("list", new ArrayList<>(list));
            intent.putExtra("type", position + 1);
            context.startActivity(intent);
        });
        return imageView;
    }
}
