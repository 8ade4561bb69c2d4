/*
 * Marker interface tying login views to MvpView, with no added members.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.base.mvp.MvpView

interface LoginViewContract : MvpView
