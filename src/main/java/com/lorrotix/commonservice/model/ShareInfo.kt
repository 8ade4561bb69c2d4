/*
 * Mutable holder for shared content: a title, text, image and link, plus userName, path and
 * miniprogramType for mini-program shares. Strings default to empty and numbers to 0.
 */
package com.lorrotix.commonservice.model

class ShareInfo {
    var title: String? = ""
    var content: String? = ""
    var img: String? = ""
    var url: String? = ""
    var userName: String? = ""
    var path: String? = ""
    var miniprogramType: Int? = 0
    var shareType: String? = ""
    var contentType: Int? = 0

    constructor()

    /**
     * Leaves shareType and contentType at their defaults; set them afterwards if needed.
     */
    constructor(title: String?, content: String?, img: String?, url: String?, userName: String?, path: String?, miniprogramType: Int?) {
        this.title = title
        this.content = content
        this.img = img
        this.url = url
        this.userName = userName
        this.path = path
        this.miniprogramType = miniprogramType
    }

    override fun toString(): String {
        return "ShareInfo(title=$title, content=$content, img=$img, url=$url, shareType=$shareType, contentType=$contentType, userName=$userName, path=$path, miniprogramType=$miniprogramType)"
    }


}
