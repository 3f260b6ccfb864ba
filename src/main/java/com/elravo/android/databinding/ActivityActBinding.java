// View binding for layout/activity_act.xml, written by hand in the generated form.
package com.elravo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.elravo.android.R;

public final class ActivityActBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout actBgLayout;

  public final ImageView ivActBg;

  public final ImageView ivJifuBg;

  public final FrameLayout pddContainer;

  public final LinearLayout pddLayout;

  public final LinearLayout timerLayout;

  public final TextView tvCountdown;

  public final TextView tvJifuCountdown;

  public final TextView tvOtherCountdown;

  public final TextView tvSeconds;

  public final TextView tvTimerDesc;

  public final TextView tvTimerSubtitle;

  public final TextView tvTimerTitle;

  public final TextView tvYgCountdown;

  public final LinearLayout ygLayout;

  public final LinearLayout ygTipLayout;

  private ActivityActBinding(FrameLayout rootView, FrameLayout actBgLayout, ImageView ivActBg, ImageView ivJifuBg, FrameLayout pddContainer, LinearLayout pddLayout, LinearLayout timerLayout, TextView tvCountdown, TextView tvJifuCountdown, TextView tvOtherCountdown, TextView tvSeconds, TextView tvTimerDesc, TextView tvTimerSubtitle, TextView tvTimerTitle, TextView tvYgCountdown, LinearLayout ygLayout, LinearLayout ygTipLayout) {
    this.rootView = rootView;
    this.actBgLayout = actBgLayout;
    this.ivActBg = ivActBg;
    this.ivJifuBg = ivJifuBg;
    this.pddContainer = pddContainer;
    this.pddLayout = pddLayout;
    this.timerLayout = timerLayout;
    this.tvCountdown = tvCountdown;
    this.tvJifuCountdown = tvJifuCountdown;
    this.tvOtherCountdown = tvOtherCountdown;
    this.tvSeconds = tvSeconds;
    this.tvTimerDesc = tvTimerDesc;
    this.tvTimerSubtitle = tvTimerSubtitle;
    this.tvTimerTitle = tvTimerTitle;
    this.tvYgCountdown = tvYgCountdown;
    this.ygLayout = ygLayout;
    this.ygTipLayout = ygTipLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityActBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityActBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityActBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.act_bg_layout;
      FrameLayout actBgLayout = rootView.findViewById(id);
      if (actBgLayout == null) {
        break missingId;
      }

      id = R.id.iv_act_bg;
      ImageView ivActBg = rootView.findViewById(id);
      if (ivActBg == null) {
        break missingId;
      }

      id = R.id.iv_jifu_bg;
      ImageView ivJifuBg = rootView.findViewById(id);
      if (ivJifuBg == null) {
        break missingId;
      }

      id = R.id.pdd_container;
      FrameLayout pddContainer = rootView.findViewById(id);
      if (pddContainer == null) {
        break missingId;
      }

      id = R.id.pdd_layout;
      LinearLayout pddLayout = rootView.findViewById(id);
      if (pddLayout == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      LinearLayout timerLayout = rootView.findViewById(id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_jifu_countdown;
      TextView tvJifuCountdown = rootView.findViewById(id);
      if (tvJifuCountdown == null) {
        break missingId;
      }

      id = R.id.tv_other_countdown;
      TextView tvOtherCountdown = rootView.findViewById(id);
      if (tvOtherCountdown == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = rootView.findViewById(id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_timer_desc;
      TextView tvTimerDesc = rootView.findViewById(id);
      if (tvTimerDesc == null) {
        break missingId;
      }

      id = R.id.tv_timer_subtitle;
      TextView tvTimerSubtitle = rootView.findViewById(id);
      if (tvTimerSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_timer_title;
      TextView tvTimerTitle = rootView.findViewById(id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      id = R.id.tv_yg_countdown;
      TextView tvYgCountdown = rootView.findViewById(id);
      if (tvYgCountdown == null) {
        break missingId;
      }

      id = R.id.yg_layout;
      LinearLayout ygLayout = rootView.findViewById(id);
      if (ygLayout == null) {
        break missingId;
      }

      id = R.id.yg_tip_layout;
      LinearLayout ygTipLayout = rootView.findViewById(id);
      if (ygTipLayout == null) {
        break missingId;
      }

      return new ActivityActBinding((FrameLayout) rootView, actBgLayout, ivActBg, ivJifuBg, pddContainer, pddLayout, timerLayout, tvCountdown, tvJifuCountdown, tvOtherCountdown, tvSeconds, tvTimerDesc, tvTimerSubtitle, tvTimerTitle, tvYgCountdown, ygLayout, ygTipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
