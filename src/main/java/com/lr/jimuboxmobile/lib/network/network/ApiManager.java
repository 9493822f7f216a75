/*
 * Builds one shared OkHttp client and caches RxJava transformers that turn server response models
 * into streams delivered on the Android main thread. getClient builds the client lazily through
 * RetrofitFactory. It uses the interceptor held by InterceptorProvider, a hostname verifier, an
 * accept-all cookie jar and the system DNS, and keeps the client until reset clears it. Each
 * public transformer method returns one lazily created, cached adapter. That adapter subscribes
 * upstream on the computation scheduler, switches to the main thread and flatMaps every item into
 * a one-shot Observable or Flowable. The response variant unwraps data, the model variant passes
 * the whole ResponseModel on, and the object variant only rejects null; every rejection reaches
 * subscribers as a ResponseError through onError.
 */
package com.lr.jimuboxmobile.lib.network.network;

import com.lr.jimuboxmobile.lib.network.network.model.ResponseError;
import com.lr.jimuboxmobile.lib.network.network.model.ResponseModel;
import com.lr.jimuboxmobile.lib.network.network.ssl.SslHostnameVerifier;
import com.lr.jimuboxmobile.lib.network.rx.EmptyFlowable;
import com.lr.jimuboxmobile.lib.network.rx.EmptyObservable;
import com.lr.jimuboxmobile.lib.network.rx.SingleTransformerAdapter;
import com.lr.jimuboxmobile.lib.network.rx.TransformerAdapter;
import com.lr.jimuboxmobile.lib.network.rxmanager.schedulers.DefaultSchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.net.CookiePolicy;

import okhttp3.OkHttpClient;

public class ApiManager {

    public static final long TIMEOUT_SECONDS = 30;
    /**
     * Created on the first getInstance call, under the class lock.
     */
    private static ApiManager instance;
    /**
     * Shared by every caller of getClient; null until the first call and again after reset.
     */
    private OkHttpClient okHttpClient;

    // ObservableTransformer
    private SingleTransformerAdapter observableResponseTransformer;
    /**
     * Each cached transformer field starts null and is filled once by its create method. The same
     * instance is then handed out for every element type T, which is why these fields and the
     * anonymous classes use raw types.
     */
    private SingleTransformerAdapter observableModelTransformer;
    private SingleTransformerAdapter observableObjectTransformer;

    // FlowableTransformer
    private TransformerAdapter flowableResponseTransformer;
    /**
     * Flowable counterparts of the fields above, cached the same way.
     */
    private TransformerAdapter flowableModelTransformer;
    private TransformerAdapter flowableObjectTransformer;

    private ApiManager() {
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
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
     * Drops the cached client so the next getClient builds a new one that picks up the current
     * interceptors and timeout. Clients handed out earlier are not closed here.
     */
    public void reset() {
        okHttpClient = null;
    }

    /**
     * timeout is in seconds and only matters when a client is built. Once a client is cached,
     * later calls return it whatever they pass: getClient(30) then getClient(10) both yield the
     * 30-second client until reset.
     */
    public OkHttpClient getClient(long timeout) {
        if (okHttpClient == null) {
            // The application interceptor is read from InterceptorProvider at this moment, into a
            // parameter marked @NonNull. It has to be set before the first call, or before the
            // first call after reset, to be part of the client.
            okHttpClient = RetrofitFactory.createOkHttpClient(timeout,
                    InterceptorProvider.getInstance().getApplicationInterceptor(),
                    new SslHostnameVerifier(),
                    RetrofitFactory.createCookieJar(CookiePolicy.ACCEPT_ALL),
                    RetrofitFactory.createConverterFactory());
        }
        return okHttpClient;
    }

    /******************************  响应模型的操作  ******************************/
    public <T> SingleTransformerAdapter<ResponseModel<T>, T> observableResponseTransformer() {
        // Upstream must emit ResponseModel items; subscribers receive only the data of successful
        // ones.
        return createObservableResponseTransformer();
    }

    public <T> TransformerAdapter<ResponseModel<T>, T> flowableResponseTransformer() {
        return createFlowableResponseTransformer();
    }

    /******************************  Model的操作  ******************************/
    public <T> SingleTransformerAdapter<T, T> observableModelTransformer() {
        // Despite the T-to-T signature, the flatMap inside casts each item to ResponseModel, so
        // upstream items must be ResponseModel instances or a ClassCastException is raised at
        // runtime.
        return createObservableModelTransformer();
    }

    public <T> TransformerAdapter<T, T> flowableModelTransformer() {
        return createFlowableModelTransformer();
    }

    /******************************  Object的操作  ******************************/
    private <T> SingleTransformerAdapter<T, T> observableObjectTransformer() {
        // The object transformers accept items of any type and treat only null as failure.
        return createObservableObjectTransformer();
    }

    private <T> TransformerAdapter<T, T> flowableObjectTransformer() {
        return createFlowableObjectTransformer();
    }

    /******************************  响应模型的操作  ******************************/
    @SuppressWarnings("unchecked")
    private SingleTransformerAdapter createObservableResponseTransformer() {
        if (observableResponseTransformer == null) {
            observableResponseTransformer = new SingleTransformerAdapter() {
                @Override
                public ObservableSource apply(Observable upstream) {
                    // subscribeOn makes upstream subscription start on the computation pool.
                    // observeOn then moves every emission to the main thread, so the flatMap
                    // below, the one-shot inner stream it creates and all subscriber callbacks run
                    // there.
                    return upstream.subscribeOn(DefaultSchedulerProvider.getInstance().computation())
                            .observeOn(DefaultSchedulerProvider.getInstance().mainThread())
                            .flatMap(new Function() {
                                @Override
                                public Object apply(Object model) {
                                    // Each item becomes its own one-shot stream and flatMap merges
                                    // them. An error from one failed model therefore terminates
                                    // the whole downstream sequence, and later items are not
                                    // delivered.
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
        if (flowableResponseTransformer == null) {
            flowableResponseTransformer = new TransformerAdapter() {
                @Override
                public org.reactivestreams.Publisher apply(Flowable upstream) {
                    // Flowable twin of the Observable response adapter, with identical scheduling
                    // and unwrapping.
                    return upstream.subscribeOn(DefaultSchedulerProvider.getInstance().computation())
                            .observeOn(DefaultSchedulerProvider.getInstance().mainThread())
                            .flatMap(new Function() {
                                @Override
                                public Object apply(Object model) {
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
        if (observableModelTransformer == null) {
            observableModelTransformer = new SingleTransformerAdapter() {
                @Override
                public ObservableSource apply(Observable upstream) {
                    return upstream.subscribeOn(DefaultSchedulerProvider.getInstance().computation())
                            .observeOn(DefaultSchedulerProvider.getInstance().mainThread())
                            .flatMap(new Function() {
                                @Override
                                public Object apply(Object model) {
                                   // Passes the ResponseModel itself, so on success callers still
                                   // see statusCode and errorMessage as well as data.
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
                public org.reactivestreams.Publisher apply(Flowable upstream) {
                    return upstream.subscribeOn(DefaultSchedulerProvider.getInstance().computation())
                            .observeOn(DefaultSchedulerProvider.getInstance().mainThread())
                            .flatMap(new Function() {
                                @Override
                                public Object apply(Object model) {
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
        if (observableObjectTransformer == null) {
            observableObjectTransformer = new SingleTransformerAdapter() {
                @Override
                public ObservableSource apply(Observable upstream) {
                    return upstream.subscribeOn(DefaultSchedulerProvider.getInstance().computation())
                            .observeOn(DefaultSchedulerProvider.getInstance().mainThread())
                            .flatMap(new Function() {
                                @Override
                                public Object apply(Object model) {
                                    // No cast here: any non-null item passes through unchanged.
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
                public org.reactivestreams.Publisher apply(Flowable upstream) {
                    return upstream.subscribeOn(DefaultSchedulerProvider.getInstance().computation())
                            .observeOn(DefaultSchedulerProvider.getInstance().mainThread())
                            .flatMap(new Function() {
                                @Override
                                public Object apply(Object model) {
                                    return toFlowableObject(model);
                                }
                            });
                }
            };
        }
        return flowableObjectTransformer;
    }

    /******************************  响应模型的操作实现  ******************************/
    private <T> Observable<T> toObservable(final ResponseModel<T> response) {
        // Emits either data followed by completion, or a single error. The disposal checks stop
        // later signals once the subscriber has disposed; for example, if it disposes inside
        // onNext, onComplete is skipped.
        return EmptyObservable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                // Success is decided only by ResponseModel.isSuccess(). A failed model reaches
                // downstream as onError with a ResponseError built from its statusCode and
                // errorMessage, and never as onNext.
                if (response.isSuccess()) {
                    if (!emitter.isDisposed()) emitter.onNext(response.data);
                    if (!emitter.isDisposed()) emitter.onComplete();
                } else {
                    //如果服务器返回了异常信息，则返回异常
                    if (!emitter.isDisposed())
                        emitter.onError(new ResponseError(response.statusCode, response.errorMessage));
                }
            }
        });
    }

    /**
     * The BUFFER backpressure strategy never holds more than one item here, because at most one
     * onNext is emitted; isCancelled plays the role that isDisposed has in the Observable version.
     */
    private <T> Flowable<T> toFlowable(final ResponseModel<T> response) {
        return EmptyFlowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                if (response.isSuccess()) {
                    if (!emitter.isCancelled()) emitter.onNext(response.data);
                    if (!emitter.isCancelled()) emitter.onComplete();
                } else {
                    if (!emitter.isCancelled())
                        emitter.onError(new ResponseError(response.statusCode, response.errorMessage));
                }
            }
        }, io.reactivex.BackpressureStrategy.BUFFER);
    }


    /******************************  Model的操作实现  ******************************/
    private Observable<ResponseModel> toObservableModel(final ResponseModel response) {
        // Same control flow as toObservable, except the success value is the whole response
        // instead of response.data.
        return EmptyObservable.create(new ObservableOnSubscribe<ResponseModel>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseModel> emitter) throws Exception {
                if (response.isSuccess()) {
                    if (!emitter.isDisposed()) emitter.onNext(response);
                    if (!emitter.isDisposed()) emitter.onComplete();
                } else {
                    if (!emitter.isDisposed())
                        emitter.onError(new ResponseError(response.statusCode, response.errorMessage));
                }
            }
        });
    }

    private Flowable<ResponseModel> toFlowableModel(final ResponseModel response) {
        return EmptyFlowable.create(new FlowableOnSubscribe<ResponseModel>() {
            @Override
            public void subscribe(FlowableEmitter<ResponseModel> emitter) throws Exception {
                if (response.isSuccess()) {
                    if (!emitter.isCancelled()) emitter.onNext(response);
                    if (!emitter.isCancelled()) emitter.onComplete();
                } else {
                    if (!emitter.isCancelled())
                        emitter.onError(new ResponseError(response.statusCode, response.errorMessage));
                }
            }
        }, io.reactivex.BackpressureStrategy.BUFFER);
    }

    /******************************  Object的操作实现  ******************************/
    private Observable<Object> toObservableObject(final Object response) {
        return EmptyObservable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // Null is the only failure; a non-null object of any type is emitted as it is.
                if (response != null) {
                    if (!emitter.isDisposed()) emitter.onNext(response);
                    if (!emitter.isDisposed()) emitter.onComplete();
                } else {
                    // Unlike the model paths, no status code or message is taken from the item;
                    // ResponseError is built with null.
                    if (!emitter.isDisposed()) emitter.onError(new ResponseError(null));
                }
            }
        });
    }

    /**
     * Flowable counterpart of toObservableObject, with the same null rule.
     */
    private Flowable<Object> toFlowableObject(final Object response) {
        return EmptyFlowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                if (response != null) {
                    if (!emitter.isCancelled()) emitter.onNext(response);
                    if (!emitter.isCancelled()) emitter.onComplete();
                } else {
                    if (!emitter.isCancelled()) emitter.onError(new ResponseError(null));
                }
            }
        }, io.reactivex.BackpressureStrategy.BUFFER);
    }

}
