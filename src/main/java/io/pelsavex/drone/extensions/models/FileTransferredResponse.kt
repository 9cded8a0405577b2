/*
 * Parcelable payload carrying a file path, bound through its annotation to
 * RESPONSE_FILE_TRANSFERRED so getClassFromEvent selects it for that event.
 */
package io.pelsavex.drone.extensions.models

import android.os.Parcelable
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.common.ModelEventAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@ModelEventAnnotation(DroneServiceEvent.RESPONSE_FILE_TRANSFERRED::class)
data class FileTransferredResponse(val filePath: String) : Parcelable
