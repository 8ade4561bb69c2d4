package com.qualador.airent.model.creditfootprint

/**
 * 当前有违约的信息
 */
data class ViolationInfo(var overdue: String)
