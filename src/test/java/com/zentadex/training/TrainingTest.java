/*
 * Robolectric tests of the training screens. The list test loads trainings from the backend, reads
 * the first row's title and taps it to check the content handed to the details screen. The details
 * test builds a TrainingContentBean by hand, so it needs no backend data, and checks the shown
 * title, description, video label and back button.
 */
package com.zentadex.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.TrainingContentBean;
import com.zentadex.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The training list and a training's details against the stand-in backend, signed in as mpo1. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
    /**
     * Started and stopped around each test; the list screen fetches its trainings from this
     * server.
     */
    private TestBackend backend;
    private Context context;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        backend.signIn(context, "mpo1", "mpo1pass");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void theListShowsTheTrainingsAndATapOpensOne() throws Exception {
        TrainingActivity training = Robolectric.setupActivity(TrainingActivity.class);
        ListView rows = training.findViewById(R.id.list);
        // The adapter is set only once the fetched list arrives, so the test polls for it before
        // reading rows.
        TestBackend.idleUntil(() -> rows.getAdapter() != null);
        // Builds the first row's view directly from the adapter, so the title can be read without
        // a real layout pass.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("Detailing Zentacil", ((TextView) first.findViewById(R.id.training_title_tv)).getText().toString());

        shadowOf(rows).performItemClick(0);
        Intent next = shadowOf(training).getNextStartedActivity();
        assertEquals(TrainingDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's bean is passed under training_details with content id 1, the same key
        // the details test uses.
        assertEquals(1L, (long) ((TrainingContentBean) next.getSerializableExtra("training_details")).getTrainingContentId());
    }

    @Test
    public void theDetailsShowTheTextAndCueTheVideo() throws Exception {
        TrainingContentBean content = new TrainingContentBean();
        content.setTrainingContentId(1L);
        content.setContentTitle("Detailing Zentacil");
        // The bold tags test that the description is rendered as HTML: the shown text keeps the
        // words and drops the tags.
        content.setDescription("Key messages for the <b>Zentacil</b> range.");
        content.setVideoURL("https://www.youtube.com/watch?v=aqz-KE-bpKQ");
        TrainingDetailsActivity details = Robolectric.buildActivity(TrainingDetailsActivity.class,
                new Intent(context, TrainingDetailsActivity.class).putExtra("training_details", content)).setup().get();

        assertEquals("Detailing Zentacil", ((TextView) details.findViewById(R.id.training_title_tv)).getText().toString());
        assertEquals("Key messages for the Zentacil range.", ((TextView) details.findViewById(R.id.training_details_tv)).getText().toString());
        // The first child of youtube_view is expected to be a TextView naming the video.
        TextView player = (TextView) ((ViewGroup) details.findViewById(R.id.youtube_view)).getChildAt(0);
        // The expected label uses the v query value of the URL set above, prefixed with Video.
        assertEquals("Video aqz-KE-bpKQ", player.getText().toString());

        details.findViewById(R.id.back_iv).performClick();
        // Clicking back finishes the details activity.
        assertTrue(details.isFinishing());
    }
}
