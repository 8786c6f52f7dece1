/*
 * Loads offer data for the offer screen and forwards results to LookOfferActivity. loadLookOffer
 * keeps its subscriber in a field so clearProgressSubscriberList can cancel the progress indicator
 * later. loadlookofferpubcount passes a fresh subscriber and keeps no handle to it. Every callback
 * checks getView() first, so a detached view is not called.
 */
package com.melsavex.tms.shipper.MVP.LookOffer.Presenter;

import com.evtevia.Subscirbers.ProgressSubscriber;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.LookOffer.Model.LookOfferModel;
import com.melsavex.tms.shipper.MVP.LookOffer.View.LookOfferActivity;

import java.util.List;
import java.util.Map;

/**
 * 看报价Presenter
 */
public class LookOfferPresenter extends BasePresenter<LookOfferActivity, LookOfferModel> {
    /**
     * Subscriber of the latest loadLookOffer call; replaced by each call and nulled after
     * cancelling.
     */
    private ProgressSubscriber<?> progressSubscriberList;

    /**
     *  获取 看报价 接收实体集
     * @param pickGoodsId 货运或者货源id
     * @param pageNo      页码
     * @param isProgress  是否显示进度条
     */
    public void loadLookOffer(String pickGoodsId, int pageNo, boolean isProgress) {
        progressSubscriberList = request(response -> {
            if (getView() != null) {
                getView().setLookOfferData(response);
            }
        }, error -> {
            if (getView() != null) {
                getView().setLookOfferError();
            }
        }, isProgress);
        // Unlike loadlookofferpubcount, this path checks model for null before issuing the
        // request.
        if (model != null)
            model.lookoffer(progressSubscriberList,pickGoodsId, pageNo);
    }

    //查询发布次数
    public void loadlookofferpubcount(String pickGoodsId) {
        // No error callback or progress flag is passed here, unlike loadLookOffer.
        model.lookofferpubcount(request(response -> {
            if (getView() != null) {
                getView().setLookOfferpubcount(response);
            }
        }), pickGoodsId);
    }


    @Override
    protected LookOfferModel getModel() {
        return new LookOfferModel();
    }

    /**
     * 主动清除进度条
     */
    public void clearProgressSubscriberList() {
        if (progressSubscriberList != null) {
            progressSubscriberList.onCancelProgress();
            // Nulling after cancelling makes a second call a no-op.
            progressSubscriberList = null;
        }
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
