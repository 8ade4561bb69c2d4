/*
 * Shows a message on a card that slides in from the left. Construction inflates the layout and
 * hides the card with a negative left margin the size of the first screen-size entry. setMessage
 * sets the text, waits for layout, then re-hides the card by its own width and animates
 * translationX across that width plus a fixed dimension. A message that arrives while the slide is
 * running is ignored.
 */
package com.qualador.commonlib.view

import android.animation.ObjectAnimator
import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.qualador.commonlib.R
import com.qualador.commonlib.utils.DeviceUtils
import com.qualador.commonlib.utils.ViewUtils

class Message @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var card: CardView
    private lateinit var tv: TextView
    /**
     * Stays null until the first setMessage, and is then checked to detect a slide that is still
     * running.
     */
    private var animator: ObjectAnimator? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_message, this, true).apply {
            card = this.findViewById<CardView>(R.id.card)!!
            tv = this.findViewById<TextView>(R.id.tv)!!
        }
        // Park the card off the left edge until a message slides it in
        DeviceUtils.getScreenSize(context).apply {
            (card.layoutParams as LayoutParams).also {
                it.leftMargin = -this[0]
                card.layoutParams = it
            }
        }
    }

    /**
     * Builds the animation but does not start it. With a card width of 300 and the dimension d,
     * translationX runs from 0 to 300 + d, so a card hidden at margin -300 ends with its left edge
     * d in from the parent.
     */
    private fun slideIn(distance: Float, duration: Long = 1000) {
        animator = ObjectAnimator.ofFloat(card, "translationX", 0f, distance + resources.getDimension(R.dimen.qb_px_15)).apply {
            this.duration = duration
        }
    }

    fun setBgColor(color: Int) {
        // color is a color resource id, resolved here, not a packed color value.
        card.setCardBackgroundColor(resources.getColor(color))
    }

    fun setMessage(msg: String) {
        // The new text is dropped rather than queued while a slide is in progress.
        if (animator != null && animator!!.isRunning) {
            return
        }
        tv.text = msg
        ViewUtils.show(tv)
        // Wait for layout so the card's measured width is known
        post {
            (card.layoutParams as LayoutParams).also {
                // This uses the card's measured width, which now fits the new text, in place of
                // the screen-based margin set in initView.
                it.leftMargin = -card.width
                card.layoutParams = it
                slideIn(card.width.toFloat())
                // slideIn has just assigned animator, so it is non-null here.
                animator!!.start()
            }
        }

    }
}
