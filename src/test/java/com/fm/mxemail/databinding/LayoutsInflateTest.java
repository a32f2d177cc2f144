/*
 * Checks every generated view binding against its layout: it finds the binding classes in the
 * folder that holds ActivityLoginBinding on the test classpath, and calls each one's static
 * inflate(LayoutInflater) with an inflater from a themed activity. A binding throws when a view it
 * looks up is missing or has another class, and each such cause is collected by name. The test
 * passes only when more than 400 bindings were found and none of them failed.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.fm.mxemail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every layout of the build inflates through its binding: each view the binding looks up is there,
 * of the class the binding casts to.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The activity is built but not created; it only serves as a context, and the theme is set
        // before the inflater is taken so themed attributes in the layouts resolve.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The classes must be loose files in a directory, because new File(URI) accepts only a
        // file: URI.
        File folder = new File(getClass().getClassLoader()
                .getResource("com/fm/mxemail/databinding/ActivityLoginBinding.class").toURI()).getParentFile();
        File[] classes = folder.listFiles((dir, name) -> name.endsWith("Binding.class"));
        List<String> failed = new ArrayList<>();
        for (File file : classes) {
            String name = "com.fm.mxemail.databinding." + file.getName().replace(".class", "");
            try {
                // The target is null because inflate is static; only InvocationTargetException is
                // caught, so a binding without inflate(LayoutInflater) ends the test at once.
                Class.forName(name).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                failed.add(name + ": " + e.getCause());
            }
        }
        // The lower bound keeps an empty or wrong folder from passing with no failures.
        assertTrue(classes.length > 400);
        assertEquals(new ArrayList<String>(), failed);
    }
}
