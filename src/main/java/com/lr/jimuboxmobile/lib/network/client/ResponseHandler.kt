package com.lr.jimuboxmobile.lib.network.client

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.lr.jimuboxmobile.lib.base.format.SharedUtil
import com.lr.jimuboxmobile.lib.network.network.model.ResponseError
import com.lr.jimuboxmobile.lib.network.network.model.ResponseModel
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every answer comes in the envelope ResponseModel (statusCode, errorMessage, data), which the
 * next converter (Gson) reads. Only data is handed on, and an EmptyBody answer gets an empty
 * instance for its missing data. Any statusCode but 200 becomes a ResponseError with the server's
 * code and message. An API that asks for ResponseModel itself is left to Gson, so it gets the
 * whole envelope for ApiManager's transformers. A session error (401, 403) of a logged-in user
 * also opens the error page, once for all the calls that fail with it.
 */
class ResponseHandler : Converter.Factory() {

    companion object {
        /** Set while the error page of a session error is open; the page clears it. */
        @JvmField
        val sessionErrorShown = AtomicBoolean()
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        if (getRawType(type) == ResponseModel::class.java) {
            return null
        }
        val envelopeType = TypeToken.getParameterized(ResponseModel::class.java, type).type
        val envelope = retrofit.nextResponseBodyConverter<ResponseModel<Any>>(this, envelopeType, annotations)
        return Converter<ResponseBody, Any> { body ->
            val model = envelope.convert(body)!!
            if (!model.isSuccess) {
                if ((model.statusCode == 401 || model.statusCode == 403) && SharedUtil.getBoolean("user_loaded")
                        && sessionErrorShown.compareAndSet(false, true)) {
                    ARouter.getInstance().build("/error/status").withInt("error_code", model.statusCode).navigation()
                }
                throw ResponseError(model.statusCode, model.errorMessage)
            }
            if (type == EmptyBody::class.java) EmptyBody() else model.data
        }
    }
}
