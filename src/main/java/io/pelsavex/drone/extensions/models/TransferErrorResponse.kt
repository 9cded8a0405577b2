package io.pelsavex.drone.extensions.models

import android.os.Parcelable
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.common.ModelEventAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Sent with RESPONSE_FILE_TRANSFER_FAILED; description tells why the transfer failed.
 */
@Parcelize
@ModelEventAnnotation(DroneServiceEvent.RESPONSE_FILE_TRANSFER_FAILED::class)
data class TransferErrorResponse(val description: String) : Parcelable
