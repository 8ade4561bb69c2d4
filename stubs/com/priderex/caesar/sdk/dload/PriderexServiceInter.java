// Stand-in for the Priderex device-id SDK's PriderexServiceInter: the service side of a loaded SDK
// implementation; the app only receives it.
package com.priderex.caesar.sdk.dload;

public interface PriderexServiceInter {
}
