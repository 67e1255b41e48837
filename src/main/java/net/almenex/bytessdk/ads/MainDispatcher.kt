package net.almenex.bytessdk.ads

import android.os.Handler
import android.os.Looper

/** Runs blocks on the main thread. */
interface MainDispatcher {
    fun dispatch(block: () -> Unit)

    /** Posts each block to the main looper. */
    object Default : MainDispatcher {
        override fun dispatch(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
