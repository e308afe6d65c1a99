/*
 * Abstract holder for a caption TextView and a VideoView. It stores both references and passes 0
 * as the count argument to l_2.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

public abstract class VideoBinding extends androidx.databinding.l_2 {
public static final int rootIndex = 0;

public final TextView captionView;

public final VideoView videoView;

public VideoBinding(Object localFields, View root, TextView captionView, VideoView videoView) {
    super(root, 0, localFields);        this.captionView = captionView;
    this.videoView = videoView;
}
}
