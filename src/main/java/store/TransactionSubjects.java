/*
 * Holds one commit subject and one rollback subject, and supplies transaction listeners that
 * publish into them, so every listener from get() feeds the same two streams. Both wrap a
 * PublishSubject in a SerializedSubject, so late subscribers miss earlier sets and concurrent
 * onNext calls are serialized.
 */
package store;

import io.requery.TransactionListener;
import io.requery.util.function.Supplier;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class TransactionSubjects implements Supplier<TransactionListener> {
    public final SerializedSubject commits = new SerializedSubject(PublishSubject.create());
    public final SerializedSubject rollbacks = new SerializedSubject(PublishSubject.create());

    public static SerializedSubject commitSubject(TransactionSubjects subjects) {
        return subjects.commits;
    }

    public static SerializedSubject rollbackSubject(TransactionSubjects subjects) {
        return subjects.rollbacks;
    }

    /**
     * Exposes only the commit stream; the rollback stream is reachable through rollbackSubject.
     */
    public final Subject getSubject() {
        return this.commits;
    }

    @Override
    public final TransactionListener get() {
        return new SubjectTransactionListener(this);
    }
}
