/*
 * Builds the ViewModelComponent through a builder that takes no settings. Its inject passes the
 * target to Dagger's no-op members injector, so no field of the JimuInject instance is set.
 */
package com.lr.jimuboxmobile.lib.common.di.component;

import com.lr.jimuboxmobile.lib.common.base.JimuInject;

import dagger.internal.MembersInjectors;

public final class InjectorComponent implements ViewModelComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static ViewModelComponent create() {
        return new Builder().build();
    }

    private InjectorComponent(Builder builder) {
        // The assert is only checked when the JVM runs with assertions enabled.
        assert builder != null;
    }



    @Override
    public void inject(JimuInject viewModelBase) {
       MembersInjectors.noOp().injectMembers(viewModelBase);
    }

    public static final class Builder {


        private Builder() {
        }

        public ViewModelComponent build() {
            return new InjectorComponent(this);
        }
    }

}
