// Stand-in for the SenseID silent-liveness SDK's AbstractContentType: the base of the content a
// liveness request carries (a detection result).
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public abstract class AbstractContentType {
}
