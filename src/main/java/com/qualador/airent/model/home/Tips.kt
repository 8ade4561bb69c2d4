/*
 * Carries nullable tip texts plus a login button label and URL.
 */
package com.qualador.airent.model.home

data class Tips(var title: String?, var url_title: String?, var login_button: String?, var login_url: String?)
