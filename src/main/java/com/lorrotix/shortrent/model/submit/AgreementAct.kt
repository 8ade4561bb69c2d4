package com.lorrotix.shortrent.model.submit

class AgreementAct {
    var text: String? = ""          //显示文本
    /**
     * Nullable and defaulting to 1; nothing here limits it to 1 or 2.
     */
    var type: Int? = 1              //1-全部显示 2-部分显示
}
