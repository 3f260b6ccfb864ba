// View binding for layout/fragment_teleprompter.xml, written by hand in the generated form.
package com.velnotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.velnotix.R;

public final class FragmentTeleprompterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnAudio;

  public final Button btnOverlay;

  public final Button btnText;

  public final Button btnVideo;

  private FragmentTeleprompterBinding(LinearLayout rootView, Button btnAudio, Button btnOverlay, Button btnText, Button btnVideo) {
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
      Button btnAudio = rootView.findViewById(id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_overlay;
      Button btnOverlay = rootView.findViewById(id);
      if (btnOverlay == null) {
        break missingId;
      }

      id = R.id.btn_text;
      Button btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_video;
      Button btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      return new FragmentTeleprompterBinding((LinearLayout) rootView, btnAudio, btnOverlay, btnText, btnVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
