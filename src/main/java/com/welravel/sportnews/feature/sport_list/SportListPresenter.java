package com.welravel.sportnews.feature.sport_list;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.feature.sport_list.model.SportItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sports of the navigation element, one row per item in the items' order, each with its
 * title and the icons its attributes name ("customIcon", "icon").
 */
public class SportListPresenter implements SportListContract.SportListPresenter {

    private final SportListContract.SportListView view;
    private final NavigationElement navElement;

    public SportListPresenter(SportListContract.SportListView view, NavigationElement navElement) {
        this.view = view;
        this.navElement = navElement;
    }

    @Override
    public void start() {
        List<SportItemData> items = new ArrayList<>();
        if (navElement.getItems() != null) {
            for (NavigationElement item : navElement.getItems()) {
                items.add(new SportItemData(item.getTitle(), item.getAttribute("customIcon"), item.getAttribute("icon")));
            }
        }
        view.showSports(items);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }
}
