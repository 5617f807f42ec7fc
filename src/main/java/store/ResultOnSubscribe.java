/*
 * Emits each row of a query Result to a subscriber and then completes; try-with-resources closes
 * the iterator before completion or an error is signalled.
 */
package store;

import io.requery.query.Result;
import io.requery.util.CloseableIterator;

import rx.Observable;
import rx.Subscriber;

public final class ResultOnSubscribe<T> implements Observable.OnSubscribe<T> {
    public final Result<T> result;

    public ResultOnSubscribe(Result<T> result2) {
        this.result = result2;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        try (CloseableIterator<T> iterator = this.result.iterator()) {
            // Stops early once the subscriber unsubscribes, yet onCompleted is still sent after
            // such an early stop.
            while (iterator.hasNext() && !subscriber.isUnsubscribed()) {
                subscriber.onNext(iterator.next());
            }
        } catch (Throwable e) {
            // Errors from iterating or closing, including any thrown by onNext, go to onError and
            // skip onCompleted.
            subscriber.onError(e);
            return;
        }
        subscriber.onCompleted();
    }
}
