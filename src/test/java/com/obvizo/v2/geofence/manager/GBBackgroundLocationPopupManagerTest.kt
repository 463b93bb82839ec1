/*
 * Runs the background-location popup manager under Robolectric on a bare Activity. It checks the
 * title, and that touching outside the dialog does not close it. It checks the bolded system label
 * and what each button requests. It also checks that a failing context is logged and shows no
 * dialog.
 */
package com.obvizo.v2.geofence.manager

import android.app.*
import android.content.ContextWrapper
import android.content.DialogInterface.*
import android.text.Spanned
import android.text.style.StyleSpan
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class GBBackgroundLocationPopupManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var clicked = 0

    private fun show(): AlertDialog {
        // The listener stores the button constant it receives, so the dismiss test can compare it.
        GBBackgroundLocationPopupManager.initBackgroundLocationPopup(activity) { _, which -> clicked = which }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun tap(button: Int) {
        show().getButton(button).performClick()
        // Button clicks are handled through the main looper, so it is drained before asserting on
        // the listener or the permission request.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun showsPopupThatOnlyAButtonCloses() {
        val dialog = show()
        assertEquals("Allow background location", shadowOf(dialog).title)
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside)
    }

    @Implements(ApplicationPackageManager::class)
    class LabelShadow : ShadowApplicationPackageManager() {
        @Implementation
        fun getBackgroundPermissionOptionLabel() = "Allow all the time"
    }

    @Test
    @Config(shadows = [LabelShadow::class])
    fun boldsTheSystemLabel() = (shadowOf(show()).message as Spanned).run {
        val bold = getSpans(0, length, StyleSpan::class.java).single()
        // The shadow label "Allow all the time" (18 characters) follows "Please pick " (12
        // characters), so the bold span runs from 12 to 12 + 18 = 30.
        assertEquals(12 to 30, getSpanStart(bold) to getSpanEnd(bold))
    }

    @Test
    fun updateRequestsBackgroundLocation() {
        tap(BUTTON_POSITIVE)
        assertEquals("android.permission.ACCESS_BACKGROUND_LOCATION", shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun dismissGoesToListenerAndRequestsNothing() {
        tap(BUTTON_NEGATIVE)
        assertEquals(BUTTON_NEGATIVE, clicked)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun failureIsLoggedAndShowsNoDialog() {
        // A ContextWrapper with no base context makes the manager fail; exactly one log under its
        // tag and no dialog are expected.
        GBBackgroundLocationPopupManager.initBackgroundLocationPopup(ContextWrapper(null))
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(1, ShadowLog.getLogsForTag("GBBackgroundLocationPopupManager").size)
    }
}
