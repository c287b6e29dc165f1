package dranolix.com.singleexpense;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Plays Android for the tests and the start command: it starts the manifest's launcher activity,
 * then each activity the app starts, keeps the activities' stack with their lifecycle (pause, stop,
 * resume, destroy), and lets background work and the main looper run, as a device does.
 */
public class Host {

    static {
        // Retrofit picks its platform from the VM name; as on a device, its callbacks then come on
        // the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final AtomicInteger busy = new AtomicInteger();

    public Host() {
        ExecutorService pool = Executors.newCachedThreadPool();
        // AsyncTask and Rx work runs on background threads as on a device; the host counts it so
        // that settle() waits for it.
        ShadowPausedAsyncTask.overrideExecutor(task -> pool.execute(counted(task)));
        RxJavaPlugins.setScheduleHandler(this::counted);
    }

    private Runnable counted(Runnable task) {
        busy.incrementAndGet();
        return () -> {
            try {
                task.run();
            } finally {
                busy.decrementAndGet();
            }
        };
    }

    /** Starts the launcher activity of the manifest, and what it opens once its timer has run. */
    public static Host launch() {
        Host host = new Host();
        Application app = RuntimeEnvironment.getApplication();
        host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        host.sleep(3200);
        host.settle();
        return host;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        if (!type.isInstance(top)) {
            throw new AssertionError("The screen is " + (top == null ? "none" : top.getClass().getSimpleName())
                    + ", not " + type.getSimpleName());
        }
        return (T) top;
    }

    /** Starts an activity as the system does for an explicit intent; the one below pauses and stops. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (type.isInstance(stack.get(i).get())) {
                    while (stack.size() > i) {
                        destroyTop();
                    }
                    break;
                }
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        settle();
        return (T) top();
    }

    /** Presses the system back button on the top activity. */
    public void back() {
        top().onBackPressed();
        settle();
    }

    /** Runs the main looper and waits for background work until nothing is left to do. */
    public void settle() {
        for (int quiet = 0, round = 0; quiet < 3 && round < 1000; round++) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && busy.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = followActivities();
            quiet = idle && !moved ? quiet + 1 : 0;
            if (!idle) {
                sleep(10);
            }
        }
    }

    /** Lets the given time pass on the main thread's clock (animations, delayed posts), then settles. */
    public void idleFor(long millis) {
        for (long passed = 0; passed < millis; passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // A device draws a frame now and then; drawing runs views' scrolling animations.
            if (top() != null) {
                top().getWindow().getDecorView().draw(new Canvas());
            }
        }
        settle();
    }

    /** Settles until the condition holds, for work the host can't count (a request to a server). */
    public void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            sleep(20);
            settle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("Timed out waiting");
        }
    }

    /** Finished activities leave the stack; explicit intents of this app start their activity. */
    private boolean followActivities() {
        boolean moved = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i).pause().stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
                moved = true;
            }
        }
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next = app.peekNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(BuildConfig.APPLICATION_ID)) {
            start(app.getNextStartedActivity());
            moved = true;
        }
        return moved;
    }

    private void destroyTop() {
        ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
        if (!top.get().isFinishing()) {
            top.get().finish();
        }
        top.pause().stop().destroy();
    }

    private void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The text a user sees in a view: every shown text view, in layout order, one per line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
