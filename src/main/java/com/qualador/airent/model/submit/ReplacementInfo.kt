package com.qualador.airent.model.submit

/**
```
"replacement_info": {
"page_title": "替换代扣设置",
"status_text": "处理中",
"status_tips": "预计代扣失败原因",
"copy_write": [
{
"copy_write_detail_title": "\"已预授权\"是什么意思",
"copy_write_detail_content": "已预授权是指租赁订单生成后，需用户事先授权代扣押金，授权成功后，在无违约行为和使用损坏的情况下，租赁单结束后预授权会自动解除，不会造成资金损失。"
}
]
},
```
*
*/
data class ReplacementInfo(
    // "替换代扣设置",
    var page_title: String?,
    // "处理中",
    var status_text: String?,
    // "预计代扣失败原因",
    var status_tips: String?,
    var copy_write: ArrayList<CopyWrite>?
)
