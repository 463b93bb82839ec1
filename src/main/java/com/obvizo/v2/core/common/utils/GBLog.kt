/*
 * Writes error-level log lines, turning a null message into an empty string.
 */
package com.obvizo.v2.core.common.utils

import android.util.Log

object GBLog {
    fun e(tag: String?, message: String?) {
        Log.e(tag, message ?: "")
    }
}
