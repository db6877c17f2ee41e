package app.api;

import cn.lorrolix.restful.service.RedeemCodeService;
import cn.lorrolix.restful.service.UserService;
import cn.lorrolix.restful.service.WeeklyService;

/**
 * The game server's services, one each, and the settings every request carries.
 */
public final class ApiConfig {
    public static final Config config = new Config();
    public static final UserService userService = new UserService();
    public static final WeeklyService weeklyService = new WeeklyService();
    public static final RedeemCodeService redeemCodeService = new RedeemCodeService();

    public static final class Config {
        /** Sent as the X-API-Key header (environment variable GAME_API_KEY). */
        public String apiKey = System.getenv().getOrDefault("GAME_API_KEY", "");
        /**
         * The server address, e.g. http://127.0.0.1:8080 (environment variable GAME_SERVER). When
         * set, it takes the place of the scheme and host of every server URL; unset, the URLs stay
         * as the code gives them.
         */
        public String server = System.getenv("GAME_SERVER");

        public String url(String url) {
            if (server == null || server.isEmpty()) {
                return url;
            }
            int path = url.indexOf('/', url.indexOf("//") + 2);
            return server + url.substring(path);
        }
    }
}
