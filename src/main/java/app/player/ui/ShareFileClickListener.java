/*
 * Click handler that shares the player's voice file through the system chooser, sending a content
 * URI for the file with a MIME type guessed from its name.
 */
package app.player.ui;

import android.view.View;

import app.common.ClickDebouncer;

import androidx.core.app.ShareCompat;
import b.v.SharedHelpers;

import com.almefen.editor.MyApp;
import com.almefen.editor.ui.play.PlayerActivity;

import java.net.URLConnection;

public class ShareFileClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    
    public ShareFileClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
        
        ShareCompat.IntentBuilder shareIntent = ShareCompat.IntentBuilder.from(activity);
        shareIntent.setStream(SharedHelpers.contentUri(activity.voice.getFile(), MyApp.instance));
        // guessContentTypeFromName looks only at the file name and returns null when it does not
        // recognise the extension.
        String mimeType = URLConnection.guessContentTypeFromName(activity.voice.getFile().getName());
        shareIntent.setType(mimeType);
        shareIntent.startChooser();
    }
}
