package com.almefen.editor.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import b.v.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import app.prefs.SettingsStore;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.musjoy.voice.changer.R;
import app.ui.binding.MainBinding;
import com.almefen.editor.MyApp;
import com.almefen.editor.PrivacySettingActivity;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.service.RecordService;
import com.almefen.editor.ui.search.SearchActivity;
import com.almefen.editor.ui.setting.SettingActivity;
import app.ui.base.BaseActivity;
import app.voicechange.VoiceChangeLiveData;
import app.ui.main.MainActivityComponent;
import app.ui.main.MainActivityPresenterBinder;
import app.ui.main.MainActivityRepositoryBinder;
import app.player.adapter.FragmentAdapter;
import app.ui.main.mylist.MyListFragment;
import app.search.FileVoiceListTypeToken;
import app.voice.list.menu.VoiceListAdapter;
import app.player.marker.RecorderFragment;
import app.common.ClickDebouncer;
import app.common.PermissionHelper;

import io.candy.api.web.WebActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MainActivityMVVM extends BaseActivity<MainBinding, MainActivityComponent> {
    public MainActivityMVVM() {
        super(MainActivityComponent.class);
    }

    /**
     * Keeps the search button in step with the shown page. Page 0 always hides it. The file list
     * page shows it only while its adapter holds at least one file. The callback is registered
     * once, in onAdapterReady.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override public void onPageSelected(int position) {
            if (position == 0) {
                setButtonVisibility(View.INVISIBLE);
            }

            MainBinding pageBinding = (MainBinding) getPageBinding(MainActivityMVVM.this);
            if (pageBinding == null || pageBinding.viewPager == null) return;
            RecyclerView.Adapter adapter = pageBinding.viewPager.getAdapter();
            if (adapter == null) return;
            // The position indexes the adapter's fragment list directly, so that list must keep
            // the tab order: RecordFragment at 0, FileListFragment at 1.
            Fragment f = ((FragmentAdapter) adapter).fragments == null ? null : ((FragmentAdapter) adapter).fragments.get(position);
            if (!(f instanceof MyListFragment)) return;
            VoiceListAdapter myList = ((MyListFragment) f).adapter;
            // The search button is only shown while the file list has entries
            boolean isEmpty = !(myList != null && myList.voices != null && !myList.voices.isEmpty());
            // Both branches resolve the same host activity. If the fragment has no
            // MainActivityMVVM host, the button keeps its current visibility.
            MainActivityMVVM targetActivity;
            if (isEmpty) {
                if (!(((MyListFragment) f).getActivity() instanceof MainActivityMVVM))
                    return;
                targetActivity = (MainActivityMVVM) ((MyListFragment) f).getActivity();
            } else {
                if (!(((MyListFragment) f).getActivity() instanceof MainActivityMVVM))
                    return;
                targetActivity = (MainActivityMVVM) ((MyListFragment) f).getActivity();
            }
            targetActivity.setButtonVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        }
    };

    /**
     * Every getXBinding accessor below returns the same binding field; only the call sites differ.
     */
    public static ViewDataBinding getPageBinding(MainActivityMVVM mvvm) {
        return mvvm.binding;
    }

    public static ViewDataBinding getSearchBinding(MainActivityMVVM mvvm) {
        return mvvm.binding;
    }

    public static ViewDataBinding getSettingsBinding(MainActivityMVVM mvvm) {
        return mvvm.binding;
    }

    public static ViewDataBinding getTermsBinding(MainActivityMVVM mvvm) {
        return mvvm.binding;
    }

    public static ViewDataBinding getPrivacyBinding(MainActivityMVVM mvvm) {
        return mvvm.binding;
    }

    public static ViewDataBinding getShareBinding(MainActivityMVVM mvvm) {
        return mvvm.binding;
    }

    public static ViewDataBinding getFeedbackBinding(MainActivityMVVM mvvm) {
        return mvvm.binding;
    }

    public static ViewDataBinding getAdapterBinding(MainActivityMVVM mvvm) {
        return mvvm.binding;
    }

    public static ViewDataBinding getResumeBinding(MainActivityMVVM mvvm) {
        return mvvm.binding;
    }

    public static ViewDataBinding getPrivacySettingBinding(MainActivityMVVM mvvm) {
        return mvvm.binding;
    }

    public static ViewDataBinding getMenuToggleBinding(MainActivityMVVM mvvm) {
        return mvvm.binding;
    }

    public static ViewDataBinding getMenuBinding(MainActivityMVVM mvvm) {
        return mvvm.binding;
    }

    // Hides the overlay and fades the menu panel out
    public static void hideMenu(MainActivityMVVM mvvm, MainBinding binding) {
        // The overlay goes at once, so it stops taking taps while the panel's alpha steps from 1
        // down to 0 in quarters.
        binding.allView.setVisibility(View.GONE);
        AnimationBuilder animator = ViewAnimator.animate(binding.optionView);
        animator.property("alpha", 1.0F, 0.75F, 0.5F, 0.25F, 0.0F);
        animator.viewAnimator.duration = 250L;
        animator.viewAnimator.stopListener = new MainActivityRepositoryBinder(mvvm, binding);
        animator.start();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override public void initViews() {
        // The player counter restarts at 0 for each activity instance; onDestroy reads it back.
        SettingsStore.getInstance().prefs.edit().putInt("countPlayerAudio", 0).apply();
        // count_open_app is 0 only before the first increment below, so new_user is set only on
        // the very first launch and is never cleared here.
        int openCount = SettingsStore.getInstance().prefs.getInt("count_open_app", 0);
        if (openCount == 0) {
            SettingsStore.getInstance().prefs.edit().putBoolean("new_user", true).apply();
        }
        SettingsStore.getInstance().prefs.edit().putLong(", limit ", System.currentTimeMillis()).apply();
        SettingsStore.getInstance().prefs.edit().putInt("count_open_app", openCount + 1).apply();

        // One helper is bound to this activity and reused until onDestroy nulls it. While it is
        // null, permission results are ignored.
        if (PermissionHelper.instance == null) PermissionHelper.instance = new PermissionHelper(this);
    }

    @Override public void initData() {
        ((MainBinding) binding).searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                ViewPager2 vp2 = ((MainBinding) getSearchBinding(MainActivityMVVM.this)).viewPager;
                FragmentAdapter adapter = ((FragmentAdapter) vp2.getAdapter());
                if (adapter == null) return;
                // Index 1 is the FileListFragment from the list built in initData. The whole file
                // list travels as JSON under "data", and request code 444 is started from the
                // fragment's host activity.
                Fragment f = adapter.fragments == null ? null : adapter.fragments.get(1);
                if (!(f instanceof MyListFragment)) return;
                VoiceListAdapter myList = ((MyListFragment) f).adapter;
                if (myList == null) return;
                List<FileVoice> files = myList.voices;
                if (files == null) return;

                Activity activity = ((MyListFragment) f).getActivity();
                if (activity == null) return;
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("data", new Gson().toJson(files));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivityForResult(intent, 444);
            }
        });

        ((MainBinding) binding).menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                // The menu counts as open if either the overlay or the panel is visible, so a tap
                // during a half-finished fade closes it rather than opening a second one.
                if (((MainBinding) getMenuToggleBinding(MainActivityMVVM.this)).allView.getVisibility() == View.VISIBLE || ((MainBinding) binding).optionView.getVisibility() == View.VISIBLE) {
                    ((MainBinding) binding).allView.setVisibility(View.GONE);
                    hideMenu(MainActivityMVVM.this, binding);
                    return;
                }

                MainBinding menuBinding = (MainBinding) binding;
                menuBinding.allView.setVisibility(View.VISIBLE);
                menuBinding.optionView.setVisibility(View.VISIBLE);

                AnimationBuilder animator = ViewAnimator.animate(menuBinding.optionView);
                animator.slideRight();
                // The fade-in mirrors hideMenu, with alpha going 0, 0.25, 0.5, 0.75, 1.
                animator.property("alpha", 0.0F, 0.25F, 0.5F, 0.75F, 1.0F);
                animator.viewAnimator.duration = 250L;
                animator.start();
            }
        });

        ((MainBinding) binding).allView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                hideMenu(MainActivityMVVM.this, (MainBinding) getMenuBinding(MainActivityMVVM.this));
            }
        });

        ((MainBinding) binding).settingButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                hideMenu(MainActivityMVVM.this, (MainBinding) getSettingsBinding(MainActivityMVVM.this));
                Context context = MainActivityMVVM.this;
                context.startActivity(new Intent(context, SettingActivity.class));
            }
        });

        ((MainBinding) binding).agreementButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                hideMenu(MainActivityMVVM.this, (MainBinding) getTermsBinding(MainActivityMVVM.this));
                Context context = MainActivityMVVM.this;
                context.startActivity(WebActivity.createIntent(context, "用户协议", "http://app.example/html/terms_of_service.html"));
            }
        });

        ((MainBinding) binding).privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                hideMenu(MainActivityMVVM.this, (MainBinding) getPrivacyBinding(MainActivityMVVM.this));
                Context context = MainActivityMVVM.this;
                context.startActivity(WebActivity.createIntent(context, "隐私政策", "http://app.example/html/privacy_policy.html"));
            }
        });

        ((MainBinding) binding).shareButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                Context context = MainActivityMVVM.this;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                Intent chooser = Intent.createChooser(shareIntent, MyApp.instance.getResources().getString(R.string.tv_share_app));
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        context.getString(R.string.tv_content_share_app)
                        + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
                // Facebook gets only the store link as shared text
                Bundle facebookExtras = new Bundle();
                facebookExtras.putString(Intent.EXTRA_TEXT,
                        Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", context.getPackageName()));
                Bundle replacementExtras = new Bundle();
                replacementExtras.putBundle("com.facebook.katana", facebookExtras);
                chooser.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacementExtras);
                // The chooser is started with NEW_TASK, so it does not depend on the calling
                // context being an activity.
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
                hideMenu(MainActivityMVVM.this, (MainBinding) getShareBinding(MainActivityMVVM.this));
            }
        });

        ((MainBinding) binding).feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                // The subject reads "[<full app name>][<device model>]" followed by the fixed
                // feedback text.
                String subject = "[" + getString(R.string.app_name_full) + "][" + Build.MODEL + "] 反馈与支持";
                Activity activity = MainActivityMVVM.this;
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("plain/text");
                intent.setData(Uri.parse("mailto:support@app.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                activity.startActivity(Intent.createChooser(intent, "Support"));
                hideMenu(MainActivityMVVM.this, (MainBinding) getFeedbackBinding(MainActivityMVVM.this));
            }
        });

        ((MainBinding) binding).exitText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                // This closes only this activity and leaves the process running.
                finish();
            }
        });

        Function1<FragmentAdapter, Unit> onAdapterReady = new Function1<FragmentAdapter, Unit>() {
            @Override public Unit invoke(FragmentAdapter adapter) {
                MainBinding pageBinding = (MainBinding) getAdapterBinding(MainActivityMVVM.this);
                if (pageBinding == null) return Unit.INSTANCE;
                pageBinding.viewPager.setAdapter(adapter);
                // The limit equals the page count, 2 here. All pages stay created, so fileAdapter
                // and RecordFragment can be reached even when their page is off screen.
                pageBinding.viewPager.setOffscreenPageLimit(adapter.getItemCount());

                TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(pageBinding.tabLayout, pageBinding.viewPager, new MainActivityPresenterBinder(this, adapter));
                tabLayoutMediator.attach();
                pageBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
                // The view pager starts on page 0, so the button starts hidden. handleIntent must
                // come after setAdapter, because handleAction returns early without an adapter.
                setButtonVisibility(View.INVISIBLE);

                handleIntent(getIntent());
                return Unit.INSTANCE;
            }
        };
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this);
        // This order is fixed: RecordFragment at 0 and FileListFragment at 1. Indexes 0 and 1 are
        // hard-coded in the page callback, search, handleAction and navigation.
        fragmentAdapter.fragments = Arrays.asList(new Fragment[]{new RecorderFragment(), new MyListFragment()});
        fragmentAdapter.notifyDataSetChanged();
        onAdapterReady.invoke(fragmentAdapter);

        // Any non-null value jumps to the file list. onDestroy resets the value to null so the
        // next observer, which LiveData hands the latest value, does not jump on start.
        VoiceChangeLiveData.instance.observe(MainActivityMVVM.this, new Observer<Object>() {
            @Override public void onChanged(Object change) {
                if (change != null) {
                    // 切换到列表页
                    MainBinding pageBinding = (MainBinding) getResumeBinding(MainActivityMVVM.this);
                    if (pageBinding == null) return;
                    pageBinding.viewPager.setCurrentItem(1, true);
                }
            }
        });

        ((MainBinding) binding).adPrivacyButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(MainActivityMVVM.this, PrivacySettingActivity.class));
                hideMenu(MainActivityMVVM.this, (MainBinding) getPrivacySettingBinding(MainActivityMVVM.this));
            }
        });
    }

    public void setButtonVisibility(int visibility) {
        MainBinding pageBinding = this.binding;
        ImageView searchButton = pageBinding == null ? null : pageBinding.searchIcon;
        if (searchButton != null)
            searchButton.setVisibility(visibility);
        // Only showing is animated; hiding takes effect at once.
        if (visibility == View.VISIBLE) {
            AnimationBuilder animator = ViewAnimator.animate(pageBinding != null ? pageBinding.searchIcon : null);
            animator.fadeIn();
            animator.viewAnimator.duration = 350L;
            animator.start();
        }
    }

    @Override public void onBackPressed() {
        MainBinding binding = (MainBinding) this.binding;
        // Back from page 1 returns to page 0 without starting a recording, because false is
        // passed. Only page 0 lets back close the activity.
        if (binding.viewPager.getCurrentItem() != 0) {
            goToFirstPage(false);
            return;
        }

        super.onBackPressed();
    }

    @Override public void onResume() {
        // This is checked on every resume, so a change made in settings takes effect on return.
        if (SettingsStore.getInstance().prefs.getBoolean("screenBrightness", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        super.onResume();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onDestroy() {
        int countPlayerAudio = SettingsStore.getInstance().prefs.getInt("countPlayerAudio", 0);
        Bundle playerData = new Bundle();
        playerData.putString("countPlayer", String.valueOf(countPlayerAudio));

        PermissionHelper.instance = null;
        VoiceChangeLiveData.instance.setValue(null);
        VoiceChangeLiveData.instance.removeObservers(this);
        getApplication();
        super.onDestroy();
    }

    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * The search (request 444) returns "create_file" true when its "create" was tapped: a recording
     * starts on page 0, as the empty list's "create" does. Its list ("data"), with the renames,
     * tags and deletes made there, replaces the one on page 1.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 444 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("create_file", false)) {
            goToFirstPage(true);
        }
        FragmentAdapter pages = (FragmentAdapter) ((MainBinding) binding).viewPager.getAdapter();
        String voices = data == null ? null : data.getStringExtra("data");
        if (requestCode == 444 && resultCode == RESULT_OK && voices != null && pages != null && pages.fragments.get(1) instanceof MyListFragment) {
            ((MyListFragment) pages.fragments.get(1)).viewModel.files.setValue(new Gson().fromJson(voices, new FileVoiceListTypeToken(SearchActivity.typeHolder).getType()));
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper helper = PermissionHelper.instance;
        // Only request code 821 is handled, and only while a helper exists. An empty permission
        // array reaches no callback.
        if (helper == null || requestCode != 821) return;
        if (permissions.length == 0) return;
        boolean allPermissionsGranted = true;
        // A null or empty name is skipped and keeps the previous result. The loop stops at the
        // first permission the helper reports as not held.
        for (String permission : permissions) {
            if (permission != null && permission.length() != 0) {
                allPermissionsGranted = helper.hasPermission(permission);
            }
            if (!allPermissionsGranted) break;
        }

        // Success needs both the first grant result and the helper's own check. Each callback gets
        // its own copy of the array, so one callback's changes cannot reach the next.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && allPermissionsGranted) {
            for (PermissionHelper.PermissionCallback callback : helper.callbacks) callback.onGranted(Arrays.copyOf(permissions, permissions.length));
            return;
        }

        // A rationale is shown only if every permission asks for one. A null name or a missing
        // helper activity counts as no, which sends all callbacks to onDenied.
        boolean showRationale = true;
        for (String permission : permissions) {
            Activity activity = helper.activity;
            if (activity != null && permission != null) {
                showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            } else {
                showRationale = false;
            }
            if (!showRationale) break;
        }
        Iterator<PermissionHelper.PermissionCallback> iterator = helper.callbacks.iterator();
        if (showRationale) {
            while (iterator.hasNext()) iterator.next().onRationale(Arrays.copyOf(permissions, permissions.length));
        } else {
            while (iterator.hasNext()) iterator.next().onDenied(Arrays.copyOf(permissions, permissions.length));
        }
    }


    // action methods
    public final void handleIntent(Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        // Only action_save and action_recording_start are acted on, and any other action is
        // dropped. Both switch to page 0 first, because their target is the RecordFragment there.
        if (!TextUtils.equals(action, "action_save")) {
            if (!TextUtils.equals(action, "action_recording_start")) return;
            MainBinding pageBinding = (MainBinding) this.binding;
            if (pageBinding == null || pageBinding.viewPager == null) return;
            if (pageBinding.viewPager.getCurrentItem() != 0) {
                pageBinding.viewPager.setCurrentItem(0);
            }
            handleAction(action, pageBinding.viewPager);
            return;
        }
        MainBinding pageBinding2 = (MainBinding) this.binding;
        if (pageBinding2 == null || pageBinding2.viewPager == null) return;
        if (pageBinding2.viewPager.getCurrentItem() != 0) {
            pageBinding2.viewPager.setCurrentItem(0);
        }
        handleAction(action, pageBinding2.viewPager);
    }

    public final void handleAction(String action2, ViewPager2 mViewPager) {
        RecyclerView.Adapter adapter = mViewPager.getAdapter();
        if (adapter == null) return;
        // Index 0 must hold a RecordFragment; anything else makes both actions a no-op.
        Fragment fragment2 = ((FragmentAdapter) adapter).fragments == null ? null : ((FragmentAdapter) adapter).fragments.get(0);
        if (!(fragment2 instanceof RecorderFragment)) return;

        if (!TextUtils.equals(action2, "action_save")) {
            if (!TextUtils.equals(action2, "action_recording_start")) return;
            if (SharedHelpers.isServiceRunning(this, RecordService.class)) return;
            ((RecorderFragment) fragment2).requestRecordPermission(null);
        } else {
            ((RecorderFragment) fragment2).setupSaveDialog();
        }
    }

    // navigation methods
    public void switchToSecondPage() {
        MainBinding binding = (MainBinding) this.binding;
        if (binding == null || binding.viewPager == null) return;
        // This is a smooth scroll to the file list page, the same move the LiveData observer
        // makes.
        binding.viewPager.setCurrentItem(1, true);
    }

    /**
     * When mBrowseAudio is true, a recording is also started after switching to page 0, through
     * the same path as action_recording_start.
     */
    public void goToFirstPage(boolean mBrowseAudio) {
        MainBinding binding = (MainBinding) this.binding;
        if (binding == null) return;
        if (binding.viewPager.getCurrentItem() != 0) {
            binding.viewPager.setCurrentItem(0);
        }
        if (!mBrowseAudio) return;
        handleAction("action_recording_start", binding.viewPager);
    }
}
