/*
 * Runs a request as an AsyncTask with an optional blocking progress dialog. onPreExecute shows the
 * dialog, and onPostExecute logs a string payload, hands the doInBackground result to the
 * listener, then dismisses the dialog. Cancelling through the dialog cancels the task and drops
 * the listener so no response is delivered.
 */
package com.zentadex.requesttask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.zentadex.utils.Logger;

public class BaseAsyncTask extends AsyncTask<String, Void, ResponseObject> 
implements DialogInterface.OnCancelListener {

    public  ServerResponseListener srl;
    protected ProgressDialog dialog;
    private Context applicationContext;
    public String dialogMsg = "Please wait...";
    public String requestName = "";
    public String rType = "JSON";
    private boolean cancelableDialog = true;
    boolean isDialogShow = true;

    @Override
    protected void onPreExecute() {
        if(isDialogShow) {
            // setApplicationContext must be called before execute; the dialog is indeterminate
            // with an empty title.
            dialog = ProgressDialog.show(applicationContext, "", dialogMsg, true);
        }
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        // Returns no response here; a null result makes getData throw inside onPostExecute's try,
        // which the catch logs.
        return null;
    }

    @Override
    protected void onPostExecute(ResponseObject object) {
        try {
            if(srl != null) {
                if(object.getData() instanceof String) {
                	Logger.print("Response: " + (String)object.getData());
                }
                srl.serverResponse(object);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try so the dialog closes even when the listener throws.
        if(isDialogShow) {
            if(dialog != null)
                dialog.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        cancel(true);
        // Clearing the listener keeps any later onPostExecute from delivering a response.
        srl = null;

    }

    public boolean isCancelableDialog() {
        return cancelableDialog;
    }

    public void setCancelableDialog(boolean cancelableDialog) {
        this.cancelableDialog = cancelableDialog;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context;
    }

    public void setDialogShow(boolean isDialogShow) {
        this.isDialogShow = isDialogShow;
    }
    
    public void setDialogMessage(String msg) {
        this.dialogMsg = msg;
    }

}
