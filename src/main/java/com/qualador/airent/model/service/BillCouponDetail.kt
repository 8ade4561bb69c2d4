/*
 * Splits bill detail lines into negative and plus lists; neither may be null.
 */
package com.qualador.airent.model.service

import java.util.ArrayList

data class BillCouponDetail(
    var negative: ArrayList<BillDetail>,
    var plus: ArrayList<BillDetail>
)
