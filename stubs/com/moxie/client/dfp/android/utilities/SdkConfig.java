// Stand-in for the Moxie device-fingerprint SDK's SdkConfig. The vendor's renaming table of
// collected field names is not known, so it is empty and the names are sent as collected; the
// algorithm id names the hash HashUtils uses.
package com.moxie.client.dfp.android.utilities;

public class SdkConfig {
    public static final String FIELD_NAMES = "{}";
    public static final String ALG_ID = "sha256";
}
