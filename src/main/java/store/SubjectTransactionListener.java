/*
 * Transaction listener that pushes the set of modified entities to the commit subject after a
 * commit and to the rollback subject after a rollback; the begin and before-commit or
 * before-rollback callbacks do nothing. Instances come from TransactionSubjects.get, each bound to
 * that supplier's subjects.
 */
package store;

import io.requery.TransactionIsolation;
import io.requery.TransactionListener;

import java.util.Set;

public final class SubjectTransactionListener implements TransactionListener {
    public final TransactionSubjects subjects;

    public SubjectTransactionListener(TransactionSubjects subjects) {
        this.subjects = subjects;
    }

    @Override
    public final void afterCommit(Set modified) {
        // The Set the listener receives is pushed as is, with no copy made here.
        TransactionSubjects.commitSubject(this.subjects).onNext(modified);
    }

    @Override
    public final void beforeCommit(Set modified) {
    }

    @Override
    public final void afterRollback(Set modified) {
        TransactionSubjects.rollbackSubject(this.subjects).onNext(modified);
    }

    @Override
    public final void beforeRollback(Set modified) {
    }

    @Override
    public final void beforeBegin(TransactionIsolation isolation) {
    }

    @Override
    public final void afterBegin(TransactionIsolation isolation) {
    }
}
