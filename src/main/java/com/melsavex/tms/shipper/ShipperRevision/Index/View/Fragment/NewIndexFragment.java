/*
 * Builds an index screen with an auto-playing image banner, two four-column grids of blank cells,
 * and a search row that opens the search activity. onCreateView inflates the layout and binds
 * views through ButterKnife. onViewCreated fills the placeholder list, then sets up the banner and
 * both grids. onDestroyView releases the bindings. Both grid adapters hold the same list instance,
 * so any change to it shows in both grids.
 */
package com.melsavex.tms.shipper.ShipperRevision.Index.View.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.MyCommonAdapter;
import com.evtevia.MyCommonHolder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.IndexSearch.View.IndexSearchActivity;
import com.melsavex.tms.shipper.MVP.Main.View.GlideImageLoader;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.ShipperRevision.Index.Model.Response.IconResponse;
import com.melsavex.tms.shipper.ShipperRevision.Index.View.SpacesItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NewIndexFragment extends BaseFragment {
    @BindView(R.id.rv_list2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.rv_list3)
    RecyclerView mRecyclerView3;
    private Unbinder unbinder;

    /**
     * Drawable resource ids shown by the banner, refilled each time the view is set up.
     */
    private List<Integer> imagesList = new ArrayList<>();
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Shared by both grid adapters. After onViewCreated it holds eleven empty items, so each grid
     * shows eleven cells.
     */
    private List<IconResponse> mData = new ArrayList<>();
    private MyCommonAdapter myCommonAdapter2;
    private MyCommonAdapter myCommonAdapter3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newindexfragment, container, false);
        // The returned Unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // generateData appends to this same list. Clearing first keeps the count at eleven when
        // the view is recreated, instead of adding eleven more each time.
        mData.clear();
        mData = generateData(11);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the view references after the view is destroyed; onCreateView binds again if the
        // view is rebuilt.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getUserVisibleHint();
    }

    private void initView() {
        setBanner();
        setList2();
        setList3();
    }

    private void setBanner() {
        // Cleared first so that a recreated view does not repeat the three images.
        imagesList.clear();
        imagesList.add(R.drawable.main_banner);
        imagesList.add(R.drawable.main_banner3);
        imagesList.add(R.drawable.main_banner2);

        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imagesList);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(6);
        banner.start();
    }

    private void setList2() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView2.setLayoutManager(gridLayoutManager);
        mRecyclerView2.setNestedScrollingEnabled(false);
        mRecyclerView2.addItemDecoration(new SpacesItemDecoration(15));

        // bindHolder ignores the bean and the position, so every cell looks the same: a white
        // background and a hidden icon.
        myCommonAdapter2 = new MyCommonAdapter<IconResponse>(mData, getContext(), R.layout.item_draggable_view){
            @Override
            public void bindHolder(MyCommonHolder holder, IconResponse bean, int position) {
                AutoLinearLayout view =  holder.getView(R.id.ll_index_bg);
                ImageView imageView = holder.getView(R.id.iv_icon2);
                view.setBackgroundResource(R.color.white);
                imageView.setVisibility(View.GONE);
            }
        };

        mRecyclerView2.setAdapter(myCommonAdapter2);
    }

    /**
     * Same setup as setList2, applied to the second grid and backed by the same mData list.
     */
    private void setList3() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView3.setLayoutManager(gridLayoutManager);
        mRecyclerView3.setNestedScrollingEnabled(false);
        mRecyclerView3.addItemDecoration(new SpacesItemDecoration(15));

        myCommonAdapter3 = new MyCommonAdapter<IconResponse>(mData, getContext(), R.layout.item_draggable_view) {
            @Override
            public void bindHolder(MyCommonHolder holder, IconResponse bean, int position) {
                AutoLinearLayout view =  holder.getView(R.id.ll_index_bg);
                ImageView imageView = holder.getView(R.id.iv_icon2);
                view.setBackgroundResource(R.color.white);
                imageView.setVisibility(View.GONE);
            }
        };

        mRecyclerView3.setAdapter(myCommonAdapter3);
    }

    /**
     * Appends count new items to mData and returns that same list, not a new one. With count 11 on
     * a cleared list, the result has eleven items.
     */
    private List<IconResponse> generateData(int count) {
        for (int i = 0; i < count; ++i) {
            IconResponse response = new IconResponse();
            mData.add(response);
        }
        return mData;
    }

    /**
     * Bound to the search row by the generated ViewBinding; passes the search activity class to
     * the intent helper inherited from BaseFragment.
     */
    @OnClick(R.id.ll_search)
    public void onclick_search(){
        intent(IndexSearchActivity.class);
    }
}
