package net.almenex.bytessdk.ads

/** A banner size in dp. */
data class BytesAdSize(val width: Int, val height: Int)
