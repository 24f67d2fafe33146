package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoUnit;

import java.io.IOException;

import app.restaurant.entity.details.response.TimeZoneInfo;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.OrderServer;

/** Helpers the tests share. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The preferences App keeps AppSharedPrefs in. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Offsets that put the restaurant clock (America/Chicago plus offsets) at t, to the minute. */
    public static TimeZoneInfo at(LocalDateTime t) throws InterruptedException {
        while (LocalTime.now().getSecond() > 54) Thread.sleep(200); // keep the minute while the test runs
        long m = Duration.between(LocalDateTime.now(ZoneId.of("America/Chicago")).truncatedTo(ChronoUnit.MINUTES), t).toMinutes();
        return new TimeZoneInfo(m / 60, m % 60);
    }

    /** Starts the ordering server stand-in; its calls run on the test thread, their answers still come through the main looper. */
    public static OrderServer startServer() throws IOException {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        OrderServer server = new OrderServer(8765);
        server.start();
        return server;
    }

    public static void stop(OrderServer server) {
        server.stop();
        RxJavaPlugins.reset();
    }
}
