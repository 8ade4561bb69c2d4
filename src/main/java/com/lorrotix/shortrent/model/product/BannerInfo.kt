/*
 * Banner entry with an image URL and a video URL, both nullable, default empty.
 */
package com.lorrotix.shortrent.model.product

class BannerInfo {
    var image_url: String?=""
    var video_url: String?=""
}
