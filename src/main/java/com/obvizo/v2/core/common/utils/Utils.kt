/*
 * Small checks: whether the device runs API 30 or newer, and whether a string has non-blank text.
 */
package com.obvizo.v2.core.common.utils

import android.os.Build

object Utils {
    fun has_API30() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun isStringValid(value: String?) = !value.isNullOrBlank()
}
