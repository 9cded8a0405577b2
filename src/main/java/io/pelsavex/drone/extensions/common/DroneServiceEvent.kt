/*
 * Defines the events exchanged with the drone service as singleton objects, each carrying an
 * integer code, and lets a received code be turned back into its object.
 */
package io.pelsavex.drone.extensions.common

/**
 * Each value must stay unique, since fromInt picks one object by code and duplicates would make
 * the lookup ambiguous.
 */
sealed class DroneServiceEvent(val value: Int) {
    object RESPONSE_SUCCESS : DroneServiceEvent(0)
    object RESPONSE_FAILED : DroneServiceEvent(1)
    object RESPONSE_CONNECTED : DroneServiceEvent(2)
    object RESPONSE_DISCONNECTED : DroneServiceEvent(3)
    object RESPONSE_FILE_TRANSFER_STARTED : DroneServiceEvent(4)
    object RESPONSE_FILE_TRANSFERRED : DroneServiceEvent(5)
    object RESPONSE_FILE_PROGRESS : DroneServiceEvent(6)
    object RESPONSE_FILE_TRANSFER_COMPLETED : DroneServiceEvent(7)
    object RESPONSE_FILE_TRANSFER_FAILED : DroneServiceEvent(8)
    object RESPONSE_LOW_STORAGE_SPACE : DroneServiceEvent(9)
    object RESPONSE_PRODUCT_INFO : DroneServiceEvent(10)

    /**
     * Codes 20 to 25 form a block separate from the response codes 0 to 10.
     */
    object START_CONNECTION : DroneServiceEvent(20)
    object START_FILE_TRANSFER : DroneServiceEvent(21)
    object STOP_FILE_TRANSFER : DroneServiceEvent(22)
    object DESTROY_CONNECTION : DroneServiceEvent(23)
    object GET_PRODUCT_INFO : DroneServiceEvent(24)

    object GET_EXTENSION_VERSION : DroneServiceEvent(25)

    companion object {
        fun fromInt(value: Int): DroneServiceEvent? {
            // Reflects over the sealed subclasses on every call and keeps only object instances,
            // so an unknown code such as 11 yields null.
            return DroneServiceEvent::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
                .find { it.value == value }
        }
    }
}
