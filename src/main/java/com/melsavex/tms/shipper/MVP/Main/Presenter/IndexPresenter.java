/*
 * Presenter for the main index screen: each public method has IndexModel make one remote call,
 * passing it a subscriber built by the inherited request helper, and sends the reply to a matching
 * setter on IndexActivity. The guarded loaders return early when model is null, check getView()
 * before each callback, add a failure handler and let the caller choose whether a loading dialog
 * shows. The rest use the one-argument request form and call model and view directly. Only the
 * version check's subscriber is kept, so clearProgressSubscriberList can cancel it later.
 */
package com.melsavex.tms.shipper.MVP.Main.Presenter;

import com.evtevia.Subscirbers.OnLoadingListener;
import com.evtevia.Subscirbers.ProgressManageError;
import com.evtevia.Subscirbers.ProgressSubscriber;
import com.melsavex.tms.shipper.BaseClass.BasePresenter;
import com.melsavex.tms.shipper.MVP.Main.Model.IndexModel;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.FollowCarRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.OrderSpecialLineCancelRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.OrderSpecialLineQuerylRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.PlatformCarRequest;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;

import java.util.List;
import java.util.Map;

public class IndexPresenter extends BasePresenter<IndexActivity, IndexModel> {

    /**
     * Holds the subscriber from the latest loadVersion call, or null after
     * clearProgressSubscriberList; a second loadVersion replaces it, so only the newest request
     * can be cancelled here.
     */
    private ProgressSubscriber progressSubscriberVersion;

    /**
     * STATUS is passed to the model and also picks which view setter gets the page, so the same
     * method serves several goods-source list tabs.
     */
    public void loadGoodsSourcePubIngRequest(int pageIndex, int pageSize, final int STATUS, boolean
            showLoadingDialog) {
        // With no model there is nothing to call, so the request is skipped and no callback ever
        // reaches the view.
        if (model == null) {
            return;
        }
        model.goodsSourcePubIngRequest(request(new OnLoadingListener() {

            @Override
            public void onNext(Object data) {
                // The view may be gone by the time the reply arrives; its absence drops the data.
                if (getView() != null) {
                    // Routing: 1 goes to the publishing list, 2 to carrier, 3 to no-carrier, and
                    // any other value, such as 0 or 4, falls through to the finished list.
                    if (STATUS == 1) {
                        getView().setGoodPubIngData(data);
                    } else if (STATUS == 2) {
                        getView().setGoodPubCarrierData(data);
                    } else if (STATUS == 3) {
                        getView().setGoodPubNoCarrierData(data);
                    } else {
                        getView().setGoodPubFinishData(data);
                    }
                }
            }
        }, new ProgressManageError() {
            // Failure is reported as setFailPubIng(1) whatever STATUS was requested, so the view
            // cannot tell from this call which tab failed.
            @Override
            public void error(String data) {
                if (getView() != null) {
                    getView().setFailPubIng(1);
                }
            }
        }, showLoadingDialog), pageIndex, pageSize, STATUS);
    }

    /**
     * Expects model and view to exist both when called and when the reply arrives, since neither
     * is checked.
     */
    public void loadGoodsSourceCancelRequest(String id) {
        model.goodsSourceCancelRequest(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                getView().setCancelData(data);
            }
        }), id);
    }

    public void loadGoodsSourceAgainRequest(String id, int type) {
        model.goodsSourceAgainRequest(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                getView().setGoodsSourceAgainData(data);
            }
        }), id, type);
    }

    /**
     * Issues the same model call as loadGoodsSourceAgainRequest with the same id and type; only
     * the view setter that receives the result differs.
     */
    public void loadGoodsSourceOfferRequest(String id, int type) {
        model.goodsSourceAgainRequest(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                getView().setGoodsSourceOfferData(data);
            }
        }), id, type);
    }

    public void loadMineInfoRequest() {
        model.MineInfoRequest(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                getView().setMineInfoData(data);
            }
        }));
    }

    /**
     * Uses the three-argument request form with the dialog off, so the version check runs
     * silently.
     */
    public void loadVersion() {
        if (model == null) {
            return;
        }
        // Stored in the field before the call starts so it can be cancelled even while the request
        // is in flight.
        progressSubscriberVersion = request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                if (getView() != null) {
                    getView().setVersionData(data);
                }
            }
        }, new ProgressManageError() {
            // Failures are swallowed: the view hears nothing, and setVersionData is simply never
            // called.
            @Override
            public void error(String data) {
            }
        }, false);
        model.requestVersion(progressSubscriberVersion);
    }

    /**
     * The same request object is both sent to the model and left in the caller's hands; the
     * presenter does not read it.
     */
    public void loadFollowCar(FollowCarRequest request, boolean showLoadingDialog) {
        if (model == null) {
            return;
        }
        model.followCar(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                if (getView() != null) {
                    getView().setFollowCar(data);
                }
            }
        }, new ProgressManageError() {
            @Override
            public void error(String data) {
                if (getView() != null) {
                    getView().setFailFollowCar();
                }
            }
        }, showLoadingDialog), request);
    }

    /**
     * 添加关注
     */
    public void loadFollow(String tel, String licenseAndDescribe) {
        model.follow(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                getView().setFollow(data);
            }
        }), tel, licenseAndDescribe);
    }

    /**
     * 取消关注
     */
    public void loadcancelFollow(String tel, String licenseAndDescribe) {
        model.cancelfollow(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                getView().setCancelFollow(data);
            }
        }), tel, licenseAndDescribe);
    }

    /**
     * Unlike the follow-car failure, this one forwards the error text to the view.
     */
    public void loadPlatformCar(PlatformCarRequest request, boolean showLoadingDialog) {
        if (model == null) {
            return;
        }
        model.platformCar(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                if (getView() != null) {
                    getView().setPlatformCar(data);
                }
            }
        }, new ProgressManageError() {
            @Override
            public void error(String data) {
                if (getView() != null) {
                    getView().setFailPlatformCar(data);
                }
            }
        }, showLoadingDialog), request);
    }

    /**
     * The loading dialog is forced off here, so keyword searches for suggested cars never block
     * the screen.
     */
    public void loadMaybeFollowCar(int pageIndex, int pageSize, String keyword) {
        if (model == null) {
            return;
        }
        model.maybeFollowCar(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                if (getView() != null) {
                    getView().setMaybeFollowCar(data);
                }
            }
        }, new ProgressManageError() {
            @Override
            public void error(String data) {
                if (getView() != null) {
                    getView().setFailMaybeFollowCar();
                }
            }
        }, false), pageIndex, pageSize, keyword);
    }

    /**
     * 货源置顶
     */
    public void loadReshtotop(String id) {

        // On success the view is told only that the item was moved to the top; the reply data is
        // not passed on.
        model.reshtotop(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {

                getView().setReshtotop();
            }
        }), id);


    }

    /**
     * 查询专线
     */
    public void speciallinequery(OrderSpecialLineQuerylRequest r, boolean showLoadingDialog, String type) {
        // type is captured by both callbacks and returned unchanged, letting the view match a
        // success or failure to the query that caused it.
        model.speciallinequery(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                if (getView() != null) {
                    getView().setspeciallineQueryResult(data, type);
                }
            }
        }, new ProgressManageError() {
            @Override
            public void error(String data) {
                if (getView() != null) {
                    getView().setFailSpecailLineQuery(type);
                }
            }
        }, showLoadingDialog), r);
    }


    /**
     * 取消专线
     */
    public void speciallinecancle(OrderSpecialLineCancelRequest r) {

        // Success carries no data to the view; only completion is signalled.
        model.speciallinecancle(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                getView().setspeciallinecancleResult();
            }
        }), r);

    }

    /**
     * 查询个人信息
     */
    public void personalInfo(){
       model.personalInfo(request(new OnLoadingListener() {
           @Override
           public void onNext(Object data) {

               getView().setpersonalInfoResult(data);
           }
       }));

    }

    public void cancleCount(){

        model.cancleCount(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                getView().cancleCountResult(data);
            }
        }));

    }

    public void unCancleCount(){

        model.unCancleCount(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                getView().unCancleCountResult(data);
            }
        }));
    }

    /**
     * ids is passed through as one string; any splitting into several items happens outside this
     * class.
     */
    public void canclePriceChanges(String ids){

        model.canclePriceChanges(request(new OnLoadingListener() {
            @Override
            public void onNext(Object data) {
                getView().canclePriceChangesResult();
            }
        }),ids);
    }

    @Override
    protected IndexModel getModel() {
        return new IndexModel();
    }

    @Override
    protected Map<String, List<String>> getMap() {
        return null;
    }

    /**
     * Cancels only the version-check subscriber; the other loaders' subscribers are not tracked
     * here.
     */
    public void clearProgressSubscriberList() {
        if (progressSubscriberVersion != null) {
            progressSubscriberVersion.onCancelProgress();
            // Nulling the field makes a repeated call a no-op instead of cancelling the same
            // subscriber twice.
            progressSubscriberVersion = null;
        }
    }
}
