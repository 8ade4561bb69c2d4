/*
 * Holds the state of the agreement-signing result screen for data binding. Setting a result into
 * signResult fires a callback that sorts its button list into three button slots by type. The
 * click actions finish the activity, open the user home through Navigator, restart the flow with
 * requestFaceLinkFlow, or show a scrollable dialog with the result's popup_info content.
 */
package com.qualador.airent.business.submit.viewmodel

import android.databinding.Observable
import android.databinding.ObservableField
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.business.submit.AgreementSigningResultActivity
import com.qualador.airent.model.submit.AgreementSignResult
import com.qualador.airent.model.submit.BottonList
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.utils.DialogUtils
import com.alipay.deviceid.module.binding.AgreementSignResultRepository
import com.alipay.deviceid.module.binding.Navigator
import com.alipay.deviceid.module.x.ConditionalActionImpl
import rx.functions.Action1

class AgreementSigningResultViewModel(val activity: AgreementSigningResultActivity,
                                      private val repository: AgreementSignResultRepository)
    : MvvmBaseViewModel() {

    /**
     * Setting this field fires the callback registered in init, which recomputes the three button
     * slots; failureDetailClick also reads it when clicked.
     */
    val signResult = ObservableField<AgreementSignResult>()

    /**
     * Each slot holds at most one entry. If the list has two entries of the same type, the later
     * one wins, because forEach sets them in list order.
     */
    val primaryButton = ObservableField<BottonList>()
    val secondaryButton = ObservableField<BottonList>()
    val tertiaryButton = ObservableField<BottonList>()

    val closeClick = ConditionalActionImpl<View>(Action1 { activity.finish() })
    val serviceClick = ConditionalActionImpl<View>(Action1 { Navigator.INSTANCE.openUserHome(activity) })
    val backClick = ConditionalActionImpl<View> (Action1 { activity.requestFaceLinkFlow() })
    val failureDetailClick = ConditionalActionImpl<View>(Action1 {
        // Nothing happens when there is no result or when the result has no popup_info.
        signResult.get()?.popup_info?.let {
            val dialog = DialogUtils.showScrollDialog(activity, "失败详情原因", it.content
                    , "我知道了", ConfirmClickListener)
            (dialog.findViewById(R.id.tv_content) as TextView).gravity = Gravity.LEFT
            dialog.show()
        }
    })

    init {
        signResult.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A result with a null button_list leaves the slots as they were. Otherwise all
                // three are cleared first, so a button missing from the new list is not carried
                // over from an earlier result, and entries whose type is not 1, 2 or 3 are
                // ignored.
                signResult.get()?.button_list?.let {
                    primaryButton.set(null)
                    secondaryButton.set(null)
                    tertiaryButton.set(null)
                    // button type "1" -> primary, "3" -> secondary, "2" -> tertiary
                    it.forEach {
                        when {
                            it.type.equals("1") -> primaryButton.set(it)
                            it.type.equals("3") -> secondaryButton.set(it)
                            it.type.equals("2") -> tertiaryButton.set(it)
                        }
                    }
                }
            }
        })
    }
}
