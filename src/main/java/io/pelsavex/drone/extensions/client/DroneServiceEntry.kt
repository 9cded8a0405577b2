/*
 * Wraps one service found by DroneServiceClient and talks to it over Messengers. connect binds
 * through an explicit intent, and RemoteServiceConnection stores the remote Messenger once the
 * bind completes. Until then, and after a disconnect, every send or getAsync call is silently
 * skipped because messenger is null. Plain send replies go to one shared reply Messenger. Calls
 * with a callback build their own main-looper Handler per request and set arg1 to 1.
 */
package io.pelsavex.drone.extensions.client

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ResolveInfo
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.RemoteException
import io.pelsavex.drone.extensions.DroneServiceDataKey
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.models.resolveFromMessage

/**
 * Entry that serves as a link between this SDK and the DroneService
 * of a third-party application.
 *
 * This class is useful to:
 * - Retrieve basic metadata about the remote drone service implementation.
 * - Allow connections to those remote endpoints.
 */
class DroneServiceEntry internal constructor(val info: ResolveInfo) {
    /**
     * These are replaced on every connect; a second connect first unbinds the earlier connection.
     */
    private var connection: RemoteServiceConnection? = null
    /**
     * Reply target for plain send calls; its DroneServiceClientDelegate forwards replies to the
     * handler passed to connect.
     */
    private var replyMessenger: Messenger? = null
    /**
     * Set by onServiceConnected and cleared by disconnect or onServiceDisconnected.
     */
    var messenger: Messenger? = null

    /**
     * Built anew on each read. Naming the exact package and class makes the bind reach only this
     * resolved service.
     */
    val intent: Intent get() = Intent().apply {
        setClassName(info.serviceInfo.packageName, info.serviceInfo.name)
    }

    /**
     * Connects to the remote drone service.
     */
    fun connect(context: Context, handle: IDroneServiceHandler) {
        // Also clears messenger, so sends made before the new bind completes are dropped.
        disconnect(context)
        val handler = DroneServiceClientDelegate(handle)
        connection = RemoteServiceConnection(handle)
        replyMessenger = Messenger(handler)

        // BIND_AUTO_CREATE starts the service if needed; the result arrives later on
        // RemoteServiceConnection.
        context.bindService(intent, connection!!, Context.BIND_AUTO_CREATE)
    }

    @Throws(RemoteException::class)
    fun send(action: DroneServiceEvent) {
        // arg1 stays 0 here, so the service receives instantCallback as false.
        val message = Message.obtain(null, action.value)
        // If connect was never called, replyTo is null and the service's reply returns without
        // sending.
        message.replyTo = replyMessenger

        messenger?.send(message)
    }

    /**
     * Returns an Asynchronous response from the Drone Service.
     */
    interface SendCallback<T> {
        fun onReceive(event: DroneServiceEvent?, message: Message, result: T)
    }

    @Throws(RemoteException::class)
    fun send(
        action: DroneServiceEvent,
        data: Parcelable?,
        callback: (event: DroneServiceEvent?, message: Message) -> Unit
    ) {
        // An arg1 of 1 makes DroneServiceHandler report instantCallback as true.
        val message = Message.obtain(null, action.value, 1, 0)
        // A fresh handler per call means callback runs for every message the service sends to this
        // replyTo, not only the first.
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                callback.invoke(DroneServiceEvent.fromInt(msg.what), msg)
            }
        }
        message.replyTo = Messenger(handler)

        if (data != null) message.data.putParcelable(DroneServiceDataKey.VALUE.value, data)

        messenger?.send(message)
    }

    @Throws(RemoteException::class)
    fun send(
        action: DroneServiceEvent,
        data: Parcelable,
        callback: SendCallback<Unit>,
    ) {
        this.send(action, data) { event, message ->
            callback.onReceive(event, message, Unit)
        }
    }

    @Throws(RemoteException::class)
    fun send(
        action: DroneServiceEvent,
        callback: SendCallback<Unit>
    ) {
        this.send(action, null) { event, message ->
            callback.onReceive(event, message, Unit)
        }
    }

    /**
     * Returns an Asynchronous response from the Drone Service.
     */
    @Throws(RemoteException::class)
    fun <T : Parcelable> getAsync(
        action: DroneServiceEvent,
        callback: SendCallback<T?>
    ) {
        this.getAsync(action, null, callback)
    }

    @Throws(RemoteException::class)
    fun <T : Parcelable> getAsync(
        action: DroneServiceEvent,
        requestData: Parcelable?,
        callback: SendCallback<T?>
    ) {
        this.getAsync<T>(action, requestData) { event, message, result ->
            callback.onReceive(event, message, result)
        }
    }

    @Throws(RemoteException::class)
    fun <T : Parcelable> getAsync(
        action: DroneServiceEvent,
        callback: (event: DroneServiceEvent?, message: Message, result: T?) -> Unit
    ) {
        this.getAsync(action, null, callback)
    }

    @Throws(RemoteException::class)
    fun <T : Parcelable> getAsync(
        action: DroneServiceEvent,
        requestData: Parcelable?,
        callback: (event: DroneServiceEvent?, message: Message, result: T?) -> Unit
    ) {
        val message = Message.obtain(null, action.value, 1, 0)
        val handler = object : Handler(Looper.getMainLooper()) {
            @Suppress("UNCHECKED_CAST")
            override fun handleMessage(msg: Message) {
                when (val event = DroneServiceEvent.fromInt(msg.what)) {
                    // Unknown codes and RESPONSE_FAILED skip payload resolution and deliver a null
                    // result, with event set to that same fromInt value.
                    null, DroneServiceEvent.RESPONSE_FAILED -> callback.invoke(
                        DroneServiceEvent.fromInt(
                            msg.what
                        ), msg, null
                    )

                    else -> {
                        // Because T is erased, this cast is not checked here, so the caller must
                        // choose a T that matches the payload type the event resolves to.
                        val result = msg.resolveFromMessage(event) as T?
                        callback.invoke(event, msg, result)
                    }
                }
            }
        }
        message.replyTo = Messenger(handler)

        // A null requestData leaves the bundle empty, as the overloads without request data do.
        if (requestData != null) message.data.putParcelable(DroneServiceDataKey.VALUE.value, requestData)

        messenger?.send(message)
    }

    /**
     * Unbinds whenever a connection is bound, also before onServiceConnected or after the remote
     * service died, then clears it so a second disconnect does nothing.
     */
    fun disconnect(context: Context) {
        // Clearing messenger makes later sends no-ops until a new connect completes its bind.
        if (connection != null)
            context.unbindService(connection!!)
        connection = null
        messenger = null
    }

    /**
     * Inner so the callbacks can write the entry's messenger field.
     */
    inner class RemoteServiceConnection(private val handler: IDroneServiceHandler) :
        ServiceConnection {

        override fun onServiceConnected(component: ComponentName, binder: IBinder) {
            messenger = Messenger(binder)
            handler.onConnected()
        }

        override fun onServiceDisconnected(component: ComponentName) {
            // The binding itself stays registered, so the system may call onServiceConnected again
            // if the service restarts, which restores messenger.
            messenger = null
            handler.onDisconnected()
        }
    }
}
