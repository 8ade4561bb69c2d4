/*
 * Mutable start and end time strings that start empty but may be set to null.
 */
package com.qualador.airent.model.submit

class ValidDate {
    var start_time: String? = ""
    var end_time: String? = ""
}
