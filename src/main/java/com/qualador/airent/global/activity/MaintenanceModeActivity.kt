/*
 * Shows a maintenance screen. It requests a picture from the lease API and, if one arrives, Glide
 * loads its maintain_img into the single ImageView. Errors are passed to AppUtils.reportError.
 */
package com.qualador.airent.global.activity

import android.os.Bundle
import android.widget.ImageView
import com.qualador.airent.R
import com.qualador.airent.base.BaseActivity
import com.qualador.airent.model.common.MaintenancePic
import com.qualador.airent.util.AppUtils
import com.qualador.airent.util.RequestTransformers
import com.alipay.deviceid.module.x.LeaseServiceHolder
import com.bumptech.glide.Glide

class MaintenanceModeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_mode)
        val view = findViewById(R.id.iv) as ImageView
        LeaseServiceHolder.getBbfApi()
                .getMaintenancePics()
                .compose(RequestTransformers.commonActivityTransformer(this))
                .subscribe(
                        { maintenancePic: MaintenancePic? ->
                            if (maintenancePic != null) {
                                Glide.with(this@MaintenanceModeActivity)
                                        .load(maintenancePic.maintain_img)
                                        .into(view)
                            }
                        }) { AppUtils.reportError(it) }
    }

    /**
     * The body is empty and super is not called, so the back button does nothing and the user
     * cannot leave this screen with it.
     */
    override fun onBackPressed() {

    }
}
