/*
 * Runtime-retained class annotation naming the DroneServiceEvent a model class belongs to, so
 * reflection can find it.
 */
package io.pelsavex.drone.extensions.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ModelEventAnnotation(val event: KClass<out DroneServiceEvent>)
