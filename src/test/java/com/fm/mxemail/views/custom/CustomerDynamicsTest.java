/*
 * Robolectric tests of the dynamics feed of Lisbon Tiles Lda, checked in the backend's "dynamics"
 * records. Comments go through one DynamicCommentDialog, which can be reached from the write bar
 * beside the feed, a row's comment icon or a reply's button, and its sure button sends whatever
 * et_content holds. The third test opens the replies of dynamic d30002a, answers one, comments on
 * the dynamic itself and closes its topic through CloseTopicDialog, then reads the counters stored
 * on the dynamic. writeBar and waitFor are lookups shared by the tests.
 */
package com.fm.mxemail.views.custom;

import static com.fm.mxemail.views.custom.CustomersTesting.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.WithBackend;
import com.fm.mxemail.dialog.CloseTopicDialog;
import com.fm.mxemail.dialog.DynamicCommentDialog;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.custom.fragment.CustomDetailDynamicStrucFragment;
import com.fm.mxemail.views.workbench.activity.SchedulePersonnelActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The feed of a customer: an empty comment is refused, a written one joins the feed; the
 * replies under a dynamic are read and answered, and its topic closed.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerDynamicsTest extends WithBackend {
    @Test
    public void aCommentJoinsTheFeedOfTheCustomer() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        View feed = fragment(detail, CustomDetailDynamicStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(feed, "Rui asked for the 2027 price list before January.");

        writeBar(feed).performClick();
        DynamicCommentDialog dialog = CustomersTesting.dialog(DynamicCommentDialog.class);
        // nothing written: refused
        dialog.findViewById(R.id.tv_sure).performClick();
        // The count is taken after the refused send, so only the written comment can add one to
        // it.
        CustomersTesting.waitForToast("评论不能为空");
        int before = backend.store().list("dynamics").size();

        ((EditText) dialog.findViewById(R.id.et_content)).setText("Samples of the blue tiles are on their way.");
        dialog.findViewById(R.id.tv_sure).performClick();
        CustomersTesting.waitForText(feed, "Samples of the blue tiles are on their way.");
        CustomersTesting.waitForText(feed, "Rui asked for the 2027 price list before January.");
        assertEquals(before + 1, backend.store().list("dynamics").size());
        // the new comment's row, shown where Rui's dynamic was, lists none of its attachments
        RecyclerView rows = feed.findViewById(R.id.recycler);
        View row = CustomersTesting.row(rows, "Samples of the blue tiles");
        assertEquals(0, ((RecyclerView) row.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void aPlainCommentAfterOneWithAMentionMentionsNobody() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        View feed = fragment(detail, CustomDetailDynamicStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(feed, "Rui asked for the 2027 price list before January.");
        // The write bar is looked up once and reused for both comments.
        View write = writeBar(feed);

        // a comment that mentions Han Meimei
        write.performClick();
        DynamicCommentDialog dialog = CustomersTesting.dialog(DynamicCommentDialog.class);
        // The mention icon opens the colleague picker, and the test waits for the picked name to
        // be inserted into the input before appending the message after it.
        dialog.findViewById(R.id.iv_ait).performClick();
        SchedulePersonnelActivity people = CustomersTesting.open(SchedulePersonnelActivity.class,
                CustomersTesting.nextStarted(SchedulePersonnelActivity.class));
        CustomersTesting.tapText(people.getWindow().getDecorView(), "Han Meimei");
        people.findViewById(R.id.ok).performClick();
        EditText input = dialog.findViewById(R.id.et_content);
        CustomersTesting.idleUntil(() -> input.getText().toString().contains("Han Meimei"));
        input.getText().append("please check the samples.");
        dialog.findViewById(R.id.tv_sure).performClick();
        CustomersTesting.waitForText(feed, "please check the samples.");

        // then a plain one in the same dialog
        write.performClick();
        // The same dialog and input are reused, and setText replaces the earlier text, so any
        // mention left over from the first comment would show up in the stored notices.
        input.setText("The samples are fine.");
        dialog.findViewById(R.id.tv_sure).performClick();
        CustomersTesting.waitForText(feed, "The samples are fine.");
        JsonObject plain = backend.store().first("dynamics", d -> "The samples are fine.".equals(d.get("content").getAsString()));
        // No notice of the plain comment may carry Han Meimei's code, 2003.
        for (JsonElement notice : plain.getAsJsonArray("notices")) {
            assertNotEquals("2003", notice.getAsJsonObject().get("uniqueCode").getAsString());
        }
    }

    @Test
    public void aDynamicsRepliesAreReadAnsweredAndItsTopicClosed() throws Exception {
        CustomDetailActivity detail = CustomersTesting.openDetail("Lisbon Tiles Lda");
        View feed = fragment(detail, CustomDetailDynamicStrucFragment.class, f -> true).getView();
        CustomersTesting.waitForText(feed, "Rui asked for the 2027 price list before January.");
        RecyclerView rows = feed.findViewById(R.id.recycler);
        // see the replies
        CustomersTesting.row(rows, "Rui asked").findViewById(R.id.lly_open).performClick();
        CustomersTesting.waitForText(feed, "I will send it with the new samples.");

        // answer Li Lei's
        View reply = CustomersTesting.row(CustomersTesting.firstList(CustomersTesting.row(rows, "Rui asked"), "I will send it"), "I will send it");
        // On a reply row, tv_delete is the button that opens the answer dialog.
        reply.findViewById(R.id.tv_delete).performClick();
        DynamicCommentDialog dialog = CustomersTesting.dialog(DynamicCommentDialog.class);
        ((EditText) dialog.findViewById(R.id.et_content)).setText("Thanks, please add the blue ones.");
        dialog.findViewById(R.id.tv_sure).performClick();
        CustomersTesting.waitForText(feed, "Thanks, please add the blue ones.");
        // and comment on the dynamic itself
        CustomersTesting.row(rows, "Rui asked").findViewById(R.id.iv_comment).performClick();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("Rui confirmed by phone.");
        dialog.findViewById(R.id.tv_sure).performClick();
        CustomersTesting.waitForText(feed, "Rui confirmed by phone.");
        // Two comments are sent here, the answer and the comment on the dynamic, and after them
        // the stored count reads 3.
        assertEquals("3", backend.store().get("dynamics", "d30002a").get("comments").getAsString());

        // close the topic with a summary
        CustomersTesting.row(rows, "Rui asked").findViewById(R.id.lly_close_topic).performClick();
        // The close dialog is awaited because it may only show after the tap has returned.
        CloseTopicDialog close = waitFor(CloseTopicDialog.class);
        ((EditText) close.findViewById(R.id.et_content)).setText("Price list sent.");
        close.findViewById(R.id.tv_sure).performClick();
        CustomersTesting.waitForText(feed, "Price list sent.");
        // The summary appears in the feed, and the dynamic's topicFlag then reads 1.
        assertEquals("1", backend.store().get("dynamics", "d30002a").get("topicFlag").getAsString());
    }

    /** The "write" bar beside the feed (its rows have comment buttons of the same id). */
    private static View writeBar(View feed) {
        // The bar is a sibling of the recycler, so only the direct children of the recycler's
        // parent are searched; a deep id lookup could return a row's comment button instead.
        ViewGroup bar = (ViewGroup) feed.findViewById(R.id.recycler).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == R.id.tv_comment) {
                return bar.getChildAt(i);
            }
        }
        // Failing here names the missing bar instead of leaving a null to fail later.
        throw new AssertionError("no write bar");
    }

    private static <T extends android.app.Dialog> T waitFor(Class<T> cls) throws InterruptedException {
        // Both the class of the latest dialog and whether it is showing are awaited, because an
        // older dialog may still be the latest one right after the tap.
        CustomersTesting.idleUntil(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return CustomersTesting.dialog(cls);
    }
}
