/*
 * Binds each goods-source record to a row of the carrier list. It formats the supply id, publish
 * time, route, cargo summary, vehicle info, status and pickup slot into the row's text views, and
 * wires three touch targets. The owning fragment supplies the Context used when a row is tapped.
 * Tapping the row opens the detail screen, the action button posts an event carrying the record
 * id, and the contact button hands the record's phone to Util.Call.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.View.GoodsSourceDetailActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Events.GoodsSourceHistoryEventBus;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.Util;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Row adapter whose item layout id is chosen by the caller; it keeps the fragment so click
 * handlers fetch the context at click time rather than at bind time.
 */
class GoodsSourceCarrierAdapter extends MyCommonAdapter<GoodsSourcePubIngReponse> {
    final GoodsSourceCarrierFragment fragment;

    GoodsSourceCarrierAdapter(GoodsSourceCarrierFragment fragment, List data, Context mContext, int type_layout) {
        super(data, mContext, type_layout);
        this.fragment = fragment;
    }

    @Override
    public void bindHolder(MyCommonHolder holder, final GoodsSourcePubIngReponse goodsSourcePubIngReponse, int position) {
        Button btn_wechat = holder.getView(R.id.btn_sourcegoods_wechat);
        AutoFrameLayout all = holder.getView(R.id.all_goodssourcehistory);
        Button btn_action = holder.getView(R.id.btn_sourcegoods_action);
        // Shown for every row in this list and always labelled "contact driver".
        btn_wechat.setVisibility(View.VISIBLE);
        btn_wechat.setText("联系司机");
        holder.setText(R.id.tv_goodssource_supplygoodsid,"货源单号 "+goodsSourcePubIngReponse.getSupplyGoodsId()+"");
        // Publish time is expected as "<day> HH:mm:ss" and the seconds are dropped, so "<day>
        // 14:30:05" is shown as "<day> 14:30".
        if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getPublishedTime().split(" ")[1])){
            String str =  goodsSourcePubIngReponse.getPublishedTime().split(" ")[1];
            String str1 = str.split(":")[0]+":"+str.split(":")[1];
            holder.setText(R.id.tv_goodssource_time,goodsSourcePubIngReponse.getPublishedTime().split(" ")[0]+" "+str1);
        }

        // Cargo summary: the name, then weight in tons, volume in cubic metres and piece count.
        // Each figure is appended only when its string is non-empty and parses to a non-zero
        // number, e.g. weight "2", volume "0", count "5" gives "<name> 2吨 5件".
        String cloth = "";
        if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getGoodsName())){
            cloth = cloth + goodsSourcePubIngReponse.getGoodsName();
            if (cloth.substring(0,1).equals(",")){
                cloth = cloth.substring(1,cloth.length()-1);
            }
        }
        if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getGoodsTotalWeight())){
            if (Double.valueOf(goodsSourcePubIngReponse.getGoodsTotalWeight())!=0){
                cloth = cloth + " "+goodsSourcePubIngReponse.getGoodsTotalWeight()+"吨";
            }
        }
        if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getGoodsTotalVolume())){
            if (Double.valueOf(goodsSourcePubIngReponse.getGoodsTotalVolume())!=0){
                cloth = cloth + " "+goodsSourcePubIngReponse.getGoodsTotalVolume()+"方";
            }
        }
        if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getGoodsTotalNumber())){
            if (Double.valueOf(goodsSourcePubIngReponse.getGoodsTotalNumber())!=0){
                cloth = cloth + " "+goodsSourcePubIngReponse.getGoodsTotalNumber()+"件";
            }
        }
        String startCity =  goodsSourcePubIngReponse.getStartSite();
        String endCity = goodsSourcePubIngReponse.getEndSite();

        // Sites look like "a/b/c"; when the first two parts repeat, show the first and last instead
        if (!TextUtils.isEmpty(startCity)){
            holder.setText(R.id.tv_start_city, startCity);
            // Any part count other than two or three leaves the raw text set just above.
            if (startCity.split("/").length==3){
                if (startCity.split("/")[0].equals(startCity.split("/")[1])){
                    holder.setText(R.id.tv_start_city, startCity.split("/")[0]+"/"+startCity.split("/")[2]);
                }else {
                    // When the first two parts differ, the last one is dropped: "A/B/C" shows as
                    // "A/B".
                    holder.setText(R.id.tv_start_city, startCity.split("/")[0]+"/"+startCity.split("/")[1]);
                }
            }else if (startCity.split("/").length==2){
                holder.setText(R.id.tv_start_city, startCity.split("/")[0]+"/"+startCity.split("/")[1]);
            }

        }
        // The destination follows the same display rules as the start site.
        if (!TextUtils.isEmpty(endCity)){
            holder.setText(R.id.tv_end_city, endCity);
            if (endCity.split("/").length==3){
                if (endCity.split("/")[0].equals(endCity.split("/")[1])){
                    holder.setText(R.id.tv_end_city, endCity.split("/")[0]+"/"+endCity.split("/")[2]);
                }else {
                    holder.setText(R.id.tv_end_city, endCity.split("/")[0]+"/"+endCity.split("/")[1]);
                }
            }else if (endCity.split("/").length==2){
                holder.setText(R.id.tv_end_city, endCity.split("/")[0]+"/"+endCity.split("/")[1]);
            }
        }

        holder.setText(R.id.tv_goodssource_state,goodsSourcePubIngReponse.getHistoryStatus());
        // Vehicle info joins length and type with a space, skipping either one when it is empty or
        // equals the literal text "null".
        String car_message = "";
        if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getVehicleCarLength())){
            if (!goodsSourcePubIngReponse.getVehicleCarLength().equals("null")){
                car_message = car_message + goodsSourcePubIngReponse.getVehicleCarLength();

            }
        }
        if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getVehicleCarType())&& !goodsSourcePubIngReponse.getVehicleCarType().equals("null"))
        { car_message = car_message + " "+goodsSourcePubIngReponse.getVehicleCarType();}
        holder.setText(R.id.tv_sourcegoods_car_info,car_message);
        holder.setText(R.id.tv_sourcegoods_cloth,cloth);
        // The pickup slot defaults to "all day"; a start time containing 6:00, 12:00 or 18:00 maps
        // to morning, afternoon or evening, tested in that order.
        String timeStart = "全天";
        if (!TextUtils.isEmpty(goodsSourcePubIngReponse.getPickGoodsDateStart())){

            if(goodsSourcePubIngReponse.getPickGoodsDateStart().contains("6:00")){
                timeStart = "上午";
            }else if(goodsSourcePubIngReponse.getPickGoodsDateStart().contains("12:00")){
                timeStart = "下午";
            }else if(goodsSourcePubIngReponse.getPickGoodsDateStart().contains("18:00")){
                timeStart = "晚上";
            }
        }

        // Only the part of the pickup date before its first space is shown, followed by the slot
        // label.
        holder.setText(R.id.tv_sourcegoods_loading,"装车时间 "+goodsSourcePubIngReponse.getPickGoodsDate().split(" ")[0]+" "+timeStart);

        // Opens the detail screen with type 2 and this record's id; the record parameter is final,
        // so each row's listener keeps its own item.
        all.setOnClickListener(v -> {
            Intent intent = new Intent(fragment.getContext(), GoodsSourceDetailActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("id",goodsSourcePubIngReponse.getId());
            fragment.getContext().startActivity(intent);
        });
        btn_action.setOnClickListener(v -> {
            // This adapter only posts the record id on the default EventBus; whichever subscriber
            // takes GoodsSourceHistoryEventBus carries out the action.
            EventBus.getDefault().post(new GoodsSourceHistoryEventBus(goodsSourcePubIngReponse.getId()));

        });
        // Uses the fragment's context as it is at the moment of the tap.
        btn_wechat.setOnClickListener(v -> Util.Call(fragment.getContext(), goodsSourcePubIngReponse.getPhone()));
    }
}
