/*
 * Shows a centered full-screen popup that lists tags from the Room database and has a field for
 * adding a new one. The constructor builds a TagAdapter tied to the activity. bindViews wires the
 * add and close buttons, attaches the adapter and observes the stored tags, rebuilding the list
 * with a no-tag row first and an add row last. Owners such as RetagVoiceDialog set
 * adapter.onTagClick to receive picks. The activity must be a LifecycleOwner for the observation.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import b.v.SharedHelpers;

import app.ui.base.BaseDialog;
import app.common.ClickDebouncer;
import app.ui.binding.TagEditBinding;

import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;
import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TagPopupDialog extends BaseDialog<TagEditBinding> {

    public Activity activity;
    /**
     * Created in the constructor so that owners can set onTagClick before bindViews runs.
     */
    public TagAdapter adapter;

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // Touching outside does not close the popup; the close image dismisses it instead.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_popup_tag;
    }

    public TagPopupDialog(Activity activity) {
        this.activity = activity;
        TagAdapter tagAdapter = new TagAdapter();
        tagAdapter.activity = this.activity;
        adapter = tagAdapter;
    }

    @Override
    public void bindViews() {
        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ClickDebouncer(view);
                // Trimmed first, so spaces alone count as empty and the stored tag has no
                // surrounding spaces.
                final String insertTag = String.valueOf(binding.tagEdit.getText()).trim();
                if (TextUtils.isEmpty(insertTag)) {
                    Toast.makeText(MyApp.instance, MyApp.instance.getText(R.string.tv_empty), Toast.LENGTH_SHORT).show();
                } else {
                    // isTag runs on the io scheduler and reports on the main thread. A found tag
                    // means a duplicate, so only a toast is shown and nothing is inserted.
                    Room.getRoom().isTag(insertTag).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Tag>() {
                        @Override
                        public void accept(Tag tag) {
                            Toast.makeText(MyApp.instance, MyApp.instance.getText(R.string.tv_tag_exist), Toast.LENGTH_SHORT).show();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // The lookup failed, so the tag is inserted as a new one
                            binding.tagEdit.setText("");
                            // The field is cleared before the insert, so the next entry starts
                            // blank.
                            Room.getRoom().insert(new Tag[]{new Tag(insertTag)});
                            Toast.makeText(MyApp.instance, MyApp.instance.getText(R.string.tv_add_tag_complete), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        binding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ClickDebouncer(view);
                dismissDialog();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        LiveData allTagRoom = Room.getRoom().getAllTagRoom();
        Observer<List<Tag>> tagObserver = new Observer<List<Tag>>() {
            @Override
            public void onChanged(List<Tag> tags) {
                Activity currentActivity = activity;
                // Lists that arrive while the activity is finishing or destroyed are ignored,
                // because the list and its scrolling belong to that activity's views.
                if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                    // The emitted list itself is changed: SharedHelpers.noTag() goes first and an id
                    // Integer.MAX_VALUE row goes last, which TagAdapter draws as "add tag". With n
                    // stored tags the adapter gets n + 2 rows.
                    tags.add(0, SharedHelpers.noTag());
                    tags.add(new Tag(Integer.MAX_VALUE, currentActivity.getString(R.string.tv_add_tag)));
                    adapter.tags = tags;
                    adapter.notifyDataSetChanged();
                    // Scrolls to index 1, just after the no-tag row; with no stored tags, index 1
                    // is the add row.
                    binding.recyclerView.smoothScrollToPosition(1);
                }
            }
        };
        // Observe the tags for the activity's life, so the observer goes when it is destroyed
        allTagRoom.observe((LifecycleOwner) activity, tagObserver);
    }
}
