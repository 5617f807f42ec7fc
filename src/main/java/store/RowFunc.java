/*
 * RxJava function that turns an iterable of rows into an Observable emitting each element in
 * iteration order.
 */
package store;

import rx.Observable;
import rx.functions.Func1;

public final class RowFunc<T> implements Func1<Iterable<T>, Observable<T>> {
    public RowFunc() {
    }

    @Override
    public Observable<T> call(Iterable<T> rows) {
        return Observable.from(rows);
    }
}
