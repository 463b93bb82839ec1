/*
 * Starts runtime location permission requests: background location from an Activity, fine location
 * from a Fragment.
 */
package com.obvizo.v2.geoloc.utils

import android.Manifest.permission.*
import android.app.Activity

import androidx.fragment.app.Fragment

object LocationPermissionUtils {
    /**
     * Both requests share this code, so results cannot be told apart by code.
     */
    private const val REQUEST_CODE = 1001

    fun requestBackgroundLocationPermissionFromActivity(activity: Activity) =
        activity.requestPermissions(arrayOf(ACCESS_BACKGROUND_LOCATION), REQUEST_CODE)

    fun requestLocationPermissionFromFragment(fragment: Fragment) =
        fragment.requestPermissions(arrayOf(ACCESS_FINE_LOCATION), REQUEST_CODE)
}
