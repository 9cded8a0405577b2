/*
 * Collects the Parcelable model classes as KClass references in one read-only list, grouped under
 * file transfer, product and error headings.
 */
package io.pelsavex.drone.extensions

import android.os.Parcelable
import io.pelsavex.drone.extensions.models.ErrorResponse
import io.pelsavex.drone.extensions.models.FileTransferredResponse
import io.pelsavex.drone.extensions.models.ProductInfoResponse
import io.pelsavex.drone.extensions.models.StartTransferRequest
import io.pelsavex.drone.extensions.models.StartTransferResponse
import io.pelsavex.drone.extensions.models.TransferErrorResponse
import io.pelsavex.drone.extensions.models.TransferProgressResponse
import kotlin.reflect.KClass

/**
 * The element type admits only Parcelable subclasses, so a model that is not Parcelable fails to
 * compile here. Entries keep declaration order and are not checked for duplicates.
 */
val eventModelAnnotationClasses: List<KClass<out Parcelable>> = listOf(
    // File Transfer
    TransferErrorResponse::class,
    TransferProgressResponse::class,
    StartTransferResponse::class,
    FileTransferredResponse::class,
    StartTransferRequest::class,

    // Product
    ProductInfoResponse::class,

    // Error
    ErrorResponse::class,
)
