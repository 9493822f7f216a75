package com.lr.jimuboxmobile.lib.network.rx;

import io.a.r;

/**
 * Adds no methods; it only gives r a name in this package.
 */
public interface TransformerAdapter<Upstream, Downstream> extends r<Upstream, Downstream> {
}
