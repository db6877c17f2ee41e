/*
 * Chooses between a direct Throwable.addSuppressed call and the parent's reflective path, based on
 * the Android SDK level read once when AndroidSdkVersion is first used.
 */
package util.compat.android

import util.compat.ThrowableSuppressionBridge

open class AndroidSuppressionBridge : ThrowableSuppressionBridge() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Only a known SDK level below 19 takes the reflective path: 18 goes reflective, while 21
        // or null (not on Android or unreadable) calls addSuppressed directly.
        if (AndroidSdkVersion.sdkInt?.let { it < 19 } == true) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    // Android's SDK_INT read reflectively; null off Android or when not positive.
    object AndroidSdkVersion {
        private val androidSdkInt: Int?

        init {
            // runCatching turns a missing class or field into null, and the as? cast gives null if
            // SDK_INT is not an Int.
            androidSdkInt = runCatching {
                val buildVersion = Class.forName("android.os.Build\$VERSION")
                buildVersion.getField("SDK_INT").get(null) as? Int
            }.getOrNull()
        }

        val sdkInt: Int?
            get() = androidSdkInt?.takeIf { it > 0 }
    }
}
