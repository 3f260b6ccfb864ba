// View binding for layout/activity_remind.xml, written by hand in the generated form.
package com.elravo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.elravo.android.R;

public final class ActivityRemindBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button adButton;

  public final FrameLayout adContainer;

  public final TextView countdownText;

  public final TextView hintText;

  public final Button startButton;

  private ActivityRemindBinding(LinearLayout rootView, Button adButton, FrameLayout adContainer, TextView countdownText, TextView hintText, Button startButton) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adContainer = adContainer;
    this.countdownText = countdownText;
    this.hintText = hintText;
    this.startButton = startButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRemindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRemindBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRemindBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ad_button;
      Button adButton = rootView.findViewById(id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = rootView.findViewById(id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      return new ActivityRemindBinding((LinearLayout) rootView, adButton, adContainer, countdownText, hintText, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
