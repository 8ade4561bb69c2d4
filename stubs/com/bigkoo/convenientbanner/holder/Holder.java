// Stand-in for ConvenientBanner 2.0 (com.bigkoo.convenientbanner), which Maven Central does not serve:
// makes one banner page's view and fills it with its item.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
