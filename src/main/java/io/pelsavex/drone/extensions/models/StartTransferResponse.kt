package io.pelsavex.drone.extensions.models

import android.os.Parcelable
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.common.ModelEventAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Reply model for START_FILE_TRANSFER, sent under RESPONSE_FILE_TRANSFER_STARTED; fileCount is the
 * number of files that the started transfer will send.
 */
@Parcelize
@ModelEventAnnotation(DroneServiceEvent.RESPONSE_FILE_TRANSFER_STARTED::class)
data class StartTransferResponse(val fileCount: Int) : Parcelable
