package bluetooth

import java.io.ByteArrayOutputStream

/**
 * The ESC/POS command prefixes a receipt is printed with (each is completed by its value byte),
 * and the buffer the printable bytes are built in.
 */
class PrintCommandsImpl {
    /**
     * Every prefix starts empty. Until one is set, only its value byte is written.
     */
    var justify: ByteArray = byteArrayOf()
    var size: ByteArray = byteArrayOf()
    var bold: ByteArray = byteArrayOf()
    var underline: ByteArray = byteArrayOf()
    var codePage: ByteArray = byteArrayOf()
    var lineSpacing: ByteArray = byteArrayOf()
    var buffer: ByteArrayOutputStream = ByteArrayOutputStream()
}
