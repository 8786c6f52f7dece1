/*
 * Base fragment that offers the same navigation, toast and share helpers as the activity base,
 * built on the hosting activity and this fragment's context. The intent overloads copy map entries
 * as string extras and can start for a result returned to this fragment. One showShare variant
 * fills the fixed download page with the settings texts, the other a goods page built from an id.
 * Both hand the page to share, which reports through shareListener.
 */
package com.melsavex.tms.shipper.BaseClass;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.evtevia.Util.log;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.melsavex.tms.shipper.R;

import java.util.Map;

public class BaseFragment extends Fragment {
  /**
   * These helpers use getActivity() or getContext(), which return null while the fragment is
   * detached, so call them only while it is attached.
   */
  protected void intent(Class cls) {
    Intent intent = new Intent(getActivity(), cls);
    startActivity(intent);
  }

  public void intent(Class cls, Map<String, String> map) {
    Intent intent = new Intent(getActivity(), cls);
    for (String key : map.keySet()) {
      intent.putExtra(key, map.get(key));
    }
    startActivity(intent);
  }
  public void intent(Class cls, int code,Map<String, String> map) {
    Intent intent = new Intent(getActivity(), cls);
    for (String key : map.keySet()) {
      intent.putExtra(key, map.get(key));
    }
    startActivityForResult(intent,code);
  }

  protected void toast(String s){
    Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
  }
  /**
   * Unlike the activity's listener, this one shows no toast on success. Start is only logged, and
   * errors plus cancels for WEIXIN and WEIXIN_CIRCLE produce toasts.
   */
  public UMShareListener shareListener =new UMShareListener() {
    /**
     * @descrption 分享开始
     * @param share_media 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
      log.e("分享开始");
    }

    /**
     * @descrption 分享成功
     * @param share_media  平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
      switch (share_media) {
        case WEIXIN:
          break;
        case WEIXIN_CIRCLE:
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
      // Shows only the part after the last full-width colon, or the whole message when it has
      // none.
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
   * Shares the fixed download page, using the title and description from the settings share
   * strings.
   */
  protected void showShare(SHARE_MEDIA shareMedia) {

    UMWeb web = new UMWeb("http://app.freight-share.example/downapp");

    web.setTitle(getResources().getString(R.string.share_setting_title));//标题
    web.setThumb(new UMImage(getContext(), R.drawable.share_logo));
    web.setDescription(getResources().getString(R.string.share_setting_content));//描述
    share(getActivity(), web, shareMedia);
  }

  /**
   * Builds the same page as the activity's showShare. id is appended to the link, and only the
   * first character of starting_address fills the description; an empty or null address uses the
   * plain text.
   */
  public void showShare(SHARE_MEDIA shareMedia,String id,String cargo_type ,String trailer_type, String starting_address) {
    String webUrl = "http://app.freight-share.example" + "/share?id=" + id;
    UMWeb web = new UMWeb(webUrl);
    web.setTitle(String.format(getResources().getString(R.string.share_goodssource_title),cargo_type,trailer_type));//标题
    web.setThumb(new UMImage(getContext(), R.drawable.share_logo));
    if (!TextUtils.isEmpty(starting_address)){
      web.setDescription(String.format(getResources().getString(R.string.share_goodssource_content),starting_address.substring(0,1)));
    }else {
      web.setDescription(getResources().getString(R.string.share_goodssource_content));
    }
    //描述
    share(getActivity(), web, shareMedia);
  }

  protected void share(Activity activity,  UMWeb web,SHARE_MEDIA shareMedia) {
    new ShareAction(activity).withText("111").setPlatform(shareMedia.toSnsPlatform().mPlatform)
        .withMedia(web)
        .setCallback(shareListener)
        .share();
  }

}
