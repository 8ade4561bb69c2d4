// Stand-in for ConvenientBanner 2.0 (com.bigkoo.convenientbanner), which Maven Central does not serve:
// makes a new Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
