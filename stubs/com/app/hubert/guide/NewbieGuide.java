// Stand-in for NewbieGuide 2.4 (com.app.hubert.guide), which Maven Central does not serve:
// the entry point: NewbieGuide.with(activity or fragment) starts a guide Builder.
package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }
}
