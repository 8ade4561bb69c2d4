/*
 * Only puritys has a default, so callers must pass the other five arguments, even as null.
 */
package com.lorrotix.sellflow.model.product

import java.util.ArrayList

class RepairData (
    var ensure_imgae: String? ,
    var ensure_media: String? ,
    var ensure_media_image: String? ,
    var puritys: ArrayList<PurityDesc>? = null,
    var quality_process_imgae:String?,
    var pack_list_imgae :String?
)
