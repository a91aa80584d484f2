/*
 * Decorates another Retrofit CallAdapter.Factory so that the Rx types it builds deliver their
 * results on a chosen scheduler. get asks the wrapped factory for an adapter and wraps it only
 * when both that adapter and a scheduler exist. The wrapper keeps the wrapped response type and,
 * in adapt, appends observeOn to whichever Rx type the wrapped adapter built.
 */
package com.ralneno.immofacile_tablet.util.rx;

import android.support.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Wraps an Rx call adapter factory so that the Rx results are observed on the given scheduler, when there is one.
 */
public class RetroCallAdapterFactory extends CallAdapter.Factory {
    private final CallAdapter.Factory factory;
    @Nullable
    private final Scheduler observeOn;

    public RetroCallAdapterFactory(CallAdapter.Factory factory, @Nullable Scheduler observeOn) {
        this.factory = factory;
        this.observeOn = observeOn;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) factory.get(returnType, annotations, retrofit);
        // A null adapter tells Retrofit this factory can't handle the return type, so it tries the
        // next factory; with no scheduler the wrapped adapter is used unchanged.
        if (adapter == null || observeOn == null) {
            return adapter;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                // The body type is taken from the wrapped adapter, so response conversion is
                // unaffected.
                return adapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Object result = adapter.adapt(call);
                // Each Rx type has its own observeOn, hence the chain of checks; any other result
                // is returned as the wrapped adapter built it.
                if (result instanceof Observable) {
                    return ((Observable<?>) result).observeOn(observeOn);
                } else if (result instanceof Single) {
                    return ((Single<?>) result).observeOn(observeOn);
                } else if (result instanceof Maybe) {
                    return ((Maybe<?>) result).observeOn(observeOn);
                } else if (result instanceof Completable) {
                    return ((Completable) result).observeOn(observeOn);
                } else if (result instanceof Flowable) {
                    return ((Flowable<?>) result).observeOn(observeOn);
                }
                return result;
            }
        };
    }
}
