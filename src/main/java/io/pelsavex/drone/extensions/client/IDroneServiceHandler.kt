/*
 * Callbacks a client implements to receive each service event with its optional Message and
 * Parcelable result, and connection changes.
 */
package io.pelsavex.drone.extensions.client

import android.os.Message
import android.os.Parcelable
import io.pelsavex.drone.extensions.common.DroneServiceEvent

interface IDroneServiceHandler {
    fun onResponseReceived(
        event: DroneServiceEvent,
        message: Message?,
        result: Parcelable?
    )

    fun onConnected()
    fun onDisconnected()
}
