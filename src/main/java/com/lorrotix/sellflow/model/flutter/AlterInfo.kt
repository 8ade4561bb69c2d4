/*
 * Code and content pair, held by OrderApplyInfo as alter_info.
 */
package com.lorrotix.sellflow.model.flutter

class AlterInfo {
    var code: String = ""
    var content: String = ""
}
