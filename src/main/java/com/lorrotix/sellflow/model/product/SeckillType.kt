package com.lorrotix.sellflow.model.product

/**
 * Plain Int codes rather than an enum, stored in seType fields.
 */
object SeckillType {
    val normal: Int = 0//正常
    val notice: Int = 1// 提醒
    val seckill: Int = 2// 秒杀
    val noStock: Int = 3// 没库存
}
