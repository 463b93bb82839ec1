// Stand-in for androidx.fragment (no reachable registry serves it): the member that
// LocationPermissionUtils calls, handed on to the hosting Activity.
package androidx.fragment.app

import android.app.Activity

open class Fragment(private val host: Activity? = null) {
    fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        // A fragment with no host Activity requests nothing here, unlike androidx, which throws
        // IllegalStateException when the fragment is not attached.
        host?.requestPermissions(permissions, requestCode)
    }
}
