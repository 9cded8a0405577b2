package io.pelsavex.drone.extensions

/**
 * Data key for data in a Message.
 *
 * @property value The value of the key.
 */
enum class DroneServiceDataKey(val value: String) {
    /**
     * App-level path of the requested file
     */
    FILE_PATH("filePath"),

    /**
     * Requested error description
     */
    ERROR_DESCRIPTION("errorDescription"),

    /**
     * Parcelable - generic request/response data
     */
    VALUE("value")
}
