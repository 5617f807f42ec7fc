/*
 * A Runnable that, when run, calls one of two MemoryGaugeCollector methods with the stored
 * collector and timer. Type 0 calls a; any other value, including negatives, calls b.
 */
package perf.gauges;

public final class MemoryCollectionTask implements Runnable {
    public final com.google.firebase.perf.session.gauges.MemoryGaugeCollector collector;
    public final com.google.firebase.perf.util.Timer timer;
    /**
     * Fixed at construction; only 0 is singled out, and every other value falls to the default
     * branch.
     */
    public final int type;

    public MemoryCollectionTask(com.google.firebase.perf.session.gauges.MemoryGaugeCollector collector, com.google.firebase.perf.util.Timer timer, int i) {
        this.type = i;
        this.collector = collector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0: {
            	this.collector.a(this.collector, this.timer);
            	break;
            }
            default: {
            	this.collector.b(this.collector, this.timer);
            	break;
            }
        }
    }
}
