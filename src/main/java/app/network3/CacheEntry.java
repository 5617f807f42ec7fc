/*
 * Abstract entry that exposes a read stream and reports commit and discard success as booleans.
 */
package app.network3;

import java.io.InputStream;

public abstract class CacheEntry {

    public abstract InputStream openStream();

    public abstract boolean commit();

    public abstract boolean discard();

}
