/*
 * Holds a title, replacement texts and icons, plus a nested OtherPlan with further plans.
 */
package com.lorrotix.shortrent.model.product

data class SecondPlan(

    //标题
    var title: String,

    var replace_icon: String,

    var replace_title: String,

    var replace_title_icon: String,

    //弹窗描述标题
    var replace_content: String,

    //为您提供了以下更多方案
    var other_plan: OtherPlan

)
