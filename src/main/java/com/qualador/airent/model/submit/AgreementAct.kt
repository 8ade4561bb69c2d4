package com.qualador.airent.model.submit

class AgreementAct{
   var text: String? = ""
   /**
    * Defaults to 1, so an act with no type set is treated as type 1.
    */
   var type: Int? = 1
    /*
    * type 1 : 攻略，弹框详细说明
    * type 2 : 外链，不需弹框，直接点击进入
    * */
}
