package com.lr.jimuboxmobile.lib.common.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.lr.jimuboxmobile.lib.common.bean.ServiceTime;
import com.lr.jimuboxmobile.lib.network.client.ApiResponse;

import javax.inject.Inject;

/**
 * The server's clock, for dates that must not follow the device's clock.
 */
public class ServiceTimeVM extends ViewModel {
    private final ServiceTimeRepo repo = new ServiceTimeRepo();

    @Inject
    public ServiceTimeVM() {
    }

    /**
     * Each call asks the server again.
     */
    public LiveData<ApiResponse<ServiceTime>> getServiceTime() {
        return repo.getServiceTime();
    }
}
