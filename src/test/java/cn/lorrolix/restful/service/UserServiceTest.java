/*
 * Runs the game's user service against a local server process started once for the whole class,
 * and checks what its callbacks deliver. The class setup launches the server, reads the port from
 * its first line of output, points the shared API config at it and starts a headless libGDX app;
 * the class teardown stops both and restores the server address from the environment. Each test
 * turns the service's asynchronous callbacks into blocking calls through one helper, so steps run
 * strictly in order.
 */
package cn.lorrolix.restful.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.api.ApiConfig;
import app.api.Callback;
import cn.lorrolix.restful.entity.SocializeUser;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The game's UserService against the server stand-in in stubs/server. */
public class UserServiceTest {
    private static Process server;
    private static HeadlessApplication app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/GameServer.java", "0").redirectErrorStream(true).start();
        // Blocks until the server prints its first line, which must start with "listening on "
        // followed by the port.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        ApiConfig.config.server = "http://127.0.0.1:" + line.substring("listening on ".length());
        app = new HeadlessApplication(new ApplicationAdapter() {});
    }

    @AfterClass
    public static void stopServer() {
        app.exit();
        server.destroy();
        // Puts back the address the rest of the suite expects, taken from the GAME_SERVER
        // environment variable.
        ApiConfig.config.server = System.getenv("GAME_SERVER");
    }

    private static Callback.CallbackData call(Consumer<Callback> request) throws InterruptedException {
        BlockingQueue<Callback.CallbackData> answer = new ArrayBlockingQueue<>(1);
        request.accept(answer::add);
        // After 20 s with no answer, data is null, so the next line fails the test with a
        // NullPointerException instead of an assertion message.
        Callback.CallbackData data = answer.poll(20, TimeUnit.SECONDS);
        assertTrue(data.message, data.success);
        return data;
    }

    @Test
    public void registersANewUserThenFindsIt() throws Exception {
        // Runs before anything is saved on this fresh server, so the lookup for "device-1"
        // succeeds but carries no user.
        assertNull(call(cb -> ApiConfig.userService.findUser("channalUserId", "device-1", cb)).data);

        SocializeUser user = new SocializeUser();
        user.setChannalUserId("device-1");
        user.setDisplayName("Player 1");
        user.setStar(12L);
        // The save answers with the new user's id as an Integer.
        int id = (Integer) call(cb -> ApiConfig.userService.saveUser(user, cb)).data;

        SocializeUser found = (SocializeUser) call(cb -> ApiConfig.userService.findUser("id", String.valueOf(id), cb)).data;
        assertEquals(Integer.valueOf(id), found.getId());
        assertEquals("Player 1", found.getDisplayName());
        assertEquals(Long.valueOf(12), found.getStar());
        found = (SocializeUser) call(cb -> ApiConfig.userService.findUserByChannalUserId("device-1", cb)).data;
        assertEquals(Integer.valueOf(id), found.getId());
    }

    @Test
    public void findRandomUsersTakesTheCountFirst() throws Exception {
        // Saving three users guarantees at least two exist, so the random lookup can return
        // exactly two.
        for (int i = 0; i < 3; i++) {
            call(cb -> ApiConfig.userService.saveUser(new SocializeUser(), cb));
        }
        assertEquals(2, ((java.util.List<?>) call(cb -> ApiConfig.userService.findRandomUsers(2, 1, cb)).data).size());
    }
}
