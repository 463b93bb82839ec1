/*
 * Builds and shows an alert dialog that asks the user to allow background location, with title,
 * message and button text taken from Languages. getDescriptionLabel formats the message around the
 * system's background-permission option label and bolds that label where it appears. When the
 * context is an Activity, the positive button requests background location permission, while the
 * negative button hands clicks to the caller's listener. Any exception raised while building or
 * showing the dialog is logged and not rethrown.
 */
package com.obvizo.v2.geofence.manager

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import androidx.fragment.app.Fragment

import com.obvizo.v2.core.common.utils.GBLog
import com.obvizo.v2.core.common.utils.Utils
import com.obvizo.v2.core.data.languages.Languages
import com.obvizo.v2.geoloc.utils.LocationPermissionUtils

object GBBackgroundLocationPopupManager {
    private val TAG = GBBackgroundLocationPopupManager::class.simpleName

    /**
     * Java callers get an overload without the listener; with a null listener the dismiss button
     * only closes the dialog.
     */
    @JvmOverloads
    fun initBackgroundLocationPopup(
        context: Context,
        listener: DialogInterface.OnClickListener? = null
    ) {
        try {
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setTitle(Languages.getBackgroundLocationPopupTitle())

            alertDialog.setMessage(getDescriptionLabel(context))

            alertDialog.setNegativeButton(Languages.getBackgroundLocationPopupDismiss(), listener)
            alertDialog.setPositiveButton(Languages.getBackgroundLocationPopupUpdate()) { _, _ ->
                when (context) {
                    is Activity -> LocationPermissionUtils.requestBackgroundLocationPermissionFromActivity(
                        context
                    )

                    is Fragment -> LocationPermissionUtils.requestLocationPermissionFromFragment(context)
                }
            }

            val dialog = alertDialog.create()
            // Taps outside the dialog do not close it, so the user has to pick a button.
            dialog.setCanceledOnTouchOutside(false)

            dialog.show()
        } catch (e: Exception) {
            GBLog.e(TAG, e.message)
        }

    }

    /**
     * We only try to get the label value from the system if the OS is on api30+
     */
    private fun getDescriptionLabel(context: Context): SpannableStringBuilder {
        // Below API 30 the label stays empty, so the description is formatted without it and
        // nothing is bolded.
        var locationPermissionTitle = ""
        if (Utils.has_API30()) {
            locationPermissionTitle =
                context.packageManager.backgroundPermissionOptionLabel.toString()
        }

        val descriptionLabel =
            Languages.getBackgroundLocationPopupDescription(locationPermissionTitle)

        val builder = SpannableStringBuilder(descriptionLabel)

        // Only the first occurrence is bolded: an 18-character label found at index 10 bolds
        // characters 10 to 27, with the span end of 28 exclusive.
        val titleIndex = descriptionLabel.indexOf(locationPermissionTitle)
        if (titleIndex >= 0 && Utils.isStringValid(locationPermissionTitle)) {
            // With exclusive edges, text later inserted at either end of the label is not bold.
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                titleIndex,
                titleIndex + locationPermissionTitle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }
}
