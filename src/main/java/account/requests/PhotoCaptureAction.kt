package account.requests

import android.net.Uri
import id.lanmerio.whitelabel.view.account.CameraActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Compresses the saved photo and hands it back to the caller of the camera screen; a failure shows
 * in the error sheet.
 */
internal suspend fun CameraActivity.returnPhoto(file: File) {
    try {
        // A compression failure lands in the catch, and no result goes back to the caller.
        val compressedFile = withContext(Dispatchers.IO) {
            PhotoCompressor(file, null).invokeSuspend(Unit) as File
        }

        // The caller gets the compressed file, not the saved original.
        val uri = Uri.fromFile(compressedFile)
        CameraActivity.finishWithResult(this@returnPhoto, uri)
    } catch (e: Exception) {
        showError("Photo capture failed: ${e.message}")
    }
}
