// Stand-in for the Moxie SDK's SiteInfo: the status of a site a task logs in to. The app only
// passes it along, so it carries no fields here.
package com.moxie.client.site.model;

public class SiteInfo {
}
