package com.lr.jimuboxmobile.lib.network.rx;

import io.a.ah;

/**
 * Adds no methods; it only gives ah a name in this package.
 */
public interface SingleTransformerAdapter<Upstream, Downstream> extends ah<Upstream, Downstream> {
}
