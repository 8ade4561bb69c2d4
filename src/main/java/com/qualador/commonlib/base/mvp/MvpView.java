package com.qualador.commonlib.base.mvp;

/**
 * The view side of a presenter. Activities and fragments implement it; the network transformers
 * (ApiTransformers, DialogTransformer, LifecycleTransformers) look at what the view really is to
 * bind requests to its lifecycle and show the loading dialog on it.
 */
public interface MvpView {
}
