/*
 * Routes replies that the drone service sends to a connection's shared reply Messenger onto the
 * IDroneServiceHandler given to connect.
 */
package io.pelsavex.drone.extensions.client

import android.os.Handler
import android.os.Looper
import android.os.Message
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.models.resolveFromMessage
import org.slf4j.LoggerFactory

internal class DroneServiceClientDelegate(private val delegate: IDroneServiceHandler) :
    Handler(Looper.getMainLooper()) {

    companion object {
        @JvmStatic
        private val Log = LoggerFactory.getLogger(DroneServiceClientDelegate::class.java)
    }

    override fun handleMessage(msg: Message) {
        val action = DroneServiceEvent.fromInt(msg.what)
        // An unknown code is logged as null and then ignored, so the delegate never sees it. Known
        // codes have their Parcelable payload resolved before being forwarded.
        Log.debug("Message received: {}", action.toString())
        if (action != null) {
            val parcelableExtra = msg.resolveFromMessage(action)
            delegate.onResponseReceived(
                action, msg,
                parcelableExtra
            )
        }
    }

}
