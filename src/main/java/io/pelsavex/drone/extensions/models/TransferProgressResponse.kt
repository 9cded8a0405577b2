package io.pelsavex.drone.extensions.models

import android.os.Parcelable
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.common.ModelEventAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Payload of RESPONSE_FILE_PROGRESS; progress is the share of the transfer done, in percent.
 */
@Parcelize
@ModelEventAnnotation(DroneServiceEvent.RESPONSE_FILE_PROGRESS::class)
data class TransferProgressResponse(val progress: Int) : Parcelable
