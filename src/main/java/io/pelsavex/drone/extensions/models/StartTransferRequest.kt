/*
 * Parcelable request carrying an optional start and end date, tied to START_FILE_TRANSFER by its
 * annotation; either date may be null.
 */
package io.pelsavex.drone.extensions.models

import android.os.Parcelable
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.common.ModelEventAnnotation
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@ModelEventAnnotation(DroneServiceEvent.START_FILE_TRANSFER::class)
data class StartTransferRequest(val startDate: Date?, val endDate: Date?) : Parcelable
