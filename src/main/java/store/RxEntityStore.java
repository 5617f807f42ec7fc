/*
 * Adapts a requery BlockingEntityStore to the RxJava SingleEntityStore interface. Entity
 * operations return Singles built with Single.fromCallable around small Callables
 * (EntityOperation, EntitiesOperation, EntityAttributesOperation, KeyedOperation, IterableCall,
 * IndexedTask); each holds this store and runs one blocking call when subscribed. Query builders
 * come from the blocking store and pass through extendWithOp or extendQuery, and raw queries are
 * wrapped in RxResult.
 */
package store;

import calls.IterableCall;

import io.requery.BlockingEntityStore;
import io.requery.meta.Attribute;
import io.requery.meta.QueryAttribute;
import io.requery.query.Deletion;
import io.requery.query.Expression;
import io.requery.query.InsertInto;
import io.requery.query.Insertion;
import io.requery.query.Return;
import io.requery.query.Selection;
import io.requery.query.Update;
import io.requery.query.element.QueryElement;
import io.requery.rx.RxResult;
import io.requery.rx.SingleEntityStore;
import io.requery.util.Objects;
import io.requery.util.function.Function;

import java.util.Set;

import rx.Single;

import tasks.IndexedTask;

public final class RxEntityStore extends SingleEntityStore {
    /**
     * Every Callable created here holds this store and reads this field when it runs.
     */
    public final BlockingEntityStore blockingStore;

    public RxEntityStore(BlockingEntityStore blockingEntityStore) {
        // The null check happens here, so a missing blocking store fails at construction instead
        // of at first subscription.
        this.blockingStore = Objects.requireNotNull(blockingEntityStore);
    }

    /**
     * Casts the builder to QueryElement, so a Return that is not a QueryElement throws
     * ClassCastException. delete, update and both count forms use this extension built with 8.
     */
    public static QueryElement extendWithOp(Return selection) {
        return ((QueryElement) selection).extend(new org.jacoco.core.internal.instr.e_2(8));
    }

    /**
     * Same cast as extendWithOp, but the extension is built with 7; every select and both insert
     * query builders use it.
     */
    public static QueryElement extendQuery(Return selection) {
        return ((QueryElement) selection).extend(new org.jacoco.core.internal.instr.e_2(7));
    }

    @Override
    public final Deletion delete() {
        return extendWithOp(this.blockingStore.delete());
    }

    @Override
    public final Deletion delete(Class type) {
        return extendWithOp(this.blockingStore.delete(type));
    }

    @Override
    public final Update update() {
        return extendWithOp(this.blockingStore.update());
    }

    @Override
    public final Update update(Class type) {
        return extendWithOp(this.blockingStore.update(type));
    }

    @Override
    public final Selection count(QueryAttribute... expressions) {
        return extendWithOp(this.blockingStore.count(expressions));
    }

    @Override
    public final Insertion insert(Class type) {
        return extendQuery(this.blockingStore.insert(type));
    }

    @Override
    public final InsertInto insert(Class type, QueryAttribute... expressions) {
        return extendQuery(this.blockingStore.insert(type, expressions));
    }

    @Override
    public final Selection count(Class type) {
        return extendWithOp(this.blockingStore.count(type));
    }

    @Override
    public final Selection select(Expression... expressions) {
        return extendQuery(this.blockingStore.select(expressions));
    }

    @Override
    public final Selection select(Set expressions) {
        return extendQuery(this.blockingStore.select(expressions));
    }

    @Override
    public final Selection select(Class type, QueryAttribute... expressions) {
        return extendQuery(this.blockingStore.select(type, expressions));
    }

    @Override
    public final Selection select(Class clazz, Set set) {
        return extendQuery(this.blockingStore.select(clazz, set));
    }

    /**
     * Raw queries skip extension and are wrapped in RxResult directly.
     */
    @Override
    public final RxResult raw(String query, Object... parameters) {
        return new RxResult<>(this.blockingStore.raw(query, parameters));
    }

    @Override
    public final RxResult raw(Class clazz, String query, Object... parameters) {
        return new RxResult<>(this.blockingStore.raw(clazz, query, parameters));
    }

    /**
     * IndexedTask receives this store, the function and index 8, and the transaction work runs
     * only when the Single is subscribed.
     */
    @Override
    public final Single runInTransaction(Function function) {
        return Single.fromCallable(new IndexedTask(8, this, function));
    }

    /**
     * Returns the same instance the deferred operations use, so blocking and reactive calls share
     * one store.
     */
    @Override
    public final BlockingEntityStore toBlocking() {
        return this.blockingStore;
    }

    @Override
    public final void close() {
        this.blockingStore.close();
    }

    /**
     * Each Single defers the call, EntityOperation's code from 0 to 5 decides which blocking
     * method runs, and resubscribing repeats it.
     */
    @Override
    public final Single refresh(Object t) {
        return Single.fromCallable(new EntityOperation(this, t, 0));
    }

    @Override
    public final Single refreshAll(Object t) {
        return Single.fromCallable(new EntityOperation(this, t, 1));
    }

    @Override
    public final Single delete(Object t) {
        return Single.fromCallable(new EntityOperation(this, t, 2));
    }

    @Override
    public final Single insert(Object t) {
        return Single.fromCallable(new EntityOperation(this, t, 3));
    }

    @Override
    public final Single update(Object t) {
        return Single.fromCallable(new EntityOperation(this, t, 4));
    }

    @Override
    public final Single upsert(Object t) {
        return Single.fromCallable(new EntityOperation(this, t, 5));
    }

    /**
     * Iterable overloads use EntitiesOperation with codes 0 to 3; delete gets code 0, whose call
     * returns null.
     */
    @Override
    public final Single delete(Iterable iterable) {
        return Single.fromCallable(new EntitiesOperation(this, iterable, 0));
    }

    @Override
    public final Single insert(Iterable iterable) {
        return Single.fromCallable(new EntitiesOperation(this, iterable, 1));
    }

    @Override
    public final Single update(Iterable iterable) {
        return Single.fromCallable(new EntitiesOperation(this, iterable, 2));
    }

    @Override
    public final Single upsert(Iterable iterable) {
        return Single.fromCallable(new EntitiesOperation(this, iterable, 3));
    }

    @Override
    public final Single refresh(Object t, Attribute... attributes) {
        return Single.fromCallable(new EntityAttributesOperation(this, t, attributes, 0));
    }

    @Override
    public final Single update(Object t, Attribute... attributes) {
        return Single.fromCallable(new EntityAttributesOperation(this, t, attributes, 1));
    }

    /**
     * IterableCall handles the iterable refresh with index 6 here and the iterable insert with
     * index 7 below.
     */
    @Override
    public final Single refresh(Iterable iterable, Attribute... attributes) {
        return Single.fromCallable(new IterableCall(this, iterable, attributes, 6));
    }

    /**
     * findByKey and insert(Object, Class) both build a KeyedOperation, and the constructor's
     * argument order alone picks lookup or insert.
     */
    @Override
    public final Single findByKey(Class clazz, Object key) {
        return Single.fromCallable(new KeyedOperation(this, clazz, key));
    }

    @Override
    public final Single insert(Object entity, Class clazz) {
        return Single.fromCallable(new KeyedOperation(this, entity, clazz));
    }

    @Override
    public final Single insert(Iterable entities, Class type) {
        return Single.fromCallable(new IterableCall(this, entities, type, 7));
    }
}
