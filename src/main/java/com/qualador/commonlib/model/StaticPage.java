/*
 * Keeps relative route paths for the register terms, service policy, permission terms and logout
 * pages, plus a help URL that starts empty and has no setter.
 */
package com.qualador.commonlib.model;

/**
 * 类名：StaticPage<p>
 * 描述：静态页面路由<p>
 *
 */
public class StaticPage {
    private String helpUrl = "";

    public String getHelpUrl() {
        return helpUrl;
    }

    public String registerTerms = "/terms/app/register";
    public String servicePolicy = "/terms/app/service";
    public String permissionTerms = "/terms/app/permission";
    public String logout = "/myaccount/v2/app/logout";
}
