package com.fm.mxemail.views.workbench;

import com.fm.mxemail.R;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DbgWbTest {
    @Test
    public void dbg() throws Exception {
        BackendServer backend = WorkbenchTesting.startBackend();
        try {
            MainActivity main = WorkbenchTesting.openWorkbench();
            TabLayout tabs = main.findViewById(R.id.tab);
            for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("TAB " + tabs.getTabAt(i).getText());
            System.out.println("MAP " + SpUtil.getMap(main, "AuthorizeModuleMaps"));
            System.out.println("NEW " + SpUtil.getBoolean("MakeNewFrameWorkTag"));
        } finally { WorkbenchTesting.closeAll(); backend.stop(); }
    }
}
