package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;
import com.musjoy.voice.changer.R;

import app.player.ui.PlayerViewModel;

/**
 * Binds the player screen: pathData goes to detailText and nameData to nameText. Each text is
 * updated only when its bits are set. Bits: 0x1 pathData changed, 0x2 nameData changed, 0x4 view
 * model replaced, 0x8 first bind.
 */
public class AudioPlayerBinding extends PlayerBinding {

    /**
     * Each value is the bindings index that the constructor casts for that view id. Slots 0 to 2
     * have no entry here, and the highest slot, 22, is one less than the 23 passed below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.bt_back, 4);
        sViewsWithIds.put(R.id.lottie_layer_name, 5);
        sViewsWithIds.put(R.id.bt_voice_changer, 6);
        sViewsWithIds.put(R.id.card_ads, 7);
        sViewsWithIds.put(R.id.bt_play_and_pause, 8);
        sViewsWithIds.put(R.id.bt_vol, 9);
        sViewsWithIds.put(R.id.bt_replay, 10);
        sViewsWithIds.put(R.id.bt_for, 11);
        sViewsWithIds.put(R.id.bt_speed, 12);
        sViewsWithIds.put(R.id.seekbar, 13);
        sViewsWithIds.put(R.id.tv_duration_rest, 14);
        sViewsWithIds.put(R.id.tv_duration_heard, 15);
        sViewsWithIds.put(R.id.tv_duration_sum, 16);
        sViewsWithIds.put(R.id.view_disable_click, 17);
        sViewsWithIds.put(R.id.lottie_audio, 18);
        sViewsWithIds.put(R.id.progress_load, 19);
        sViewsWithIds.put(R.id.bt_cut, 20);
        sViewsWithIds.put(R.id.bt_share, 21);
        sViewsWithIds.put(R.id.bt_delete, 22);
    }

    public final ConstraintLayout rootLayout;
    /**
     * -1 marks every bit until the constructor narrows it to the first-bind bit. Every later read
     * and write holds the lock on this.
     */
    public long dirtyFlags = -1L;

    public AudioPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sViewsWithIds));
    }

    private AudioPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional and must follow the superclass constructor's parameter order, so
        // two views of the same type can be swapped without a compile error. The 2 is the number
        // of local fields, ids 0 and 1 in onFieldChange().
        super(bindingComponent, root, 2
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[20]
                , (AppCompatImageView) bindings[22]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[21]
                , (AppCompatTextView) bindings[12]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[9]
                , (FrameLayout) bindings[7]
                , (ConstraintLayout) bindings[3]
                , (LottieAnimationView) bindings[18]
                , (LottieAnimationView) bindings[5]
                , (ProgressBar) bindings[19]
                , (Slider) bindings[13]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[1]
                , (View) bindings[17]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailText.setTag(null);
        this.nameText.setTag(null);
        // Stores this binding on the root view under that tag key.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the first-bind bit, 0x8. Since 0x8 & 0xd and 0x8 & 0xe are both nonzero, the
            // first executeBindings() fills both texts.
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    /**
     * True while any change is still waiting for executeBindings(). The flags are read under the
     * same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0 is pathData and 1 is nameData, matching the ids handed to
     * updateLiveDataRegistration in executeBindings(). Any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 sets the bit. Any other id leaves the flags alone and returns false.
     */
    private boolean onChangeViewModel(androidx.lifecycle.MutableLiveData ViewModelObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the pending bits under one lock. A change that arrives while the views are
     * updated then sets a fresh bit for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelPathData = null;
        LiveData viewModelName = null;
        LiveData viewModel = null;
        String viewModelNameData = null;
        PlayerViewModel playerViewModel = this.viewModel;
        // 0xd is 0x1|0x4|0x8 and 0xe is 0x2|0x4|0x8. A pathData change alone (0x1) refreshes only
        // detailText, while a new view model (0x4) or the first bind (0x8) refreshes both.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (playerViewModel != null) {
                    // read viewModel.pathData
                    viewModel = playerViewModel.pathData;
                }
                updateLiveDataRegistration(0, viewModel);

                if (viewModel != null) {
                    // The held value must be a String or this cast throws. With no view model the
                    // text receives null.
                    viewModelPathData = (String) viewModel.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (playerViewModel != null) {
                    // read viewModel.nameData
                    viewModelName = playerViewModel.nameData;
                }
                updateLiveDataRegistration(1, viewModelName);

                if (viewModelName != null) {
                    viewModelNameData = (String) viewModelName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelPathData);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelNameData);
        }
    }

    /**
     * The field is assigned before the 0x4 bit is set, so the next executeBindings() reads the new
     * model. A null model is accepted and leads to null texts.
     */
    @Override
    public void setViewModel(PlayerViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
