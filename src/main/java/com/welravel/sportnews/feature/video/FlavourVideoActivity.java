/*
 * Concrete video screen that injects its dependencies before the base onCreate runs and also tells
 * the presenter to resume on every resume. getComponent builds the activity module from the intent
 * extras only once and reuses it, attaching it to the application component on each call.
 */
package com.welravel.sportnews.feature.video;

import android.os.Bundle;

import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.feature.video.di.VideoComponent;
import com.welravel.sportnews.feature.video.di.VideoActivityModule;

public class FlavourVideoActivity extends VideoActivity implements VideoContract.View {

    @Override protected void onCreate(Bundle savedInstanceState) {
        getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs after the base onResume, so it follows resumePlayback.
        playerLifecycle.resume();
    }

    protected VideoComponent getComponent() {
        if (playerComponent == null) {
            playerComponent = new VideoActivityModule(this, getIntent().getExtras());
        }
        return ComponentProvider.from(getApplicationContext()).plus(playerComponent);
    }
}
