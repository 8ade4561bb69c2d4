/*
 * Converts a ShareInfo into ShareSDK share parameters and sends them to WeChat friends, WeChat
 * Moments, QQ or QZone. transformInfo picks the share type from contentType. Each send method
 * builds a fresh parameter object holding only the fields its platform uses, attaches the listener
 * that will receive the outcome, and calls share. The WeChat senders do nothing when given null
 * params, while the QQ and QZone senders require non-null params.
 */
package cn.sharesdk.onekeyshare.themeCustom;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lorrotix.commonservice.model.ShareInfo;

public class ShareHelper {

    /**
     * 信息转换
     */
    public static Platform.ShareParams transformInfo(ShareInfo shareInfo) {

        // Stays null only when shareInfo is null; any non-null input yields params.
        Platform.ShareParams params = null;
        if (shareInfo != null) {
            params = new Platform.ShareParams();
            Integer contentType = shareInfo.getContentType();
            // A null contentType leaves the share type and URL unset; only image, title and text
            // are filled.
            if (contentType != null) {
                // Unboxed comparison: 1 gives an image share, 3 a mini-program share, and any
                // other value, e.g. 2, a webpage share with the URL.
                if (contentType == 1) {
                    params.setShareType(Platform.SHARE_IMAGE);
                } else if (contentType == 3) {
                    // 小程序分享类型
                    params.setShareType(11);
                    params.setWxUserName(shareInfo.getUserName());
                    params.setWxPath(shareInfo.getPath());
                    params.setWxMiniProgramType(shareInfo.getMiniprogramType());
                    params.setUrl(shareInfo.getUrl());
                } else {
                    params.setShareType(Platform.SHARE_WEBPAGE);
                    params.setUrl(shareInfo.getUrl());
                }
            }

            // Set for every content type, including image shares.
            params.setImageUrl(shareInfo.getImg());
            params.setTitle(shareInfo.getTitle());
            params.setText(shareInfo.getContent());

        }
        return params;
    }


    /**
     * 微信分享
     */
    public static void share_Weixin(Platform.ShareParams shareParams, PlatformActionListener mPlatformActionListener) {
        // Null params mean no share call and no listener callback.
        if (shareParams != null) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            Platform.ShareParams params = new Platform.ShareParams();
            // Mini-program fields are copied only for type 11; the remaining fields are copied as
            // they are for every type.
            if (shareParams.getShareType() == 11) {
                params.setWxUserName(shareParams.getWxUserName());
                params.setWxPath(shareParams.getWxPath());
                params.setWxMiniProgramType(shareParams.getWxMiniProgramType());
            }
            params.setShareType(shareParams.getShareType());
            params.setTitle(shareParams.getTitle());
            params.setText(shareParams.getText());
            params.setImageUrl(shareParams.getImageUrl());
            params.setUrl(shareParams.getUrl());
            wechat.setPlatformActionListener(mPlatformActionListener);
            //分享
            wechat.share(params);
        }
    }

    /**
     * 微信朋友圈分享
     */
    public static void share_CircleFriend(Platform.ShareParams shareParams, PlatformActionListener mPlatformActionListener) {
        if (shareParams != null) {
            Platform wechatCircleFriend = ShareSDK.getPlatform(WechatMoments.NAME);
            Platform.ShareParams params = new Platform.ShareParams();
            // Moments gets either an image share or a webpage share, so a mini-program type 11 is
            // sent as a webpage using its URL.
            if (shareParams.getShareType() == Platform.SHARE_IMAGE) {
                params.setShareType(Platform.SHARE_IMAGE);
            } else {
                params.setShareType(Platform.SHARE_WEBPAGE);
            }
            params.setTitle(shareParams.getTitle());
            params.setText(shareParams.getText());
            params.setImageUrl(shareParams.getImageUrl());
            params.setUrl(shareParams.getUrl());
            wechatCircleFriend.setPlatformActionListener(mPlatformActionListener);
            //分享
            wechatCircleFriend.share(params);
        }
    }

    /**
     * QQ好友分享
     */
    public static void share_QQ(Platform.ShareParams shareParams, PlatformActionListener mPlatformActionListener) {
        Platform.ShareParams params = new Platform.ShareParams();
        // Image shares send just the image URL; webpage shares pass the link as titleUrl, not url.
        if (shareParams.getShareType() == Platform.SHARE_IMAGE) {
            params.setShareType(Platform.SHARE_IMAGE);
            params.setImageUrl(shareParams.getImageUrl());
        } else {
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setTitle(shareParams.getTitle());
            params.setText(shareParams.getText());
            params.setTitleUrl(shareParams.getUrl());
            params.setImageUrl(shareParams.getImageUrl());
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(mPlatformActionListener);
        //执行分享
        qq.share(params);
    }

    /**
     * QQ空间分享
     */
    public static void share_qzone(Platform.ShareParams shareParams, PlatformActionListener mPlatformActionListener) {
        Platform.ShareParams params = new Platform.ShareParams();
        if (shareParams.getShareType() == Platform.SHARE_IMAGE) {
            params.setShareType(Platform.SHARE_IMAGE);
            params.setImageUrl(shareParams.getImageUrl());
        } else {
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setTitle(shareParams.getTitle());
            params.setTitleUrl(shareParams.getUrl());
            params.setText(shareParams.getText());
            params.setImageUrl(shareParams.getImageUrl());
            // QZone additionally reuses the text as the comment, and the title and URL as the site
            // name and site URL.
            params.setComment(shareParams.getText());
            params.setSite(shareParams.getTitle());
            params.setSiteUrl(shareParams.getUrl());
        }
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(mPlatformActionListener);
        qzone.share(params);
    }


}
