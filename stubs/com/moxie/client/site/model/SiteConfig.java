// Stand-in for the Moxie SDK's SiteConfig: the configuration of a site a task logs in to. The app
// only passes it along, so it carries no fields here.
package com.moxie.client.site.model;

public class SiteConfig {
}
