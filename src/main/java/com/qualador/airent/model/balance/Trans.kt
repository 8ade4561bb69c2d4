package com.qualador.airent.model.balance

/**
 * amount and balance are strings, not numbers; is_pay gives direction.
 */
data class Trans(
		var trans_id : String,//流水id
		var is_pay : Boolean,//true 支出 false 收入
		var type: Int,
		var type_name : String,	//流水款项
		var amount : String,	//款项
		var balance : String,	//余额
		var account_type : Int,	//账户类型
		var event_type : String,
		var event_type_name : String,
		var biz_no : String,	//业务编号
		var remarks : String,	//备注
		var created_at : String
)
