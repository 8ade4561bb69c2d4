/*
 * Privacy hub screen where three rows open permission settings, the registration terms page and
 * the service policy page, and the back icon finishes the activity. The row arrows are hidden when
 * the screen is created.
 */
package com.qualador.airent.businessv2.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.qualador.airent.R
import com.qualador.airent.base.BaseActivity
import com.qualador.commonlib.utils.ViewUtils

class PrivacyActivity : BaseActivity() {

    companion object PrivacyLauncher {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        initViews()
    }

    private fun initViews(){
        // Hidden each time the screen is created; nothing here shows them again.
        ViewUtils.hideView(findViewById(R.id.tv_arrow1))
        ViewUtils.hideView(findViewById(R.id.tv_arrow2))
        ViewUtils.hideView(findViewById(R.id.tv_arrow3))
        findViewById<LinearLayout>(R.id.ll_privacy_settings).setOnClickListener(){
            PermissionSettingsActivity.start(this)
        }
        // Both listeners are singleton objects shared by every PrivacyActivity, and they build the
        // page URL fresh on each click.
        findViewById<LinearLayout>(R.id.ll_privacy_policy).setOnClickListener(RegisterTermsClickListener)
        findViewById<LinearLayout>(R.id.ll_service_policy).setOnClickListener(ServicePolicyClickListener)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }
}
