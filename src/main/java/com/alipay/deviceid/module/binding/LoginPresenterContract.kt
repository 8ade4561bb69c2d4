/*
 * Marker interface giving login presenters the MvpModel contract with no added members.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.base.mvp.MvpModel

interface LoginPresenterContract : MvpModel
