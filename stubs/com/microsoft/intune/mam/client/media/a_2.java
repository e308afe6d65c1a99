// Stand-in for Intune MAM's shrunk MAMMediaMetadataRetriever (not served): the platform MediaMetadataRetriever.
package com.microsoft.intune.mam.client.media;

import android.media.MediaMetadataRetriever;

public class a_2 extends MediaMetadataRetriever {
}
