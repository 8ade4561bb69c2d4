/*
 * Each click switches the nested list between VISIBLE and GONE and turns the arrow between 0 and
 * 180 degrees.
 */
package com.qualador.airent.businessv2.service.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

//通过箭头切换账单物品具体信息是否显示;
internal class ToggleArrowListener(private val recyclerView: RecyclerView, private val arrow: TextView) : View.OnClickListener {
    override fun onClick(view: View) {
        recyclerView.visibility = if (recyclerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // Any rotation other than exactly 0 is reset to 0.
        if (arrow.rotation == 0f) {
            arrow.rotation = 180f
        } else {
            arrow.rotation = 0f
        }
    }
}
