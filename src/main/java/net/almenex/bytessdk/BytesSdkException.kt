package net.almenex.bytessdk

/** Errors raised by the Bytes ads SDK and its adapters. */
sealed class BytesSdkException(message: String) : Exception(message) {
    /** An adapter was configured with a missing or invalid value. */
    class InvalidConfig(message: String) : BytesSdkException(message)
}
