/*
 * Wraps the chunk index load of one DASH representation in a runnable future task, so the load can
 * run on a worker thread.
 */
package app.dash

import androidx.media3.common.util.RunnableFutureTask
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.manifest.Representation

@UnstableApi
class ChunkIndexLoadTask(
    val dataSource: DataSource,
    val trackType: Int,
    val representation: Representation,
    val index: Int
) :
    RunnableFutureTask<Any?, Exception>() {

    /**
     * Runs when the task is run; whatever it returns, or any exception it throws, becomes the
     * future's result.
     */
    override fun doWork(): Any? = DashUtil.loadChunkIndex(
            dataSource,
            trackType,
            representation)
}
