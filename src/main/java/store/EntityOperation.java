/*
 * Deferred single-entity operation in which codes 0 to 5 map to refresh, refreshAll, delete,
 * insert, update and upsert on the blocking store. RxEntityStore wraps each one in
 * Single.fromCallable, so the operation runs again on every subscription.
 */
package store;

import io.requery.BlockingEntityStore;

import java.util.concurrent.Callable;

public final class EntityOperation implements Callable {
    // Selects which blocking store operation call() runs.
    public final int operation;
    public final RxEntityStore store;
    public final Object entity;

    public EntityOperation(RxEntityStore rxEntityStore, Object obj, int i) {
        this.operation = i;
        this.store = rxEntityStore;
        this.entity = obj;
    }

    @Override
    public final Object call() {
        BlockingEntityStore blockingEntityStore = this.store.blockingStore;
        Object obj = this.entity;
        switch (this.operation) {
            case 0:
                return blockingEntityStore.refresh(obj);
            case 1:
                return blockingEntityStore.refreshAll(obj);
            case 2:
                blockingEntityStore.delete(obj);
                return null;
            case 3:
                return blockingEntityStore.insert(obj);
            case 4:
                return blockingEntityStore.update(obj);
            // Any code above 4 or below 0 upserts, so code 5 from RxEntityStore.upsert reaches
            // this branch.
            default:
                return blockingEntityStore.upsert(obj);
        }
    }
}
