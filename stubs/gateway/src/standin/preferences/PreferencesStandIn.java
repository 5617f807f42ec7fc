// Stand-in for the gateway's preference save endpoint (the preference screen's postUrl), which can't be had here.
// POST <path> with {"following": [ids]} stores the ids and answers {"analytics": {}}; following() gives the stored
// ids, so a later screen can be answered from them. failNext() makes the next save answer 500 (error path).
package standin.preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.gateway.GatewayStandIn;
import standin.gateway.GatewayStandIn.Answer;

public final class PreferencesStandIn {
    private static final Pattern ID = Pattern.compile("\"([^\"]*)\"");
    private final List<String> following = new ArrayList<>();
    private volatile boolean failNext;

    public PreferencesStandIn(GatewayStandIn gateway, String path) {
        gateway.handle(path, r -> {
            if (!"POST".equals(r.method())) return Answer.json(followingJson());
            if (failNext) {
                failNext = false;
                return new Answer(500, "application/json", "\"save failed\"");
            }
            int open = r.body().indexOf('[');
            int close = r.body().indexOf(']', open + 1);
            List<String> ids = new ArrayList<>();
            if (open >= 0 && close > open) {
                Matcher m = ID.matcher(r.body().substring(open + 1, close));
                while (m.find()) ids.add(m.group(1));
            }
            synchronized (following) {
                following.clear();
                following.addAll(ids);
            }
            return Answer.json("{\"analytics\":{}}");
        });
    }

    public List<String> following() { synchronized (following) { return new ArrayList<>(following); } }

    public void failNext() { failNext = true; }

    private String followingJson() {
        StringBuilder sb = new StringBuilder("{\"following\":[");
        List<String> ids = following();
        for (int i = 0; i < ids.size(); i++) sb.append(i == 0 ? "" : ",").append('"').append(ids.get(i)).append('"');
        return sb.append("]}").toString();
    }
}
