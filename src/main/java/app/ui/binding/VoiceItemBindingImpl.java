package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.musjoy.voice.changer.R;

/**
 * Binds one FileVoice to a list row, showing its file name, date, duration and size.
 */
public class VoiceItemBindingImpl extends VoiceItemBinding {

    // view ids mapped to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 5 to 8 come from ids; slots 1 to 4 are the four text views that
        // executeBindings() writes, which are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.tv_tag, 6);
        sViewsWithIds.put(R.id.iv_cut, 7);
        sViewsWithIds.put(R.id.iv_menu, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public VoiceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus slots up to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }
    private VoiceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[7]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[5]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[8]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[2]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[4]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[6]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[3]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvDuration.setTag(null);
        this.tvName.setTag(null);
        this.tvSize.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Flag 1 makes the first executeBindings() pass write all four texts even if
                // setVoice is never called; with no voice each is set to null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setVoice(@Nullable com.almefen.editor.readfile.FileVoice Voice) {
        // The field is written before its flag is raised, so the pass that sees the flag reads the
        // new voice.
        this.mVoice = Voice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // binds the voice's name, date, duration and size to the text views
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setVoice during the view updates
            // leaves its bit set for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.almefen.editor.readfile.FileVoice voice = mVoice;
        java.lang.String voiceDate = null;
        java.lang.String voiceTime = null;
        java.lang.String voiceSize = null;
        java.io.File voiceFile = null;
        java.lang.String voiceName = null;

        // 0x3 is flag 0 (voice) or flag 1 (first pass); either one rereads every field.
        if ((dirtyFlags & 0x3L) != 0) {

                if (voice != null) {
                    // read voice.file
                    voiceFile = voice.getFile();
                    // read voice.date
                    voiceDate = voice.getDate();
                    // read voice.time
                    voiceTime = voice.getTime();
                    // read voice.size
                    voiceSize = voice.getSize();
                }

                // read (voice.file.name)
                voiceName = (voiceFile != null) ? voiceFile.getName() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, voiceDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, voiceTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, voiceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, voiceSize);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): voice
        flag 1 (0x2L): null
    flag mapping end*/
}
