/*
 * A view model with no members of its own beyond LiveDataFactory.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.base.mvvm.LiveDataFactory

class EmptyMvvmViewModelA : LiveDataFactory()
