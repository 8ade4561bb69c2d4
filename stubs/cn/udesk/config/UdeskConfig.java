// Stand-in for the Udesk customer-service SDK's UdeskConfig (not served): the user info and custom
// fields a chat session opens with.
package cn.udesk.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UdeskConfig {
    public final Map<String, String> defaultUserInfo;
    public final Map<String, String> definedUserTextField;

    private UdeskConfig(Builder builder) {
        defaultUserInfo = Collections.unmodifiableMap(new HashMap<>(builder.defaultUserInfo));
        definedUserTextField = Collections.unmodifiableMap(new HashMap<>(builder.definedUserTextField));
    }

    public static class Builder {
        private Map<String, String> defaultUserInfo = new HashMap<>();
        private Map<String, String> definedUserTextField = new HashMap<>();

        public Builder setDefaultUserInfo(Map<String, String> userInfo) {
            this.defaultUserInfo = userInfo != null ? userInfo : new HashMap<String, String>();
            return this;
        }

        public Builder setDefinedUserTextField(Map<String, String> textField) {
            this.definedUserTextField = textField != null ? textField : new HashMap<String, String>();
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
