/*
 * Shows a list of training items loaded from the server and opens the details screen for a tapped
 * item. onCreate sets up the list and its click handler, then starts a TrainingContentListTask
 * with this activity as listener. serverResponse receives the result, builds a TrainingListAdapter
 * from it, and warns when the list is absent or the server reports an error. Tapping a row passes
 * that row's bean to TrainingDetailsActivity.
 */
package com.zentadex.training;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.TrainingContentListTask;
import com.zentadex.response.GetTrainingContentListResponse;
import com.zentadex.response.beans.TrainingContentBean;
import com.zentadex.utils.Messages;

import java.util.List;

public class TrainingActivity extends BizMotionActionBarActivity implements
        ServerResponseListener {

    private ListView list;
    private TrainingListAdapter trainingListAdapter;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The title feature has to be requested before setContentView. Any exception here is only
        // printed, so the screen still loads.
        try {
            requestWindowFeature( Window.FEATURE_NO_TITLE );
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        setContentView( R.layout.activity_trainings );

        list = ( ListView ) findViewById( R.id.list );
        // Rows exist only once makeList has set an adapter, so trainingListAdapter is non-null
        // whenever a row is tapped.
        list.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick ( AdapterView<?> parent,
                    View view,
                    int position,
                    long id ) {
                startTrainingDetailsActivity( position );
            }

        } );
        setTitle( "Training" );
        startGetTrainingListTask();

    }

    /**
     * The bean travels as an extra under "training_details", the key TrainingDetailsActivity reads
     * it back with through getSerializable.
     */
    private void startTrainingDetailsActivity ( int position ) {
        Intent intent = new Intent();
        intent.putExtra( "training_details", trainingListAdapter
                .getItem( position ) );
        intent.setClass( this, TrainingDetailsActivity.class );
        startActivity( intent );
    }

    /**
     * Builds a fresh adapter for each response, replacing any earlier one. A null list is accepted
     * because the adapter counts it as zero rows.
     */
    private void makeList ( List<TrainingContentBean> trainingList ) {
        Log.e( "", "makeList with training items" );
        trainingListAdapter = new TrainingListAdapter( this, trainingList );
        list.setAdapter( trainingListAdapter );
        trainingListAdapter.notifyDataSetChanged();
    }

    private void startGetTrainingListTask () {
        TrainingContentListTask trainingContentListTask = new TrainingContentListTask(
                this, this );

        trainingContentListTask.execute();
    }

    @Override
    public void serverResponse ( ResponseObject responseObject ) {
        // Responses for other request IDs are ignored, and a response whose status is false shows
        // nothing at all.
        if ( responseObject.getRequestID() == TrainingContentListTask.TRAINING_CONTENT_LIST ) {
            int duration = Toast.LENGTH_SHORT;
            Toast.makeText( this, "getResponse", duration );
            Log.e( "", "get Response" );
            if ( responseObject.getStatus() ) {
                Log.e( "", "status true" );
                GetTrainingContentListResponse response = ( GetTrainingContentListResponse ) responseObject
                        .getData();

                // Status code 0 is the success path. makeList runs here even when the list is
                // null, which leaves an empty list behind the warning alert.
                if ( response.getStatusCode() == 0 ) {
                    Log.e( "", "status code 0" );
                    makeList( response.getTrainingContentList() );
                    if ( response.getTrainingContentList() == null ) {
                        showAlertMessage( Messages.ALERT_TITLE_WARNING,
                                "No training currently available.", true );
                    }
                } else {
                    // Any other status code shows the message the server sent with it.
                    showAlertMessage( Messages.ALERT_TITLE_WARNING,
                            response.getStatusMsg(), true );
                }

            }
        }

    }
}
