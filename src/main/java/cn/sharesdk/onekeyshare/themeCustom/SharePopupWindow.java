/*
 * Shows a bottom popup with six share targets in a horizontal list and performs the one the user
 * taps. The caller builds the content with showShareWindow, supplies the result listener and loads
 * parameters with initShareParams; both are read only when an item is tapped. A tap maps the
 * item's id to WeChat, Moments, QQ, QZone, copying to the clipboard or the system share sheet. It
 * then records an analytics event and dismisses the popup.
 */
package cn.sharesdk.onekeyshare.themeCustom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualador.airent.R;
import com.qualador.airent.model.common.ShareItem;
import com.qualador.airent.util.AppUtils;
import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.EventTracker;
import com.qualador.commonlib.utils.SerializablePrefs;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.httplib.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotix.commonservice.model.ShareInfo;

import java.util.ArrayList;

public class SharePopupWindow extends PopupWindow {
    private Context context;
    /**
     * Null until initShareParams gets a non-null ShareInfo; while null, every share, copy and
     * system-share action does nothing.
     */
    private Platform.ShareParams shareParams;
    /**
     * Handed to ShareHelper at tap time, so it may be set before or after showShareWindow.
     */
    private PlatformActionListener platformActionListener;

    public SharePopupWindow(Context context) {
        this.context = context;
    }


    /**
     * The color applies only to the list's background, not the whole popup.
     */
    public void showShareWindow(int color) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.share_layout, null);
        // Both the cancel text and the outer area dismiss, which fires any dismiss listener the
        // owner set.
        view.findViewById(R.id.tv_cancle).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.rl).setOnClickListener(v -> dismiss());

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.share_rv);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Items carry fixed ids 1 to 6, and share switches on these ids rather than on list
        // positions.
        ArrayList<ShareItem> items = getShareItems();
        BaseDatabindingQuickAdapter mAdapter = new BaseDatabindingQuickAdapter(R.layout.share_item, items);
        rv.setAdapter(mAdapter);
        rv.setBackgroundColor(color);

        //设置PopupWindow的View
        setContentView(view);
        //设置PopupWindow的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//屏幕宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置PopupWindow的可触摸
        setFocusable(true);
        //设置点击外部可关闭PopupWindow
        setOutsideTouchable(true);

        //设置PopupWindow的动画
        setAnimationStyle(R.style.AnimBottom);

        // The listener receives this window so a tap can dismiss it.
        mAdapter.setOnItemClickListener(new ShareItemClickListener(this));

    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    private class ShareItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        private PopupWindow pop;

        public ShareItemClickListener(PopupWindow pop) {
            this.pop = pop;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The cast holds because the adapter was built from the ArrayList returned by
            // getShareItems.
            ShareItem item = ((ArrayList<ShareItem>) adapter.getData()).get(position);
            // The share starts before dismiss, since dismissing can trigger the owner's listener,
            // which in ShareActivity finishes the activity.
            share(item);
            pop.dismiss();
        }
    }

    private void share(ShareItem item) {
        if (item != null) {
            // The analytics event is recorded even when the target app is missing; e.g. id 3
            // without QQ shows a toast, then logs "qq".
            switch (item.getId()) {
                //微信好友
                case 1:
                    if (DeviceUtils.isPackageInstalled(context, "com.tencent.mm")) {
                        share_Weixin();
                    } else {
                        ToastUtils.showErrorToast("您没有安装微信");
                    }
                    sharePiwik("weixin");
                    break;
                //微信朋友圈
                case 2:
                    if (DeviceUtils.isPackageInstalled(context, "com.tencent.mm")) {
                        share_CircleFriend();
                    } else {
                        ToastUtils.showErrorToast("您没有安装微信");
                    }
                    sharePiwik("pengyouquan");
                    break;
                //QQ
                case 3:
                    if (DeviceUtils.isPackageInstalled(context, "com.tencent.mobileqq")) {
                        share_QQ();
                    } else {
                        ToastUtils.showErrorToast("您没有安装qq");
                    }
                    sharePiwik("qq");
                    break;
                //qq空间
                case 4:
                    if (DeviceUtils.isPackageInstalled(context, "com.tencent.mobileqq")) {
                        share_qzone();
                    } else {
                        ToastUtils.showErrorToast("您没有安装qq");
                    }
                    sharePiwik("qqzone");
                    break;
                //复制内容
                case 5:
                    copyText();
                    sharePiwik("link");
                    break;
                //更多
                case 6:
                    showSystemShare();
                    sharePiwik("more");
                    break;
                // Ids outside 1 to 6 only write a log line.
                default:
                    LogUtils.logWithTag("SharePopupWindow", "position");
                    break;
            }
        }
    }

    /**
     * 展示系统分享
     */
    private void showSystemShare() {
        if (shareParams != null) {
            AppUtils.shareText(context, shareParams);
        }
    }

    /**
     * 复制内容到剪贴板
     */
    private void copyText() {
        if (shareParams != null) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                // Copies title and URL joined with no separator, e.g. title "Sale" and URL "u"
                // give "Saleu", and a null title becomes the text "null". When the URL is empty,
                // nothing is copied and no toast is shown.
                String url = shareParams.getUrl();
                if (StringUtils.isNotEmpty(url)) {
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", shareParams.getTitle() + url));
                    ToastUtils.showErrorToast("复制成功");
                }

            }
        }
    }


    public void initShareParams(ShareInfo shareInfo) {
        // A null ShareInfo keeps whatever params were loaded before.
        if (shareInfo != null) {
            this.shareParams = ShareHelper.transformInfo(shareInfo);
        }
    }

    /**
     * Maps position 0 to WeChat friends and 1 to Moments; any other position gives an empty
     * string.
     */
    private String getPlatform(int position) {
        String platform = "";
        switch (position) {
            case 0:
                platform = Wechat.NAME;
                break;
            case 1:
                platform = WechatMoments.NAME;
                break;
            default:
                break;
        }
        return platform;
    }


    /**
     * 微信分享
     */
    private void share_Weixin() {
        if (shareParams != null) {
            ShareHelper.share_Weixin(shareParams, getPlatformActionListener());
        }
    }

    /**
     * 微信朋友圈分享
     */
    private void share_CircleFriend() {
        if (shareParams != null) {
            ShareHelper.share_CircleFriend(shareParams, getPlatformActionListener());
        }
    }

    /**
     * QQ好友分享
     */
    private void share_QQ() {
        if (shareParams != null) {
            ShareHelper.share_QQ(shareParams, getPlatformActionListener());
        }
    }

    /**
     * QQ空间分享
     */
    private void share_qzone() {
        if (shareParams != null) {
            ShareHelper.share_qzone(shareParams, getPlatformActionListener());
        }
    }


    /**
     * The ids given here are the cases share switches on; list order sets display order.
     */
    private ArrayList<ShareItem> getShareItems() {
        ArrayList<ShareItem> shareItems = new ArrayList<>();
        ShareItem item1 = new ShareItem("微信好友", R.mipmap.icon_weixin, 1);
        ShareItem item2 = new ShareItem("朋友圈", R.mipmap.icon_circle_friend, 2);
        ShareItem item3 = new ShareItem("QQ", R.mipmap.icon_qq, 3);
        ShareItem item4 = new ShareItem("QQ空间", R.mipmap.icon_qzon, 4);
        ShareItem item5 = new ShareItem("复制内容", R.mipmap.icon_copy, 5);
        ShareItem item6 = new ShareItem("更多", R.mipmap.icon_more, 6);
        shareItems.add(item1);
        shareItems.add(item2);
        shareItems.add(item3);
        shareItems.add(item4);
        shareItems.add(item5);
        shareItems.add(item6);
        return shareItems;
    }

    private void sharePiwik(String type) {
        // Both values are read from the "productProperty" store, and the event is tracked only
        // when both are non-empty.
        String category = (String) SerializablePrefs.getObject("productProperty", "sp_share_product_category");
        String product_id = (String) SerializablePrefs.getObject("productProperty", "sp_share_product_id");
        if (StringUtils.isNotEmpty(category) && StringUtils.isNotEmpty(product_id)) {
            // For example type "qq", category "car" and id "42" give the event "share_qq_car_42"
            // under "SellDetail".
            EventTracker.INSTANCE.trackCategoryEvent("SellDetail", "share_" + type + "_" + category + "_" + product_id);
            // Clearing both values means a product's share is tracked once until they are stored
            // again.
            SerializablePrefs.putObject("productProperty", "sp_share_product_category", "");
            SerializablePrefs.putObject("productProperty", "sp_share_product_id", "");
        }
    }

}
