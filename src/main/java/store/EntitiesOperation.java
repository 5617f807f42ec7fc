/*
 * Deferred bulk write: captures an iterable of entities and an operation code, and when called
 * runs delete, insert, update or upsert on the store's blocking store. RxEntityStore wraps each
 * one in Single.fromCallable, so nothing touches the store until the Single is subscribed.
 */
package store;

import io.requery.BlockingEntityStore;

import java.util.concurrent.Callable;

public final class EntitiesOperation implements Callable {
    // Selects which blocking store operation call() runs.
    public final int operation;
    public final RxEntityStore store;
    public final Iterable entities;

    public EntitiesOperation(RxEntityStore rxEntityStore, Iterable iterable, int i) {
        this.operation = i;
        this.store = rxEntityStore;
        this.entities = iterable;
    }

    @Override
    public final Object call() {
        BlockingEntityStore blockingEntityStore = this.store.blockingStore;
        Iterable iterable = this.entities;
        switch (this.operation) {
            case 0:
                blockingEntityStore.delete(iterable);
                // Delete produces no result, so null is returned; any code other than 0, 1 or 2
                // falls through to upsert.
                return null;
            case 1:
                return blockingEntityStore.insert(iterable);
            case 2:
                return blockingEntityStore.update(iterable);
            default:
                return blockingEntityStore.upsert(iterable);
        }
    }
}
