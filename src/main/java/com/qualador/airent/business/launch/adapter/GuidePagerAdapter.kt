/*
 * Supplies a ViewPager with four blank full-size pages. Views removed in destroyItem are pushed
 * onto recycleBin, and instantiateItem pops them back before it builds new ones. Only the few
 * pages the pager keeps alive at once ever need a fresh View.
 */
package com.qualador.airent.business.launch.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import java.util.LinkedList

class GuidePagerAdapter() : PagerAdapter() {

    private var context: Context? = null
    private val recycleBin = LinkedList<View>()

    /**
     * New pages are built from this context, and the no-argument constructor leaves it null.
     */
    constructor(context: Context) : this() {
        this.context = context
    }

    override fun getCount(): Int {
        return 4
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val itemView: View

        // A recycled view already has MATCH_PARENT layout params, so only new views get them set.
        if (!recycleBin.isEmpty()) {
            itemView = recycleBin.pop()
        } else {
            itemView = View(context)
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
        recycleBin.push(view)
    }
}
