package com.qualador.commonlib.flutter

/**
 * An error that the Flutter side reported over the channel, kept so it can be sent to crash
 * reporting under ERROR_TYPE.
 */
class FlutterExcepton(message: String?) : Exception(message) {

    companion object {
        /** The crash report type of errors coming from Flutter pages. */
        const val ERROR_TYPE = "FlutterException"
    }
}
