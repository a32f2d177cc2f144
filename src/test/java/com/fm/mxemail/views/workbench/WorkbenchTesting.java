package com.fm.mxemail.views.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.Testing;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.main.fragment.WorkBenchFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import backend.BackendServer;

/**
 * What the workbench tests add to the shared helpers: the backend stand-in on the workbench's own
 * seed, the workbench tab of the main screen, its pages and tabs.
 */
final class WorkbenchTesting extends Testing {
    private WorkbenchTesting() {
    }

    /**
     * Starts the stand-in on the test's own seed: seed.json and seed.d/workbench.json. The records
     * that the other areas' seeds add to the same collections (colleagues, approvals) are dropped.
     */
    public static BackendServer startBackend() throws Exception {
        BackendServer backend = Testing.startBackend();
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
        MainActivity activity = loginToMain();
        activity.findViewById(R.id.gztLay).performClick();
        idle();
        return activity;
    }

    /** The workbench page (of the given class) that the workbench tab holds. */
    static <T extends Fragment> T page(MainActivity main, Class<T> cls) throws InterruptedException {
        return fragment(main, cls, f -> true);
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

    /** The next started activity, of a screen of another area named by its class name. */
    static Intent nextStarted(String className) throws InterruptedException {
        Intent started = nextStarted((Class<? extends Activity>) null);
        assertEquals(className, started.getComponent().getClassName());
        return started;
    }

    /**
     * Waits a second (the app's double-tap guard reads the wall clock), so a tap that opens a
     * screen is not taken for a double tap of the one before.
     */
    static void tick() throws InterruptedException {
        Thread.sleep(1100);
        idle();
    }

    /** Taps row position of the first list of the view (laid out first). */
    static void tapRow(View root, int position) {
        layout(root);
        RecyclerView list = firstOf(root, RecyclerView.class);
        assertNotNull("no list", list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        idle();
    }
}
