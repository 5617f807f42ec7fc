package com.welravel.sportnews.feature.live_tv_channel;

/**
 * The live TV channel screen: what its presenter tells the view, and what the view asks of the
 * presenter.
 */
public interface LiveTVChannelContract {

    interface View {

        void showBadDataError();

        void showErrorScreen();

        void showLoadingScreen();

        void updateLockView(boolean userLoggedIn);

        void showToastError(int messageRes);

        void showErrorDialog(int errorMessageRes);
    }

    interface Presenter {

        boolean hasAccess();

        void start();

        void stop();

        void openChannel();
    }
}
