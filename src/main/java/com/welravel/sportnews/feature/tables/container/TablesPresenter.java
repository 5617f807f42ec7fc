/*
 * Presenter of the tables container. start registers it on the default EventBus and sends a load.
 * load starts JSONAcquisitorService with this presenter's coordinator id, the URL and the
 * CompetitionsResponse type name. The completion and failure messages are delivered on the main
 * thread, and each handler drops any message whose coordinatorId is not this presenter's, so
 * several presenters can share the bus.
 */
package com.welravel.sportnews.feature.tables.container;

import android.content.Context;
import android.content.Intent;

import com.welravel.digitalcontentsdk.navigation.services.JSONAcquisitionCompleteMessage;
import com.welravel.digitalcontentsdk.navigation.services.JSONAcquisitionFailedMessage;
import com.welravel.digitalcontentsdk.navigation.services.JSONAcquisitorService;
import com.welravel.sportnews.feature.tables.network.models.Competition;
import com.welravel.sportnews.feature.tables.network.models.CompetitionsResponse;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the competitions listed at the screen's URL through the SDK's JSON acquisition service and
 * hands them to the view, one tab each. The service answers on the event bus, so the presenter
 * listens only between start and stop, and only to the answers of its own requests.
 */
public class TablesPresenter {

    /**
     * A static counter shared by all instances: ids start at 1 and each new presenter takes the
     * next one.
     */
    private static final AtomicInteger nextCoordinatorId = new AtomicInteger(1);

    private final Context context;
    private final TablesContainerContract.View view;
    private final String url;
    private final int coordinatorId = nextCoordinatorId.getAndIncrement();

    public TablesPresenter(Context context, TablesContainerContract.View view, String url) {
        this.context = context;
        this.view = view;
        this.url = url;
    }

    public void start() {
        // The guard keeps a second start without a stop from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        load();
    }

    public void stop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void load() {
        Intent intent = new Intent(context, JSONAcquisitorService.class);
        intent.putExtra("sourceCoordinator", coordinatorId);
        intent.putExtra("resourceLocations", new String[]{url});
        intent.putExtra("typeCanonicalName", CompetitionsResponse.class.getCanonicalName());
        // May be called again to retry. The answer comes back through the subscribers below, not
        // as a return value.
        context.startService(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompetitionsLoaded(JSONAcquisitionCompleteMessage message) {
        if (message.coordinatorId != coordinatorId) {
            return;
        }
        // The cast relies on the service having parsed the content as the type named in the
        // request.
        List<Competition> competitions = ((CompetitionsResponse) message.content).getCompetitions();
        // A null or empty list counts as bad data, not a network error: a reply with zero
        // competitions shows the bad-data error instead of an empty tab strip.
        if (competitions == null || competitions.isEmpty()) {
            view.showBadDataError();
        } else {
            view.hideError();
            view.showTables(competitions);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompetitionsFailed(JSONAcquisitionFailedMessage message) {
        if (message.coordinatorId == coordinatorId) {
            view.showNetworkError();
        }
    }
}
