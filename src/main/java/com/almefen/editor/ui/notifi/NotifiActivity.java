/*
 * A transparent, animation-free trampoline that forwards a notification action to another activity
 * and closes itself. For "action_open" and "action_recording_start" the target is the class of the
 * application's currentActivity, or MainActivityMVVM when that is null. "action_save" always goes
 * to MainActivityMVVM. Any other action starts nothing.
 */
package com.almefen.editor.ui.notifi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.almefen.editor.MyApp;
import com.almefen.editor.ui.main.MainActivityMVVM;

public class NotifiActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        overridePendingTransition(0, 0);
        Intent intent = getIntent();
        String action = intent.getAction();
        Intent targetIntent = null;
        if(TextUtils.equals(action, "action_open") || TextUtils.equals(action, "action_recording_start")){

            Activity activity = ((MyApp) getApplication()).currentActivity;
            if(activity != null){
                targetIntent = new Intent(this, activity.getClass());
                targetIntent.setAction(action);
            }else{
                targetIntent = new Intent(this, MainActivityMVVM.class);
                targetIntent.setAction(action);
            }
        }else if(TextUtils.equals(action, "action_save")){
            targetIntent = new Intent(this, MainActivityMVVM.class);
            targetIntent.setAction(action);
        }
        if(targetIntent != null){
            // CLEAR_TOP with SINGLE_TOP reuses an instance already on the stack, so it receives
            // the action instead of a duplicate being created.
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(targetIntent);
        }
        // Runs on every path, including when no target was built.
        finish();
    }
}
