/*
 * Hosts an inflated player layout and an error container, and forwards playback calls to a
 * VelmenixPlayerPresenter that it creates with itself as the PlayerView. The presenter is built in
 * initView but only set up when setPlayerListener passes it the current factory and listener. A
 * custom factory must therefore be set through setPlayerFactory before that call. The presenter
 * calls back into setPlayerContentDescription, showError and hideError.
 */
package com.welravel.digitalcontentsdk.video.velmenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welravel.digitalcontentsdk.video.velmenix.Resources2;
import com.welravel.digitalcontentsdk.video.velmenix.listener.PlayerListener;
import com.welravel.digitalcontentsdk.video.velmenix.player.DefaultPlayerFactory;
import com.welravel.digitalcontentsdk.video.velmenix.player.VelmenixPlayerPresenter;
import com.welravel.digitalcontentsdk.video.velmenix.player.PlayerFactory;
import com.welravel.digitalcontentsdk.video.velmenix.player.PlayerView;
import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.VelmenixPlayerLayout;

public class VelmenixPlayerView extends RelativeLayout implements PlayerView{

    private static final String TAG="VelmenixPlayerView";
    private VelmenixPlayerPresenter playerController;
    private LinearLayout errorContainer;

    public void setEmbedCode(String embedCode) {
        playerController.setEmbedCode(embedCode);
    }

    public int getCurrentPosition() {
        return playerController.getCurrentPosition();
    }

    public VelmenixPlayer.State getPlayerState() {
        return playerController.getPlayerState();
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        this.playerFactory=playerFactory;
    }

    /**
     * Holds a DefaultPlayerFactory from initView until replaced; it is read only in
     * setPlayerListener, so a later replacement is not passed on unless setPlayerListener is
     * called again.
     */
    private PlayerFactory playerFactory;

    public VelmenixPlayerView(Context context) {
        super(context);
        initView();
    }

    public VelmenixPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VelmenixPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        //init view
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the layout is added to this view and the returned view is this
        // view itself, so the lookups below search the inflated children.
        View view = inflater.inflate(Resources2.Layout.include_velmenix_player, this, true);

        //get error container
        errorContainer = view.findViewById(Resources2.Id.video_playback_error_container);

        //plugin into velmenix interface layout
        VelmenixPlayerLayout playerLayout = view.findViewById(Resources2.Id.velmenix_player_layout);

        playerFactory = new DefaultPlayerFactory();
        // Created after the default factory is set; passing this lets the presenter reach the
        // error and content-description callbacks below.
        playerController = new VelmenixPlayerPresenter(playerLayout, this);

    }

    public void setPlayerListener(PlayerListener playerListener) {
        // Each call runs the presenter's init with whatever factory is current at that moment.
        playerController.init(playerFactory, playerListener);
    }

    public void play() {
        playerController.play();
    }

    public void pause() {
        playerController.pause();
    }

    public void reset() {
        playerController.reset();
    }

    public void resume() {
        playerController.resume();
    }

    public void suspend() {
        playerController.suspend();
    }

    public void destroy() {
        playerController.destroy();
    }

    public void releasePlayer() {
        playerController.releasePlayer();
    }


    public void setFullscreen(boolean fullscreen) {
        playerController.setFullscreen(fullscreen);
    }

    @Override
    public void setPlayerContentDescription(String text) {
        setContentDescription(text);
    }

    @Override
    public void showError(String errorMessage) {
        errorContainer.setVisibility(View.VISIBLE);
        // Bringing the container to the front keeps it above the player layout inside this
        // RelativeLayout.
        errorContainer.bringToFront();
    }

    @Override
    public void hideError() {
        errorContainer.setVisibility(View.GONE);
    }
}
