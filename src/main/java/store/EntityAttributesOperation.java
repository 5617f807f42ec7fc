/*
 * Deferred single-entity refresh or update limited to a set of attributes, run on the blocking
 * store when call() is invoked. RxEntityStore creates it with code 0 from refresh and code 1 from
 * update, each wrapped in Single.fromCallable.
 */
package store;

import io.requery.BlockingEntityStore;
import io.requery.meta.Attribute;

import java.util.concurrent.Callable;

public final class EntityAttributesOperation implements Callable {
    // 0 refreshes the given attributes, anything else updates them.
    public final int operation;
    public final RxEntityStore store;
    public final Object entity;
    public final Attribute[] attributes;

    public EntityAttributesOperation(RxEntityStore rxEntityStore, Object obj, Attribute[] attributeArr, int i) {
        this.operation = i;
        this.store = rxEntityStore;
        this.entity = obj;
        this.attributes = attributeArr;
    }

    @Override
    public final Object call() {
        // The blocking store is read from the owning store at call time, not at construction.
        BlockingEntityStore blockingEntityStore = this.store.blockingStore;
        Object obj = this.entity;
        Attribute[] attributeArr = this.attributes;
        switch (this.operation) {
            case 0:
                return blockingEntityStore.refresh(obj, attributeArr);
            default:
                return blockingEntityStore.update(obj, attributeArr);
        }
    }
}
