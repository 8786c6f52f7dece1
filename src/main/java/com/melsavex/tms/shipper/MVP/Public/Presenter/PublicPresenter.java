/*
 * Connects the goods-publish screen to PublicModel. loadGoodsSourcePub wraps the activity's
 * setGoodPubData in a subscriber through request and hands it, with the form request, to the
 * model, so the API response flows back to the view through getView().
 */
package com.melsavex.tms.shipper.MVP.Public.Presenter;

import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodsSourcePubRequest;
import com.melsavex.tms.shipper.MVP.Public.Model.PublicModel;
import com.melsavex.tms.shipper.MVP.Public.View.PublicActivity;

import java.util.List;
import java.util.Map;

public class PublicPresenter extends BasePresenter<PublicActivity, PublicModel> {
    @Override
    protected PublicModel getModel() {
        return new PublicModel();
    }

    public void loadGoodsSourcePub(GoodsSourcePubRequest request) {
        model.goodsSourcePubRequest(request(o -> getView().setGoodPubData(o)), request);
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }
}
