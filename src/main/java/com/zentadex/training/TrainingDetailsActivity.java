/*
 * Shows one training item passed in by the list screen: its title, its HTML description and, when
 * it has a video URL, an embedded YouTube player. onCreate reads the bean from the
 * "training_details" extra, fills the text views, derives a video id and starts player
 * initialization with this activity as listener; onInitializationSuccess then cues that id. A
 * recoverable initialization failure shows a dialog under RECOVERY_REQUEST, and onActivityResult
 * retries. A TrainingContentDetailsTask is also sent for the item, and its response is ignored.
 */
package com.zentadex.training;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.TrainingContentDetailsTask;
import com.zentadex.response.beans.TrainingContentBean;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

public class TrainingDetailsActivity extends YouTubeBaseActivity implements
        OnInitializedListener, ServerResponseListener {

    /**
     * Request code that ties the recovery dialog to the retry in onActivityResult.
     */
    private static final int RECOVERY_REQUEST = 1;
    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    private YouTubePlayerView youTubeView;
    /**
     * Set from the bean before initialize is called, so it holds the id by the time
     * onInitializationSuccess reads it.
     */
    private String mYoutubeVideoId = "";

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        try {
            requestWindowFeature( Window.FEATURE_NO_TITLE );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        setContentView( R.layout.activity_training_details );

        Intent intent = getIntent();
        Bundle trainingDetails = intent.getExtras();
        TrainingContentBean trainingContent = ( TrainingContentBean ) trainingDetails
                .getSerializable( "training_details" );

        findViewById( R.id.back_iv ).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick ( View v ) {
                        finish();

                    }
                } );

        TextView training_title_tv = ( TextView ) findViewById( R.id.training_title_tv );
        TextView training_details_tv = ( TextView ) findViewById( R.id.training_details_tv );
        // With no bean the screen keeps its layout text, and neither the player nor the server
        // request is started.
        if ( trainingContent != null ) {
            training_title_tv.setText( trainingContent.getContentTitle() );
            training_details_tv.setText( Html.fromHtml( trainingContent
                    .getDescription() ) );

            if ( trainingContent.getVideoURL() != null ) {
                mYoutubeVideoId = trainingContent.getVideoURL();
                if ( mYoutubeVideoId
                        .contains( "https://www.youtube.com/watch?v=" ) ) {
                    mYoutubeVideoId = mYoutubeVideoId.replace(
                            "https://www.youtube.com/watch?v=", "" );

                }
                // youTubeView is assigned only on this branch. The recovery path in
                // onActivityResult depends on it, and it is set there because that path can only
                // start from this initialize call.
                youTubeView = ( YouTubePlayerView ) findViewById( R.id.youtube_view );
                youTubeView.initialize( DEVELOPER_KEY, this );
            }
            sendTrainingDetailsShownReq( trainingContent.getTrainingContentId() );

        }

    }

    private void sendTrainingDetailsShownReq ( Long trainingContentId ) {
        TrainingContentDetailsTask trainingContentDetailsTask = new TrainingContentDetailsTask(
                this, this, trainingContentId );
        // Sent without a progress dialog, so the user is not held up. Its reply goes to the empty
        // serverResponse.
        trainingContentDetailsTask.setDialogShow( false );

        trainingContentDetailsTask.execute();
    }

    @Override
    public void onInitializationSuccess ( Provider provider,
            YouTubePlayer player, boolean wasRestored ) {
        // When the player restores its own state it keeps the video it had. cueVideo loads the id
        // without starting playback.
        if ( !wasRestored ) {
            player.cueVideo( mYoutubeVideoId );
        }

    }

    @Override
    public void onInitializationFailure ( Provider provider,
            YouTubeInitializationResult errorReason ) {
        if ( errorReason.isUserRecoverableError() ) {
            errorReason.getErrorDialog( this, RECOVERY_REQUEST ).show();
        }

    }

    @Override
    protected void onActivityResult ( int requestCode,
            int resultCode,
            Intent data ) {
        // Retries with the same key and listener, whatever resultCode the recovery dialog
        // returned.
        if ( requestCode == RECOVERY_REQUEST ) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider()
                    .initialize( DEVELOPER_KEY, this );
        }
    }

    protected Provider getYouTubePlayerProvider () {
        return youTubeView;
    }

    @Override
    public void serverResponse ( ResponseObject responseObject ) {

    }
}
