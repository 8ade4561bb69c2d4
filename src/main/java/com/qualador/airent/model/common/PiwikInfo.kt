package com.qualador.airent.model.common

/**
 * 统计通用model
 */
data class PiwikInfo(var category: String, var action: String, var name: String, var value: Float)
