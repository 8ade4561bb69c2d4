// Stand-in for the SenseID silent-liveness SDK's PixelFormat: the layout of a camera frame.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum PixelFormat {
    NV21,
    BGR888,
    BGRA8888
}
