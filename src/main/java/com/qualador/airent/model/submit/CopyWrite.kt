/*
 * Data class pairing a title with tips, where equality compares both fields.
 */
package com.qualador.airent.model.submit

data class CopyWrite(var title: String?, var tips: String?) {
}
