/*
 * Renders the value-added service list. Each row shows a small image, a price made of the currency
 * string plus the price formatted by StringUtils.trimZeroDecimals, a title, and a check box
 * mirroring isSelected. Tapping the image opens the large image on the gesture image route through
 * ARouter. A shared-element transition runs from the tapped image in the host activity.
 */
package com.lorrotix.orderflow.mvp.ui.adapter

import android.app.Activity
import android.support.v4.app.ActivityOptionsCompat
import android.view.View
import android.widget.ImageView
import com.qualador.commonlib.utils.StringUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.orderflow.R
import com.lorrotix.orderflow.mvp.model.entity.product.VasInfo
import java.util.ArrayList

class ServiceListRvAdapter(layout: Int, list: java.util.ArrayList<VasInfo>?, val hostActivity: Activity) : BaseQuickAdapter<VasInfo, BaseViewHolder>(layout, list) {
    override fun convert(helper: BaseViewHolder?, item: VasInfo?) {
        bindItem(helper, item)
    }

    /**
     * 注册-点击事件与相关控件绑定
     */
    protected fun bindItem(helper: BaseViewHolder?, info: VasInfo?) {
        // A null holder or item leaves the row unbound.
        if (helper == null || info == null) {
            return
        }

        //绑定服务项目图片
        val image = helper.getView<ImageView>(R.id.iv)
        ImageLoader.loadImageWithPlaceholder(mContext, info.image?.small_image, image)
        //绑定服务项目价格
        helper.setText(R.id.tv_price, "${mContext.resources.getString(R.string.yang)} ${StringUtils.trimZeroDecimals(info.price)}")
        //绑定服务描述项目文描
        helper.setText(R.id.tv_title, info.title)

        // This only displays the flag; no listener here changes isSelected.
        helper.setChecked(R.id.rb_check, info.isSelected)


        //服务项目图片放大
        image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val imgUrl = info.image?.big_image
                // Without a big image URL the tap does nothing. Otherwise the single URL is sent
                // as a one-element list under "imageList".
                if (StringUtils.isNotEmpty(imgUrl)) {
                    val imgs = ArrayList<String>()
                    imgs.add(imgUrl!!)
                    // The transition name comes from the shared_gesture_image string. The target
                    // screen's view must carry the same name for the shared element to animate.
                    val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            hostActivity,
                            image,
                            hostActivity.resources.getString(R.string.shared_gesture_image)
                    )
                    ArouterUtils.getRouter().build("/app/gestureImage")
                            .withOptionsCompat(compat)
                            .withObject("imageList", imgs)
                            .navigation(hostActivity)
                }
            }

        })
    }

}
