/*
 * Gives binding clients a DroneServiceHandler by wrapping it in a Messenger. The Messenger is
 * created on the first bind and reused for every later one.
 */
package io.pelsavex.drone.extensions

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Messenger

/**
 * Generic implementation of the Drone Service
 */
abstract class GenericDroneService<T : DroneServiceHandler>(val handlerFactory: (Context) -> T) :
    Service() {

    private lateinit var messenger: Messenger

    override fun onBind(intent: Intent?): IBinder? {
        if (!::messenger.isInitialized) {
            // The lock is the class object, shared by every GenericDroneService subclass. The
            // second check stops two racing binds from building two handlers.
            synchronized(GenericDroneService::class.java) {
                if (!::messenger.isInitialized) {
                    val handler = handlerFactory.invoke(applicationContext)
                    messenger = Messenger(handler)
                }
            }
        }

        return messenger.binder
    }

}
