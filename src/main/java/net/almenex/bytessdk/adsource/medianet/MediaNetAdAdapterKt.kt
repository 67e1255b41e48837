package net.almenex.bytessdk.adsource.medianet

/**
 * Kotlin-ergonomic alternative to [MediaNetAdAdapter.Builder]:
 * `MediaNetAdAdapter { accountId = "..."; adUnitId = "..."; configId = "..." }`.
 * See [MediaNetAdAdapter.Builder] for the per-field semantics.
 */
inline fun MediaNetAdAdapter(
    block: MediaNetAdAdapter.Builder.() -> Unit,
): MediaNetAdAdapter = MediaNetAdAdapter.Builder().apply(block).build()
