/*
 * Attaches or detaches the monitoring module for a player, or forwards an ad player event, as one
 * deferred unit of work whose branch is fixed by state at construction. For setup, any module the
 * analytics object already holds is released first. Then the player's runtime class, or for video
 * with no player a configured module value, selects a module class that is loaded by name, built
 * reflectively, initialized and stored in mModuleInterface. Failures while loading or constructing
 * are logged at INFO and leave mModuleInterface null. Both setup branches do nothing when
 * checkForNotReady returns true.
 */
package com.conviva.sdk;

import android.content.Context;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.brightcove.player.view.BrightcoveVideoView;
import com.conviva.api.SystemSettings;
import com.conviva.internal.ModuleInterface;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.base.n0_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class ModuleSetupTask implements Runnable
{
    /**
     * For the video constructor this is a Map array whose first element is the configuration; for
     * the ad constructor it is a single Map used as configuration or event data.
     */
    public final Object payload;
    public final ConvivaExperienceAnalytics analytics;
    /**
     * The player object to monitor, or null to detach monitoring; in the event-reporting branch it
     * must hold a String, which becomes the first argument to reportAdPlayerEventInternal.
     */
    public final Object player;
    // 0 sets up the ad module, 1 sets up the player module, other values report an ad player event
    public final int state;

    /**
     * Always selects the video setup branch; mm must be non-null because run() reads its length,
     * and an empty array means no configuration.
     */
    public ModuleSetupTask(ConvivaVideoAnalytics analytics, Map[] mm, Object player)
    {
        state= 1;
        this.analytics = analytics;
        this.payload = mm;
        this.player = player;
    }

    /**
     * hint picks the branch: 0 for ad module setup, and any value other than 0 and 1 for event
     * reporting, where player must be a String and configHint a Map or the casts in run() throw.
     */
    public ModuleSetupTask(ConvivaAdAnalytics analytics, Object player, Map configHint, int hint)
    {
        state= hint;
        this.analytics= analytics;
        this.player= player;
        this.payload= configHint;
    }


    @Override
    public final void run()
    {
        switch (state)
        {
            case 0:
            {
                ConvivaAdAnalytics adAnalytics = (ConvivaAdAnalytics) analytics;
                // A true result from checkForNotReady skips all setup and leaves any current
                // module in place.
                if (!adAnalytics.checkForNotReady("setAdListener()"))
                {
                    // The current module is released before any replacement, and a null player
                    // also clears the field so monitoring is detached; after this step
                    // mModuleInterface is always null.
                    if (adAnalytics.mModuleInterface != null || player == null) {

                        if (adAnalytics.mModuleInterface != null) {
                            adAnalytics.mModuleInterface.releaseModule();
                        }
                        adAnalytics.mModuleInterface = null;
                    }

                    if (player != null) {
                        Context context = adAnalytics.mContext;
                        Map<String,Object> config = (Map<String, Object>) payload;
                        ConvivaVideoAnalytics videoInterface = adAnalytics.mVideoAnalytics;

                        ModuleInterface adModuleInterface = null;
                        Class playerModuleClz = null;
                        // The runtime class decides the module, so any class that implements or
                        // extends AdsLoader matches, not only the declared type.
                        Class<?> detectList = player.getClass();

                        try {
                            if (AdsLoader.class.isAssignableFrom(detectList)) {
                                // Loading by name means a missing module class surfaces as
                                // ClassNotFoundException, which is logged and leaves
                                // playerModuleClz null.
                                playerModuleClz = Class.forName("com.conviva.imasdkinterface.CVAIMASdkModule");
                            }

                        } catch (Exception e) {
                            adAnalytics.log(n0_2.c(e, new StringBuilder("No player proxy initialized : ")), SystemSettings.LogLevel.INFO);
                        }


                        try {
                            // The module class must declare a public constructor taking exactly
                            // (Context, Object, Map, ConvivaAdAnalytics, ConvivaVideoAnalytics); a
                            // mismatch lands in the NoSuchMethodException handler, and a null
                            // class means nothing is built.
                            Constructor<?> constructor = playerModuleClz != null ? playerModuleClz.getConstructor(Context.class, Object.class, Map.class, ConvivaAdAnalytics.class, ConvivaVideoAnalytics.class) : null;
                            if (constructor != null) {
                                adModuleInterface = (ModuleInterface) constructor.newInstance(context, player, config, adAnalytics, videoInterface);

                                if (adModuleInterface != null) {
                                    // The module is initialized before it is stored, so this path
                                    // never publishes an uninitialized module.
                                    adModuleInterface.initializeModule();
                                }
                                adAnalytics.mModuleInterface = adModuleInterface;

                            }

                        } catch (InstantiationException e) {
                            // The prefixes 1 to 4 tell which reflective step failed; in every
                            // handler the assignment is skipped, so mModuleInterface stays null.
                            adAnalytics.log("1 No player proxy initialized : " + e.getMessage(), SystemSettings.LogLevel.INFO);

                        } catch (IllegalAccessException e) {
                            adAnalytics.log("2No player proxy initialized : " + e.getMessage(), SystemSettings.LogLevel.INFO);

                        } catch (InvocationTargetException e) {
                            // getCause gives the exception thrown inside the module's own
                            // constructor rather than the reflective wrapper.
                            adAnalytics.log("3No player proxy initialized : " + e.getCause(), SystemSettings.LogLevel.INFO);

                        } catch (NoSuchMethodException e) {
                            adAnalytics.log("4No player proxy initialized : " + e.getMessage(), SystemSettings.LogLevel.INFO);

                        }
                    }
                }
            }
            break;

            case 1:
            {
                ConvivaVideoAnalytics analytics = (ConvivaVideoAnalytics) this.analytics;
                if (!analytics.checkForNotReady("setPlayer()")) {
                    // Only the first Map of the array is used; an empty array gives a null
                    // configuration, which turns off the name-based selection further down.
                    Map<String, Object> config = ((Map[])payload).length > 0 ? ((Map[])payload)[0] : null;
                    // Same release rule as the ad branch: mModuleInterface is null after this
                    // step.
                    if (analytics.mModuleInterface != null || player == null) {

                        if (analytics.mModuleInterface != null) {
                            analytics.mModuleInterface.releaseModule();
                        }
                        analytics.mModuleInterface = null;
                    }

                    if (player != null) {
                        ModuleInterface playerInterface = null;
                        Class playerModuleClz = null;
                        // The four checks below run in order and each one overwrites
                        // playerModuleClz on a match, so the last matching check wins; for
                        // example, a class matching both ExoPlayer and a Brightcove view ends with
                        // the Brightcove module.
                        Class<?> detectList = player.getClass();

                        // Each check sits in its own try, so a failed class load only logs and the
                        // later checks still run.
                        try {
                            if (ExoPlayer.class.isAssignableFrom(detectList)) {
                                playerModuleClz = Class.forName("com.conviva.playerinterface.CVExoPlayerListener");
                            }
                        } catch (Exception e) {
                            // error happened
                            analytics.log(n0_2.c(e, new StringBuilder("No player proxy initialized : ")), SystemSettings.LogLevel.INFO);
                        }

                        try {
                            if (androidx.media3.exoplayer.ExoPlayer.class.isAssignableFrom(detectList)) {
                                playerModuleClz = Class.forName("com.conviva.playerinterface.CVMediaExoPlayerListener");
                            }
                        } catch (Exception e) {
                            // error happened
                            analytics.log(n0_2.c(e, new StringBuilder("No player proxy initialized : ")), SystemSettings.LogLevel.INFO);
                        }

                        try {
                            if (BrightcoveExoPlayerVideoView.class.isAssignableFrom(detectList) || BrightcoveVideoView.class.isAssignableFrom(detectList)) {
                                playerModuleClz = Class.forName("com.conviva.playerinterface.brightcove.ConvivaSDKBrightcove");
                            }
                        } catch (Exception e) {
                            // error happened
                            analytics.log(n0_2.c(e, new StringBuilder("No player proxy initialized : ")), SystemSettings.LogLevel.INFO);
                        }

                        try {
                            // NexPlayer is looked up by name, so when that class is absent
                            // Class.forName throws, the failure is logged, and any class chosen by
                            // an earlier check is kept.
                            if(Class.forName("com.nexstreaming.nexplayerengine.NexPlayer").isAssignableFrom(detectList)) {
                                playerModuleClz = Class.forName("com.conviva.playerinterface.nexstreaming.CVNexPlayerInterfaceSimplified");
                            }
                        } catch (Exception e) {
                            analytics.log(n0_2.c(e, new StringBuilder("No player proxy initialized : ")), SystemSettings.LogLevel.INFO);
                        }

                        // Video modules must declare a public constructor taking (Object,
                        // ConvivaVideoAnalytics); the player is passed as the Object, and a null
                        // class skips construction.
                        try {

                            //Module Initialization

                            Constructor<?> constructor = playerModuleClz != null ? playerModuleClz.getConstructor(Object.class, ConvivaVideoAnalytics.class) : null ;
                            if (constructor != null) {
                                playerInterface = (ModuleInterface) constructor.newInstance(player, analytics);

                                if(playerInterface != null){
                                    playerInterface.initializeModule();
                                }

                                analytics.mModuleInterface = playerInterface;
                            }


                        } catch (InstantiationException e) {
                            analytics.log("1 No player proxy initialized : " + e.getMessage(), SystemSettings.LogLevel.INFO);

                        } catch (IllegalAccessException e) {
                            analytics.log("2No player proxy initialized : " + e.getMessage(), SystemSettings.LogLevel.INFO);

                        } catch (InvocationTargetException e) {
                            analytics.log("3No player proxy initialized : " + e.getCause(), SystemSettings.LogLevel.INFO);

                        } catch (NoSuchMethodException e) {
                            analytics.log("4No player proxy initialized : " + e.getMessage(), SystemSettings.LogLevel.INFO);

                        }

                    } else {


                        // No player object: the module is chosen from the configuration
                        if (config != null && config.containsKey("Conviva.Module")) {
                            ModuleInterface playerInterface = null;
                            Class playerModuleClz = null;
                            // The value stored under Conviva.Module must be a ConvivaModule
                            // constant, or this cast throws ClassCastException.
                            ConvivaSdkConstants.ConvivaModule module = config != null && config.containsKey("Conviva.Module") ? (ConvivaSdkConstants.ConvivaModule) config.get("Conviva.Module") : null;
                            try {
                                // These checks compare against distinct constants, so at most one
                                // of them sets playerModuleClz; a module value none of them names
                                // leaves it null, and nothing is built.
                                if (module == ConvivaSdkConstants.ConvivaModule.ExoPlayer) {
                                    playerModuleClz = Class.forName("com.conviva.playerinterface.CVExoPlayerListener");
                                }
                            } catch (Exception e) {
                                // error happened
                                analytics.log(n0_2.c(e, new StringBuilder("No player proxy initialized : ")), SystemSettings.LogLevel.INFO);
                            }

                            try {
                                if (module == ConvivaSdkConstants.ConvivaModule.ExoPlayer3) {
                                    playerModuleClz = Class.forName("com.conviva.playerinterface.CVMediaExoPlayerListener");
                                }
                            } catch (Exception e) {
                                // error happened
                                analytics.log(n0_2.c(e, new StringBuilder("No player proxy initialized : ")), SystemSettings.LogLevel.INFO);
                            }

                            try {
                                if (module == ConvivaSdkConstants.ConvivaModule.Brightcove) {
                                    playerModuleClz = Class.forName("com.conviva.playerinterface.brightcove.ConvivaSDKBrightcove");
                                }
                            } catch (Exception e) {
                                // error happened
                                analytics.log(n0_2.c(e, new StringBuilder("No player proxy initialized : ")), SystemSettings.LogLevel.INFO);
                            }

                            try {
                                if (module == ConvivaSdkConstants.ConvivaModule.NexStreaming) {
                                    playerModuleClz = Class.forName("com.conviva.playerinterface.nexstreaming.CVNexPlayerInterfaceSimplified");
                                }
                            } catch (Exception e) {
                                // error happened
                                analytics.log(n0_2.c(e, new StringBuilder("No player proxy initialized : ")), SystemSettings.LogLevel.INFO);
                            }

                            try {



                                // Same constructor shape as the detection path, but null is passed
                                // as the player, so the module is created without a player object.
                                Constructor<?> constructor = playerModuleClz != null ? playerModuleClz.getConstructor(Object.class, ConvivaVideoAnalytics.class) : null;
                                if (constructor != null) {
                                    playerInterface = (ModuleInterface) constructor.newInstance(null, analytics);

                                    if (playerInterface != null) {
                                        playerInterface.initializeModule();
                                    }

                                    analytics.mModuleInterface = playerInterface;
                                }


                            }
                            catch (InstantiationException e) {
                                analytics.log("1 No player proxy initialized : " + e.getMessage(), SystemSettings.LogLevel.INFO);

                            } catch (IllegalAccessException e) {
                                analytics.log("2No player proxy initialized : " + e.getMessage(), SystemSettings.LogLevel.INFO);

                            } catch (InvocationTargetException e) {
                                analytics.log("3No player proxy initialized : " + e.getCause(), SystemSettings.LogLevel.INFO);

                            } catch (NoSuchMethodException e) {
                                analytics.log("4No player proxy initialized : " + e.getMessage(), SystemSettings.LogLevel.INFO);

                            }

                        }
                    }
                }
            }
            break;

            // Any state other than 0 and 1 can only come from the ad constructor; it forwards
            // player as a String and payload as a Map to reportAdPlayerEventInternal, skipping the
            // readiness check and module handling of the setup branches.
            default:
            {
                ((ConvivaAdAnalytics) analytics).reportAdPlayerEventInternal((String) player, (Map) payload);
            }

        }
    }
}
