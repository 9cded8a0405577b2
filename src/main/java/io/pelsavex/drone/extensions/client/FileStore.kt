package io.pelsavex.drone.extensions.client

import android.os.Environment
import java.io.File

class FileStore {
    companion object {
        /**
         * Both paths sit on shared external storage under a "PelsaVex" folder, with "transfer"
         * nested inside it.
         */
        private val pelsaVexDirectory = File(Environment.getExternalStorageDirectory().absolutePath, "PelsaVex")
        private val transferDirectory = File(pelsaVexDirectory.absolutePath, "transfer")

        val pelsaVexFolder: File
            get() {
                // The folder is created lazily on each read; the result of mkdirs is ignored, so
                // callers may get a path that does not exist.
                if (!pelsaVexDirectory.exists()) {
                    pelsaVexDirectory.mkdirs()
                }

                return pelsaVexDirectory
            }

        val transferFolder: File
            get() {
                // Creating the transfer folder with mkdirs also creates the parent PelsaVex folder
                // if it is missing.
                if (!transferDirectory.exists()) {
                    transferDirectory.mkdirs()
                }

                return transferDirectory
            }
    }
}
