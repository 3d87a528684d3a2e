/*
 * Sends content to WeChat through its open SDK: either an image or a webpage link, to a chat or to
 * the timeline. Both static methods follow the same path. Each creates the API with the app id
 * from AppConstants, stops with a toast if WeChat is not installed, and registers the app. It then
 * builds a WXMediaMessage with a thumbnail, wraps it in a SendMessageToWX.Req and sends it. No
 * state is kept between calls.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import app.common.AppConstants;

import com.blankj.utilcode.util.ImageUtils;

import com.briretia.wadwzh.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShare {

    /**
     * 分享图像
     *
     * @param bitmap 要分享的图像
     * @param mWhere 1: 微信对话; 0: 微信朋友圈
     */
    public static void shareImage(Context context, Bitmap bitmap, int mWhere) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.getWechatAppId());
        // The install check comes before registerApp, so when WeChat is absent nothing is
        // registered or built and the caller only sees the toast.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(AppConstants.getWechatAppId());
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is forced to 150x150 whatever the source ratio, so a 300x200 image has its
        // width halved but its height cut by only a quarter.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // Recycles the caller's bitmap here, so the caller must not draw or reuse it after this
        // call returns.
        bitmap.recycle();
        msg.thumbData = ImageUtils.bitmap2Bytes(thumbBmp);//设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request as its transaction.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Any mWhere other than 1 or 0 leaves scene unassigned, so the request goes out with
        // whatever scene the Req starts with.
        if (mWhere == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (mWhere == 0) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    /**
     * 分享网页到微信
     * @param url 点击图片跳转的地址
     * @param title 分享的名称
     * @param summary 分享的简介
     * @param mWhere 1: 微信对话; 0: 微信朋友圈
     */
    public static void shareWebpage(Context context, String url, String title, String summary, int mWhere) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.getWechatAppId());
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(AppConstants.getWechatAppId());

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = summary;
        //设置分享缩略图
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_wx_share_logo216);
        // The fixed logo resource becomes the thumbnail, not anything from the page, encoded as
        // JPEG at quality 100.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        msg.thumbData = baos.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (mWhere == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (mWhere == 0) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }
}
