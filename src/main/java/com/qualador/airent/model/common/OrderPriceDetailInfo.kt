package com.qualador.airent.model.common

/**
 * 月租价格相关
 */
data class OrderPriceDetailInfo(var show_model: Int,
                                var first_rent_price: String, //首月租金
                                var first_rent_line_price: String,
                                var is_show_first_line: Boolean,
                                var term_rent_price: String,//普通月租金
                                var lease_term :Int,//租期
                                var term_rent_line_price: String,
                                var is_show_term_line: Boolean)
