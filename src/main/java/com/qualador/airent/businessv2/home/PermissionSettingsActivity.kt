/*
 * Shows a fixed, non-scrolling list of six permission rows on a settings screen. onCreate inflates
 * the layout, fills the permissions list, then builds PermissionSettingsAdapter around that same
 * list. The adapter is attached to the RecyclerView only in onResume. The screen is opened either
 * through its ARouter path or through PermissionSettingsLauncher.start.
 */
package com.qualador.airent.businessv2.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.qualador.airent.R
import com.qualador.airent.base.BaseActivity
import com.qualador.airent.businessv2.home.adapter.PermissionSettingsAdapter
import com.qualador.airent.model.user.PermissionSettingsData
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/permissionSettings")
class PermissionSettingsActivity : BaseActivity() {
    companion object PermissionSettingsLauncher {
        fun start(context: Context) {
            // No extras are passed, because the screen builds all of its own data.
            context.startActivity(Intent(context, PermissionSettingsActivity::class.java))
        }
    }

    private var recyclerView : RecyclerView? = null
    private var backButton : ImageView? = null
    private var adapter : PermissionSettingsAdapter? = null
    /**
     * Filled once in onCreate and handed to the adapter by reference, so the rows come from this
     * list in the order the entries were added.
     */
    private var permissions = ArrayList<PermissionSettingsData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_settings)
        // Runs before initViews so the list already holds all six entries when the adapter is
        // built from it.
        loadPermissions()
        initViews()
    }

    private fun initViews(){
        backButton = findViewById(R.id.iv_back)
        recyclerView = findViewById(R.id.rv_content)
        /**注册点击事件*/
        backButton?.setOnClickListener{
            finish()
        }
        /**初始化相关信息*/
        recyclerView?.layoutManager = object : LinearLayoutManager(this) {
            //禁止 RecyclerView 滚动
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Created here but not attached; onResume sets it on the RecyclerView.
        adapter = PermissionSettingsAdapter(R.layout.item_permission_settings, permissions)
    }

    private fun loadPermissions(){
        // Each entry pairs an Android permission with its display texts and a trailing number. The
        // list is not sorted by that number here.
        permissions.add(PermissionSettingsData(Manifest.permission.CAMERA,"允许本应用使用相机功能", "用于身份认证等功能。关于", "《相机功能》",1))
        permissions.add(PermissionSettingsData(Manifest.permission.RECORD_AUDIO,"允许本应用使用麦克风功能", "用于身份认证等功能。关于", "《麦克风功能》",3))
        permissions.add(PermissionSettingsData(Manifest.permission.ACCESS_FINE_LOCATION,"允许本应用访问地理位置信息", "用于填写收货地址等功能。关于", "《地理位置信息》",2))
        permissions.add(PermissionSettingsData(Manifest.permission.CALL_PHONE,"允许本应用使用电话功能", "用于拨打客服电话等功能。关于", "《电话功能》",4))
        permissions.add(PermissionSettingsData(Manifest.permission.READ_CONTACTS,"允许本应用访问通讯录信息", "用于添加紧急联系人等功能。关于", "《通讯录信息》",5))
        permissions.add(PermissionSettingsData(Manifest.permission.WRITE_EXTERNAL_STORAGE,"允许本应用使用内存卡功能", "用于身份认证等功能。关于", "《内存卡功能》",6))
    }

    override fun onResume() {
        super.onResume()
        // Reassigned on every resume, which makes the RecyclerView rebind all rows, so they are
        // redrawn whenever the user comes back to this screen.
        recyclerView?.adapter = adapter
    }
}
