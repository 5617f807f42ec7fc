package com.welravel.sportnews.feature.sport_list;

import com.welravel.sportnews.feature.sport_list.model.SportItemData;

import java.util.List;

/**
 * The sport list screen and the presenter that fills it.
 */
public interface SportListContract {

    interface SportListView {

        void showSports(List<SportItemData> items);

        void onItemClick(int position);
    }

    interface SportListPresenter {

        void start();

        void resume();

        void pause();
    }
}
