package net.almenex.bytessdk.ads

/** Why a banner did not load. */
data class BytesAdError(val code: Int, val message: String)
