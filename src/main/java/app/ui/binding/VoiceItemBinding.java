package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoice;

public abstract class VoiceItemBinding extends ViewDataBinding {

    /**
     * Inflates item_layout_voice with no parent and not attached, so the caller must add the root
     * view itself.
     */
    public static VoiceItemBinding inflate(LayoutInflater inflater) {
        return (VoiceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout
                .item_layout_voice, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public final AppCompatImageView tagView;
    public final AppCompatImageView ivEdit;
    public final AppCompatImageView ivPlay;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView tvDuration;
    public final AppCompatTextView tvFormat;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvSize;
    /**
     * The voice item shown by this row, set through setVoice.
     */
    public FileVoice mVoice;

    public VoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView tagView, AppCompatImageView ivEdit, AppCompatImageView ivPlay, AppCompatTextView tvDate, AppCompatTextView tvDuration, AppCompatTextView tvFormat, AppCompatTextView tvName, AppCompatTextView tvSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagView = tagView;
        this.ivEdit = ivEdit;
        this.ivPlay = ivPlay;
        this.tvDate = tvDate;
        this.tvDuration = tvDuration;
        this.tvFormat = tvFormat;
        this.tvName = tvName;
        this.tvSize = tvSize;
    }
    /**
     * Implemented by the concrete binding, which stores the item and schedules a rebind.
     */
    public abstract void setVoice(FileVoice Voice);
}
