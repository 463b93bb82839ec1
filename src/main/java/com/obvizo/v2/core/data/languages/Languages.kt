/*
 * Supplies fixed English texts for the background-location popup; the description wraps a
 * caller-given label, such as the system's permission option name.
 */
package com.obvizo.v2.core.data.languages

object Languages {
    fun getBackgroundLocationPopupTitle() = "Allow background location"

    fun getBackgroundLocationPopupDismiss() = "Not now"

    fun getBackgroundLocationPopupUpdate() = "Update"

    fun getBackgroundLocationPopupDescription(label: String) =
        "Please pick $label in the location settings to use geofences in the background."
}
