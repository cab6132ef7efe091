/*
 * texts walks a view tree depth first, and plansOf runs CurrentTourPlanTask through TestBackend
 * and casts its data.
 */
package com.zentadex.plan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentadex.requesttask.CurrentTourPlanTask;
import com.zentadex.response.CurrentTourPlanResponse;
import com.zentadex.testing.TestBackend;

import java.util.ArrayList;
import java.util.List;

/** What the tour plan tests read: the texts a view tree shows, and a member's month as the server keeps it. */
final class TourPlanScreens {
    private TourPlanScreens() {
    }

    /**
     * Collects text parent before children; a view that is not VISIBLE is skipped together with
     * its whole subtree, so a hidden parent hides visible children too.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** month is 1-12. */
    static CurrentTourPlanResponse plansOf(Context c, long memberId, int month, int year) throws Exception {
        // The task takes member, month and year in that order, and its data is cast to
        // CurrentTourPlanResponse.
        return (CurrentTourPlanResponse) TestBackend.run(new CurrentTourPlanTask(null, c, memberId, month, year)).getData();
    }
}
