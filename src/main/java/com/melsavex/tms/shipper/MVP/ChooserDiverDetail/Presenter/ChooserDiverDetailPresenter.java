/*
 * Connects the driver-detail screen to ChooserDiverDetailModel. Each public method wraps an
 * OnLoadingListener in request(...) from BasePresenter and passes it to the matching model call.
 * The listener forwards the untyped response object to one view setter. The view does the casting
 * and keeps all follow and detail state; this class adds no fields of its own.
 */
package com.melsavex.tms.shipper.MVP.ChooserDiverDetail.Presenter;

import com.evtevia.Subscirbers.OnLoadingListener;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.Model.ChooserDiverDetailModel;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View.ChooserDiverDetailActivity;

import java.util.List;
import java.util.Map;

public class ChooserDiverDetailPresenter extends BasePresenter<ChooserDiverDetailActivity, ChooserDiverDetailModel> {
    @Override
    protected ChooserDiverDetailModel getModel() {
        return new ChooserDiverDetailModel();
    }

    /**
     * 加载车主详情
     *
     * @param diverId
     */
    public void loadDiverDetailRequest(String diverId) {
        // The response object is passed as is; setDiverDetail casts it to DiverDetailResponse.
        model.orderDiverDetailRequest(request(new OnLoadingListener() {
            @Override
            public void onNext(Object object) {
                getView().setDiverDetail(object);
            }
        }), diverId);
    }




    /**
     * 关注
     */
    public void loadFollow(String carId,String driverId){
        // The response body is not read here; setFollow sets the view's flag and icon on success
        // alone.
        model.follow(request(new OnLoadingListener() {
            @Override
            public void onNext(Object object) {
                getView().setFollow(object);
            }
        }),carId,driverId);
    }

    /**
     * 取消关注
     */
    public void loadcancelFollow(String carId,String id){
        // id is the record id from DiverDetailResponse.getId(), unlike loadFollow, which takes the
        // driver id.
        model.cancelfollow(request(new OnLoadingListener() {
            @Override
            public void onNext(Object object) {
                getView().setCancelFollow(object);
            }
        }),carId,id);
    }

    /**
     * Returns null; this presenter supplies no map.
     */
    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }

}
