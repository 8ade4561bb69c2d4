/*
 * Data class holding nullable title and tips, both required at construction.
 */
package com.lorrotix.shortrent.model.submit

data class CopyWrite(var title: String?, var tips: String?)
