/*
 * Keeps per-user values in one private SharedPreferences file: the access token, a user id, a
 * tracking user id and a boolean flag. The file is opened lazily from AppGlobals.appContext on
 * first use, so that context must be set before any read or write. Every write goes through the
 * edit extension, which applies the change without blocking.
 */
package com.qualador.commonlib.utils

import android.content.Context
import android.content.SharedPreferences
import com.qualador.commonlib.AppGlobals
import com.qualador.httplib.utils.LogUtils
import com.google.gson.Gson

class UserPrefs {

    companion object Store {
        /**
         * Renaming the file or any key below makes values saved under the old name unreachable.
         */
        private val prefsName = "com.qualador.airent"
        private val tokenKey = "assess_token"
        private val userIdKey = "user_id_v2"
        private val trackUserIdKey = "track_user_id"
        private val clSuccessKey = "is_cl_success"

        private val prefs by lazy { AppGlobals.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE) }
        private val gson by lazy { Gson() }

        /**
         * apply() updates memory at once and writes to disk in the background, so a read right
         * after sees the new value.
         */
        fun SharedPreferences.edit(func: SharedPreferences.Editor.() -> Unit) {
            val editor = edit()
            editor.func()
            editor.apply()
        }

        // assess token
        @JvmStatic
        val token: String?
            get() = prefs.getString(tokenKey, "")

        @JvmStatic
        fun setToken(assessToken: String) {
            prefs.edit { putString(tokenKey, assessToken) }
        }

        // user id v2
        @JvmStatic
        val userIdV2: String?
            get() = prefs.getString(userIdKey, "")

        @JvmStatic
        fun setUserIdV2(userIdV2: String) {
            prefs.edit { putString(userIdKey, userIdV2) }
        }

        /**
         * A missing id and an empty id both count as absent, since the getter defaults to the
         * empty string.
         */
        @JvmStatic
        fun hasUserIdV2() = StringUtils.isNotEmpty(userIdV2)

        // user id for track, falls back to user id v2 when empty
        @JvmStatic
        fun getTrackUserId(): String? {
            val trackUserId = prefs.getString(trackUserIdKey, "")
            // getString gives null here only if null is stored; the default is the empty string,
            // and putString with null removes the key.
            LogUtils.log("trackUserId=" + trackUserId!!)
            return if (StringUtils.isEmpty(trackUserId)) {
                // An empty or missing user id also maps to the empty string, so with neither id
                // stored the result is "" and not null.
                val userIdV2 = UserPrefs.Store.userIdV2.let {
                    if (StringUtils.isEmpty(it)) {
                        ""
                    } else {
                        it!!
                    }
                }
                LogUtils.log("trackUserId is empty =$userIdV2")
                userIdV2
            } else {
                trackUserId
            }
        }

        @JvmStatic
        fun setTrackUserId(value: String?) {
            prefs.edit { putString(trackUserIdKey, value) }
        }

        val isClSuccess: Boolean
            get() = prefs.getBoolean(clSuccessKey, false)

        /**
         * The flag reads as false until it is first stored.
         */
        fun putClSuccess(value: Boolean) = prefs.edit { putBoolean(clSuccessKey, value) }
    }

}
