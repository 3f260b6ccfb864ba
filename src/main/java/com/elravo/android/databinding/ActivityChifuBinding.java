// View binding for layout/activity_chifu.xml, written by hand in the generated form.
package com.elravo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.elravo.android.R;

public final class ActivityChifuBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivBanner;

  public final ImageView ivSuccess;

  public final ProgressBar loadingView;

  public final TextView tvCountdownFirst;

  public final TextView tvCountdownSecond;

  private ActivityChifuBinding(FrameLayout rootView, ImageView ivBanner, ImageView ivSuccess, ProgressBar loadingView, TextView tvCountdownFirst, TextView tvCountdownSecond) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivSuccess = ivSuccess;
    this.loadingView = loadingView;
    this.tvCountdownFirst = tvCountdownFirst;
    this.tvCountdownSecond = tvCountdownSecond;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityChifuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChifuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chifu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChifuBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_countdown_first;
      TextView tvCountdownFirst = rootView.findViewById(id);
      if (tvCountdownFirst == null) {
        break missingId;
      }

      id = R.id.tv_countdown_second;
      TextView tvCountdownSecond = rootView.findViewById(id);
      if (tvCountdownSecond == null) {
        break missingId;
      }

      return new ActivityChifuBinding((FrameLayout) rootView, ivBanner, ivSuccess, loadingView, tvCountdownFirst, tvCountdownSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
