package com.qualador.airent.model.common

/**
 * 维修图片
 */
data class MaintenancePic(var maintain_img:String)
