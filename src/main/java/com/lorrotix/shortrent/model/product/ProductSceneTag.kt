/*
 * Pairs a tag id and name with an optional CmsConfig, initially null.
 */
package com.lorrotix.shortrent.model.product

class ProductSceneTag {
    var id: String? = ""
    var name: String? = ""
    var cms_config: CmsConfig? = null
}
