package com.lr.jimuboxmobile.lib.network.rx;

import io.reactivex.ObservableTransformer;

/**
 * Adds no methods; it only gives ObservableTransformer a name in this package.
 */
public interface SingleTransformerAdapter<Upstream, Downstream> extends ObservableTransformer<Upstream, Downstream> {
}
