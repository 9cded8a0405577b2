/*
 * Parcelable payload with a product name and serial number, annotated with RESPONSE_PRODUCT_INFO
 * so getClassFromEvent maps that event to it.
 */
package io.pelsavex.drone.extensions.models

import android.os.Parcelable
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.common.ModelEventAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
@ModelEventAnnotation(DroneServiceEvent.RESPONSE_PRODUCT_INFO::class)
data class ProductInfoResponse(val productName: String, val serialNumber: String) : Parcelable
