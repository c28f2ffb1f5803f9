package com.dalvitor.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
        Constant.PS_URL = server.url();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.course_03).findViewById(R.id.tablayout);
        System.out.print("CourseFragment_03 tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.print(" " + tabs.getTabAt(i).getText());
        }
        printRows(R.id.course_03, "CourseFragment_03, tab " + tabs.getTabAt(0).getText());
        tabs.getTabAt(1).select();
        printRows(R.id.course_03, "CourseFragment_03, tab " + tabs.getTabAt(1).getText());
        printRows(R.id.course_04, "CourseFragment_04");
        server.stop();
    }

    /** Waits a moment for the course server's answer, then prints the rows the screen shows. */
    private void printRows(int screen, String heading) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.findViewById(screen).findViewById(R.id.mRecyclerView_right);
        System.out.println("\n" + heading + " (" + list.getAdapter().getItemCount() + " rows, first shown):");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.tv_page)).getText()
                    + "  " + ((TextView) row.findViewById(R.id.tv_title)).getText());
        }
    }
}
