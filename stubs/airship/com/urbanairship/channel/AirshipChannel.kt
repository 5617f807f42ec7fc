// Stand-in for the Airship push SDK (com.urbanairship.channel): the channel keeps its tags in memory.
package com.urbanairship.channel

class AirshipChannel {
    private val tagSet = linkedSetOf<String>()
    private val listeners = mutableListOf<AirshipChannelListener>()

    val tags: Set<String> get() = synchronized(tagSet) { tagSet.toSet() }

    /**
     * Listeners are kept but never called, as no channel is created here; Airship calls
     * onChannelCreated once its channel registers.
     */
    fun addChannelListener(listener: AirshipChannelListener) { listeners += listener }

    fun editTags(): TagEditor = TagEditor { adds, removes ->
        synchronized(tagSet) {
            tagSet.removeAll(removes)
            tagSet.addAll(adds)
        }
    }
}

interface AirshipChannelListener {
    fun onChannelCreated(channelId: String) {}
}

class TagEditor internal constructor(private val commit: (Set<String>, Set<String>) -> Unit) {
    private val adds = linkedSetOf<String>()
    private val removes = linkedSetOf<String>()

    fun addTag(tag: String) = apply { removes.remove(tag); adds.add(tag) }
    fun addTags(tags: Set<String>) = apply { removes.removeAll(tags); adds.addAll(tags) }
    fun removeTag(tag: String) = apply { adds.remove(tag); removes.add(tag) }
    fun removeTags(tags: Set<String>) = apply { adds.removeAll(tags); removes.addAll(tags) }
    fun apply() = commit(adds, removes)
}
