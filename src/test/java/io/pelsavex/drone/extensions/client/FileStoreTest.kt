/*
 * Checks that reading FileStore's two folders leaves both existing as directories, with the
 * transfer folder inside pelsaVexFolder and pelsaVexFolder directly in the external storage root.
 */
package io.pelsavex.drone.extensions.client

import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileStoreTest {
    @Test
    fun foldersAreCreatedUnderExternalStorage() {
        val transfer = FileStore.transferFolder
        val pelsaVex = FileStore.pelsaVexFolder
        assertTrue(transfer.isDirectory && pelsaVex.isDirectory)
        assertEquals(pelsaVex, transfer.parentFile)
        assertEquals(Environment.getExternalStorageDirectory().absoluteFile, pelsaVex.parentFile)
    }
}
