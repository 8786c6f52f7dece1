/*
 * Feeds a grid with one level of a place picker at a time: provinces, cities or areas, whichever
 * setter ran last. Each setter stores its list, records the row count and a mode value in shared
 * fields, and calls notifyDataSetChanged so getView redraws. getView takes the cell name from the
 * list for the current mode and reuses the ViewHolder kept in the view's tag. It marks a cell as
 * chosen when an entry of choosearealist, split on "/", matches the name and the stored province
 * or city. Highlighting compares against chooseCity_Province and chooseArea_City, so both must be
 * set before city or area cells are drawn with a chosen list.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsavex.tms.shipper.MVP.Main.Model.Events.Address;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.AddressP;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class SourceGoodsAllAAdapter extends BaseAdapter {

    private Context context;//上下文
    /**
     * Row count reported by getCount; a snapshot of the list size taken by the last setter, so
     * later changes to that list are not seen until a setter runs again.
     */
    private int count;
    /**
     * Mode: 0 shows plist, 1 shows city, 2 shows area; it picks both the source list and the
     * highlight rule in getView.
     */
    private int type;

    private ViewHolder holder = null;

    private List<AddressP> plist;
    private List<Address> city;
    private List<Address> area;
    /**
     * Province the current city list belongs to, compared with the first segment of chosen
     * entries.
     */
    private String chooseCity_Province;
    /**
     * City the current area list belongs to, compared with the second segment of chosen entries.
     */
    private String chooseArea_City;

    /**
     * Chosen entries shaped "province", "province/city" or "province/city/area"; null means
     * nothing is highlighted.
     */
    private List<String> choosearealist;

    public SourceGoodsAllAAdapter(Context context) {
        this.context = context;
    }

    public void setProvinceData(List<AddressP> plist) {
        this.plist = plist;
        count = plist.size();
        type = 0;
        notifyDataSetChanged();
    }

    public void updateColor(List<String> choosearealist) {
        this.choosearealist = choosearealist;
        notifyDataSetChanged();
    }

    /**
     * Adds a whole-province entry with key "1" at index 0 of the caller's own list unless it is
     * already first. Example: [A, B] becomes [whole-province, A, B] with count 3, and passing the
     * same list again leaves it at 3.
     */
    public void setCityData(List<Address> city, String chooseCity_Province) {
        this.chooseCity_Province = chooseCity_Province;
        this.city = city;

        if (city.size() > 0) {
            if (!city.get(0).getKey().equals("1")) {
                Address address = new Address();
                address.setKey("1");
                address.setValue("全省");
                city.add(0, address);
            }
        }

        // An empty list still gets the placeholder, so the grid shows one row.
        if (city.size() == 0) {
            Address address = new Address();
            address.setKey("1");
            address.setValue("全省");
            city.add(0, address);
        }
        count = city.size();
        type = 1;
        notifyDataSetChanged();
    }

    /**
     * Same as the two-argument form, but keeps whatever province was stored earlier.
     */
    public void setCityData(List<Address> city) {

        this.city = city;

        if (city.size() > 0) {
            if (!city.get(0).getKey().equals("1")) {
                Address address = new Address();
                address.setKey("1");
                address.setValue("全省");
                city.add(0, address);
            }
        }

        if (city.size() == 0) {
            Address address = new Address();
            address.setKey("1");
            address.setValue("全省");
            city.add(0, address);
        }
        count = city.size();
        type = 1;
        notifyDataSetChanged();
    }

    public void setAreaData(List<Address> area, List<String> choosearealist, String chooseArea_City) {
        this.chooseArea_City = chooseArea_City;
        this.area = area;
        this.choosearealist = choosearealist;
        if (area.size() > 0) {
            area.get(0).getKey().equals("1");
        }

        city.size();
        // Areas get no placeholder row, so the count equals the list size.
        count = area.size();
        type = 2;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View view, ViewGroup parent) {
        String name = "";

        switch (type) {
            case 0:
                name = plist.get(position).getAddress();
                break;
            case 1:
                name = city.get(position).getValue();
                break;
            case 2:
                name = area.get(position).getValue();
                break;
        }
        // A recycled cell reuses the holder from its tag instead of inflating and searching the
        // layout again.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sourcegoodsgridview, null);
            holder.tv_pca_name = (TextView) view.findViewById(R.id.tv_pca_name);
            holder.rl_pca = (AutoRelativeLayout) view.findViewById(R.id.rl_pca);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_pca_name.setText(name);
        // Reset to the plain background first, because a recycled cell may still carry the chosen
        // background.
        holder.rl_pca.setBackgroundResource(R.drawable.bg_wuse);
        // A three-part entry marks the cell whose name is the area when province and city match; a
        // two-part entry, meaning the whole city, marks row 0. Example: with P and C stored,
        // "P/C/X" marks the cell named X.
        if (type == 2) {

            if (choosearealist == null) {
                return view;
            }

            for (int j = 0; j < choosearealist.size(); j++) {
                String[] ss = choosearealist.get(j).split("/");
                if (ss.length == 3) {
                    String ssName = ss[2];
                    String ssProvince = ss[0];
                    String ssCity = ss[1];
                    if (ssName.equals(name) && chooseCity_Province.equals(ssProvince) && chooseArea_City.equals(ssCity)) {
                        holder.rl_pca.setBackgroundResource(R.drawable.bg_choose);
                    }
                } else if (ss.length == 2) {
                    String province = ss[0];
                    String cityName = ss[1];

                    if (chooseCity_Province.equals(province) && chooseArea_City.equals(cityName) && position == 0) {
                        holder.rl_pca.setBackgroundResource(R.drawable.bg_choose);
                    }
                }
            }
        } else if (type == 1) {
            if (choosearealist == null) {
                return view;
            }

            for (int j = 0; j < choosearealist.size(); j++) {
                String[] ss = choosearealist.get(j).split("/");
                if (ss.length == 1) {
                    String province = ss[0];

                    if (chooseCity_Province.equals(province) && position == 0) {
                        holder.rl_pca.setBackgroundResource(R.drawable.bg_choose);
                    }
                }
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
