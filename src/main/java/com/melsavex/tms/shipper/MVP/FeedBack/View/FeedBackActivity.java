/*
 * Runs the feedback form screen. After view binding it sets up a bottom-edge swipe-back, the title
 * text and a back button that finishes the activity. A commit click checks the two text fields and
 * sends a FeedBackRequest through FeedBackPresenter. The presenter calls back setData, which
 * confirms with a toast and finishes the activity.
 */
package com.melsavex.tms.shipper.MVP.FeedBack.View;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.FeedBack.Model.FeedBackRequest;
import com.melsavex.tms.shipper.MVP.FeedBack.Presenter.FeedBackPresenter;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.zhy.autolayout.AutoLinearLayout;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter, FeedBackActivity> {
    private Unbinder unbinder;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_question)
    EditText et_question;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;

    @Override
    protected FeedBackPresenter getPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and removed again in onDestroy, so the activity list holds this screen
        // only between those two calls.
        SampleApplicationLike.activityUtil.addActivity(this);
        // Binding must come before initView, which dereferences the bound fields and would throw
        // NullPointerException on unbound views.
        unbinder = ButterKnife.bind(this);
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SampleApplicationLike.activityUtil.removeActivity(this);
        // unbinder is set only in initData, so it can be null if that never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }



    private void initView() {
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.BOTTOM);
        tv_title.setText("意见反馈");
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(v -> finish());
    }

    public void setData() {
        toast("提交成功");
        finish();
    }


    @OnClick(R.id.btn_commit)
    public void onClick() {
        String title = et_title.getText().toString();
        String question = et_question.getText().toString();
        // Title is checked before question, so with both empty only the title message appears;
        // whitespace-only text is not empty to TextUtils.isEmpty and passes.
        if (TextUtils.isEmpty(title)) {
            toast("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(question)) {
            toast("问题不能为空");
            return;
        }
        FeedBackRequest request=new FeedBackRequest();
        request.setContent(question);
        request.setTitle(title);
       presenter.load(request);
    }

    private void init() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String showTitle() {
        return "";
    }
}
