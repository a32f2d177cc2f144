package com.fm.mxemail.views.workbench;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fm.mxemail.R;
import com.fm.mxemail.views.login.activity.LoginActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.main.fragment.WorkBenchFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import backend.BackendServer;

/**
 * What the workbench tests share: the backend stand-in, the login with the seed account, the
 * workbench tab of the main screen and its pages, waiting for answers, reading and tapping the
 * screen.
 */
final class WorkbenchTesting {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private WorkbenchTesting() {
    }

    /**
     * Starts the stand-in on the test's own seed: seed.json and seed.d/workbench.json. The records
     * that the other areas' seeds add to the same collections (colleagues, approvals) are dropped.
     */
    static BackendServer startBackend() throws Exception {
        BackendServer backend = BackendServer.start(Paths.get("stubs/backend/seed.json"), 18080);
        Set<String> own = new HashSet<>();
        for (String file : new String[] {"stubs/backend/seed.json", "stubs/backend/seed.d/workbench.json"}) {
            own.addAll(seed(Paths.get(file)).keySet());
        }
        try (Stream<Path> files = Files.list(Paths.get("stubs/backend/seed.d"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (file.toString().endsWith(".json") && !file.endsWith("workbench.json")) {
                    for (Map.Entry<String, JsonElement> collection : seed(file).entrySet()) {
                        if (own.contains(collection.getKey()) && collection.getValue().isJsonArray()) {
                            for (JsonElement record : collection.getValue().getAsJsonArray()) {
                                if (record.getAsJsonObject().has("id")) {
                                    backend.store().delete(collection.getKey(), record.getAsJsonObject().get("id").getAsString());
                                }
                            }
                        }
                    }
                }
            }
        }
        return backend;
    }

    private static JsonObject seed(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /** Logs in with demo / mx123456 and opens the main screen on its workbench tab. */
    static MainActivity openWorkbench() throws InterruptedException {
        LoginActivity login = keep(Robolectric.buildActivity(LoginActivity.class)).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.ok).performClick();
        idle();
        ((EditText) login.findViewById(R.id.phone)).setText("demo");
        ((EditText) login.findViewById(R.id.pwd)).setText("mx123456");
        login.findViewById(R.id.checkNotice).performClick();
        // the login button ignores a tap within 500 ms of the one before
        Thread.sleep(600);
        com.fm.mxemail.FreshStart.forgetEarlierTests();
        login.findViewById(R.id.longin).performClick();
        Intent main = nextStarted(MainActivity.class);
        MainActivity activity = keep(Robolectric.buildActivity(MainActivity.class, main)).setup().get();
        activity.findViewById(R.id.gztLay).performClick();
        idle();
        return activity;
    }

    /** The workbench page (of the given class) that the workbench tab holds. */
    static <T extends Fragment> T page(MainActivity main, Class<T> cls) throws InterruptedException {
        idleUntil(() -> find(main.getSupportFragmentManager(), cls) != null);
        T page = find(main.getSupportFragmentManager(), cls);
        assertNotNull("no page " + cls.getSimpleName(), page);
        return page;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static WorkBenchFragment workbench(MainActivity main) throws InterruptedException {
        return page(main, WorkBenchFragment.class);
    }

    /** Selects tab index of the workbench page (other pages of the main screen have an R.id.tab too). */
    static void selectTab(MainActivity main, int index) throws InterruptedException {
        TabLayout tabs = tabs(main);
        tabs.getTabAt(index).select();
        idle();
    }

    static TabLayout tabs(MainActivity main) throws InterruptedException {
        return workbench(main).requireView().findViewById(R.id.tab);
    }

    /** Waits for the next started activity, which must be of cls. */
    static Intent nextStarted(Class<? extends Activity> cls) throws InterruptedException {
        return nextStarted(cls.getName());
    }

    /** The same, for a screen of another area, named by its class name. */
    static Intent nextStarted(String className) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", started);
        assertEquals(className, started.getComponent().getClassName());
        return started;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return keep(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    private static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller;
    }

    /** Destroys the screens a test opened, so none stays on the EventBus for the next test. */
    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the program itself
            }
        }
        OPENED.clear();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Waits a second (the app's double-tap guard reads the wall clock), so a tap that opens a
     * screen is not taken for a double tap of the one before.
     */
    static void tick() throws InterruptedException {
        Thread.sleep(1100);
        idle();
    }

    /** The shown TextView whose text is text, or null. */
    static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper while the requests go on the io threads, until done or 20 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 20 s, counted in steps of the loop
        for (int step = 0; step < 1000 && !done.getAsBoolean(); step++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Lays the window of the view out at phone size, so lists make their rows. */
    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The texts the view shows (laid out first). */
    static List<String> texts(View root) {
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the view shows a text that contains part. */
    static void waitForText(View root, String part) throws InterruptedException {
        idleUntil(() -> texts(root).stream().anyMatch(t -> t.contains(part)));
        assertTrue("\"" + part + "\" is not shown; shown: " + texts(root),
                texts(root).stream().anyMatch(t -> t.contains(part)));
    }

    /** The dialog shown last; it must be of cls. */
    static <T extends Dialog> T dialog(Class<T> cls) {
        idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue("the last dialog is " + latest, cls.isInstance(latest) && latest.isShowing());
        return cls.cast(latest);
    }

    /** Taps the shown text: the nearest view around it that takes taps. */
    static void tapText(View root, String text) {
        layout(root);
        View view = findText(root, text);
        assertNotNull("\"" + text + "\" is not shown", view);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("nothing takes a tap on \"" + text + "\"", view);
        view.performClick();
        idle();
    }

    /** Taps row position of the first list of the view (laid out first). */
    static void tapRow(View root, int position) {
        layout(root);
        RecyclerView list = firstList(root);
        assertNotNull("no list", list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        idle();
    }

    static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
