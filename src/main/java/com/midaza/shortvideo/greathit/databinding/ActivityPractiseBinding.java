// View binding for layout/activity_practise.xml, written by hand in the generated form.
package com.midaza.shortvideo.greathit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.midaza.shortvideo.greathit.R;

public final class ActivityPractiseBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView backButton;

  public final ImageView cdImage;

  public final TextView learnedButton;

  public final ImageView nextButton;

  public final TextView songText;

  public final TextView titleText;

  private ActivityPractiseBinding(LinearLayout rootView, ImageView backButton, ImageView cdImage, TextView learnedButton, ImageView nextButton, TextView songText, TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cdImage = cdImage;
    this.learnedButton = learnedButton;
    this.nextButton = nextButton;
    this.songText = songText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPractiseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPractiseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_practise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPractiseBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cd_image;
      ImageView cdImage = rootView.findViewById(id);
      if (cdImage == null) {
        break missingId;
      }

      id = R.id.learned_button;
      TextView learnedButton = rootView.findViewById(id);
      if (learnedButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.song_text;
      TextView songText = rootView.findViewById(id);
      if (songText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityPractiseBinding((LinearLayout) rootView, backButton, cdImage, learnedButton, nextButton, songText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
