package net.almenex.bytessdk.ads

/** Where in the app a banner is shown. */
enum class BytesAdPlacement { BOTTOM, CARD }
