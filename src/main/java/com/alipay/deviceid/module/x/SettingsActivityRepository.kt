package com.alipay.deviceid.module.x

import com.qualador.commonlib.base.mvvm.LiveDataFactory

/**
 * Repository of the settings screen. Its actions (cache, share, log out) are local, so it makes no
 * request of its own.
 */
class SettingsActivityRepository : LiveDataFactory()
