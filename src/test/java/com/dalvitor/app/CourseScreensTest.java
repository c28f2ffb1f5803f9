/*
 * Robolectric tests of the two course screens that MainActivity holds, run against a local
 * CourseServer whose base URL is set into Constant.PS_URL before each activity is built. Answers
 * arrive off the main thread, so waitFor sleeps and idles the paused main looper until a condition
 * holds, while advance moves that looper's clock to time the screens' 500 ms steps. Rows and views
 * are reached by id through each fragment's view, and started activities are read back from the
 * activity's shadow.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.PsVideoDetailsActivity2;
import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.activity.VideoDetailsActivity;
import com.dalvitor.app.fragment.CourseFragment_03;
import com.dalvitor.app.fragment.CourseFragment_04;
import com.dalvitor.app.net.Constant;
import com.dalvitor.server.CourseServer;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest {

    private CourseServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = new CourseServer();
        // Set before the activity is built, because Constant asks for the base URL to be set
        // before a screen opens.
        Constant.PS_URL = server.url();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first answer, so every test starts with episode rows laid out.
        waitFor(() -> list(R.id.course_03).getChildCount() > 0);
    }

    @After
    public void stop() {
        // Frees the server's port; Constant.PS_URL keeps the old address until the next start sets
        // it.
        server.stop();
    }

    @Test
    public void startShowsBothScreens() {
        assertTrue(fragment(R.id.course_03) instanceof CourseFragment_03);
        assertTrue(fragment(R.id.course_04) instanceof CourseFragment_04);
        assertTrue(list(R.id.course_03).isShown());
        assertTrue(list(R.id.course_04).isShown());
    }

    @Test
    public void episodeListShowsFirstBlockUnderElevenTabs() {
        // 1051 episodes in blocks of 100 give 11 tabs, running from 1–100 to 1001–1051, the last
        // block holding 51.
        TabLayout tabs = screen(R.id.course_03).findViewById(R.id.tablayout);
        assertEquals(11, tabs.getTabCount());
        assertEquals("彼特钢琴001-100", tabs.getTabAt(0).getText().toString());
        assertEquals("彼特钢琴1001-1051", tabs.getTabAt(10).getText().toString());
        // The first block fills 100 rows, while the page label counts against all 1051 episodes.
        assertEquals(100, list(R.id.course_03).getAdapter().getItemCount());
        assertEquals("彼特钢琴第（1/1051）集", text(R.id.course_03, 0, R.id.tv_page));
        assertEquals(CourseServer.courseName(1), text(R.id.course_03, 0, R.id.tv_title));
    }

    @Test
    public void blockTabListsItsBlockNumberedFromItsOffset() throws InterruptedException {
        TabLayout tabs = screen(R.id.course_03).findViewById(R.id.tablayout);
        // Tab 1 covers episodes 101 to 200, so once the new answer arrives the first row must
        // become course 101 with page 101/1051.
        tabs.getTabAt(1).select();
        waitFor(() -> CourseServer.courseName(101).equals(text(R.id.course_03, 0, R.id.tv_title)));
        assertEquals("彼特钢琴第（101/1051）集", text(R.id.course_03, 0, R.id.tv_page));
    }

    @Test
    public void nonSuccessAnswerLeavesListShown() throws InterruptedException {
        SmartRefreshLayout refresh = screen(R.id.course_03).findViewById(R.id.mRefreshLayout);
        // A drag down from y 100 to 400 while the list is at its top arms a refresh.
        drag(R.id.course_03, 100, 400);
        assertTrue(refresh.isRefreshing());
        // Requests built from here on go to /missing/course/list, a path the server has no context
        // for, so they get 404 instead of a course list.
        Constant.PS_URL = server.url() + "missing/";
        ((TabLayout) screen(R.id.course_03).findViewById(R.id.tablayout)).getTabAt(1).select();
        // The answer stops the indicator; the clock stands still, so the 500 ms stop has not run.
        waitFor(() -> !refresh.isRefreshing());
        // The failed answer must leave the old rows in place, so episode 1 is still first.
        assertEquals(CourseServer.courseName(1), text(R.id.course_03, 0, R.id.tv_title));
    }

    @Test
    public void episodeRowOpensItsCourse() {
        // Episode 1 has course id 5001 from CourseServer.courseId, and the test expects it as a
        // string extra.
        row(R.id.course_03, 0).findViewById(R.id.ll_item).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsVideoDetailsActivity2.class.getName(), started.getComponent().getClassName());
        assertEquals(String.valueOf(CourseServer.courseId(1)), started.getStringExtra(PsVideoDetailsActivity2.COURSE_ID));
    }

    @Test
    public void searchBoxOpensSearch() {
        screen(R.id.course_03).findViewById(R.id.ll_sousuo).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void episodeListRefreshStopsAfter500msAndLoadMoreAtOnce() {
        SmartRefreshLayout refresh = screen(R.id.course_03).findViewById(R.id.mRefreshLayout);
        drag(R.id.course_03, 100, 400);
        assertTrue(refresh.isRefreshing());
        // The refresh indicator has to stay for exactly 500 ms of looper time: it is still on at
        // 499 ms and gone at 500 ms.
        advance(499);
        assertTrue(refresh.isRefreshing());
        advance(1);
        assertFalse(refresh.isRefreshing());

        RecyclerView list = list(R.id.course_03);
        // Row 99 is the last of the block, so once the looper lays it out the list can't scroll
        // down, and a drag up can arm a load more.
        list.scrollToPosition(99);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.canScrollVertically(1));
        drag(R.id.course_03, 400, 100);
        // The load more indicator is already gone without any clock advance, so the screen has to
        // end it at once.
        assertFalse(refresh.isLoading());
    }

    @Test
    public void courseListShowsEveryAssetEntryWithoutTabs() {
        // Screen 04 hides its tabs and lists the three entries of the bundled asset, with each
        // page label counting out of three.
        assertEquals(View.GONE, screen(R.id.course_04).findViewById(R.id.tablayout).getVisibility());
        assertEquals(3, list(R.id.course_04).getAdapter().getItemCount());
        assertEquals("钢琴零基础入门（1/3）", text(R.id.course_04, 0, R.id.tv_page));
        assertEquals("认识键盘与音名", text(R.id.course_04, 0, R.id.tv_title));
    }

    @Test
    public void courseRowOpensItsPreview() {
        row(R.id.course_04, 0).findViewById(R.id.ll_item).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), started.getComponent().getClassName());
        // Row 0's preview address and scene name must arrive as the VideoDetailsActivity extras.
        assertEquals("https://example.com/piano/preview1.mp4", started.getStringExtra(VideoDetailsActivity.PREVIEW));
        assertEquals("键盘与音名", started.getStringExtra(VideoDetailsActivity.SCENES_NAME));
    }

    @Test
    public void courseListRefreshToastsOnlyWhenOfflineAndLoadMoreStops() {
        drag(R.id.course_04, 100, 400);
        // Online, a refresh that runs its full 500 ms shows no toast.
        advance(500);
        assertNull(ShadowToast.getLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen counts as offline, and the toast may appear only when
        // the 500 ms run out.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        drag(R.id.course_04, 100, 400);
        advance(499);
        assertNull(ShadowToast.getLatestToast());
        advance(1);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());

        list(R.id.course_04).scrollToPosition(2);
        // advance(0) runs the pending layout, so row 2, the last, sits at the end before the drag
        // up.
        advance(0);
        drag(R.id.course_04, 400, 100);
        assertFalse(((SmartRefreshLayout) screen(R.id.course_04).findViewById(R.id.mRefreshLayout)).isLoading());
    }

    @Test
    public void startActOpensResourceDetailWithKey() {
        ((CourseFragment_03) fragment(R.id.course_03)).startAct("k3");
        ((CourseFragment_04) fragment(R.id.course_04)).startAct("k4");
        // k4 is checked first because the test expects the latest start to be handed back first.
        for (String key : new String[] {"k4", "k3"}) {
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ResourceDetailActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(key, started.getStringExtra("json"));
        }
    }

    private androidx.fragment.app.Fragment fragment(int id) {
        return activity.getSupportFragmentManager().findFragmentById(id);
    }

    private View screen(int id) {
        return fragment(id).getView();
    }

    private RecyclerView list(int screen) {
        return screen(screen).findViewById(R.id.mRecyclerView_right);
    }

    private View row(int screen, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // on screen can be read this way.
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int screen, int position, int id) {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    /** Sends a drag from fromY to toY to the screen's refresh layout. */
    private void drag(int screen, float fromY, float toY) {
        View layout = screen(screen).findViewById(R.id.mRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp, and the move jumps straight to toY; a 300 px jump
        // is past the touch slop, so the first move already arms the drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    private static void advance(long millis) {
        // idleFor moves the paused main looper's clock and runs each task that comes due, so a
        // delayed step can be timed to the millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper's due tasks until done holds, for five seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 passes of 10 ms give the five seconds; the sleep lets the network thread answer, and
        // idle runs whatever it posted to the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still doesn't hold after the last pass.
        assertTrue(done.getAsBoolean());
    }
}
