/*
 * Four nullable strings without defaults, so callers must pass every text, even null.
 */
package com.lorrotix.shortrent.model.service

data class ConfirmLayer(var title: String?,  //弹层title
                        var text: String?,  //弹层说明
                        var left_btn_txt: String?,  //左边按钮文案
                        var right_btn_txt: String?) //右边按钮文案
