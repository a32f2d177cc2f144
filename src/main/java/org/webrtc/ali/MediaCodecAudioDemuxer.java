/*
 * Opens an audio source from an app asset, an HTTP URL or a plain path with MediaExtractor, picks
 * its first audio track and passes each encoded sample to native code through one reused direct
 * buffer. Callers construct it, call initDemuxer, then call readNextPacket until it returns -1,
 * optionally seeking or rewinding, and finish with releaseDemuxer. initDemuxer reports the track's
 * MIME type, sample rate, channel count and duration to native code and caches the buffer's
 * address there before any packet is read. A static map shares each opened track's MediaFormat
 * under the caller-supplied key.
 */
package org.webrtc.ali;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class MediaCodecAudioDemuxer {

  /**
   * Log tag used by every message in this class.
   */
  private static String TAG = "MediaCodecAudioDemuxer";

  // Size of the direct buffer that one encoded sample is read into.
  private static int DEMUXER_READ_BUFFER_SIZE = 98304;

  private Context context_ = null;
  private long nativeAudioDemuxer_;
  private MediaExtractor extractor_;
  private String curMimeType;
  private boolean inputStreamEnd_ = false;
  private MediaFormat trackFormat_;
  private int sampleRate_;
  private int channels_;
  private long fileLength_;
  /**
   * Applied separately to the connect and the read phase of the URL probe, in milliseconds.
   */
  private static int HTTP_REQUEST_TIMEOUT = 6000;

  private boolean isMeizu_=false;
  private boolean isVivo_=false;
  private boolean isMeizuMX4_=false;

  /**
   * Shared by all instances and keyed by the src value given to initDemuxer, so a second demuxer
   * opened with the same key replaces the first one's format.
   */
  public static HashMap<Integer, MediaFormat> mediaFormatMap=new HashMap<Integer, MediaFormat>();

  public static void addMediaFormat(int key,MediaFormat format)
  {
    Logging.a(TAG, "add media format key"+key);
    mediaFormatMap.put(key,format);
  }

  public static void delMediaFormat(int key)
  {
    Logging.a(TAG, "remove media format key"+key);
    mediaFormatMap.remove(key);
  }

  public static MediaFormat getMediaFormat(int key)
  {
    return mediaFormatMap.get(key);
  }

  /**
   * Key this instance registered in mediaFormatMap; releaseDemuxer removes the entry only when it
   * is non-zero.
   */
  private int mediaKey=0;

  /**
   * Returns false when any decoder's lowercased name contains a particular vendor substring, or
   * when listing codecs throws, and true otherwise.
   */
  public static boolean isAACSupported()
  {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // Use MediaCodecList API for Android L and above.
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        for (MediaCodecInfo info : mediaCodecList.getCodecInfos()) {
          if (!info.isEncoder() && info.getName().toLowerCase().contains("nvidia")) {
            return false;
          }
        }
      } else {
        // Deprecated API for old Android releases.
        for (int i = 0; i < MediaCodecList.getCodecCount(); ++i) {
          MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
          if (!info.isEncoder() && info.getName().toLowerCase().contains("nvidia")) {
            return false;
          }
        }
      }
    }catch(Exception e)
    {
      Logging.b(TAG, "Failed to get aac decoder");
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * Filled by readNextPacket and read by native code through the address cached in initDemuxer, so
   * native code must consume each sample before the next read overwrites it.
   */
  private ByteBuffer demuxerReadBuffer_;

  public MediaCodecAudioDemuxer() {
    demuxerReadBuffer_ = ByteBuffer.allocateDirect(DEMUXER_READ_BUFFER_SIZE);
    extractor_=null;
    trackFormat_=null;
    // Defaults that initDemuxer overwrites with the selected track's values.
    sampleRate_=48000;
    channels_=2;
    fileLength_=0;
    nativeAudioDemuxer_=0;
    isMeizu_=false;
    isVivo_=false;
    isMeizuMX4_=false;
    mediaKey=0;
    context_ = b.a();
    String brand = Build.BRAND;
    // Brand and manufacturer are matched case-insensitively, while the model check in the next
    // lines must match exactly.
    isMeizu_ = brand.toLowerCase().contains("meizu") || Build.MANUFACTURER.toLowerCase().contains("meizu");
    isVivo_ = brand.toLowerCase().contains("vivo") || Build.MANUFACTURER.toLowerCase().contains("vivo");
    isMeizuMX4_ = isMeizu_&&Build.MODEL.equals("MX4");
  }

  /**
   * Returns 0 on success or a negative code: -1 no context for an asset, -2 asset not found, -3
   * bad HTTP status, -4 timeout, -5 other network error, -6 no audio track, -7 any other
   * exception, -8 mp3 on the one device model excluded below.
   */
  public int initDemuxer(String fileName, long startTimeMs, int src) {
    try {
      demuxerReadBuffer_.clear();
      Logging.a(TAG, "open Audio File name:"+fileName);
      boolean isUrl = false;
      if(fileName.toLowerCase().startsWith("http"))
      {
        isUrl = true;
      }
      boolean isMP3 = false;
      if(fileName.endsWith(".mp3")||fileName.endsWith(".MP3"))
      {
        isMP3 = true;
      }

      boolean bAsset = false;
      boolean bAsset2 = false;
      if(fileName.startsWith("/assets/"))
      {
        bAsset = true;
      }

      if(fileName.startsWith("file:///android_asset/"))
      {
        bAsset2 = true;
      }

      extractor_=new MediaExtractor();

      // Meizu MX4 cannot hardware-decode mp3
      if(isMeizuMX4_&&isMP3)
      {
        Logging.b(TAG, " Meizu mx4 does not support mp3 hw decoder:" + fileName);
        return -8;
      }

      if(bAsset)
      {
        if(context_==null) {
          return -1;
        }
        try {
          // Strips the 8-character prefix, so "/assets/music/a.mp3" opens "music/a.mp3".
          AssetFileDescriptor assetFileDescriptor = context_.getAssets().openFd(fileName.substring(8));
          extractor_.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
                  assetFileDescriptor.getLength());
          assetFileDescriptor.close();
        }catch(IOException e)
        {
          Logging.b(TAG, "Failed to open assert File:" + fileName);
          return -2; //file not found
        }
      }else if(bAsset2){
        if(context_==null) {
          return -1;
        }
        try {
          AssetFileDescriptor assetFileDescriptor = context_.getAssets().openFd(fileName.substring(22));
          extractor_.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
                  assetFileDescriptor.getLength());
          assetFileDescriptor.close();
        }catch(IOException e)
        {
          Logging.b(TAG, "Failed to open assert2 File:" + fileName);
          return -2; //file not found
        }
      }else if (isUrl) {
        try {
          // A static setting, so it affects every HttpURLConnection in the process.
          HttpURLConnection.setFollowRedirects(true);
          URL url = new URL(fileName);
          HttpURLConnection conn = (HttpURLConnection) url.openConnection();
          conn.setConnectTimeout(HTTP_REQUEST_TIMEOUT);
          conn.setReadTimeout(HTTP_REQUEST_TIMEOUT);
          // Probes the URL before the extractor opens it itself with a second connection; only
          // 200, 301 and 302 pass.
          conn.connect();
          int responseCode = conn.getResponseCode();
          conn.disconnect();
          if(responseCode != HttpURLConnection.HTTP_OK &&
                  responseCode != HttpURLConnection.HTTP_MOVED_PERM &&
                  responseCode !=HttpURLConnection.HTTP_MOVED_TEMP)
          {
            Logging.b(TAG, "Failed to Connect URL: " + fileName+", responseCode: "+responseCode);
            return -3;
          }

          extractor_.setDataSource(fileName);
        }catch(SocketTimeoutException e)
        {
          Logging.b(TAG, "Failed to Connect URL:" + fileName+" timeout!");
          return -4;
        }
        catch(IOException e)
        {
          Logging.b(TAG, "Failed to Connect URL:" + fileName+" exception!");
          e.printStackTrace();
          return -5;
        }
      } else {
        extractor_.setDataSource(fileName);
      }
      int numTracks = extractor_.getTrackCount();
      //disable all tracks
      for (int i = 0; i < numTracks; i++) {
        extractor_.unselectTrack(i);
      }
      for (int i = 0; i < numTracks; ++i) {
        trackFormat_ = extractor_.getTrackFormat(i);
        String mime = trackFormat_.getString(MediaFormat.KEY_MIME);
        if (mime.contains("audio/")) {
          extractor_.selectTrack(i); //audio track
          curMimeType = mime;
          mediaKey = src;
          addMediaFormat(mediaKey,trackFormat_);
          break;
        }
      }
      if (curMimeType == null) {
        return -6;
      }

      if(startTimeMs>0)
      {
        // Converts milliseconds to the microseconds seekTo expects, so 1500 ms becomes 1,500,000
        // µs; the position lands on the nearest sync sample, not exactly on the requested time.
        extractor_.seekTo(startTimeMs*1000,MediaExtractor.SEEK_TO_CLOSEST_SYNC);
      }

      sampleRate_ =  trackFormat_.getInteger(MediaFormat.KEY_SAMPLE_RATE);
      channels_ =  trackFormat_.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
      // KEY_DURATION is in microseconds.
      fileLength_ = trackFormat_.getLong(MediaFormat.KEY_DURATION);
      nativeDemuxerInit(curMimeType, sampleRate_,  channels_, fileLength_,nativeAudioDemuxer_);
      nativeCacheDirectBufferAddress(demuxerReadBuffer_, nativeAudioDemuxer_);
      Logging.a(TAG, "open Audio File name:"+fileName+" succ!");
      return 0;
    } catch (Exception e) {
      Logging.b(TAG, "Failed to open file:" + fileName);
      e.printStackTrace();
      return -7;
    }
  }

  /**
   * Returns 0 after handing one sample to native code and -1 at end of stream, when native code
   * gets size 0 with the end flag set to 1.
   */
  public int readNextPacket() {
    // Resets the position so each sample is written from the start of the buffer.
    demuxerReadBuffer_.position(0);
    long presentationTimeUs = extractor_.getSampleTime();
    int sampleSize = extractor_.readSampleData(demuxerReadBuffer_, 0);
    int sampleFlags = extractor_.getSampleFlags();
    // readSampleData returns -1 once no samples remain, which lands here.
    if (sampleSize <= 0) {
      inputStreamEnd_ = true;
      nativeDataBufferIsReady(0,0, sampleFlags, 1, nativeAudioDemuxer_);
      return -1; // end of the stream
    }else {
      nativeDataBufferIsReady(sampleSize, presentationTimeUs, sampleFlags, 0, nativeAudioDemuxer_);
      // Advances only after the sample was passed on, so a call at end of stream does not move the
      // extractor.
      extractor_.advance();
      return  0; //sample is put
    }
  }

  public void releaseDemuxer() {
    try {
      if(mediaKey!=0)
      {
        delMediaFormat(mediaKey);
      }
      if(extractor_ != null) {
        extractor_.release();
        extractor_ = null;
      }
    } catch (Exception e) {
      Logging.b(TAG, "Failed to releaseDecoder file!");
      e.printStackTrace();
    }
    Logging.a(TAG, "releaseDecoder!");
    // Cleared so the instance can be opened again with initDemuxer.
    inputStreamEnd_ = false;
  }

  public void rewindDemuxer() {
    try {
      // Failures are only logged; the end flag below is cleared either way so reading can resume
      // from the start.
      extractor_.seekTo(0,MediaExtractor.SEEK_TO_NEXT_SYNC);
    } catch (Exception e) {
      Logging.b(TAG, "Failed to rewind file!");
    }
    inputStreamEnd_ = false;
  }

  private native void nativeDemuxerInit(String mime, int sampleRate, int channelCount, long fileLength, long nativeAudioDemuxer);
  private native void nativeDataBufferIsReady(int size, long presentationTimeUs, int flags, int end_of_stream, long nativeAudioDemuxer);
  private native void nativeCacheDirectBufferAddress(ByteBuffer buf, long nativeAudioDemuxer);

  public void setFilePosition(long p)
  {
    // p is in microseconds and the extractor lands on the closest sync sample.
    extractor_.seekTo(p, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
  }
  public long getFilePosition()
  {
    // Microseconds of the next sample to be read, or -1 once none remain.
    return extractor_.getSampleTime();
  }
}
