/*
 * Holds typed handles to the main layout's views on top of ViewDataBinding: a tab strip, a pager,
 * two icons, a set of button rows, an exit text and several cards. The subclass maps the layout
 * and passes twenty views positionally. The constructor registers the binding with the base class
 * and keeps fourteen of those views in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class MainBinding extends ViewDataBinding {
  public final LinearLayoutCompat adPrivacyButton;
  public final LinearLayoutCompat agreementButton;
  public final AppCompatTextView exitText;
  public final LinearLayoutCompat feedbackButton;
  public final LinearLayoutCompat privacyButton;
  public final LinearLayoutCompat settingButton;
  public final LinearLayoutCompat shareButton;
  /**
   * The root ConstraintLayout is a field of this base type, so MainBindingImpl reads the root
   * through this field rather than its own.
   */
  public final ConstraintLayout rootLayout;
  public final AppCompatImageView menuIcon;
  public final AppCompatImageView searchIcon;
  public final TabLayout tabLayout;
  /**
   * allView and optionView are CardView, and so are cardAds, cardAllAds and viewTop in the
   * parameter list. A mix-up among these five positions still compiles and only shows as the wrong
   * card at runtime.
   */
  public final CardView allView;
  public final CardView optionView;
  public final ViewPager2 viewPager;
  public MainBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatTextView appCompatTextView, LinearLayoutCompat adPrivacyButton,
      LinearLayoutCompat agreementButton, AppCompatTextView exitText,
      LinearLayoutCompat feedbackButton, LinearLayoutCompat privacyButton,
      LinearLayoutCompat settingButton, LinearLayoutCompat shareButton, CardView cardAds,
      CardView cardAllAds, ConstraintLayout rootLayout, AppCompatImageView menuIcon,
      AppCompatImageView searchIcon, LinearLayoutCompat llLayoutAds, LinearLayout llTitle,
      TabLayout tabLayout, CardView allView, CardView optionView, ViewPager2 viewPager,
      CardView viewTop) {
    // appCompatTextView, cardAds, cardAllAds, llLayoutAds, llTitle and viewTop get no field. They
    // still fix the position of every later argument.
    super(bindingComponent, root, localFieldCount);
    this.adPrivacyButton = adPrivacyButton;
    this.agreementButton = agreementButton;
    this.exitText = exitText;
    this.feedbackButton = feedbackButton;
    this.privacyButton = privacyButton;
    this.settingButton = settingButton;
    this.shareButton = shareButton;
    this.rootLayout = rootLayout;
    this.menuIcon = menuIcon;
    this.searchIcon = searchIcon;
    this.tabLayout = tabLayout;
    this.allView = allView;
    this.optionView = optionView;
    this.viewPager = viewPager;
  }

}
