package com.lorrotix.shortrent.model.service

/**
 * isSelect has a default but comes first, so omitting it needs named arguments.
 */
data class ReasonInfo(var isSelect: Boolean = false, //accept a value whether isSelected
                      var reason_id: String?,  //reason id
                      var reason_text: String?) //reason text
