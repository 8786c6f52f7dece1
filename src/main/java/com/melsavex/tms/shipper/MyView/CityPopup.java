/*
 * Bottom popup that leads the user through a three-step province, city and district choice on one
 * grid. updataListData parses the province JSON and stores the city JSON. Each grid tap advances
 * the type counter, saves the picked name and key, and loads the next level into the shared lists
 * through GsonUtil before passing them to MyAdapter. The three title tabs jump back to a level by
 * setting type and restyling themselves. The third tap joins the picks with slashes, hands them to
 * AddressListener and dismisses, and clear() resets the choice so the popup can be shown again.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evtevia.Util.log;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.Address;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.AddressP;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.AddressPList;
import com.melsavex.tms.shipper.MVP.Main.View.InterFace.AddressListener;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.GsonUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CityPopup extends BasePopupWindow {
    private Activity context;
    private CityPopup.MyAdapter myAdapter;

    private LinearLayout iv_finish;//关闭
    private TextView tv_dialog_title;//标题
    private GridView gv_datas;
    private RelativeLayout click_to_dismiss;
    private AutoLinearLayout ll_popup;
    private AutoRelativeLayout  rl_title_province;
    private AutoRelativeLayout  rl_title_city;
    private AutoRelativeLayout  rl_title_area;

    /**
     * Raw JSON kept from updataListData: strp holds the provinces, and strCity is the source
     * searched by key for both the city and the district lists.
     */
    private String strp;
    private String strCity;

    private List<AddressP> plist;//省数据

    /**
     * The names are joined into the reported address, and the keys select the next level from
     * strCity. The city tab checks chooseprovince and the district tab checks choosecity before
     * opening.
     */
    private String chooseprovince;//选中的省
    private String chooseprovinceKey;//选中的省
    private String choosecity;//选中的市
    private String choosecityKey;//选中的市
    private String chooseArea;//选中的区
    private String chooseAreaKey;//选中的区

    /**
     * These lists are reused across taps: GsonUtil fills them and the adapter holds the same list
     * objects.
     */
    private List<Address> addresseslistCity=new ArrayList<>();
    private List<Address> addresseslistArea=new ArrayList<>();

    private TextView tv_title_province;
    private TextView tv_title_city;
    private TextView tv_title_area;

    /**
     * Step counter for the grid: 0 shows provinces, 1 cities, 2 districts. A tap increments it
     * before the switch, so the switch sees the level just picked; a tap on the province grid
     * makes it 1 and runs case 1.
     */
    private int type=0;
    private AddressListener addressListener;

    public CityPopup(Activity context, AddressListener addressListener){
        // bindEvent runs before context is assigned. This works because context is read only
        // inside click listeners and adapter rows, which run after construction.
        super(context);
        setPopupGravity(Gravity.BOTTOM);//显示位置
        bindEvent();
        this.context=context;
        this.addressListener=addressListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.data_city_popupwindows);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in vertically over 500 ms; the dismiss animation runs the same slide in reverse.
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
        gv_datas=(GridView) findViewById(R.id.gv_datas);
        click_to_dismiss=(RelativeLayout) findViewById(R.id.click_to_dismiss);
        tv_dialog_title=(TextView) findViewById(R.id.tv_dialog_title);
        ll_popup=(AutoLinearLayout) findViewById(R.id.ll_popup);

        rl_title_province=(AutoRelativeLayout) findViewById(R.id.rl_title_province);
        rl_title_city=(AutoRelativeLayout) findViewById(R.id.rl_title_city);
        rl_title_area=(AutoRelativeLayout) findViewById(R.id.rl_title_area);
        iv_finish=(LinearLayout) findViewById(R.id.ll_finish);

        tv_title_province=(TextView) findViewById(R.id.tv_title_province);
        tv_title_city=(TextView) findViewById(R.id.tv_title_city);
        tv_title_area=(TextView) findViewById(R.id.tv_title_area);


        myAdapter =new CityPopup.MyAdapter();
        gv_datas.setAdapter(myAdapter);
        iv_finish.setOnClickListener(view->{
            dismiss();
        });
        gv_datas.setOnItemClickListener((parent, view, position, id)->{
                type++;
                switch (type) {
                    case 1:
                        // The active tab gets the blue background and white text, and the others
                        // get gray shapes and tabcolor text; every branch and tab handler repeats
                        // this pattern.
                        rl_title_province.setBackgroundResource(R.drawable.address_garyleft_style);
                        rl_title_city.setBackgroundResource(R.drawable.address_blue_style);
                        rl_title_area.setBackgroundResource(R.drawable.address_garyright_style);

                        tv_title_province.setTextColor(context.getResources().getColor(R.color.tabcolor));
                        tv_title_city.setTextColor(context.getResources().getColor(R.color.white));
                        tv_title_area.setTextColor(context.getResources().getColor(R.color.tabcolor));

                        // The province code is the lookup key for its cities. choosecity is
                        // blanked so the district tab refuses to open until a city is picked
                        // again.
                        String code = plist.get(position).getCode();
                        chooseprovince = plist.get(position).getAddress();
                        chooseprovinceKey=code;
                        choosecity="";
                        GsonUtil.jsonToObject(strCity,code,addresseslistCity);
                        myAdapter.setCityData(addresseslistCity,chooseprovince);
                        break;
                    case 2:
                        // position indexes addresseslistCity directly, which matches what is on
                        // screen because case 1 or the city tab put that same list in the grid.
                        choosecityKey = addresseslistCity.get(position).getKey();
                        choosecity = addresseslistCity.get(position).getValue();

                        rl_title_province.setBackgroundResource(R.drawable.address_gary_style);
                        rl_title_city.setBackgroundResource(R.drawable.address_gary1_style);
                        rl_title_area.setBackgroundResource(R.drawable.address_blue_style);

                        tv_title_province.setTextColor(context.getResources().getColor(R.color.tabcolor));
                        tv_title_city.setTextColor(context.getResources().getColor(R.color.tabcolor));
                        tv_title_area.setTextColor(context.getResources().getColor(R.color.white));

                        String key = choosecityKey;
                        GsonUtil.jsonToObject(strCity,key,addresseslistArea);//通过市的key，获取所有区的集合

                        myAdapter.setAreaData(addresseslistArea,choosecity);
                        break;
                    case 3:
                        // A district key of "1" reports only province/city with the city key, such
                        // as "P/C" with choosecityKey. Any other key reports "P/C/D" with the
                        // district key.
                        chooseArea = addresseslistArea.get(position).getValue();
                        chooseAreaKey=addresseslistArea.get(position).getKey();
                        if (chooseAreaKey.equals("1")) {
                            if(addressListener!=null){
                                String adress = chooseprovince + "/" + choosecity;
                                String addressKey = chooseprovinceKey + "/" + choosecityKey;
                                addressListener.address(adress,choosecityKey);
                            }
                        } else {
                            if(addressListener!=null){
                                String adress = chooseprovince + "/" + choosecity + "/" + chooseArea;
                                String addressKey = chooseprovinceKey + "/" + choosecityKey + "/" + chooseAreaKey;
                                addressListener.address(adress, chooseAreaKey);
                            }
                        }
                        // type stays 3 after dismissing until clear() or the province tab sets it
                        // back to 0.
                        dismiss();
                        break;
                }
        });
        // 拦截点击，避免点到内容区域时关闭弹窗
        ll_popup.setOnClickListener(view->{

        });

        // Returns to the province grid without clearing the picks, so the adapter can still
        // highlight the province chosen before.
        rl_title_province.setOnClickListener(view->{
            rl_title_province.setBackgroundResource(R.drawable.address_blue_style);
            rl_title_city.setBackgroundResource(R.drawable.address_gary1_style);
            rl_title_area.setBackgroundResource(R.drawable.address_gary_style);

            tv_title_province.setTextColor(context.getResources().getColor(R.color.white));
            tv_title_city.setTextColor(context.getResources().getColor(R.color.tabcolor));
            tv_title_area.setTextColor(context.getResources().getColor(R.color.tabcolor));
            type=0;

            myAdapter.setProvinceData(plist);
        });
        // Reopens the city list of the chosen province. Setting type to 1 makes the next tap run
        // case 2.
        rl_title_city.setOnClickListener(view->{
            if(TextUtils.isEmpty(chooseprovince)){
                Toast.makeText(context, "请选择省", Toast.LENGTH_SHORT).show();
            }else{
                rl_title_province.setBackgroundResource(R.drawable.address_garyleft_style);
                rl_title_city.setBackgroundResource(R.drawable.address_blue_style);
                rl_title_area.setBackgroundResource(R.drawable.address_garyright_style);

                tv_title_province.setTextColor(context.getResources().getColor(R.color.tabcolor));
                tv_title_city.setTextColor(context.getResources().getColor(R.color.white));
                tv_title_area.setTextColor(context.getResources().getColor(R.color.tabcolor));
                type=1;
                myAdapter.setCityData(addresseslistCity,chooseprovince);
            }
        });
        // Reopens the district list of the chosen city. Setting type to 2 makes the next tap run
        // case 3.
        rl_title_area.setOnClickListener(view->{
            if(TextUtils.isEmpty(choosecity)){
                Toast.makeText(context, "请选择市", Toast.LENGTH_SHORT).show();
            }else{
                rl_title_province.setBackgroundResource(R.drawable.address_gary_style);
                rl_title_city.setBackgroundResource(R.drawable.address_gary1_style);
                rl_title_area.setBackgroundResource(R.drawable.address_blue_style);

                tv_title_province.setTextColor(context.getResources().getColor(R.color.tabcolor));
                tv_title_city.setTextColor(context.getResources().getColor(R.color.tabcolor));
                tv_title_area.setTextColor(context.getResources().getColor(R.color.white));
                type=2;
                myAdapter.setAreaData(addresseslistArea,choosecity);
            }
        });
        click_to_dismiss.setOnClickListener(view->{
            dismiss();
        });
    }

    /**
     * Must run before the first tap or clear(), because case 1 reads plist and strCity and
     * setProvinceData calls plist.size(). strCity is only stored here and is searched later, one
     * key at a time.
     */
    public void updataListData(String strp, String strCity){
        this.strp=strp;
        this.strCity=strCity;

        plist = new Gson().fromJson(strp, AddressPList.class).getPlist();//获取省集合
        myAdapter.setProvinceData(plist);
    }

    /**
     * Puts the tabs, the step counter and the chosen names back to the province stage. The keys
     * and the cached city and district lists are left untouched.
     */
    public void clear(){
        rl_title_province.setBackgroundResource(R.drawable.address_blue_style);
        rl_title_city.setBackgroundResource(R.drawable.address_gary1_style);
        rl_title_area.setBackgroundResource(R.drawable.address_gary_style);

        tv_title_province.setTextColor(context.getResources().getColor(R.color.white));
        tv_title_city.setTextColor(context.getResources().getColor(R.color.tabcolor));
        tv_title_area.setTextColor(context.getResources().getColor(R.color.tabcolor));
        type=0;
        chooseprovince="";
        choosecity="";
        chooseArea="";
        myAdapter.clear();
        myAdapter.setProvinceData(plist);
    }


    /**
     * One adapter serves all three levels: each setter sets count and type, and getView reads from
     * the list that type selects. This type field is separate from CityPopup's step counter.
     */
    public class MyAdapter extends BaseAdapter {
        private int count;
        private int  type;//0 表示省 ，1表示市 2表示 区

        private List<AddressP> plist;
        private List<Address> city;
        private List<Address> area;

        /**
         * These names are used only for highlighting. chooseCity_Province is the province passed
         * with its cities, and chooseArea_City is the city passed with its districts.
         */
        private String chooseCity_Province;
        private String chooseArea_City;

        /**
         * Holder shared across calls; getView reassigns it on every bind.
         */
        private CityPopup.MyAdapter.ViewHolder holder = null;
        @Override
        public int getCount() {
            return count;
        }


        public void clear(){
            chooseCity_Province="";
            chooseArea_City="";
        }

        /**
         * Re-attaches the adapter instead of calling notifyDataSetChanged, so the grid rebuilds
         * its rows. The null check covers a call made before bindEvent has set both fields.
         */
        public void setProvinceData(List<AddressP> plist){
            this.plist = plist;
            count=plist.size();
            type=0;
            if (gv_datas != null &&  myAdapter != null) {
                gv_datas.setAdapter(myAdapter);
            }
        }

        public void setCityData(List<Address> city,String chooseCity_Province){
            this.chooseCity_Province=chooseCity_Province;
            this.city = city;
            count=city.size();
            type=1;
            notifyDataSetChanged();
        }

        public void setAreaData(List<Address> area,String chooseArea_City){
            this.chooseArea_City=chooseArea_City;
            this.area = area;
            if(area.size()>0) {
                String k = area.get(0).getKey();//如果是自治区那代码从1开始
                k.equals("1");
            }
            count=area.size();
            type=2;
            notifyDataSetChanged();
        }

        /**
         * getItem and getItemId return placeholders; the click handler indexes CityPopup's lists
         * by position instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // type selects the source list. The index stays in range because count was taken from
            // that same list by the matching setter.
            String name="";
            switch (type){
                case 0:
                    name=plist.get(position).getAddress();
                    break;
                case 1:
                    name=city.get(position).getValue();
                    break;
                case 2:
                    name=area.get(position).getValue();
                    break;
            }
            // Row recycling: a new row is inflated and auto-sized once, and later binds reuse it
            // through the tagged ViewHolder.
            if (convertView == null) {
                holder = new CityPopup.MyAdapter.ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.select_data_item, null);
                holder.tv_data_item = (TextView) convertView.findViewById(R.id.tv_data_item);
                convertView.setTag(holder);
                AutoUtils.autoSize(convertView);//自适应
            } else {
                holder = (CityPopup.MyAdapter.ViewHolder) convertView.getTag();
            }
            holder.tv_data_item.setText(name);
            // The style is reset on every bind because a recycled row may still carry the
            // highlight from another position.
            holder.tv_data_item.setBackgroundResource(R.drawable.address_gary_style);
            holder.tv_data_item.setTextColor(context.getResources().getColor(R.color.gray2));
            // Back on the province grid, the province chosen before is highlighted because
            // chooseCity_Province still holds it. Back on the city grid, the chosen city is
            // matched against chooseArea_City. District rows are never highlighted.
            if(type==0){
                if(name.equals(chooseCity_Province)){
                    holder.tv_data_item.setBackgroundResource(R.drawable.address_blue1_style);
                    holder.tv_data_item.setTextColor(context.getResources().getColor(R.color.btn_blue));
                }
            }else if(type==1){
                if(name.equals(chooseArea_City)){
                    holder.tv_data_item.setBackgroundResource(R.drawable.address_blue1_style);
                    holder.tv_data_item.setTextColor(context.getResources().getColor(R.color.btn_blue));
                }
            }

            return convertView;
        }


        public class ViewHolder {
            private TextView tv_data_item;
        }
    }

}
