package com.fm.mxemail.utils;

import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * Reads the size and length of a video (local path or http(s) URL). Reading a remote video is
 * network work, so callers run it off the main thread.
 */
public class VideoUtils {

    /** Width and height in pixels as shown (rotation applied) and duration in ms, all as text. */
    public interface OnVideoInfoListener {
        void onVideoInfo(String width, String height, String duration);
    }

    private final OnVideoInfoListener listener;

    public VideoUtils(OnVideoInfoListener listener) {
        this.listener = listener;
    }

    /** Reports the video's size and duration to the listener; nothing is reported when it cannot be read. */
    public void getVideoWidthAndHeightAndVideoTimes(String url) {
        if (StringUtil.isBlank(url)) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<>());
            } else {
                retriever.setDataSource(url);
            }
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (StringUtil.isBlank(width) || StringUtil.isBlank(height)) {
                return;
            }
            if ("90".equals(rotation) || "270".equals(rotation)) {
                String swap = width;
                width = height;
                height = swap;
            }
            if (listener != null) {
                listener.onVideoInfo(width, height, StringUtil.isBlank(duration) ? "0" : duration);
            }
        } catch (RuntimeException e) {
            LG.e("getVideoWidthAndHeightAndVideoTimes " + url + ": " + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
