package com.qualador.airent.businessv2.home.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.qualador.airent.R
import com.qualador.airent.model.homev2.SubjectModelData
import com.qualador.commonlib.model.CommonModelData
import com.qualador.commonlib.utils.ListUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Binds one subject row: the header image plus a horizontal list of that subject's products.
 */
class ChoiceRvAdapter(layoutId : Int,list: MutableList<SubjectModelData>?) : BaseQuickAdapter<SubjectModelData, BaseViewHolder>(layoutId,list) {


    override fun convert(viewHolder: BaseViewHolder?, item: SubjectModelData?) {
        bind(viewHolder, item)
    }



    protected fun bind(viewHolder: BaseViewHolder?, item: SubjectModelData?) {
        if (viewHolder != null && item != null) {
            val iv = viewHolder.getView<ImageView>(R.id.iv_icon)
            ImageLoader.loadImageFromView(item.header_img,iv)

            val rv = viewHolder.getView<RecyclerView>(R.id.rv)
            val layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
            var hcList = item.products
            // isLast is recomputed for every product before the nested adapter is built, because
            // ProductRvAdapter style 1 reads it with !! to give only the final card a right
            // margin. With a null or empty product list, the row's nested adapter is cleared.
            if(ListUtils.isNotEmpty(hcList)){
                for(i in hcList!!.indices){
                    val data = hcList[i]
                    data.isLast = ListUtils.isLast(hcList,i)
                }
                rv.layoutManager = layoutManager
                // The row's layoutPosition is passed down so product clicks can be tracked by
                // subject index.
                rv.adapter = ProductRvAdapter(R.layout.item_rv_home_product_item,item.products,1,viewHolder.layoutPosition)
            } else {
                rv.adapter = null
            }
        }
    }
}
