package com.lr.jimuboxmobile.lib.network.rx;

import io.reactivex.FlowableTransformer;

/**
 * Adds no methods; it only gives FlowableTransformer a name in this package.
 */
public interface TransformerAdapter<Upstream, Downstream> extends FlowableTransformer<Upstream, Downstream> {
}
