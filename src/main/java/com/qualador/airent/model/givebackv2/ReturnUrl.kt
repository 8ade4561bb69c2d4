/*
 * Pairs a store link and an express link, each a nullable UrlBean.
 */
package com.qualador.airent.model.givebackv2

class ReturnUrl {
    var store:UrlBean?=null
    var express:UrlBean?=null
}
