/*
 * Receives client requests on the main looper and turns each message code into a
 * DroneServiceEvent. It extracts the Parcelable payload and passes both to a subclass's suspend
 * onActionReceived. Replies travel back through the request's replyTo Messenger, with any payload
 * stored under the VALUE data key.
 */
package io.pelsavex.drone.extensions

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.RemoteException
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.models.resolveFromMessage
import kotlinx.coroutines.runBlocking
import org.slf4j.LoggerFactory

/**
 * Drone Service abstract handler implementation with messaging functions.
 */
abstract class DroneServiceHandler : Handler(Looper.getMainLooper()) {

    companion object {
        @JvmStatic
        private val Log = LoggerFactory.getLogger(DroneServiceHandler::class.java)
    }

    /**
     * Main point that handles incoming requests from the client connected to this drone service.
     */
    abstract suspend fun onActionReceived(
        action: DroneServiceEvent,
        msg: Message,
        instantCallback: Boolean,
        data: Parcelable?
    )

    /**
     * Unknown codes are logged and dropped. When arg1 equals 1 it becomes instantCallback, which
     * the client sets for sends that carry a callback.
     */
    override fun handleMessage(msg: Message) {
        val action = DroneServiceEvent.fromInt(msg.what)
        if (action != null) {
            val parcelableExtra = msg.resolveFromMessage(action)
            // runBlocking holds the main thread until onActionReceived returns, so requests are
            // handled one after another.
            runBlocking {
                onActionReceived(
                    action, msg,
                    msg.arg1 == 1,
                    parcelableExtra
                )
            }
        } else Log.warn("Unknown message")
    }


    /**
     * Sends a reply message to `replyTo`.
     */
    @Throws(RemoteException::class)
    fun reply(replyTo: Messenger?, event: DroneServiceEvent) {
        if (replyTo == null) return

        return this.reply(replyTo, event, null)
    }

    @Throws(RemoteException::class)
    fun reply(replyTo: Messenger?, event: DroneServiceEvent, data: Parcelable?) {
        if (replyTo == null) return

        // obtainMessage sets what to the event's integer value; a null data adds nothing to the
        // bundle.
        val message = this.obtainMessage(event.value)
        if (data != null) message.data.putParcelable(DroneServiceDataKey.VALUE.value, data)

        // Throws RemoteException when the receiving process can no longer be reached.
        replyTo.send(message)
    }

}
