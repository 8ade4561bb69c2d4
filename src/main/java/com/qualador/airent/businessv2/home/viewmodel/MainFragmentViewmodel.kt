/*
 * Holds a fragment's observable UI state: a loading flag that only this class can set, plus
 * LiveData carrying navigation icon info.
 */
package com.qualador.airent.businessv2.home.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableBoolean
import com.qualador.airent.model.homev2.NavIconInfo
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel

class MainFragmentViewmodel : MvvmBaseViewModel() {
    var loading = ObservableBoolean(false)
        private set
    val navIconInfo = MutableLiveData<NavIconInfo>()

    private var firstLaunch = true
}
