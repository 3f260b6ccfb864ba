// View binding for layout/fragment_teleprompter.xml, written by hand in the generated form.
package com.velnotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.velnotix.R;

public final class FragmentTeleprompterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView btnAudio;

  public final ImageView btnOverlay;

  public final ImageView btnText;

  public final ImageView btnVideo;

  private FragmentTeleprompterBinding(LinearLayout rootView, ImageView btnAudio, ImageView btnOverlay, ImageView btnText, ImageView btnVideo) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnOverlay = btnOverlay;
    this.btnText = btnText;
    this.btnVideo = btnVideo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTeleprompterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTeleprompterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_teleprompter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTeleprompterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_audio;
      ImageView btnAudio = rootView.findViewById(id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_overlay;
      ImageView btnOverlay = rootView.findViewById(id);
      if (btnOverlay == null) {
        break missingId;
      }

      id = R.id.btn_text;
      ImageView btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_video;
      ImageView btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      return new FragmentTeleprompterBinding((LinearLayout) rootView, btnAudio, btnOverlay, btnText, btnVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
