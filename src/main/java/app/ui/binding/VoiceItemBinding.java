/*
 * Base holder for a voice list item: eight views exposed as public final fields, plus a FileVoice
 * slot that subclasses receive through setVoice.
 */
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
     * Inflates item_layout_voice without a parent and unattached, using the default binding
     * component; the cast succeeds only if that layout binds to a VoiceItemBinding subclass.
     */
    public static VoiceItemBinding inflate(LayoutInflater inflater) {
        return (VoiceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout
                .item_layout_voice, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public final AppCompatImageView tagView;
    public final AppCompatImageView ivIcon;
    public final AppCompatImageView ivMenu;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView tvDuration;
    public final AppCompatTextView tvTag;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvSize;
    /**
     * Public, non-final slot for the row's FileVoice; it stays null until something assigns it.
     */
    public FileVoice mVoice;

    public VoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView tagView, AppCompatImageView ivIcon, AppCompatImageView ivMenu, AppCompatTextView tvDate, AppCompatTextView tvDuration, AppCompatTextView tvTag, AppCompatTextView tvName, AppCompatTextView tvSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagView = tagView;
        this.ivIcon = ivIcon;
        this.ivMenu = ivMenu;
        this.tvDate = tvDate;
        this.tvDuration = tvDuration;
        this.tvTag = tvTag;
        this.tvName = tvName;
        this.tvSize = tvSize;
    }
    /**
     * Subclasses implement this to take the row's FileVoice; nothing in this base class calls it.
     */
    public abstract void setVoice(FileVoice Voice);
}
