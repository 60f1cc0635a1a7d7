package account.requests

import android.net.Uri
import id.lanmerio.whitelabel.view.account.CameraActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CameraActivity.captureCamera(file: File) {
    try {
        val compressedFile = withContext(Dispatchers.IO) {
            PhotoCompressor(file, null).invokeSuspend(Unit) as File
        }

        val uri = Uri.fromFile(compressedFile)
        CameraActivity.finishWithResult(this@captureCamera, uri)
    } catch (e: Exception) {
        showError("Photo capture failed: ${e.message}")
    }
}
