/*
 * Holds three RentInfo lists plus a single total RentInfo, all null until set.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

class DetailInfo{

    var rent_list:ArrayList<RentInfo>? = null
    var coupon_list:ArrayList<RentInfo>? = null
    var item:ArrayList<RentInfo>? = null
    var total:RentInfo? = null

}
