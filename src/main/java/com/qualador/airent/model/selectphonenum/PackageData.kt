/*
 * Phone number plus package text; all four fields start as empty strings.
 */
package com.qualador.airent.model.selectphonenum

class PackageData {
    var phone: String = ""
    var phone_desc: String = ""
    var telephone_package_title: String = ""
    var telephone_package_desc: String = ""
}
