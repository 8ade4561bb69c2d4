/*
 * Toggles a coupon description by using the arrow's rotation as state: at 0 a click turns it to
 * 180 and shows llDesc, and any other angle collapses it.
 */
package com.lorrotix.shortrent.besiness.submit.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class ExpandClickListener(tvExpand: TextView, llDesc: LinearLayout) : View.OnClickListener {
    val llDesc = llDesc
    val tvExpand = tvExpand
    override fun onClick(v: View?) {
        if (tvExpand.rotation ==0f){
            tvExpand.rotation = 180f
            llDesc.visibility = View.VISIBLE
        }else{
            tvExpand.rotation = 0f
            llDesc.visibility = View.GONE
        }
    }
}
