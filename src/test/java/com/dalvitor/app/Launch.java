/*
 * Prints to standard output the tab titles of CourseFragment_03, the rows shown under its first
 * two tabs, and the rows of CourseFragment_04. Before that it points Constant.PS_URL at a fresh
 * CourseServer and builds MainActivity. For each list, printRows waits with
 * CourseScreensTest.waitFor until rows are present, then prints the page and title of every row
 * laid out.
 */
package com.dalvitor.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.net.Constant;
import com.dalvitor.server.CourseServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app in its host here, Robolectric, against the course server's stand-in, and prints
 * what both screens show. Left out of the plain test run; README.md gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class Launch {

    private MainActivity activity;

    @Test
    public void start() throws Exception {
        CourseServer server = new CourseServer();
        // Set before the activity is built, so the screens' first requests go to this server.
        Constant.PS_URL = server.url();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.course_03).findViewById(R.id.tablayout);
        System.out.print("CourseFragment_03 tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.print(" " + tabs.getTabAt(i).getText());
        }
        // block1 is kept so that the next printRows call can tell the second tab's rows from the
        // first tab's.
        RecyclerView.Adapter<?> block1 = printRows(R.id.course_03, "CourseFragment_03, tab " + tabs.getTabAt(0).getText(), null);
        tabs.getTabAt(1).select();
        printRows(R.id.course_03, "CourseFragment_03, tab " + tabs.getTabAt(1).getText(), block1);
        printRows(R.id.course_04, "CourseFragment_04", null);
        server.stop();
    }

    /** Waits for rows other than those of shownBefore, then prints the rows the screen shows. */
    private RecyclerView.Adapter<?> printRows(int screen, String heading, RecyclerView.Adapter<?> shownBefore)
            throws InterruptedException {
        RecyclerView list = activity.findViewById(screen).findViewById(R.id.mRecyclerView_right);
        // With shownBefore null any adapter passes, so the wait is only for laid-out rows; the
        // call fails after five seconds.
        CourseScreensTest.waitFor(() -> list.getAdapter() != shownBefore && list.getChildCount() > 0);
        // The count covers every row of the adapter, while the loop prints only the children laid
        // out; the 1200 dp tall screen set by @Config lets more of them fit.
        System.out.println("\n" + heading + " (" + list.getAdapter().getItemCount() + " rows, first shown):");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.tv_page)).getText()
                    + "  " + ((TextView) row.findViewById(R.id.tv_title)).getText());
        }
        return list.getAdapter();
    }
}
