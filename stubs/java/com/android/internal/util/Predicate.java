// Stand-in for com.android.internal.util.Predicate, a hidden interface of older Android versions
// that Fresco 1.3.0's image pipeline still uses (ImagePipelineFactory) and that the android-all jar
// of the API level the app is run against no longer holds. The one method that its callers call.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
