package com.lr.jimuboxmobile.lib.network.network;

import com.lr.jimuboxmobile.lib.network.network.model.ResponseError;
import com.lr.jimuboxmobile.lib.network.network.model.ResponseModel;
import com.lr.jimuboxmobile.lib.network.network.ssl.AppHostnameVerifier;
import com.lr.jimuboxmobile.lib.network.rx.EmptyFlowable;
import com.lr.jimuboxmobile.lib.network.rx.EmptyObservable;
import com.lr.jimuboxmobile.lib.network.rx.SingleTransformerAdapter;
import com.lr.jimuboxmobile.lib.network.rx.TransformerAdapter;
import com.lr.jimuboxmobile.lib.network.rxmanager.schedulers.DefaultSchedulerProvider;

import io.a.ab;
import io.a.ad;
import io.a.ae;
import io.a.ag;
import io.a.f.h;
import io.a.l_2;
import io.a.n_2;
import io.a.o_2;

import java.net.CookiePolicy;

import okhttp3.OkHttpClient;

/**
 * Shared entry point for the cached OkHttpClient and the cached response transformers.
 */
public class ApiManager {

    public static final long TIMEOUT_SECONDS = 30;
    private static ApiManager instance;
    private OkHttpClient okHttpClient;

    // ObservableTransformer
    private SingleTransformerAdapter observableResponseTransformer;
    private SingleTransformerAdapter observableModelTransformer;
    private SingleTransformerAdapter observableObjectTransformer;

    // FlowableTransformer
    private TransformerAdapter flowableResponseTransformer;
    private TransformerAdapter flowableModelTransformer;
    private TransformerAdapter flowableObjectTransformer;

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the cached client so the next getClient() builds a new one. Call it after changing the
     * timeout or the InterceptorProvider settings, because neither affects a client that already
     * exists.
     */
    public void reset() {
        okHttpClient = null;
    }

    /**
     * The timeout is read only when no client is cached. A later call with a different timeout
     * gets the old client until reset() runs.
     */
    public OkHttpClient getClient(long timeout) {
        if (okHttpClient == null) {
            // The interceptors are read from InterceptorProvider at this point and fixed into the
            // client. The value from createConverterFactory() fills createOkHttpClient's dns
            // parameter.
            okHttpClient = RetrofitFactory.createOkHttpClient(timeout,
                    InterceptorProvider.getInstance().getApplicationInterceptor(),
                    new AppHostnameVerifier(),
                    RetrofitFactory.createCookieJar(CookiePolicy.ACCEPT_ALL),
                    RetrofitFactory.createConverterFactory());
        }
        return okHttpClient;
    }

    /******************************  响应模型的操作  ******************************/
    public <T> SingleTransformerAdapter<ResponseModel<T>, T> observableResponseTransformer() {
        // Always hands back the same cached adapter whatever T is, so T is an unchecked cast, not
        // a real check.
        return createObservableResponseTransformer();
    }

    public <T> TransformerAdapter<ResponseModel<T>, T> flowableResponseTransformer() {
        return createFlowableResponseTransformer();
    }

    /******************************  Model的操作  ******************************/
    public <T> SingleTransformerAdapter<T, T> observableModelTransformer() {
        return createObservableModelTransformer();
    }

    public <T> TransformerAdapter<T, T> flowableModelTransformer() {
        return createFlowableModelTransformer();
    }

    /******************************  Object的操作  ******************************/
    private <T> SingleTransformerAdapter<T, T> observableObjectTransformer() {
        return createObservableObjectTransformer();
    }

    private <T> TransformerAdapter<T, T> flowableObjectTransformer() {
        return createFlowableObjectTransformer();
    }

    /******************************  响应模型的操作  ******************************/
    @SuppressWarnings("unchecked")
    private SingleTransformerAdapter createObservableResponseTransformer() {
        // Built once and then reused by every caller. The upstream gets the computation()
        // scheduler, then the mainThread() scheduler, and each ResponseModel is then unwrapped by
        // toObservable.
        if (observableResponseTransformer == null) {
            observableResponseTransformer = new SingleTransformerAdapter() {
                @Override
                public ag a(ab upstream) {
                    return upstream.c(DefaultSchedulerProvider.getInstance().computation())
                            .a(DefaultSchedulerProvider.getInstance().mainThread())
                            .o(new h() {
                                @Override
                                public Object a(Object model) {
                                    return toObservable((ResponseModel) model);
                                }
                            });
                }
            };
        }
        return observableResponseTransformer;
    }

    @SuppressWarnings("unchecked")
    private TransformerAdapter createFlowableResponseTransformer() {
        // Flowable twin of the transformer above: the same two schedulers in the same order, and
        // each model goes to toFlowable.
        if (flowableResponseTransformer == null) {
            flowableResponseTransformer = new TransformerAdapter() {
                @Override
                public org.c.b_2 a(l_2 upstream) {
                    return upstream.c(DefaultSchedulerProvider.getInstance().computation())
                            .a(DefaultSchedulerProvider.getInstance().mainThread())
                            .o(new h() {
                                @Override
                                public Object a(Object model) {
                                    return toFlowable((ResponseModel) model);
                                }
                            });
                }
            };
        }
        return flowableResponseTransformer;
    }

    /******************************  Model的操作  ******************************/
    @SuppressWarnings("unchecked")
    private SingleTransformerAdapter createObservableModelTransformer() {
        // Like the response transformer, but each model goes to toObservableModel, so the whole
        // ResponseModel is kept instead of only its data.
        if (observableModelTransformer == null) {
            observableModelTransformer = new SingleTransformerAdapter() {
                @Override
                public ag a(ab upstream) {
                    return upstream.c(DefaultSchedulerProvider.getInstance().computation())
                            .a(DefaultSchedulerProvider.getInstance().mainThread())
                            .o(new h() {
                                @Override
                                public Object a(Object model) {
                                   return toObservableModel((ResponseModel) model);
                                }
                            });
                }
            };
        }
        return observableModelTransformer;
    }

    @SuppressWarnings("unchecked")
    private TransformerAdapter createFlowableModelTransformer() {
        if (flowableModelTransformer == null) {
            flowableModelTransformer = new TransformerAdapter() {
                @Override
                public org.c.b_2 a(l_2 upstream) {
                    return upstream.c(DefaultSchedulerProvider.getInstance().computation())
                            .a(DefaultSchedulerProvider.getInstance().mainThread())
                            .o(new h() {
                                @Override
                                public Object a(Object model) {
                                    return toFlowableModel((ResponseModel) model);
                                }
                            });
                }
            };
        }
        return flowableModelTransformer;
    }

    /******************************  Object的操作  ******************************/
    @SuppressWarnings("unchecked")
    private SingleTransformerAdapter createObservableObjectTransformer() {
        // Object variant: it never calls isSuccess(), so any non-null value, even a failed
        // ResponseModel, passes through.
        if (observableObjectTransformer == null) {
            observableObjectTransformer = new SingleTransformerAdapter() {
                @Override
                public ag a(ab upstream) {
                    return upstream.c(DefaultSchedulerProvider.getInstance().computation())
                            .a(DefaultSchedulerProvider.getInstance().mainThread())
                            .o(new h() {
                                @Override
                                public Object a(Object model) {
                                    return toObservableObject(model);
                                }
                            });
                }
            };
        }
        return observableObjectTransformer;
    }

    @SuppressWarnings("unchecked")
    private TransformerAdapter createFlowableObjectTransformer() {
        if (flowableObjectTransformer == null) {
            flowableObjectTransformer = new TransformerAdapter() {
                @Override
                public org.c.b_2 a(l_2 upstream) {
                    return upstream.c(DefaultSchedulerProvider.getInstance().computation())
                            .a(DefaultSchedulerProvider.getInstance().mainThread())
                            .o(new h() {
                                @Override
                                public Object a(Object model) {
                                    return toFlowableObject(model);
                                }
                            });
                }
            };
        }
        return flowableObjectTransformer;
    }

    /******************************  响应模型的操作实现  ******************************/
    private <T> ab<T> toObservable(final ResponseModel<T> response) {
        // On success only response.data is handed on and the emitter is finished. Otherwise a
        // ResponseError built from statusCode and errorMessage is handed on instead, so data and
        // error are never both sent. Each call has its own guard.
        return EmptyObservable.a(new ae<T>() {
            @Override
            public void a(ad<T> emitter) throws Exception {
                if (response.isSuccess()) {
                    if (!emitter.o_()) emitter.a(response.data);
                    if (!emitter.o_()) emitter.c();
                } else {
                    //如果服务器返回了异常信息，则返回异常
                    if (!emitter.o_())
                        emitter.a(new ResponseError(response.statusCode, response.errorMessage));
                }
            }
        });
    }

    private <T> l_2<T> toFlowable(final ResponseModel<T> response) {
        // Same rule as toObservable, with the BUFFER strategy.
        return EmptyFlowable.a(new o_2<T>() {
            @Override
            public void a(n_2<T> emitter) throws Exception {
                if (response.isSuccess()) {
                    if (!emitter.p_()) emitter.a(response.data);
                    if (!emitter.p_()) emitter.c();
                } else {
                    if (!emitter.p_())
                        emitter.a(new ResponseError(response.statusCode, response.errorMessage));
                }
            }
        }, io.a.b_2.BUFFER);
    }


    /******************************  Model的操作实现  ******************************/
    private ab<ResponseModel> toObservableModel(final ResponseModel response) {
        // Hands on the whole ResponseModel when isSuccess() is true, so callers keep statusCode
        // and the other fields. A failure becomes a ResponseError just as in toObservable.
        return EmptyObservable.a(new ae<ResponseModel>() {
            @Override
            public void a(ad<ResponseModel> emitter) throws Exception {
                if (response.isSuccess()) {
                    if (!emitter.o_()) emitter.a(response);
                    if (!emitter.o_()) emitter.c();
                } else {
                    if (!emitter.o_())
                        emitter.a(new ResponseError(response.statusCode, response.errorMessage));
                }
            }
        });
    }

    private l_2<ResponseModel> toFlowableModel(final ResponseModel response) {
        // Flowable form of toObservableModel, with the BUFFER strategy.
        return EmptyFlowable.a(new o_2<ResponseModel>() {
            @Override
            public void a(n_2<ResponseModel> emitter) throws Exception {
                if (response.isSuccess()) {
                    if (!emitter.p_()) emitter.a(response);
                    if (!emitter.p_()) emitter.c();
                } else {
                    if (!emitter.p_())
                        emitter.a(new ResponseError(response.statusCode, response.errorMessage));
                }
            }
        }, io.a.b_2.BUFFER);
    }

    /******************************  Object的操作实现  ******************************/
    private ab<Object> toObservableObject(final Object response) {
        // The only test here is null: a null value becomes ResponseError(null), and anything else
        // is handed on unchanged.
        return EmptyObservable.a(new ae<Object>() {
            @Override
            public void a(ad<Object> emitter) throws Exception {
                if (response != null) {
                    if (!emitter.o_()) emitter.a(response);
                    if (!emitter.o_()) emitter.c();
                } else {
                    if (!emitter.o_()) emitter.a(new ResponseError(null));
                }
            }
        });
    }

    private l_2<Object> toFlowableObject(final Object response) {
        // Flowable form of toObservableObject, with the BUFFER strategy.
        return EmptyFlowable.a(new o_2<Object>() {
            @Override
            public void a(n_2<Object> emitter) throws Exception {
                if (response != null) {
                    if (!emitter.p_()) emitter.a(response);
                    if (!emitter.p_()) emitter.c();
                } else {
                    if (!emitter.p_()) emitter.a(new ResponseError(null));
                }
            }
        }, io.a.b_2.BUFFER);
    }

}
