// Stand-in for the SenseID silent-liveness SDK's ResultCode (the SDK is not served): the outcomes
// its library and its liveness service report.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum ResultCode {
    OK,
    STID_E_INVALID_ARGUMENTS,
    STID_E_API_KEY_INVALID,
    STID_E_LICENSE_FILE_NOT_FOUND,
    STID_E_MODEL_FILE_NOT_FOUND,
    STID_E_CAPABILITY_NOT_SUPPORTED,
    STID_E_CALL_API_IN_WRONG_STATE,
    STID_E_HACK,
    STID_E_SERVER_ACCESS
}
