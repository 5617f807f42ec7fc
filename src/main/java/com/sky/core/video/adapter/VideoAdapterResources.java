/*
 * Mirrors resource ids from this module's generated R into public static int fields, grouped in
 * nested classes named after resource types as R groups them. Each field takes the same-named R
 * value when its nested class initializes; as the fields are not final, callers read them at run
 * time rather than having them inlined. Private constructors keep every holder from being
 * instantiated.
 */
package com.sky.core.video.adapter;

public final class VideoAdapterResources {
    private VideoAdapterResources() {
    }

    /**
     * View ids for findViewById; the int is an id, not a view.
     */
    public static final class id {
        public static int live_stream_player = com.sky.core.video.adapter.R.id.live_stream_player;
        public static int video_controls = com.sky.core.video.adapter.R.id.video_controls;
        private id() {}
    }

    /**
     * String ids; the text itself comes from Context.getString, since the int is only a reference.
     */
    public static final class string {
        public static int video_controls_player = com.sky.core.video.adapter.R.string.video_controls_player;
        public static int video_controls_player_action = com.sky.core.video.adapter.R.string.video_controls_player_action;
        private string() {}
    }

    /**
     * Raw resource id; Resources.openRawResource reads it as an InputStream the caller must close.
     */
    public static final class raw {
        public static int android_device_capabilities = com.sky.core.video.adapter.R.raw.android_device_capabilities;
        private raw() {}
    }

    /**
     * Layout id, passed to LayoutInflater.inflate to build the view tree.
     */
    public static final class layout {
        public static int live_video_view = com.sky.core.video.adapter.R.layout.live_video_view;
        private layout() {}
    }
}
