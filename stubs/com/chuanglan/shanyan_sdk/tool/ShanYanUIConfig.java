// Stand-in for the Shanyan one-key login SDK's ShanYanUIConfig (the SDK is not served): the look of
// the carrier sign-in page. The stand-in never shows that page, so it holds nothing; the app's own
// config class builds on it.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {
}
