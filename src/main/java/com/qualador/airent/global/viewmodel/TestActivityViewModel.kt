/*
 * Backs a screen that shows version info and has three buttons that exercise the response
 * database. During onCreate, after the base call, versionInfo is fed from the repository's version
 * fetch through MyTransformations.fillUp. Each click action hands its View to a listener object,
 * which runs one DAO call on a fresh RxJava worker thread and logs the outcome. All three
 * listeners use the same url key, so the insert, the lookup and the count act on the same rows.
 */
package com.qualador.airent.global.viewmodel

import android.arch.lifecycle.MediatorLiveData
import android.view.View
import com.qualador.airent.global.activity.test.VersionRepository
import com.qualador.airent.model.home.VersionInfoV3
import com.qualador.commonlib.base.mvvm2.MvvmBaseViewModelV2
import com.qualador.commonlib.network.RequestState
import com.qualador.commonlib.network.db.database.AppDatabase
import com.qualador.httplib.utils.LogUtils
import com.alipay.deviceid.module.binding.MyTransformations
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.alipay.deviceid.module.binding.HttpResponseEntity
import rx.functions.Action1
import rx.schedulers.Schedulers

class TestActivityViewModel: MvvmBaseViewModelV2() {

	private val helper = VersionRepository()

	val name = MediatorLiveData<String>()
	val versionInfo = MediatorLiveData<RequestState<VersionInfoV3>>()
	val fetchClick = ConditionalActionImpl<View>(FetchClickListener)
	val insertClick = ConditionalActionImpl<View>(InsertClickListener)
	val deleteClick = ConditionalActionImpl<View>(DeleteClickListener)

	init {
		name.value = "aaaaaaaaaaa"
	}

	fun observeVersionInfo() {
		// Runs from onCreate, so every onCreate calls fetchVersion again and routes its result
		// into the same versionInfo instance.
		MyTransformations.fillUp(versionInfo, helper.fetchVersion())
	}



	override fun onCreate() {
		super.onCreate()
		LogUtils.log("onCreate")
		observeVersionInfo()

	}

	override fun onStart() {
		super.onStart()
		LogUtils.log("onStart")
	}

	override fun onResume() {
		super.onResume()
		LogUtils.log("onResume")
	}

	override fun onPause() {
		super.onPause()
		LogUtils.log("onPause")
	}

	override fun onStop() {
		super.onStop()
		LogUtils.log("onStop")
	}

	override fun onDestory() {
		super.onDestory()
		LogUtils.log("onDestory")
	}




	private object FetchClickListener : Action1<View> {
		override fun call(t: View) { this.onClick(t) }

		fun onClick(view: View) {
			// Each click creates its own new-thread worker, which keeps the database call off the
			// thread that delivered the click.
			val worker = Schedulers.newThread().createWorker()
			worker.schedule({
						LogUtils.log("get= ${AppDatabase.getInstance().responseDao().queryByUrl("waawaewawawawawawaw").getValue() }")
						// Unsubscribing inside the task releases the worker once its single task
						// has run, so each click's thread is not kept after it.
						worker.unsubscribe()
					})
		}
	}

	private object InsertClickListener : Action1<View> {
		override fun call(t: View) {
			onClick(t)
		}

		fun onClick(view: View) {
			val worker = Schedulers.newThread().createWorker()
			worker.schedule({
						// Stores one entity under the same url key that the fetch and delete
						// listeners query.
						AppDatabase.getInstance().responseDao().insert(HttpResponseEntity().also {
							it.url = "waawaewawawawawawaw"
							it.json = ("fjalfjadlfjasd;fjasdfjasd;fjasdfasdfj")
						})
						worker.unsubscribe()
					})
		}
	}
	
	private object DeleteClickListener : Action1<View> {
		override fun call(t: View) {
			onClick(t)
		}
		
		fun onClick(view: View) {
			val worker = Schedulers.newThread().createWorker()
			worker.schedule({
						LogUtils.log("delete= ${AppDatabase.getInstance().responseDao().countByUrl("waawaewawawawawawaw")}")
						worker.unsubscribe()
					})
		}
	}
}
