package store;

import io.requery.query.Result;

import rx.Observable;

/**
 * Wraps a requery Result so it can be given as an Observable source.
 */
public final class ResultOnSubscribe<T> implements Observable.OnSubscribe<T> {
    public final Result<T> result;

    public ResultOnSubscribe(Result<T> result2) {
        this.result = result2;
    }
}
