/*
 * A ViewModel that forwards the customer service config request to its own CustomerRepo and
 * returns that repo's LiveData unchanged.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.CustomerServiceConfig

class CustomerVM : ViewModel(){
   val repo = CustomerRepo()

    fun getCustomerServiceConfig(): LiveData<JMHttpResult<CustomerServiceConfig>>{
        return repo.getCustomerServiceConfig()
    }

}
