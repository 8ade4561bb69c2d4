package com.lorrotix.shortrent.model.product

/**
 * 差异化服务
 */
data class Comment(var isFirst: Boolean,var icon: String, var title: String, var content: String, var tips: String)
