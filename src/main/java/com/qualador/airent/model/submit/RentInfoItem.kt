package com.qualador.airent.model.submit

/**
 * One label/value row of rent_info; amount is preformatted display text, not a number.
 */
data class RentInfoItem(
    var name: String?,
    var amount: String?
)// 套餐参数

/*
*
*
 "rent_info": [{
    "name": "租赁周期",
    "amount": "91天"
  }, {
    "name": "实付租金",
    "amount": "¥28395.42"
  }, {
    "name": "租金明细",
    "amount": "查看详情"
  }, {
    "name": "每日租金",
    "amount": "¥39.00"
  }, {
    "name": "保险费用",
    "amount": "¥1196.00"
  }],
*
* */
