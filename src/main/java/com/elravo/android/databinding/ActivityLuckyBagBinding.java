// View binding for layout/activity_lucky_bag.xml, written by hand in the generated form.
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

public final class ActivityLuckyBagBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout layoutLingshe;

  public final ImageView layoutLingshe2;

  public final ImageView layoutLingshe7;

  public final TextView lingsheTip;

  public final LinearLayout ll7;

  public final LinearLayout llClock;

  public final TextView rewardBottomText;

  public final TextView time01;

  public final TextView time02;

  public final TextView time06;

  public final TextView time07;

  private ActivityLuckyBagBinding(FrameLayout rootView, FrameLayout layoutLingshe, ImageView layoutLingshe2, ImageView layoutLingshe7, TextView lingsheTip, LinearLayout ll7, LinearLayout llClock, TextView rewardBottomText, TextView time01, TextView time02, TextView time06, TextView time07) {
    this.rootView = rootView;
    this.layoutLingshe = layoutLingshe;
    this.layoutLingshe2 = layoutLingshe2;
    this.layoutLingshe7 = layoutLingshe7;
    this.lingsheTip = lingsheTip;
    this.ll7 = ll7;
    this.llClock = llClock;
    this.rewardBottomText = rewardBottomText;
    this.time01 = time01;
    this.time02 = time02;
    this.time06 = time06;
    this.time07 = time07;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityLuckyBagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLuckyBagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lucky_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLuckyBagBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layout_lingshe;
      FrameLayout layoutLingshe = rootView.findViewById(id);
      if (layoutLingshe == null) {
        break missingId;
      }

      id = R.id.layout_lingshe2;
      ImageView layoutLingshe2 = rootView.findViewById(id);
      if (layoutLingshe2 == null) {
        break missingId;
      }

      id = R.id.layout_lingshe7;
      ImageView layoutLingshe7 = rootView.findViewById(id);
      if (layoutLingshe7 == null) {
        break missingId;
      }

      id = R.id.lingshe_tip;
      TextView lingsheTip = rootView.findViewById(id);
      if (lingsheTip == null) {
        break missingId;
      }

      id = R.id.ll7;
      LinearLayout ll7 = rootView.findViewById(id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.ll_clock;
      LinearLayout llClock = rootView.findViewById(id);
      if (llClock == null) {
        break missingId;
      }

      id = R.id.reward_bottom_text;
      TextView rewardBottomText = rootView.findViewById(id);
      if (rewardBottomText == null) {
        break missingId;
      }

      id = R.id.time01;
      TextView time01 = rootView.findViewById(id);
      if (time01 == null) {
        break missingId;
      }

      id = R.id.time02;
      TextView time02 = rootView.findViewById(id);
      if (time02 == null) {
        break missingId;
      }

      id = R.id.time06;
      TextView time06 = rootView.findViewById(id);
      if (time06 == null) {
        break missingId;
      }

      id = R.id.time07;
      TextView time07 = rootView.findViewById(id);
      if (time07 == null) {
        break missingId;
      }

      return new ActivityLuckyBagBinding((FrameLayout) rootView, layoutLingshe, layoutLingshe2, layoutLingshe7, lingsheTip, ll7, llClock, rewardBottomText, time01, time02, time06, time07);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
