/*
 * Hashes strings with MD5 into lowercase hex: md5 gives the full 32-character digest and md5Short
 * its middle 16 characters. Empty input gives null from both.
 */
package com.qualador.commonlib.utils

import android.text.TextUtils
import java.math.BigInteger
import java.security.MessageDigest

object Md5Utils {
    fun md5(source: String): String? {
        if (!TextUtils.isEmpty(source)) {
            val instance = MessageDigest.getInstance("MD5")
            instance.update(source.toByteArray())

            // BigInteger drops leading zero digits, so a digest starting with 0x0a gives 31
            // characters; the loop prepends zeros back up to 32.
            val md5Text = BigInteger(1, instance.digest()).toString(16)
            var tmp = md5Text

            while (tmp.length < 32) {
                tmp = "0$tmp"
            }

            return tmp
        } else {
            return null
        }
    }

    fun md5Short(source: String): String? {
        val md5Str = md5(source)
        return if (TextUtils.isEmpty(md5Str)) null else md5Str!!.substring(8, 24)

    }
}
