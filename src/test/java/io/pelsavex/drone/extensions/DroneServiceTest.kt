/*
 * Tests the client and service halves of the drone SDK against each other inside one Robolectric
 * process. TestDroneService is registered under the SDK's intent action and its binder is handed
 * to the shadow application, so DroneServiceClient discovers and binds it as a separate app would.
 * TestDroneHandler logs every action into the file-level received list and answers from fixed
 * data. ClientHandler collects the replies that come without a per-send callback. Every exchange
 * travels as main-looper messages, so each test idles the looper before checking the results.
 */
package io.pelsavex.drone.extensions

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import io.pelsavex.drone.extensions.client.DroneServiceClient
import io.pelsavex.drone.extensions.client.DroneServiceEntry
import io.pelsavex.drone.extensions.client.IDroneServiceHandler
import io.pelsavex.drone.extensions.common.DroneServiceEvent
import io.pelsavex.drone.extensions.common.DroneServiceEvent.*
import io.pelsavex.drone.extensions.models.ErrorResponse
import io.pelsavex.drone.extensions.models.ProductInfoResponse
import io.pelsavex.drone.extensions.models.StartTransferRequest
import io.pelsavex.drone.extensions.models.StartTransferResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** What the test drone service received: action, instantCallback, data. */
private val received = mutableListOf<Triple<DroneServiceEvent, Boolean, Parcelable?>>()

/**
 * The action is logged before the reply, so tests can check what the service decoded even when the
 * answer is RESPONSE_FAILED, which every action without a branch gets.
 */
class TestDroneHandler : DroneServiceHandler() {
    override suspend fun onActionReceived(action: DroneServiceEvent, msg: Message, instantCallback: Boolean, data: Parcelable?) {
        received += Triple(action, instantCallback, data)
        when (action) {
            GET_PRODUCT_INFO -> reply(msg.replyTo, RESPONSE_PRODUCT_INFO, ProductInfoResponse("Falcon", "SN-1"))
            START_FILE_TRANSFER -> reply(msg.replyTo, RESPONSE_FILE_TRANSFER_STARTED, StartTransferResponse(2))
            START_CONNECTION -> reply(msg.replyTo, RESPONSE_CONNECTED)
            else -> reply(msg.replyTo, RESPONSE_FAILED, ErrorResponse("unsupported"))
        }
    }
}

class TestDroneService : GenericDroneService<TestDroneHandler>({ TestDroneHandler() })

/**
 * Receives the replies to sends made without a callback, and tracks the connection state from
 * onConnected and onDisconnected.
 */
class ClientHandler : IDroneServiceHandler {
    val responses = mutableListOf<Pair<DroneServiceEvent, Parcelable?>>()
    var connected = false

    override fun onResponseReceived(event: DroneServiceEvent, message: Message?, result: Parcelable?) {
        responses += event to result
    }

    override fun onConnected() {
        connected = true
    }

    override fun onDisconnected() {
        connected = false
    }
}

@RunWith(RobolectricTestRunner::class)
class DroneServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val client = ClientHandler()

    /**
     * received lives at file level and outlasts each test instance, so it is emptied before every
     * test.
     */
    @Before
    fun clear() = received.clear()

    /** Installs the test service as another app's drone service, as Android would. */
    private fun installService() {
        val component = ComponentName(app, TestDroneService::class.java)
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter("io.pelsavex.drone.extensions.DroneService"))
        // onBind is called once here and its binder registered for the component, so bindService
        // hands back this service's own binder.
        val binder = Robolectric.buildService(TestDroneService::class.java).create().get().onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
    }

    /**
     * Installs, discovers and binds the service, then idles so that onConnected has run before a
     * test sends anything.
     */
    private fun connected(): DroneServiceEntry {
        installService()
        val entry = DroneServiceClient.getAvailableClients(app.packageManager).single()
        entry.connect(app, client)
        idle()
        return entry
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun discoversOneEntryPerDroneService() {
        // Before installation no service answers the intent, so the result is an empty list rather
        // than null.
        assertEquals(emptyList<DroneServiceEntry>(), DroneServiceClient.getAvailableClients(app.packageManager))
        installService()
        val entry = DroneServiceClient.getAvailableClients(app.packageManager).single()
        assertEquals(TestDroneService::class.java.name, entry.intent.component!!.className)
    }

    @Test
    fun connectsSendsAndDisconnects() {
        val entry = connected()
        assertTrue(client.connected)
        entry.send(START_CONNECTION)
        idle()
        assertEquals(START_CONNECTION, received.single().first)
        assertEquals(listOf(RESPONSE_CONNECTED to null), client.responses)
        entry.disconnect(app)
        // disconnect is expected to unbind exactly one ServiceConnection.
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
    }

    @Test
    fun sendWithoutDirectReplyReachesHandlerDecoded() {
        val entry = connected()
        entry.send(GET_PRODUCT_INFO)
        idle()
        // A send without a callback reaches the handler with instantCallback false and no data.
        // Its reply goes to ClientHandler, decoded into the model.
        assertEquals(Triple(GET_PRODUCT_INFO, false, null), received.single())
        assertEquals(listOf(RESPONSE_PRODUCT_INFO to ProductInfoResponse("Falcon", "SN-1")), client.responses)
    }

    @Test
    fun sendWithCallbackCarriesRequestModel() {
        val entry = connected()
        val request = StartTransferRequest(Date(1_000), Date(2_000))
        val events = mutableListOf<DroneServiceEvent?>()
        val callback = object : DroneServiceEntry.SendCallback<Unit> {
            override fun onReceive(event: DroneServiceEvent?, message: Message, result: Unit) {
                events += event
            }
        }
        entry.send(START_FILE_TRANSFER, request, callback)
        entry.send(STOP_FILE_TRANSFER, callback)
        idle()
        // Both sends carry a callback, so instantCallback is true and the replies go to the
        // callback rather than to ClientHandler. STOP_FILE_TRANSFER has no branch in
        // TestDroneHandler, hence RESPONSE_FAILED comes second.
        assertEquals(listOf(Triple(START_FILE_TRANSFER, true, request), Triple(STOP_FILE_TRANSFER, true, null)), received)
        assertEquals(listOf(RESPONSE_FILE_TRANSFER_STARTED, RESPONSE_FAILED), events)
        assertTrue(client.responses.isEmpty())
    }

    @Test
    fun getAsyncGivesTypedResultOrNullOnFailure() {
        val entry = connected()
        val results = mutableListOf<Pair<DroneServiceEvent?, Parcelable?>>()
        entry.getAsync<ProductInfoResponse>(GET_PRODUCT_INFO) { event, _, result -> results += event to result }
        // GET_EXTENSION_VERSION falls to the handler's failure branch. Although an ErrorResponse
        // is sent, the assertion expects a null result for RESPONSE_FAILED.
        entry.getAsync(GET_EXTENSION_VERSION, object : DroneServiceEntry.SendCallback<ErrorResponse?> {
            override fun onReceive(event: DroneServiceEvent?, message: Message, result: ErrorResponse?) {
                results += event to result
            }
        })
        idle()
        assertEquals(listOf(RESPONSE_PRODUCT_INFO to ProductInfoResponse("Falcon", "SN-1"), RESPONSE_FAILED to null), results)
    }

    @Test
    fun serviceIgnoresUnknownCodesAndRepliesOnlyWithReplyTo() {
        val service = Robolectric.buildService(TestDroneService::class.java).create().get()
        // The service is expected to return the same binder on every bind.
        assertSame(service.onBind(Intent()), service.onBind(Intent()))
        val handler = TestDroneHandler()
        // Code 99 maps to no event (ModelsTest checks that fromInt(99) is null), so this message
        // must not reach onActionReceived.
        handler.handleMessage(Message.obtain(null, 99))
        // A reply with no replyTo must be dropped without throwing.
        handler.reply(null, RESPONSE_FAILED, ErrorResponse("dropped"))
        idle()
        assertTrue(received.isEmpty())
    }
}
