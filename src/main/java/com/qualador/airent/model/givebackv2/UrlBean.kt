/*
 * Holds the title, tips text and URL for one link, each nullable and defaulting to empty.
 */
package com.qualador.airent.model.givebackv2

class UrlBean {
    var title:String?=""
    var tips:String?=""
    var url:String?=""
}
