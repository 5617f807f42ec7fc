// Stand-in for the identity provider's web login page and token endpoint (config `login`), which can't be had here.
// A plain sign-in on 127.0.0.1, on top of the gateway stand-in:
//   GET  /login/page?redirect_uri=R&state=S  -> an HTML page whose only link (and meta refresh) goes to
//                                               R?code=<code>&state=S (dual phase) or, without state,
//                                               R#access_token=<token>&wp=<provider> (single phase)
//   POST /login/token                        -> {"access_token": "..."} for a code this stand-in handed out,
//                                               else 400 with the JSON string "invalid_grant"
package standin.login;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import standin.gateway.GatewayStandIn;
import standin.gateway.GatewayStandIn.Answer;

public final class LoginStandIn {
    public static final String PAGE = "/login/page";
    public static final String TOKEN = "/login/token";

    private final Set<String> codes = ConcurrentHashMap.newKeySet();
    private final String accessToken;
    private final String wholesaleProvider;

    public LoginStandIn(GatewayStandIn gateway, String accessToken, String wholesaleProvider) {
        this.accessToken = accessToken;
        this.wholesaleProvider = wholesaleProvider;
        gateway.handle(PAGE, r -> page(query(r.query())));
        gateway.handle(TOKEN, r -> token(r.body()));
    }

    private Answer page(Map<String, String> q) {
        String redirect = q.getOrDefault("redirect_uri", "");
        String state = q.get("state");
        String target;
        if (state != null) {
            String code = UUID.randomUUID().toString();
            codes.add(code);
            target = redirect + "?code=" + code + "&state=" + state;
        } else {
            target = redirect + "#access_token=" + accessToken + "&wp=" + wholesaleProvider;
        }
        String html = "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + target + "\"></head>"
                + "<body><a id=\"signin\" href=\"" + target + "\">Sign in</a></body></html>";
        return new Answer(200, "text/html", html);
    }

    private Answer token(String body) {
        for (String code : codes) {
            if (body.contains("\"code\":\"" + code + "\"")) {
                codes.remove(code);
                return Answer.json("{\"access_token\":\"" + accessToken + "\"}");
            }
        }
        return new Answer(400, "application/json", "\"invalid_grant\"");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) out.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
