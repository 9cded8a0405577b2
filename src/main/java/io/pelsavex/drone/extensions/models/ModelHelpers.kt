/*
 * Maps an event to its annotated model class and reads that model from a Message's Bundle under
 * the VALUE key. getClassFromEvent searches eventModelAnnotationClasses, and resolveFromMessage
 * uses the class it finds to unparcel the payload.
 */
package io.pelsavex.drone.extensions.models

import android.os.Build
import android.os.Message
import android.os.Parcelable
import io.pelsavex.drone.extensions.DroneServiceDataKey
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.common.ModelEventAnnotation
import io.pelsavex.drone.extensions.eventModelAnnotationClasses

fun getClassFromEvent(event: DroneServiceEvent): Class<out Parcelable>? {
    return eventModelAnnotationClasses.find { c ->
        val annotation = c.annotations.filterIsInstance<ModelEventAnnotation>().firstOrNull()
        // Compares integer codes rather than object identity; classes without the annotation are
        // skipped, and the first match wins.
        annotation?.event?.objectInstance?.value == event.value
    }?.java
}

fun Message.resolveFromMessage(event: DroneServiceEvent): Parcelable? = resolveFromMessage(event, this)

@Suppress("DEPRECATION")
fun <T : Parcelable> resolveFromMessage(event: DroneServiceEvent, message: Message): T? {
    val cls = getClassFromEvent(event)
    return if (cls != null) {
        // From API 33 the typed getParcelable checks the stored object against the expected class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            message.data.getParcelable(
                DroneServiceDataKey.VALUE.value,
                cls
            ) as T
        } else {
            // Before API 33 the bundle needs the model's class loader, or unparcelling the custom
            // class can fail.
            message.data.classLoader = cls.classLoader
            message.data.getParcelable(DroneServiceDataKey.VALUE.value) as T?
        }
    } else {
        null
    }
}
