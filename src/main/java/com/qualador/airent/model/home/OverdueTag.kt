package com.qualador.airent.model.home

// 逾期标签数据结构
class OverdueTag {
    /**
     * Both fields default to empty strings but stay nullable.
     */
    var text : String? = ""  // 逾期标签文字
    var main_no : String? = "" // 逾期父合同号
}
