/*
 * Holds typed references to the views of the activity_settings layout: a back image, an ad
 * container, a card, settings rows of type SettingBasic and SettingWithSwitchView, a title and a
 * top view. Both inflate overloads delegate to bind, which is also the entry point for a root
 * inflated elsewhere. bind resolves twenty-four required ids in a fixed order. It leaves at the
 * first null result to throw an exception carrying that id's resource name; otherwise it hands all
 * views to the private constructor. No view here has a second alias field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylerex.czradio.R;
import com.cylerex.skradio.ui.customViews.SettingBasic;
import com.cylerex.skradio.ui.customViews.SettingWithSwitchView;
import com.google.android.material.card.MaterialCardView;

import viewutil.ViewFinder;

/**
 * Fields mirror the constructor parameters one to one and are final, so the set of views is fixed
 * once bind succeeds.
 */
public final class SettingsActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAdLayout;

  @NonNull
  public final MaterialCardView mcvFollowUs;

  @NonNull
  public final SettingBasic sbAdProviders;

  @NonNull
  public final SettingBasic sbAssociate;

  @NonNull
  public final SettingBasic sbAudioFocusSetting;

  /**
   * This field is typed SettingWithSwitchView while most rows are SettingBasic. If the layout
   * changes a row's view class, the field, the constructor parameter and the local in bind have to
   * change together.
   */
  @NonNull
  public final SettingWithSwitchView sbAutoplay;

  @NonNull
  public final SettingBasic sbBetaTesting;

  @NonNull
  public final SettingBasic sbBmc;

  @NonNull
  public final SettingBasic sbBufferSize;

  @NonNull
  public final SettingBasic sbConsent;

  @NonNull
  public final SettingBasic sbDisclaimer;

  @NonNull
  public final SettingBasic sbExport;

  @NonNull
  public final SettingBasic sbFacebook;

  @NonNull
  public final SettingBasic sbImport;

  @NonNull
  public final SettingBasic sbInstagram;

  @NonNull
  public final SettingWithSwitchView sbMediaNotification;

  @NonNull
  public final SettingWithSwitchView sbPersonalizedAds;

  @NonNull
  public final SettingBasic sbPrivacyPolicy;

  @NonNull
  public final SettingWithSwitchView sbQuality;

  @NonNull
  public final SettingBasic sbReportIssue;

  @NonNull
  public final SettingWithSwitchView sbWifiOnly;

  @NonNull
  public final TextView tvAlarmTitle;

  @NonNull
  public final View vTopLayer;

  /**
   * Twenty-five parameters, in the same order as the fields. Many share the SettingBasic type, so
   * a reordered argument in bind would still compile and bind the wrong row.
   */
  private SettingsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAdLayout, @NonNull MaterialCardView mcvFollowUs,
      @NonNull SettingBasic sbAdProviders, @NonNull SettingBasic sbAssociate,
      @NonNull SettingBasic sbAudioFocusSetting, @NonNull SettingWithSwitchView sbAutoplay,
      @NonNull SettingBasic sbBetaTesting, @NonNull SettingBasic sbBmc,
      @NonNull SettingBasic sbBufferSize, @NonNull SettingBasic sbConsent,
      @NonNull SettingBasic sbDisclaimer, @NonNull SettingBasic sbExport,
      @NonNull SettingBasic sbFacebook, @NonNull SettingBasic sbImport,
      @NonNull SettingBasic sbInstagram, @NonNull SettingWithSwitchView sbMediaNotification,
      @NonNull SettingWithSwitchView sbPersonalizedAds, @NonNull SettingBasic sbPrivacyPolicy,
      @NonNull SettingWithSwitchView sbQuality, @NonNull SettingBasic sbReportIssue,
      @NonNull SettingWithSwitchView sbWifiOnly, @NonNull TextView tvAlarmTitle,
      @NonNull View vTopLayer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAdLayout = llAdLayout;
    this.mcvFollowUs = mcvFollowUs;
    this.sbAdProviders = sbAdProviders;
    this.sbAssociate = sbAssociate;
    this.sbAudioFocusSetting = sbAudioFocusSetting;
    this.sbAutoplay = sbAutoplay;
    this.sbBetaTesting = sbBetaTesting;
    this.sbBmc = sbBmc;
    this.sbBufferSize = sbBufferSize;
    this.sbConsent = sbConsent;
    this.sbDisclaimer = sbDisclaimer;
    this.sbExport = sbExport;
    this.sbFacebook = sbFacebook;
    this.sbImport = sbImport;
    this.sbInstagram = sbInstagram;
    this.sbMediaNotification = sbMediaNotification;
    this.sbPersonalizedAds = sbPersonalizedAds;
    this.sbPrivacyPolicy = sbPrivacyPolicy;
    this.sbQuality = sbQuality;
    this.sbReportIssue = sbReportIssue;
    this.sbWifiOnly = sbWifiOnly;
    this.tvAlarmTitle = tvAlarmTitle;
    this.vTopLayer = vTopLayer;
  }

  /**
   * Returns the root passed to bind, the outermost view of the layout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false and attaches by hand afterwards, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the inflated path and an externally supplied root end up in the same lookups.
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies the view that returned null.
    int id;
    // Each null check breaks out of this block to the throw after it, so the constructor runs only
    // when all twenty-four lookups succeed.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewFinder.findRequiredView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_ad_layout;
      LinearLayout llAdLayout = ViewFinder.findRequiredView(rootView, id);
      if (llAdLayout == null) {
        break missingId;
      }

      id = R.id.mcv_follow_us;
      MaterialCardView mcvFollowUs = ViewFinder.findRequiredView(rootView, id);
      if (mcvFollowUs == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of the id names. That order decides which id the
      // exception names when several are absent.
      id = R.id.sb_ad_providers;
      SettingBasic sbAdProviders = ViewFinder.findRequiredView(rootView, id);
      if (sbAdProviders == null) {
        break missingId;
      }

      id = R.id.sb_associate;
      SettingBasic sbAssociate = ViewFinder.findRequiredView(rootView, id);
      if (sbAssociate == null) {
        break missingId;
      }

      id = R.id.sb_audio_focus_setting;
      SettingBasic sbAudioFocusSetting = ViewFinder.findRequiredView(rootView, id);
      if (sbAudioFocusSetting == null) {
        break missingId;
      }

      id = R.id.sb_autoplay;
      SettingWithSwitchView sbAutoplay = ViewFinder.findRequiredView(rootView, id);
      if (sbAutoplay == null) {
        break missingId;
      }

      id = R.id.sb_beta_testing;
      SettingBasic sbBetaTesting = ViewFinder.findRequiredView(rootView, id);
      if (sbBetaTesting == null) {
        break missingId;
      }

      id = R.id.sb_bmc;
      SettingBasic sbBmc = ViewFinder.findRequiredView(rootView, id);
      if (sbBmc == null) {
        break missingId;
      }

      id = R.id.sb_buffer_size;
      SettingBasic sbBufferSize = ViewFinder.findRequiredView(rootView, id);
      if (sbBufferSize == null) {
        break missingId;
      }

      id = R.id.sb_consent;
      SettingBasic sbConsent = ViewFinder.findRequiredView(rootView, id);
      if (sbConsent == null) {
        break missingId;
      }

      id = R.id.sb_disclaimer;
      SettingBasic sbDisclaimer = ViewFinder.findRequiredView(rootView, id);
      if (sbDisclaimer == null) {
        break missingId;
      }

      id = R.id.sb_export;
      SettingBasic sbExport = ViewFinder.findRequiredView(rootView, id);
      if (sbExport == null) {
        break missingId;
      }

      id = R.id.sb_facebook;
      SettingBasic sbFacebook = ViewFinder.findRequiredView(rootView, id);
      if (sbFacebook == null) {
        break missingId;
      }

      id = R.id.sb_import;
      SettingBasic sbImport = ViewFinder.findRequiredView(rootView, id);
      if (sbImport == null) {
        break missingId;
      }

      id = R.id.sb_instagram;
      SettingBasic sbInstagram = ViewFinder.findRequiredView(rootView, id);
      if (sbInstagram == null) {
        break missingId;
      }

      // Example: if both sb_media_notification and sb_quality were absent, the break happens here
      // with id set to sb_media_notification, and sb_quality is never looked up.
      id = R.id.sb_media_notification;
      SettingWithSwitchView sbMediaNotification = ViewFinder.findRequiredView(rootView, id);
      if (sbMediaNotification == null) {
        break missingId;
      }

      id = R.id.sb_personalized_ads;
      SettingWithSwitchView sbPersonalizedAds = ViewFinder.findRequiredView(rootView, id);
      if (sbPersonalizedAds == null) {
        break missingId;
      }

      id = R.id.sb_privacy_policy;
      SettingBasic sbPrivacyPolicy = ViewFinder.findRequiredView(rootView, id);
      if (sbPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.sb_quality;
      SettingWithSwitchView sbQuality = ViewFinder.findRequiredView(rootView, id);
      if (sbQuality == null) {
        break missingId;
      }

      id = R.id.sb_report_issue;
      SettingBasic sbReportIssue = ViewFinder.findRequiredView(rootView, id);
      if (sbReportIssue == null) {
        break missingId;
      }

      id = R.id.sb_wifi_only;
      SettingWithSwitchView sbWifiOnly = ViewFinder.findRequiredView(rootView, id);
      if (sbWifiOnly == null) {
        break missingId;
      }

      id = R.id.tv_alarm_title;
      TextView tvAlarmTitle = ViewFinder.findRequiredView(rootView, id);
      if (tvAlarmTitle == null) {
        break missingId;
      }

      id = R.id.v_top_layer;
      View vTopLayer = ViewFinder.findRequiredView(rootView, id);
      if (vTopLayer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root fails with a
      // ClassCastException, not the missing-view message.
      return new SettingsActivityBinding((ConstraintLayout) rootView, ivBack, llAdLayout,
          mcvFollowUs, sbAdProviders, sbAssociate, sbAudioFocusSetting, sbAutoplay, sbBetaTesting,
          sbBmc, sbBufferSize, sbConsent, sbDisclaimer, sbExport, sbFacebook, sbImport, sbInstagram,
          sbMediaNotification, sbPersonalizedAds, sbPrivacyPolicy, sbQuality, sbReportIssue,
          sbWifiOnly, tvAlarmTitle, vTopLayer);
    }
    // Reached only by a break. getResourceName converts the numeric id in id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so that is the type a caller must catch
    // to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
