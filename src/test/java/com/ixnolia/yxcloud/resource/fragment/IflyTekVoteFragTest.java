/*
 * Tests the voting contest screens: the list opened by IflyTekVoteFrag.TAG_KEY, the entry page
 * reached from it, and a search screen opened by its own key. A vote goes through a confirm
 * dialog, and the new count must show on both the entry page and the list. A second vote on the
 * same entry is turned down.
 */
package com.ixnolia.yxcloud.resource.fragment;

import static com.ixnolia.yxcloud.resource.ResScreens.click;
import static com.ixnolia.yxcloud.resource.ResScreens.dialog;
import static com.ixnolia.yxcloud.resource.ResScreens.follow;
import static com.ixnolia.yxcloud.resource.ResScreens.open;
import static com.ixnolia.yxcloud.resource.ResScreens.root;
import static com.ixnolia.yxcloud.resource.ResScreens.tap;
import static com.ixnolia.yxcloud.resource.ResScreens.texts;
import static com.ixnolia.yxcloud.resource.ResScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.SearchView;
import android.widget.TextView;

import com.ixnolia.yxcloud.IflyTekVoteActivity;
import com.ixnolia.yxcloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class IflyTekVoteFragTest {

    private static String votes(Activity entry) {
        return ((TextView) entry.findViewById(R.id.tv_vote_count)).getText().toString();
    }

    /**
     * Taps the vote button, then the confirm button of the dialog that opens.
     */
    private static void vote(Activity entry) {
        tap(entry.findViewById(R.id.tv_vote));
        tap(dialog().findViewById(R.id.tv_confirm));
    }

    @Test
    public void teacherVotesOnceForAnEntryAndTheListShowsIt() throws Exception {
        Activity contest = open("teacher01", IflyTekVoteFrag.TAG_KEY, null);
        waitFor(() -> texts(root(contest), R.id.tv_res_name).contains("分数的初步认识"));
        // Exactly two entries are listed for this account.
        assertEquals(2, texts(root(contest), R.id.tv_res_name).size());
        assertTrue(texts(root(contest), R.id.tv_vote_count).contains("30票"));

        click(root(contest), R.id.tv_res_name, "分数的初步认识");
        Activity entry = follow(contest);
        assertTrue(entry instanceof IflyTekVoteActivity);
        assertEquals("30票", votes(entry));
        vote(entry);
        // The entry page and the list behind it both have to reach 31, so the list is updated
        // while the entry page is on top.
        waitFor(() -> "31票".equals(votes(entry)));
        waitFor(() -> texts(root(contest), R.id.tv_vote_count).contains("31票"));

        // 同一作品不能再投
        vote(entry);
        // The refusal arrives as the dialog's hint text, and the count stays unchanged.
        waitFor(() -> "您已经投过票了!".equals(((TextView) dialog().findViewById(R.id.tv_hint)).getText().toString()));
        assertEquals("31票", votes(entry));
    }

    @Test
    public void contestSearchFindsEntriesOfEverySection() throws Exception {
        Activity search = open("student01", -763512220, null);
        ((SearchView) search.findViewById(R.id.sv_res_search)).setQuery("函数", true);
        // Submitting the query runs the search; the results must hold one vote count, so exactly
        // one entry is shown.
        waitFor(() -> texts(root(search), R.id.tv_res_name).contains("一次函数的图像"));
        assertEquals("[8票]", texts(root(search), R.id.tv_vote_count).toString());
    }
}
