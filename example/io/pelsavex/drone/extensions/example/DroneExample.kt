/*
 * Runs the drone extension SDK end to end inside Robolectric and prints each step instead of
 * asserting. ExampleDroneService is registered under the SDK's intent action, so
 * DroneServiceClient discovers and binds it as if it lived in another app. The client then sends a
 * connection request, a date-filtered transfer request, a product query and a query the handler
 * cannot serve. Last, a scripted item-touch listener intercepts touches according to the number of
 * drone files.
 */
package io.pelsavex.drone.extensions.example

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.tns.Runtime
import com.tns.gen.androidx.recyclerview.widget.RecyclerView_OnItemTouchListener
import io.pelsavex.drone.extensions.DroneServiceHandler
import io.pelsavex.drone.extensions.GenericDroneService
import io.pelsavex.drone.extensions.client.DroneServiceClient
import io.pelsavex.drone.extensions.client.IDroneServiceHandler
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.common.DroneServiceEvent.*
import io.pelsavex.drone.extensions.models.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Locale.ROOT keeps the pattern independent of the device locale. parse gives midnight at the
 * start of the day in the default time zone, so the comparisons below are between midnights.
 */
private val date = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
private const val PRODUCT_NAME = "Falcon X2"
private const val SERIAL_NUMBER = "FX2-0042"

/** The files that the drone holds, with the days they were taken. */
private val droneFiles = mapOf(
    "IMG_0001.jpg" to date.parse("2026-11-02"),
    "IMG_0002.jpg" to date.parse("2026-11-20"),
    "VID_0003.mp4" to date.parse("2026-12-01"),
)

/** The drone app's side: answers each request from the inputs above. */
class ExampleDroneHandler : DroneServiceHandler() {
    // Each action arrives with the request Message, and each branch answers through msg.replyTo.
    // Actions without a branch get RESPONSE_FAILED with an ErrorResponse naming the action.
    override suspend fun onActionReceived(action: DroneServiceEvent, msg: Message, instantCallback: Boolean, data: Parcelable?) {
        when (action) {
            START_CONNECTION -> reply(msg.replyTo, RESPONSE_CONNECTED)
            GET_PRODUCT_INFO -> reply(msg.replyTo, RESPONSE_PRODUCT_INFO, ProductInfoResponse(PRODUCT_NAME, SERIAL_NUMBER))
            START_FILE_TRANSFER -> {
                // START_FILE_TRANSFER is expected to carry a StartTransferRequest; any other
                // payload fails this cast with ClassCastException.
                val request = data as StartTransferRequest
                // Both bounds are inclusive, and a null bound leaves that side open. For the
                // request sent in run(), the first file falls before the start day and the other
                // two lie inside the range, so the count is 2.
                val count = droneFiles.values.count {
                    (request.startDate == null || !it.before(request.startDate)) && (request.endDate == null || !it.after(request.endDate))
                }
                reply(msg.replyTo, RESPONSE_FILE_TRANSFER_STARTED, StartTransferResponse(count))
            }
            else -> reply(msg.replyTo, RESPONSE_FAILED, ErrorResponse("$PRODUCT_NAME cannot serve ${action.javaClass.simpleName}"))
        }
    }
}

class ExampleDroneService : GenericDroneService<ExampleDroneHandler>({ ExampleDroneHandler() })

@RunWith(RobolectricTestRunner::class)
class DroneExample {
    private val app = RuntimeEnvironment.getApplication()

    // Binding, requests and replies are all delivered as messages on the main looper, so nothing
    // arrives until this runs the queued ones.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun run() {
        // Android's part: the drone app's service is installed under the SDK's action and bound.
        val component = ComponentName(app, ExampleDroneService::class.java)
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter("io.pelsavex.drone.extensions.DroneService"))
        val service = Robolectric.buildService(ExampleDroneService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent()))

        // The client app's part.
        val entry = DroneServiceClient.getAvailableClients(app.packageManager).single()
        println("Discovered: ${entry.info.serviceInfo.name}")
        entry.connect(app, object : IDroneServiceHandler {
            override fun onResponseReceived(event: DroneServiceEvent, message: Message?, result: Parcelable?) =
                println("Reply: ${event.javaClass.simpleName} $result")
            override fun onConnected() = println("Connected")
            override fun onDisconnected() = println("Disconnected")
        })
        // Idling here lets the bind complete and onConnected run before anything is sent.
        idle()
        entry.send(START_CONNECTION)
        idle()
        val request = StartTransferRequest(date.parse("2026-11-15"), date.parse("2026-12-31"))
        entry.send(START_FILE_TRANSFER, request) { event, message ->
            println("Transfer of $request: ${event?.javaClass?.simpleName} ${message.resolveFromMessage(event!!)}")
        }
        entry.getAsync<ProductInfoResponse>(GET_PRODUCT_INFO) { event, _, result ->
            println("Product info: ${event?.javaClass?.simpleName} $result")
        }
        // ExampleDroneHandler has no branch for GET_EXTENSION_VERSION, so this shows the
        // RESPONSE_FAILED path. As DroneServiceTest checks, the typed result is then null.
        entry.getAsync<ProductInfoResponse>(GET_EXTENSION_VERSION) { event, message, result ->
            println("Extension version: ${event?.javaClass?.simpleName} ${message.resolveFromMessage(event!!)}, result $result")
        }
        idle()
        entry.disconnect(app)
        println("Unbound connections: ${shadowOf(app).unboundServiceConnections.size}")

        // The script's part: it intercepts touches on the top band of a list, as tall as the file count.
        val band = droneFiles.size * 10f
        // This must run before the listener is constructed at the addOnItemTouchListener call,
        // because construction binds the instance to the registered implementation. callJSMethod
        // then finds these methods by name and argument count.
        Runtime.extend(RecyclerView_OnItemTouchListener::class.java, object {
            fun onInterceptTouchEvent(list: RecyclerView, event: MotionEvent) =
                (event.y < band).also { println("Script: intercepts touch at y=${event.y}: $it") }
            fun onTouchEvent(list: RecyclerView, event: MotionEvent) = println("Script: handles touch at y=${event.y}")
        })
        val list = RecyclerView(app)
        list.addOnItemTouchListener(RecyclerView_OnItemTouchListener())
        for (y in listOf(band / 2, band * 2)) {
            val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, y, 0)
            println("RecyclerView handled the touch at y=$y: ${list.dispatchTouchEvent(touch)}")
        }
    }
}
