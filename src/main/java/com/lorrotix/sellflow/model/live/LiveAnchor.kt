/*
 * Name and head icon of the anchor in LiveRoomInfo.
 */
package com.lorrotix.sellflow.model.live

class LiveAnchor {
    var name: String? = ""
    var head_icon: String? = ""
}
