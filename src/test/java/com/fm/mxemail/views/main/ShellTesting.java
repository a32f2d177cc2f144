package com.fm.mxemail.views.main;

import com.fm.mxemail.Testing;

/**
 * The helpers of the tests of the shell, settings, documents and web views: the shared ones as
 * they are (the login to the main screen, opening screens, finding and tapping what they show).
 */
public final class ShellTesting extends Testing {
    private ShellTesting() {
    }
}
