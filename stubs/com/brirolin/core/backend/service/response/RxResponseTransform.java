// Stand-in for the IoT SDK's adapter from a backend answer stream to an RxResponse emitter.
package com.brirolin.core.backend.service.response;

import com.brirolin.core.backend.service.http.ClientObserver;
import com.brirolin.core.data.structure.Response;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RxResponseTransform<T> implements Observer<Response<T>> {
    private final ObservableEmitter<RxResponse<T>> emitter;

    public RxResponseTransform(ObservableEmitter<RxResponse<T>> emitter) { this.emitter = emitter; }

    @Override public void onSubscribe(Disposable d) {}

    @SuppressWarnings("unchecked")
    @Override public void onNext(Response<T> r) {
        if (emitter.isDisposed()) return;
        if (r != null && r.getOk() == 1) emitter.onNext((RxResponse<T>) RxResponse.createSuccess(r.getData()));
        else emitter.onNext((RxResponse<T>) RxResponse.createFailed(r == null ? -1 : r.getCode(), r == null ? "empty response" : r.getMsg()));
    }

    @SuppressWarnings("unchecked")
    @Override public void onError(Throwable e) {
        if (!emitter.isDisposed()) {
            emitter.onNext((RxResponse<T>) RxResponse.createFailed(-1, ClientObserver.exceptionTransform(e)));
            emitter.onComplete();
        }
    }

    @Override public void onComplete() { if (!emitter.isDisposed()) emitter.onComplete(); }
}
