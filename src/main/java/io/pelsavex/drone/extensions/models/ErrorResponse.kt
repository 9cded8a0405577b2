/*
 * Parcelable payload holding a failure description; its annotation ties it to RESPONSE_FAILED so
 * getClassFromEvent resolves it.
 */
package io.pelsavex.drone.extensions.models

import android.os.Parcelable
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.common.ModelEventAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@ModelEventAnnotation(DroneServiceEvent.RESPONSE_FAILED::class)
data class ErrorResponse(val description: String) : Parcelable
