/*
 * Keeps two texts of the voice editor screen in step with a VoiceChangerViewModel: its message
 * LiveData drives presetTitle and its title LiveData drives statusText. A change to either
 * LiveData sets bit 0x1 or 0x2, setViewModel sets 0x4 and the first bind uses 0x8. executeBindings
 * takes and clears these bits, then re-reads and re-registers only the values whose masks match.
 * The other mapped views are only handed to the base class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.textutil.TextHelper;
import app.voicechanger.viewmodel.VoiceChangerViewModel;

import com.musjoy.voice.changer.R;

public class VoiceEditorBinding extends EffectGridBinding  {

    /**
     * Maps eight views by id to slots 3 to 10; slots 0 to 2, the root and the two bound texts, are
     * left out of this map and have their tags cleared in the constructor.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.constraintLayout4, 3);
        sViewIds.put(R.id.bt_back, 4);
        sViewIds.put(R.id.tv_duration_heard, 5);
        sViewIds.put(R.id.tv_duration_sum, 6);
        sViewIds.put(R.id.seekbar, 7);
        sViewIds.put(R.id.bt_play_and_pause, 8);
        sViewIds.put(R.id.gird_view, 9);
        sViewIds.put(R.id.bt_save, 10);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VoiceEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sViewIds));
    }

    private VoiceEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two LiveData ids, 0 for message and 1 for title,
        // used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatButton) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.GridView) bindings[9]
                , (android.widget.SeekBar) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.presetTitle.setTag(null);
        this.statusText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x8 is part of both masks, 0xd and 0xe, so the first pass reads and registers both
        // LiveData.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(app.voicechanger.viewmodel.VoiceChangerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 also lies in both masks, so a new view model re-reads both values and moves both
            // observers to its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Dispatches LiveData changes by local field id; only fieldId 0 sets a bit, and an unknown id
     * returns false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.MutableLiveData ViewModelMessage, int fieldId) {
        // 0 stands for any property of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // For example, a title change gives dirtyFlags 0x2: 0x2 & 0xd is 0, so message is neither
        // read nor written, while 0x2 & 0xe is nonzero, so only statusText is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessageGet = null;
        java.lang.String viewModelTitleGet = null;
        app.voicechanger.viewmodel.VoiceChangerViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelMessage = null;
                if (viewModel != null) {
                    viewModelMessage = viewModel.message;
                }
                // A null LiveData here unregisters the previous observer, so after the view model
                // is cleared its LiveData no longer causes rebinds.
                updateLiveDataRegistration(0, viewModelMessage);
                if (viewModelMessage != null) {
                    viewModelMessageGet = (String) viewModelMessage.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                updateLiveDataRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = (String) viewModelTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The message value goes to presetTitle. A null value reaches setText when there
            // is no view model or the LiveData holds no value.
            TextHelper.setText(this.presetTitle, viewModelMessageGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // statusText receives the title value, which is null when there is no view model or
            // the title has never been set.
            TextHelper.setText(this.statusText, viewModelTitleGet);
        }
    }

}
