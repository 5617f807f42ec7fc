/*
 * Deferred keyed call on the blocking store that either looks up an entity of a class by key, or
 * inserts an object together with a class argument.
 */
package store;

import io.requery.BlockingEntityStore;

import java.util.concurrent.Callable;

public final class KeyedOperation implements Callable {
    // 0 looks an entity up by key, anything else inserts it as the given type.
    public final int operation;
    public final RxEntityStore store;
    public final Class type;
    public final Object key;

    /**
     * The two constructors differ only in parameter order: (store, object, class) selects insert
     * and (store, class, object) selects lookup, so swapping the arguments silently changes the
     * operation.
     */
    public KeyedOperation(RxEntityStore rxEntityStore, Object obj, Class cls) {
        this.operation = 1;
        this.store = rxEntityStore;
        this.key = obj;
        this.type = cls;
    }

    public KeyedOperation(RxEntityStore rxEntityStore, Class cls, Object obj) {
        this.operation = 0;
        this.store = rxEntityStore;
        this.type = cls;
        this.key = obj;
    }

    @Override
    public final Object call() {
        BlockingEntityStore blockingEntityStore = this.store.blockingStore;
        Class cls = this.type;
        Object obj = this.key;
        switch (this.operation) {
            case 0:
                return blockingEntityStore.findByKey(cls, obj);
            default:
                // For inserts, the key field holds the entity itself.
                return blockingEntityStore.insert(obj, cls);
        }
    }
}
