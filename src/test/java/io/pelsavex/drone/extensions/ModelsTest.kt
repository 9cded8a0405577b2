/*
 * Checks that every annotated model survives a Parcel round trip and maps to and from its event.
 * samples must hold exactly one instance of each class in eventModelAnnotationClasses, so adding a
 * model without a sample fails the first assertion.
 */
package io.pelsavex.drone.extensions

import android.os.Parcel
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.common.ModelEventAnnotation
import io.pelsavex.drone.extensions.models.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ModelsTest {
    private val samples = listOf(
        TransferErrorResponse("disk full"), TransferProgressResponse(40), StartTransferResponse(3),
        FileTransferredResponse("/drone/a.jpg"), StartTransferRequest(Date(1_000), null),
        ProductInfoResponse("Falcon", "SN-1"), ErrorResponse("unsupported"),
    )

    @Test
    fun everyModelParcelsAndMapsFromItsEvent() {
        assertEquals(eventModelAnnotationClasses.toSet(), samples.map { it::class }.toSet())
        for (model in samples) {
            val parcel = Parcel.obtain()
            parcel.writeParcelable(model, 0)
            // Rewinding to position 0 is needed before the parcel can read back what was just
            // written.
            parcel.setDataPosition(0)
            assertEquals(model, parcel.readParcelable(model.javaClass.classLoader, model.javaClass))
            parcel.recycle()
            val event = model.javaClass.getAnnotation(ModelEventAnnotation::class.java)!!.event.objectInstance!!
            assertEquals(model.javaClass, getClassFromEvent(event))
            assertEquals(event, DroneServiceEvent.fromInt(event.value))
        }
    }

    @Test
    fun unknownCodesAndModellessEventsGiveNull() {
        assertNull(DroneServiceEvent.fromInt(99))
        // START_CONNECTION carries no model, so it maps to no class.
        assertNull(getClassFromEvent(DroneServiceEvent.START_CONNECTION))
    }
}
