/*
 * Base activity that builds a two-part screen, an optional title bar above a content area,
 * attaches a presenter, and offers navigation, toast and link-sharing helpers. onCreate fixes the
 * order: the presenter from getPresenter is attached, initView installs the empty containers,
 * showTitle decides whether a title bar is inflated, the getLayoutId layout is placed, and
 * initData runs last. The title bar's left area finishes the activity and its right-hand text
 * calls titleRightOnclick. showShare builds a web page and hands it to share, whose outcome
 * shareListener reports as toasts. onDestroy detaches the presenter.
 */
package com.melsavex.tms.shipper.BaseClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.Util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.Map;

/**
 * T is the presenter type that getPresenter returns and onCreate attaches to this activity.
 */
public abstract class BaseActivity<T extends BasePresenter,V>
    extends AutoLayoutActivity {
  /**
   * Assigned and attached in onCreate before initData runs, so subclasses can use it from initData
   * onward.
   */
  public T presenter;
  /**
   * Top slot of the root layout; it holds the title bar when one is shown.
   */
  private FrameLayout mContentContainertitle;

  private LinearLayout ll_btn_left;
  private TextView textTitle;
  private RelativeLayout rl_title;
  private TextView rl_title_rightname;
  /**
   * Bottom slot that holds the subclass layout and takes all the height left under the title bar.
   */
  private FrameLayout mContentContainer;

  /**
   * Set only by isShowTitle, and only when showTitle returns non-empty text.
   */
  private String titleStr;
  private boolean isShouwTitle = false;
  private boolean isConnect = true;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Utils.setImmersiveStatusBar(this);
    // The presenter is attached before any layout work, so initData and the views can already
    // reach it.
    presenter = getPresenter();
    presenter.attach(this);
    initView(this);
    // Must run before setContentView below, which reads isShouwTitle to decide whether to inflate
    // the title bar.
    isShowTitle(showTitle());
    // Goes to the overridden setContentView, which fills the containers built by initView instead
    // of replacing the root.
    setContentView(getLayoutId());
    // An exception from initData is printed and swallowed, so the activity stays open even if its
    // set-up fails.
    try {
      initData(savedInstanceState);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      // Detaching clears the presenter's view reference, model and map.
      presenter.deAttach();
    }
  }

  /**
   * Installs the root through super.setContentView, bypassing the override. It is a vertical
   * LinearLayout: the title slot is sized to its content, and the content slot has height 0 and
   * weight 1, so it stretches over the rest of the screen.
   */
  private void initView(Context context) {
    LinearLayout childView = new LinearLayout(context);
    childView.setOrientation(LinearLayout.VERTICAL);
    super.setContentView(childView);

    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    mContentContainertitle = new FrameLayout(context);
    childView.addView(mContentContainertitle, layoutParams1);

    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
    layoutParams2.weight = 1f;

    mContentContainer = new FrameLayout(context);
    childView.addView(mContentContainer, layoutParams2);
  }

  @Override
  public void setContentView(int layoutId) {
    if (isShouwTitle) {
      init(LayoutInflater.from(this).inflate(getTitleLayoutId(), mContentContainertitle));

    }
    LayoutInflater.from(this).inflate(layoutId, mContentContainer);

  }
  protected abstract int getLayoutId();

  protected abstract T getPresenter();

  protected abstract void initData(Bundle savedInstanceState) throws Exception;

  /**
   * Here the title bar is inflated unattached and then added at full width and content height. The
   * given view fills the content slot in both directions.
   */
  public void setContentView(View view) {
    FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams
        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    if (isShouwTitle) {
      View bar = LayoutInflater.from(this).inflate(getTitleLayoutId(), mContentContainertitle, false);
      mContentContainertitle.addView(bar, layoutParams1);
      init(bar);
    }

    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams
        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mContentContainer.addView(view, layoutParams2);
  }

  /**
   * The lookups of ll_btn_left and tv_right_txt must find views, or setting their listeners fails.
   * titleStr replaces the layout's own title text only when it is non-empty.
   */
  private void init(View bar) {
    ll_btn_left = (LinearLayout) bar.findViewById(R.id.ll_btn_left);
    rl_title = ((RelativeLayout) bar.findViewById(R.id.rl_title));
    textTitle = (TextView) bar.findViewById(R.id.tv_title);
    rl_title_rightname = (TextView) bar.findViewById(R.id.tv_right_txt);

    if (!TextUtils.isEmpty(titleStr)) {
      textTitle.setText(titleStr);
    }
    ll_btn_left.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
    rl_title_rightname.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        titleRightOnclick();
      }
    });
  }

  /**
   * Runs when the title bar's right-hand text is tapped. It does nothing here, so subclasses
   * override it to act.
   */
  public void titleRightOnclick(){

  }

  /**
   * Return null or an empty string for no title bar; any other text becomes the title.
   */
  protected abstract String showTitle();

  private void isShowTitle(String title) {
    if (TextUtils.isEmpty(title)) {
      isShouwTitle = false;
    } else {
      isShouwTitle = true;
      titleStr = title;
    }

  }

  private int getTitleLayoutId(){
    return R.layout.title_bar;
  }

  /**
   * Each intent overload starts cls from the application context. The overloads taking a map copy
   * each entry as a string extra, and those taking a code start for a result that returns with
   * that code.
   */
  protected void intent(Class cls) {
    Intent intent = new Intent(getApplicationContext(), cls);
    startActivity(intent);
  }

  public void intent(Class cls, Map<String, String> map) {
    Intent intent = new Intent(getApplicationContext(), cls);
    for (String key : map.keySet()) {
      intent.putExtra(key, map.get(key));
    }
    startActivity(intent);
  }

  protected void intent(Class cls, int code) {
    Intent intent = new Intent(getApplicationContext(), cls);
    startActivityForResult(intent, code);
  }

  protected void intent(Class cls, int code, Map<String, String> map) {
    Intent intent = new Intent(getApplicationContext(), cls);
    for (String key : map.keySet()) {
      intent.putExtra(key, map.get(key));
    }
    startActivityForResult(intent, code);
  }

  public void toast(String s){
    Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
  }
  /**
   * Shared callback for every share started through share. Success and cancel show a toast only
   * for WEIXIN and WEIXIN_CIRCLE; other platforms stay silent.
   */
  public UMShareListener shareListener =new UMShareListener() {
    /**
     * @descrption 分享开始
     * @param share_media 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    /**
     * @descrption 分享成功
     * @param share_media  平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
      switch (share_media) {
        case WEIXIN:
          toast("微信分享成功");
          break;
        case WEIXIN_CIRCLE:
          toast("朋友圈分享成功");
          break;
        default:
          break;
      }
    }
    /**
     * @descrption 分享失败
     * @param share_media 平台类型
     * @param throwable   错误原因
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
      // Keeps only the text after the last full-width colon, so a message like "code：reason" shows
      // "reason" after the error prefix. A message without that colon is shown whole.
      String[] str = throwable.getMessage().split("：");
      if (str == null || str.length == 0) {
        toast("分享异常:" + throwable.getMessage());
      } else {
        toast("分享异常:" + str[str.length - 1]);
      }
    }
    /**
     * @descrption 分享取消
     * @param share_media 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
      switch (share_media) {
        case WEIXIN:
          toast("微信分享取消");
          break;
        case WEIXIN_CIRCLE:
          toast("朋友圈分享取消");
          break;
        default:
          break;
      }

    }
  };
  /**
   * The link is the share path with id appended, and the title format is filled with cargo_type
   * and trailer_type. Only the first character of starting_address goes into the description: for
   * "Hangzhou" that is "H". An empty or null address uses the description string unformatted.
   */
  protected void showShare(SHARE_MEDIA shareMedia, String id,String cargo_type ,String trailer_type, String starting_address) {
    String webUrl = "http://app.freight-share.example" + "/share?id=" + id;
    UMWeb web = new UMWeb(webUrl);
    web.setTitle(String.format(getResources().getString(R.string.share_goodssource_title),cargo_type,trailer_type));//标题
    web.setThumb(new UMImage(this, R.drawable.share_logo));
    if (!TextUtils.isEmpty(starting_address)){
      web.setDescription(String.format(getResources().getString(R.string.share_goodssource_content),starting_address.substring(0,1)));
    }else {
      web.setDescription(getResources().getString(R.string.share_goodssource_content));
    }
    //描述
    share(BaseActivity.this, web, shareMedia);
  }

  /**
   * Sends the page to the chosen platform through Umeng's ShareAction, with shareListener
   * receiving the start, result, error and cancel callbacks.
   */
  protected void share(Activity activity,  UMWeb web,SHARE_MEDIA shareMedia) {
    new ShareAction(activity).withText("111").setPlatform(shareMedia.toSnsPlatform().mPlatform)
        .withMedia(web)
        .setCallback(shareListener)
        .share();
  }
}
