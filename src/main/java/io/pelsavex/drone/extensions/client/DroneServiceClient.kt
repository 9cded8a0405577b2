package io.pelsavex.drone.extensions.client

import android.content.Intent
import android.content.pm.PackageManager

/**
 * Entry point that serves as a link between this SDK and third-party
 * applications integrating with it.
 *
 * Third-party Applications declare:
 * - Service inside the android manifest that acts as a link to the Remote's function
 *
 * This SDK is responsible for:
 * - Discovering registered applications
 * - Allow connections to those remote endpoints
 */
object DroneServiceClient {

    /**
     * Intent action a third-party service must declare in its manifest filter to be found.
     */
    private var actionId: String = "io.pelsavex.drone.extensions.DroneService"

    /**
     * Retrieves a list of applications available in the system.
     */
    fun getAvailableClients(packageManager: PackageManager): List<DroneServiceEntry> {
        // Flags of 0 apply no extra filtering; each matching service becomes one entry, and the
        // result is empty when none exist.
        return packageManager
            .queryIntentServices(Intent(actionId), 0)
            .map { DroneServiceEntry(it) }
    }
}
