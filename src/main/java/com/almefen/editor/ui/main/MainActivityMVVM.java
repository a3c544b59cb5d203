/*
 * Runs the app's two-page main screen: a ViewPager2 with a RecorderFragment at index 0 and a
 * MyListFragment at index 1, tied to a tab bar, plus a menu panel that fades in and out over an
 * overlay view. initData builds the pages, wires the menu buttons and only then passes the
 * launching intent to handleIntent; later intents arrive through onNewIntent. handleIntent,
 * handleAction and goToFirstPage reach the recorder by position to start a recording or open its
 * save dialog. The page callback and the search button read the list fragment's adapter, the
 * search result comes back through onActivityResult, and permission results for request 821 are
 * passed on to the shared PermissionHelper's callbacks.
 */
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
import app.ui.main.MainViewModel;
import app.ui.main.TabTitleStrategy;
import app.ui.main.MenuFadeOutListener;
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

/**
 * The constructor hands MainViewModel.class to BaseActivity; the binding field that every method
 * here uses is inherited, and most callbacks check it for null before touching it.
 */
public class MainActivityMVVM extends BaseActivity<MainBinding, MainViewModel> {
    public MainActivityMVVM() {
        super(MainViewModel.class);
    }

    /**
     * Registered in onAdapterReady, this callback decides on each page change whether the search
     * icon shows. Example: swiping to page 1 with three files gives isEmpty false, so the icon
     * turns VISIBLE with a fade-in; with zero files, or a null adapter or voices list, it turns
     * INVISIBLE.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override public void onPageSelected(int position) {
            // Page 0 hides search at once; the lookup below then returns early for it, because
            // index 0 holds a RecorderFragment and not a MyListFragment.
            if (position == 0) {
                setButtonVisibility(View.INVISIBLE);
            }

            // Without a binding or adapter the icon keeps whatever visibility it had, apart from
            // the page 0 case above.
            if (binding == null || binding.viewPager == null) return;
            RecyclerView.Adapter adapter = binding.viewPager.getAdapter();
            if (adapter == null) return;
            // The position indexes the adapter's fragment list directly, so that list must keep
            // the tab order: RecorderFragment at 0, MyListFragment at 1.
            Fragment fragment = ((FragmentAdapter) adapter).fragments == null ? null : ((FragmentAdapter) adapter).fragments.get(position);
            if (!(fragment instanceof MyListFragment)) return;
            VoiceListAdapter myList = ((MyListFragment) fragment).adapter;
            // The search button is only shown while the file list has entries
            boolean isEmpty = !(myList != null && myList.voices != null && !myList.voices.isEmpty());
            // The visibility is applied to the fragment's host activity. If the fragment is
            // detached, getActivity gives null, the instanceof test fails and nothing changes.
            MainActivityMVVM targetActivity;
            if (isEmpty) {
                if (!(((MyListFragment) fragment).getActivity() instanceof MainActivityMVVM))
                    return;
                targetActivity = (MainActivityMVVM) ((MyListFragment) fragment).getActivity();
            } else {
                if (!(((MyListFragment) fragment).getActivity() instanceof MainActivityMVVM))
                    return;
                targetActivity = (MainActivityMVVM) ((MyListFragment) fragment).getActivity();
            }
            targetActivity.setButtonVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        }
    };

    // Hides the overlay and fades the menu panel out
    public static void hideMenu(MainActivityMVVM mvvm, MainBinding binding) {
        // The overlay goes away at once, but optionView's visibility is not touched here, so the
        // panel stays VISIBLE at alpha 0 until MenuFadeOutListener runs when the 250 ms animation
        // stops.
        binding.allView.setVisibility(View.GONE);
        AnimationBuilder animator = ViewAnimator.animate(binding.optionView);
        // Five evenly spaced alpha keyframes from 1 down to 0, the reverse of the fade-in started
        // by the menu button.
        animator.property("alpha", 1.0F, 0.75F, 0.5F, 0.25F, 0.0F);
        animator.viewAnimator.duration = 250L;
        animator.viewAnimator.stopListener = new MenuFadeOutListener(mvvm, binding);
        animator.start();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override public void initViews() {
        // The playback counter is reset to 0 each time the views are set up; onDestroy reads it
        // back under the same key.
        SettingsStore.getInstance().prefs.edit().putInt("countPlayerAudio", 0).apply();
        // Launch counter: a stored 0 marks the user as new, then the count is written back one
        // higher, so a third launch reads 2 and stores 3.
        int openCount = SettingsStore.getInstance().prefs.getInt("count_open_app", 0);
        if (openCount == 0) {
            SettingsStore.getInstance().prefs.edit().putBoolean("new_user", true).apply();
        }
        // Stores the current time in milliseconds under the key exactly as written; other code
        // must use the same string, spaces and comma included, to read it.
        SettingsStore.getInstance().prefs.edit().putLong(", limit ", System.currentTimeMillis()).apply();
        SettingsStore.getInstance().prefs.edit().putInt("count_open_app", openCount + 1).apply();

        // One PermissionHelper is bound to this activity and reused; onDestroy clears it so a
        // later instance of this activity builds a fresh one instead of keeping the old activity.
        if (PermissionHelper.instance == null) PermissionHelper.instance = new PermissionHelper(this);
    }

    @Override public void initData() {
        binding.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                ViewPager2 viewPager = binding.viewPager;
                FragmentAdapter adapter = ((FragmentAdapter) viewPager.getAdapter());
                if (adapter == null) return;
                // Index 1 is the MyListFragment from the list built in initData. The whole file
                // list travels as JSON under "data", and request code 444 is started from the
                // fragment's host activity.
                Fragment fragment = adapter.fragments == null ? null : adapter.fragments.get(1);
                if (!(fragment instanceof MyListFragment)) return;
                VoiceListAdapter myList = ((MyListFragment) fragment).adapter;
                // Any null along the chain stops the launch silently. An empty list still goes
                // through and is sent as an empty JSON array.
                if (myList == null) return;
                List<FileVoice> files = myList.voices;
                if (files == null) return;

                Activity activity = ((MyListFragment) fragment).getActivity();
                if (activity == null) return;
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("data", new Gson().toJson(files));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Because the host activity is this one, the result comes back to onActivityResult
                // below with request code 444.
                activity.startActivityForResult(intent, 444);
            }
        });

        // The menu icon toggles the panel. When it is closed, overlay and panel are shown and the
        // panel slides in while its alpha rises from 0 to 1 over 250 ms.
        binding.menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                // Both views are checked because after hideMenu the overlay is GONE while the
                // panel may still be VISIBLE, and that state must count as open.
                if (binding.allView.getVisibility() == View.VISIBLE || binding.optionView.getVisibility() == View.VISIBLE) {
                    binding.allView.setVisibility(View.GONE);
                    hideMenu(MainActivityMVVM.this, binding);
                    return;
                }

                binding.allView.setVisibility(View.VISIBLE);
                binding.optionView.setVisibility(View.VISIBLE);

                AnimationBuilder animator = ViewAnimator.animate(binding.optionView);
                animator.slideRight();
                animator.property("alpha", 0.0F, 0.25F, 0.5F, 0.75F, 1.0F);
                animator.viewAnimator.duration = 250L;
                animator.start();
            }
        });

        // Tapping the overlay closes the menu through the same fade-out.
        binding.allView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                hideMenu(MainActivityMVVM.this, binding);
            }
        });

        // Each menu entry closes the menu first and then opens its screen from this activity.
        binding.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                hideMenu(MainActivityMVVM.this, binding);
                Context context = MainActivityMVVM.this;
                context.startActivity(new Intent(context, SettingActivity.class));
            }
        });

        // The agreement and privacy entries open WebActivity with a fixed title and page address.
        binding.agreementButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                hideMenu(MainActivityMVVM.this, binding);
                Context context = MainActivityMVVM.this;
                context.startActivity(WebActivity.createIntent(context, "用户协议", "http://app.example/html/terms_of_service.html"));
            }
        });

        binding.privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                hideMenu(MainActivityMVVM.this, binding);
                Context context = MainActivityMVVM.this;
                context.startActivity(WebActivity.createIntent(context, "隐私政策", "http://app.example/html/privacy_policy.html"));
            }
        });

        // Shares a plain-text message with a store link to this package, built from
        // getPackageName, through a system chooser.
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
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
                // EXTRA_REPLACEMENT_EXTRAS maps a package name to a Bundle whose extras replace
                // the target intent's extras when that package is picked in the chooser.
                Bundle replacementExtras = new Bundle();
                replacementExtras.putBundle("com.facebook.katana", facebookExtras);
                chooser.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacementExtras);
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
                // Unlike the settings and web entries, the menu here closes after the chooser has
                // been started.
                hideMenu(MainActivityMVVM.this, binding);
            }
        });

        // Opens a mail chooser for support with a prefilled subject and no body.
        binding.feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                // Subject format: "[" + app name + "][" + Build.MODEL + "]" followed by a fixed
                // suffix, so each message names the device model.
                String subject = "[" + getString(R.string.app_name_full) + "][" + Build.MODEL + "] 反馈与支持";
                Activity activity = MainActivityMVVM.this;
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("plain/text");
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail
                // addresses.
                intent.setData(Uri.parse("mailto:support@app.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                activity.startActivity(Intent.createChooser(intent, "Support"));
                hideMenu(MainActivityMVVM.this, binding);
            }
        });

        // Finishes only this activity.
        binding.exitText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ClickDebouncer(v);
                finish();
            }
        });

        // Invoked once, directly below, after the fragment list is set. It attaches the adapter,
        // tabs and page callback, hides search and only then handles the launch intent, because
        // handleAction looks up the recorder through the adapter that has just been attached.
        Function1<FragmentAdapter, Unit> onAdapterReady = new Function1<FragmentAdapter, Unit>() {
            @Override public Unit invoke(FragmentAdapter adapter) {
                if (binding == null) return Unit.INSTANCE;
                binding.viewPager.setAdapter(adapter);
                // The limit equals the page count, 2 here. All pages stay created, so the list adapter
                // and RecorderFragment can be reached even when their page is off screen.
                binding.viewPager.setOffscreenPageLimit(adapter.getItemCount());

                TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabTitleStrategy(this, adapter));
                tabLayoutMediator.attach();
                binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
                // Search starts hidden because page 0 is current when the pager is first attached.
                setButtonVisibility(View.INVISIBLE);

                // The launch intent is routed here, after setup; intents that arrive later take
                // the onNewIntent path.
                handleIntent(getIntent());
                return Unit.INSTANCE;
            }
        };
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this);
        // This order is fixed: RecorderFragment at 0 and MyListFragment at 1. Indexes 0 and 1 are
        // hard-coded in the page callback, search, handleAction and navigation.
        fragmentAdapter.fragments = Arrays.asList(new Fragment[]{new RecorderFragment(), new MyListFragment()});
        // The adapter is told about the new list before it is attached to the pager.
        fragmentAdapter.notifyDataSetChanged();
        onAdapterReady.invoke(fragmentAdapter);

        // Tied to this activity's lifecycle, any non-null value moves the pager to the list page
        // with a smooth scroll, and null is ignored. onDestroy relies on that when it resets the
        // value to null.
        VoiceChangeLiveData.instance.observe(MainActivityMVVM.this, new Observer<Object>() {
            @Override public void onChanged(Object change) {
                if (change != null) {
                    // 切换到列表页
                    if (binding == null) return;
                    binding.viewPager.setCurrentItem(1, true);
                }
            }
        });

        // Opens the privacy settings screen and closes the menu.
        binding.adPrivacyButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(MainActivityMVVM.this, PrivacySettingActivity.class));
                hideMenu(MainActivityMVVM.this, binding);
            }
        });
    }

    /**
     * INVISIBLE, not GONE, is used to hide the icon, so it keeps its space in the toolbar layout.
     * Only VISIBLE also plays a 350 ms fade-in, so a page change to a non-empty list animates the
     * icon each time.
     */
    public void setButtonVisibility(int visibility) {
        ImageView searchButton = binding == null ? null : binding.searchIcon;
        if (searchButton != null)
            searchButton.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            AnimationBuilder animator = ViewAnimator.animate(binding != null ? binding.searchIcon : null);
            animator.fadeIn();
            animator.viewAnimator.duration = 350L;
            animator.start();
        }
    }

    @Override public void onBackPressed() {
        // Back from page 1 returns to page 0 without starting a recording; only on page 0 does
        // back fall through to the default behaviour.
        if (binding.viewPager.getCurrentItem() != 0) {
            goToFirstPage(false);
            return;
        }

        super.onBackPressed();
    }

    @Override public void onResume() {
        // Read on every resume, so a change to the keep-screen-on setting made elsewhere takes
        // effect when the user returns here.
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

        // Clears the shared helper so it no longer holds this destroyed activity.
        PermissionHelper.instance = null;
        // LiveData hands its last value to each new observer, so it is reset to null before
        // observers are removed; otherwise the next instance of this activity would jump to page 1
        // on start.
        VoiceChangeLiveData.instance.setValue(null);
        VoiceChangeLiveData.instance.removeObservers(this);
        getApplication();
        super.onDestroy();
    }

    /**
     * An intent delivered to the running activity takes the same path as the launch intent, with
     * the adapter already in place.
     */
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
        // Both branches can apply to one result: the recorder page is opened and a recording
        // requested first, and then the list is replaced.
        if (requestCode == 444 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("create_file", false)) {
            goToFirstPage(true);
        }
        FragmentAdapter pages = (FragmentAdapter) binding.viewPager.getAdapter();
        String voices = data == null ? null : data.getStringExtra("data");
        // The JSON in "data" is parsed back into a list of FileVoice through the type token and
        // set on the list fragment's view model, which refreshes that page.
        if (requestCode == 444 && resultCode == RESULT_OK && voices != null && pages != null && pages.fragments.get(1) instanceof MyListFragment) {
            ((MyListFragment) pages.fragments.get(1)).viewModel.files.setValue(new Gson().fromJson(voices, new FileVoiceListTypeToken().getType()));
        }
    }

    /**
     * Only request 821 with a live helper is handled, and an empty permissions array ends it
     * without any callback.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper helper = PermissionHelper.instance;
        if (helper == null || requestCode != 821) return;
        if (permissions.length == 0) return;
        // The flag holds the result of the last name checked, and the loop stops at the first
        // false; null or empty names are skipped. Example: [A granted, B not granted] gives true,
        // then false, then stops.
        boolean allPermissionsGranted = true;
        for (String permission : permissions) {
            if (permission != null && permission.length() != 0) {
                allPermissionsGranted = helper.hasPermission(permission);
            }
            if (!allPermissionsGranted) break;
        }

        // Granted needs both the first grant result and the helper's own check; each registered
        // callback then gets onGranted with its own copy of the names.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && allPermissionsGranted) {
            for (PermissionHelper.PermissionCallback callback : helper.callbacks) callback.onGranted(Arrays.copyOf(permissions, permissions.length));
            return;
        }

        // Rationale holds only if every name needs one; a missing activity or a null name counts
        // as false and ends the loop.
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
        // shouldShowRequestPermissionRationale returns false once the user has chosen not to be
        // asked again, so that case ends in onDenied instead of onRationale.
        if (showRationale) {
            while (iterator.hasNext()) iterator.next().onRationale(Arrays.copyOf(permissions, permissions.length));
        } else {
            while (iterator.hasNext()) iterator.next().onDenied(Arrays.copyOf(permissions, permissions.length));
        }
    }


    // action methods
    public final void handleIntent(Intent intent) {
        // Called with the launch intent from onAdapterReady and with later intents from
        // onNewIntent; a null intent or action does nothing.
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        // Only action_save and action_recording_start are acted on, and any other action is
        // dropped. Both switch to page 0 first, because their target is the RecorderFragment there.
        if (!TextUtils.equals(action, "action_save")) {
            if (!TextUtils.equals(action, "action_recording_start")) return;
            if (binding == null || binding.viewPager == null) return;
            if (binding.viewPager.getCurrentItem() != 0) {
                binding.viewPager.setCurrentItem(0);
            }
            handleAction(action, binding.viewPager);
            return;
        }
        if (binding == null || binding.viewPager == null) return;
        if (binding.viewPager.getCurrentItem() != 0) {
            binding.viewPager.setCurrentItem(0);
        }
        handleAction(action, binding.viewPager);
    }

    public final void handleAction(String action, ViewPager2 viewPager) {
        // No adapter yet, as when this runs before onAdapterReady, means neither action runs.
        RecyclerView.Adapter adapter = viewPager.getAdapter();
        if (adapter == null) return;
        // Index 0 must hold a RecorderFragment; anything else makes both actions a no-op.
        Fragment fragment = ((FragmentAdapter) adapter).fragments == null ? null : ((FragmentAdapter) adapter).fragments.get(0);
        if (!(fragment instanceof RecorderFragment)) return;

        // action_save opens the recorder's save dialog; action_recording_start asks the recorder
        // for the record permission.
        if (!TextUtils.equals(action, "action_save")) {
            if (!TextUtils.equals(action, "action_recording_start")) return;
            // A running RecordService blocks a second start request, whether it comes from an
            // intent or from goToFirstPage(true).
            if (SharedHelpers.isServiceRunning(this, RecordService.class)) return;
            ((RecorderFragment) fragment).requestRecordPermission(null);
        } else {
            ((RecorderFragment) fragment).setupSaveDialog();
        }
    }

    // navigation methods
    public void switchToSecondPage() {
        // Moves to the list page with a smooth scroll, as the VoiceChangeLiveData observer does.
        if (binding == null || binding.viewPager == null) return;
        binding.viewPager.setCurrentItem(1, true);
    }

    /**
     * When startRecording is true, a recording is also started after switching to page 0, through
     * the same path as action_recording_start.
     */
    public void goToFirstPage(boolean startRecording) {
        // Returns to the recorder page; setCurrentItem is skipped when page 0 is already showing.
        if (binding == null) return;
        if (binding.viewPager.getCurrentItem() != 0) {
            binding.viewPager.setCurrentItem(0);
        }
        if (!startRecording) return;
        // Reuses handleAction, so the service check and the recorder lookup at index 0 apply here
        // too.
        handleAction("action_recording_start", binding.viewPager);
    }
}
