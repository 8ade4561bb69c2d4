package com.alipay.deviceid.module.x

import com.qualador.commonlib.base.mvvm.LiveDataFactory

/**
 * Repository of the launch ad page. The ad comes with the app version info that the main screen
 * loads, so the page makes no request of its own.
 */
class AdFragmentRepository : LiveDataFactory()
