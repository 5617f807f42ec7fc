// Stand-in for the preference save endpoint (the postUrl of a preference screen document), on top of the gateway stand-in:
//   POST /preferences/following  {"following": [ids]} -> the ids are stored (replacing the previous ones) and the answer is
//                                 {"analytics": {"followables": "<stored ids, comma separated>"}}
//   GET  /preferences/following  -> {"following": [stored ids]}
// failSaves() makes later saves answer 500 with a gateway error body, so the app's failure path can be reached.
package standin.preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.gateway.GatewayStandIn;
import standin.gateway.GatewayStandIn.Answer;

public final class PreferencesStandIn {
    public static final String FOLLOWING = "/preferences/following";
    private static final Pattern ID = Pattern.compile("\"([^\"]*)\"");

    private final List<String> following = new ArrayList<>();
    private volatile boolean failing;

    public PreferencesStandIn(GatewayStandIn gateway) {
        gateway.handle(FOLLOWING, r -> "POST".equals(r.method()) ? save(r.body()) : Answer.json(list()));
    }

    public void failSaves() { failing = true; }

    public synchronized List<String> following() { return new ArrayList<>(following); }

    private synchronized Answer save(String body) {
        if (failing) return new Answer(500, "application/json", "{\"message\":\"save failed\",\"userMessage\":\"Try again\"}");
        following.clear();
        int open = body.indexOf('[');
        int close = body.indexOf(']', open + 1);
        if (open >= 0 && close > open) {
            Matcher m = ID.matcher(body.substring(open + 1, close));
            while (m.find()) following.add(m.group(1));
        }
        return Answer.json("{\"analytics\":{\"followables\":\"" + String.join(",", following) + "\"}}");
    }

    private synchronized String list() {
        List<String> quoted = new ArrayList<>();
        for (String id : following) quoted.add("\"" + id + "\"");
        return "{\"following\":[" + String.join(",", quoted) + "]}";
    }
}
