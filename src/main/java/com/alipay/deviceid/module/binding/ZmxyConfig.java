/*
 * Holds static defaults, a base URL and an SdkConfig, and builds a request URL from a Bundle:
 * base_url, then "?", then key=value pairs joined by "&".
 */
package com.alipay.deviceid.module.binding;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Set;

public abstract class ZmxyConfig { 
	public static String baseUrl = "https://zmopenapi.zmxy.com.cn/zmsdk.htm"; 
	public static SdkConfig config = new SdkConfig();
	

	/**
	 * @function 根据入参中的base_url和其余参数 构造出最终请求url
	 */
	public static String  buildUrl(Bundle params) {
		if(params==null || !params.containsKey("base_url") )  
			return "";
		StringBuilder url = new StringBuilder();
		url.append(params.get("base_url")).append("?");

		// Removing base_url changes the caller's Bundle, so a second call with the same Bundle
		// returns "".
		params.remove("base_url");
		//常规参数
		if (params != null ) {
			StringBuilder temp = new StringBuilder();
			boolean isFirst = false;
			Set<String> paramKeys = params.keySet();
			for (String key : paramKeys) {
				// getString returns null for values that are not Strings, so those entries are
				// skipped along with empty keys or values. Values are appended without URL
				// encoding, so base_url "u" with a="1" and b="" gives "u?a=1".
				String value = params.getString(key);
				if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
					if (isFirst) {
						temp.append("&");
					} else {
						isFirst = true;
					}
					temp.append(key).append("=").append(value);
				}
			}
			url.append(temp.toString());
		}

		return url.toString();
	}
   


}
