/*
 * Pairs an image string with a title, both nullable, for Copywriting.icon.
 */
package com.qualador.airent.model.changephone

data class MyIcon(
        var img: String?,
        var title: String?)
