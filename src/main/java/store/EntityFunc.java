/*
 * RxJava function that turns an iterable of entities into an Observable emitting each element in
 * iteration order.
 */
package store;

import rx.Observable;
import rx.functions.Func1;

public final class EntityFunc<T> implements Func1<Iterable<T>, Observable<T>> {
    public EntityFunc() {
    }

    @Override
    public Observable<T> call(Iterable<T> entities) {
        return Observable.from(entities);
    }
}
