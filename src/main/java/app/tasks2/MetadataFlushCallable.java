/*
 * Runs one of five single-target actions chosen by kind. Kinds 0, 1 and 3 and the default fetch
 * and return a value from the event hub, heartbeat controller, remote-config component or config
 * storage. Kind 2 instead writes pending metadata to a store and returns null.
 */
package app.tasks2;

import com.adobe.marketing.mobile.internal.eventhub.EventHub;
import com.google.firebase.crashlytics.internal.metadata.d_2;
import com.google.firebase.crashlytics.internal.metadata.l_2;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;

// 按 kind 分派到对应组件的单参数任务
public final class MetadataFlushCallable implements Callable<Object> {
    /**
     * Values 0 to 3 select their cases; any other value, including negatives, reads from config
     * storage.
     */
    public final int kind;
    public final Object target;

    // 构造函数注入：保存目标对象和执行任务的类型
    public MetadataFlushCallable(Object component, int kindOfTask) {
        this.kind = kindOfTask;
        this.target = component;
    }

    @Override
    public final Object call() throws IOException {
        Object  result = null;

        switch (kind) {
            case 0:
                EventHub eventHub0 = (EventHub) this.target;
                result = EventHub.o(eventHub0);
                break;

            case 1:
                DefaultHeartBeatController defaultHeartBeatController1 = (DefaultHeartBeatController) this.target;
                result = DefaultHeartBeatController.d(defaultHeartBeatController1);
                break;

            case 2:
                l_2 metadataMap = (l_2) this.target;
                // Field b is cleared before the mark is checked, whether or not anything is
                // written afterwards.
                metadataMap.b.set(null);
                Map v = null;

                // 仅在有未写入的改动时复制数据并清除标记
                synchronized (metadataMap) {
                    // Holding metadataMap's monitor makes reading the mark, copying the map and
                    // clearing the mark one step for any other code locking the same object. The
                    // inner lock on the metadata object guards only the copy of its map.
                    if (metadataMap.a.isMarked()) {
                        d_2 oldMetadata = (d_2) metadataMap.a.getReference();
                        synchronized (oldMetadata) {
                            Map aMetadata = new HashMap<>(oldMetadata.a);
                            v = Collections.unmodifiableMap(aMetadata);
                        }
                        AtomicMarkableReference markableReference = metadataMap.a;
                        // The same reference is kept and only the mark is reset to false, so a
                        // second call with no new marking finds it unmarked and writes nothing.
                        markableReference.set(markableReference.getReference(), false);
                    }
                }

                // The store write runs after both locks are released and uses the unmodifiable
                // snapshot; v stays null when the mark was unset, which skips the write. result is
                // never set in this branch, so call() returns null.
                if (v != null) {
                    metadataMap.d.metaDataStore.g(metadataMap.d.sessionIdentifier, v, metadataMap.c);
                }

                break;

            case 3:
                RemoteConfigComponent remoteConfigComponent3 = (RemoteConfigComponent) this.target;
                result = remoteConfigComponent3.getDefault();
                break;

            default:
                ConfigStorageClient configStorageClient5 = (ConfigStorageClient) this.target;
                result = configStorageClient5.read();
                break;
        }

        return result;
    }
}
