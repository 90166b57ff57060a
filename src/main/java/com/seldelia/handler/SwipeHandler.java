/*
 * Drives a card reader on the headset jack: native code encodes each command as PCM that
 * AudioCommandor plays, and a background thread feeds microphone buffers to jniScanData and turns
 * each resulting native event into an OnSwipeEventCallback call, often after sending command -91
 * back. A headset-plug receiver keeps headsetState, which gates both sending and decoding, and
 * cancels pending timers on every change. CountDownTimers pace the detection probes and the
 * resend-then-give-up cycle for commands awaiting a reply. Callers construct, attach a callback,
 * call HookAction and SetDecodeType, then watch or probe; Destroy and FreeAction undo volume,
 * setting and receiver changes.
 */
package com.seldelia.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;

import com.seldelia.utils.Utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

/**
 * One instance owns the recorder, the output track and every timer, while gSdkMode, gTargetMode
 * and logmask are static and therefore shared by all instances in the process.
 */
public class SwipeHandler {

    /**
     * Null until setOnEventSwipeCallback runs; the probe, connect and wait timers and some event
     * branches call it without a null check, so attach a callback before probing or sending
     * commands.
     */
    private OnSwipeEventCallback myCallback;

    // Decoding type (Swipe, Barcode, Paybar)
    public static final byte DECODE_MSR = 0x00;
    public static final byte DECODE_BARCODE = 0x01;
    public static final byte DECODE_PAYBAR = 0x02;
    /**
     * DECODE_CHIP, DECODE_BARCODE and DECODE_PAYBAR share the volume-raising path in SetDecodeType
     * and the plug receiver, while DECODE_RSA is consulted only by HookKeyEvent, which then
     * consumes every key.
     */
    public static final byte DECODE_CHIP = 0x03;
    public static final byte DECODE_RSA = 0x06;

    /**
     * The chosen mode reaches the dongle only as the 4 bytes written at offset 24 of the detect
     * packet that sendDetectData builds.
     */
    public static final int SDK_MODE_NORMAL = 0;
    public static final int SDK_MODE_RSA_TRACK2 = 1;
    public static final int SDK_MODE_EMV_8583 = 2;
    public static final int SDK_MODE_EMV_DATA = 3;
    public static final int SDK_MODE_BYPASS = 4;
    public static final int SDK_MODE_KEMV = 5;
    public static final int SDK_MODE_RSA_CHIP = 6;
    public static final int SDK_MODE_AES_TRACK2 = 7;
    public static final int SDK_MODE_KEMV_CHIP = 8;
    public static final int SDK_MODE_RSA_EMV = 9;
    public static final int SDK_MODE_BANKNET = 10;
    public static final int SDK_MODE_KEMV_POSMALL = 11;
    public static final int SDK_MODE_SMARTRO = 12;

    private static final int BATT_ADC = 539028;

    // Native Function
    public native int ClearEvent();

    /**
     * All native methods resolve against the two libraries the constructor loads, so none of them
     * may be called on an instance before its constructor has run.
     */
    public native int GetControlCode();

    public native byte[] GetEmvData();

    public native int GetEmvEvent();

    /**
     * Read after jniScanData returns nonzero; WatchCardReader calls it several times for one
     * dispatch and clears it with ClearEvent once the event has been handled.
     */
    public native int GetEvent();

    public native int GetIcError();

    public native int GetResult();

    /**
     * Compared with the value from the previous event so that a packet repeating the same count is
     * acknowledged and dropped instead of being reported twice.
     */
    public native byte GetSwipeCount();

    public native byte GetRetryCount();

    public native byte GetSwipeMode();

    /**
     * Produces the packet kept in scanData, which startScan plays as-is without passing it through
     * jniGetSendData.
     */
    private native byte[] MakeScanPacket();

    public native short getNoiseLevel();

    public native void setNoiseLevel(int noiseLevel);

    public native void setNoiseLevelR(int noiseLevel);

    public native short[] GetRecBuffer();

    private native int SetRasEncryptedTrack2(byte[] encTrack2);

    private native byte[] GetAesDecryptData();

    public native int SetMicRate(int rate);

    public native void setValidCheck(boolean set);

    /**
     * Turns a command byte plus payload into playable audio bytes; sendData passes a null payload
     * with length 0 when a command has no data.
     */
    private native byte[] jniGetSendData(byte cmd, byte[] Data, int Length);

    public native void setRecStart();

    public native void SetRecClear();

    private native int jniScanData(short[] mic, int dataSize);

    /**
     * Receives the model, noise, sampling, discard and noiseR values from SetConfigure
     * positionally, in that order.
     */
    private native void jniSetParameter(String model, int reference, int level, int delay, int refer_dc);

    private native void jniSetTarget(int mode, int country, int currency);

    private native void jniSetDecodeType(byte decodeType);

    private native void jniSetEmvParameter(int local_phone, int local_service, int local_deploy);

    public native void setForce(int mode, int elemant, int pulse);

    public native String GetVersion();

    public native void SetDebugLevel(int level);

    private String LOG_TAG = "FP SDK";

    /**
     * Static, so a mode set on one instance changes the detect packets of every instance; it is
     * read each time sendDetectData runs.
     */
    private static int gSdkMode = 0;

    /**
     * Any value above zero turns on the per-step log in autoTimer; nothing else reads it.
     */
    private static int logmask = 0;
    private static int gTargetMode = 0;

    /**
     * Overwritten by SetConfigure, then by the device sampling rate and the supported-rate clamp;
     * the recorder is built from it, so a change takes effect only on the next StartWatching.
     */
    private int MIC_SAMPLERATE = 44100;

    private AudioRecord recorder = null;
    private int bufferSize = 0;
    private Thread swipeThread = null;
    private boolean isWatching = false;
    /**
     * Kept at 0 or 1: the receiver folds any nonzero plug state to 1, and StartWatching seeds it
     * from isWiredHeadsetOn. sendData, the scan loop and the probe methods all require it nonzero.
     */
    private int headsetState = 0;
    private int micState = 0;
    /**
     * When true the receiver starts plugTimer on unplug and cancels it on plug; pollEarTime is the
     * period of both plugTimer and scanTimer.
     */
    private boolean pollEarjack = false;
    private int pollEarTime = 2000;
    private boolean isPlaying = false;

    private byte decodeType = DECODE_MSR;

    AudioManager mAudioManager;
    int volumeMax;
    int volumeCurrent;

    MediaPlayer mp = new MediaPlayer();

    /**
     * SCAN_WAIT lasts from startScan until a decoded event or scanTimer expiry resets it, so a
     * second scan request in between is only logged.
     */
    private byte scanStatus = SCAN_READY;
    private static final byte SCAN_READY = 0x00;
    private static final byte SCAN_WAIT = 0x01;

    /**
     * Holds the system sound-effects setting read in setVolume; it stays 0 if the setting is
     * missing, in which case neither setVolume nor Destroy writes it.
     */
    private int soundEffect = 0;

    /**
     * 1 for probeDongle and probeSpeed, 0 for probeDetail, which also walks the level and rate
     * tables, and 2 for connectDongle, which skips the settings save on detection.
     */
    private int simpleProbe = 1;
    /**
     * -1 means no probe or connect is running, and every probe method refuses to start otherwise;
     * during probing it is the pulse-table index being tried, during connecting a plain attempt
     * counter.
     */
    private int dongleMode = -1;

    private final int VOLUME_TIMEOUT = 100;

    short[] micBuffer = null;

    /**
     * With RETRY_ACK_CNT at 3 a command is played three times in all: the first send, then two
     * resends when the timer expires with counts 1 and 2; expiry at count 3 starts waitTimer
     * instead.
     */
    private int AckTimeoutCnt = 0;
    private final int RETRY_ACK_CNT = 3;

    /**
     * Snapshots of the last dispatched event, read back by getEvent and getIcError from any
     * thread.
     */
    SResult sResult = new SResult();
    SEvent sEvent = new SEvent();
    IcError icError = new IcError();

    /**
     * Set to 32 when probing or connecting runs out of tries, or to the unanswered command byte by
     * waitTimer, just before event 160 is reported.
     */
    private int failReason = 0;
    /**
     * Number of pulse-table entries a probe tries; connectDongle replaces it with its retry count
     * and no shown method restores the table size afterwards.
     */
    private int confCount = 0;
    /**
     * Start at -1 so the first event's count usually differs; only a count byte of -1 would match
     * and be treated as a repeat.
     */
    private int swipeCount = -1;
    private int swipeRetry = -1;

    private CountDownTimer plugTimer;
    private CountDownTimer scanTimer;
    private CountDownTimer autoTimer;
    private CountDownTimer connectTimer;
    private final int PROBE_TIMEOUT = 2500;
    private final int ACK_TIMEOUT = 2500;
    private final int STATUS_TIMEOUT = 1000;
    private final int APDU_TIMEOUT = 2000;

    private CountDownTimer AckTimer;
    private CountDownTimer VolumeTimer;
    private CountDownTimer ApduTimer;
    private CountDownTimer waitTimer;
    private CountDownTimer statusTimer;

    /**
     * When nonzero, probing reports each step as event 161, exhaustion as 162 and a response as
     * 163 with the table index, instead of stopping and saving on a response.
     */
    private byte probe_mode = 0;

    /**
     * Detection results persisted in the "SwipeLib" preferences file and read back by
     * SetDecodeType; loopRate and loopLevel are the probeDetail cursors, bounded by maxRate and
     * maxLevel.
     */
    private int defaultRate = 0;
    private int defaultLevel = 0;
    private int defaultDuration = 0;
    private int defaultMode = 0;
    private int loopRate = 0;
    private int loopLevel = 0;
    private int maxRate = 0;
    private int maxLevel = 0;

    /**
     * Built only when SetDecodeType selects barcode, chip or paybar; before that it is null, and
     * the send in startScan throws, which startScan catches and prints.
     */
    byte[] scanData;
    int scanLength;

    /**
     * All four tables are chosen from Build.MODEL once in the constructor and never rebuilt.
     */
    private PulseTable pulseTable;
    private LevelTable levelTable;
    private SamplingTable samplingTable;
    private AndroidDevice androidDevice;

    /**
     * Last command eligible for resending; AckTimer and ApduTimer replay it, event 16 compares it
     * with 36, and waitTimer copies it into failReason.
     */
    private byte retry_cmd;
    private byte[] retry_data;

    /**
     * Packed into the four bytes built by getTransType; setTarget resets the timeouts and the
     * first five flags but leaves pin, OTP and cash flags alone.
     */
    private int msrTimeout = 10;
    private int hostTimeout = 30;
    private Boolean configureEnable = true;
    private Boolean autoPowerOff = true;
    private Boolean reversalEnable = false;
    private Boolean refundEnable = false;
    private Boolean skip2ndAC = false;
    private Boolean otpEnable = false;
    private Boolean pinEnable = false;
    private Boolean cashICEnable = false;
    /**
     * Decide whether commands 16 and 65, or 64 for IdcardAck, arm ApduTimer, and whether
     * WatchCardReader answers events 25, or 27 and 32, with command -91.
     */
    private Boolean bypassAck = true;
    private Boolean IdcardAck = true;

    /**
     * Only TARGET_MCP, TARGET_UMOBILE and TARGET_TDB change country, currency or flags in
     * setTarget, and TARGET_PAYNOW additionally enables RSA re-encryption of event 26.
     */
    public static final int TARGET_DEFAULT = 0;
    public static final int TARGET_MCP = 1;
    public static final int TARGET_UMOBILE = 2;
    public static final int TARGET_TDB = 3;
    public static final int TARGET_KIS = 4;
    public static final int TARGET_SMARTRO = 5;
    public static final int TARGET_AMEX = 6;
    public static final int TARGET_KOVAN = 7;
    public static final int TARGET_POSMALL = 8;
    public static final int TARGET_PAYNOW = 9;

    private static final int DEFAULT_MSR_TIMEOUT = 10;
    private static final int DEFAULT_HOST_TIMEOUT = 30;
    public static final int DEFAULT_ITERATIONS = 32;

    /**
     * Replaced by pulse-table entry 8 when that entry is nonzero and persisted with the other
     * detection results.
     */
    private int frameSize = 256;

    CountryCode targetCountry = null;
    CurrencyCode targetCurrency = null;

    // Audio Command sender
    AudioCommandor audioCommander = new AudioCommandor();

    public final int PARAM_LOC = 0;
    public final int PARAM_SDK = 1;
    public final int PARAM_REQ = 2;
    public final int PARAM_APP = 4;

    // 오디오 채널 설정
    private static final int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;

    // 오디오 인코딩 설정
    private static final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Plays byte buffers as 16-bit stereo PCM at a fixed 44100 Hz on the music stream, independent
     * of the microphone rate used for decoding.
     */
    public class AudioCommandor {

        /**
         * Stream-mode buffer of the minimum size, so writes of larger payloads are accepted in
         * pieces and send loops until every byte is taken.
         */
        int minSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(
                AudioManager.STREAM_MUSIC, 44100,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, minSize,
                AudioTrack.MODE_STREAM);

        public AudioCommandor() {
            track.play();
        }

        /**
         * Blocks the caller until the whole buffer has been written; the running total advances by
         * each write's count until it reaches the buffer length, then the track is stopped so the
         * next call starts afresh.
         */
        public void send(byte[] buffer) {
            int overall = 0;
            int nBytesToWrite = buffer.length;

            track.play();
            do {
                overall += track.write(buffer, overall,
                        nBytesToWrite - overall);
            } while (nBytesToWrite > overall);
            track.flush();
            track.stop();
        }

        /**
         * Same write loop as send, but VolumeMax is called both before and after the flush so the
         * music stream is raised before the payload is written.
         */
        public void setVolume(byte[] buffer) {
            int overall = 0;
            int nBytesToWrite = buffer.length;

            track.play();
            VolumeMax();
            track.flush();
            VolumeMax();
            do {
                overall += track.write(buffer, overall,
                        nBytesToWrite - overall);
            } while (nBytesToWrite > overall);
            track.flush();
            track.stop();
        }
    }

    /**
     * Runs on the main thread for every headset plug broadcast once HookAction has registered it.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            Log.e(LOG_TAG, "Action:" + action);

            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                headsetState = intent.getIntExtra("state", 0);
                micState = intent.getIntExtra("microphone", 0);

                // any non-zero state counts as plugged in
                if (headsetState != 0) {
                    headsetState = 1;
                }

                Log.e(LOG_TAG, "Headset State:" + headsetState);
                Log.e(LOG_TAG, "Headset Mic:" + micState);

                if (pollEarjack) {
                    if (headsetState == 0) {
                        plugTimer.start();
                    } else {
                        plugTimer.cancel();
                    }
                }

                // Any plug change abandons a pending scan and the ack, APDU and wait timers, so no
                // resend or timeout fires against a connection that has changed.
                scanTimer.cancel();
                scanStatus = SCAN_READY;

                AckTimerCancel(1);
                ApduTimerCancel(1);
                waitTimer.cancel();

                if (headsetState == 1) {

                    Log.e(LOG_TAG, "Decode Type :" + decodeType);
                    // For the volume-driven types the plug report is delayed by VolumeTimer, which
                    // raises volume first and then reports event 2; other types report event 2
                    // immediately.
                    if (decodeType == DECODE_BARCODE
                            || decodeType == DECODE_CHIP
                            || decodeType == DECODE_PAYBAR) {
                        VolumeTimer.start();
                    } else {
                        if (myCallback != null) {
                            sEvent.setEvent(headsetState + 1);
                            myCallback.OnSwipeEvent(headsetState + 1,
                                    micState, "");
                        }
                    }

                } else {
                    // Unplugging stops any probe or connect cycle and sets dongleMode back to -1
                    // so a later probe is allowed; the report is event 1.
                    autoTimer.cancel();
                    connectTimer.cancel();
                    dongleMode = -1;

                    if (myCallback != null) {
                        sEvent.setEvent(headsetState + 1);
                        myCallback.OnSwipeEvent(headsetState + 1, micState,
                                "");
                    }
                }
            }
        }
    };

    Context gContext;

    /**
     * Order matters: native libraries load before GetVersion, the model tables before
     * SetConfigure, the rate clamp before bufferSize, and bufferSize before micBuffer. bufferSize
     * is not recomputed when the sampling rate later changes.
     */
    public SwipeHandler(Context context) {

        System.loadLibrary("SwipeNative");
        System.loadLibrary("SwipeHandler");

        Log.e(LOG_TAG, "MODEL=" + Build.MODEL + "OS Ver :" + Build.VERSION.SDK_INT);

        gContext = context;

        // Probe Speed Line
        pulseTable = new PulseTable(Build.MODEL);

        // Level speed table
        levelTable = new LevelTable(Build.MODEL);

        // Sampling speed Table
        samplingTable = new SamplingTable(Build.MODEL);

        // Device Specification
        androidDevice = new AndroidDevice(Build.MODEL, Build.VERSION.SDK_INT);

        Log.e(LOG_TAG, "JNI =" + GetVersion());
        Log.e(LOG_TAG, "Device =" + androidDevice.getVersion());

        // SetConfigure writes MIC_SAMPLERATE from the device configuration, but the next steps
        // replace it with androidDevice.getSamplingRate.
        SetConfigure();

        maxRate = samplingTable.getMaxSampleCount();
        maxLevel = levelTable.getMaxLevelCount();

        targetCountry = new CountryCode(CountryCode.KOR);
        targetCurrency = new CurrencyCode(CurrencyCode.KRW);

        jniSetTarget(gTargetMode, targetCountry.getCountryValue(), targetCurrency.getCurrencyValue());

        MIC_SAMPLERATE = androidDevice.getSamplingRate();

        // For example a device rate of 48000 with 44100 as the highest supported rate becomes
        // 44100 and is passed to SetMicRate; a rate already within range is not passed on.
        int MAX_SAMPLERATE = getValidSampleRates();

        if (MIC_SAMPLERATE > MAX_SAMPLERATE) {
            MIC_SAMPLERATE = MAX_SAMPLERATE;
            SetMicRate(MIC_SAMPLERATE);
        }

        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        setVolume();

        // getMinBufferSize returns bytes; twice that figure is used as the recorder's byte size,
        // as the micBuffer length in shorts and as the read count in shorts.
        bufferSize = AudioRecord.getMinBufferSize(MIC_SAMPLERATE, RECORDER_CHANNELS,
                RECORDER_AUDIO_ENCODING) * 2;

        confCount = pulseTable.getMaxTableCount();

        SetEmvParameter(0, 0, 0);

        micBuffer = new short[bufferSize];

        // Each 2-second period reports headsetState and restarts itself while the jack stays
        // empty, repeating the unplug event until a plug cancels it.
        plugTimer = new CountDownTimer(pollEarTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Log.d("Swipe", "plugTimer Finished !!!");
                if (headsetState == 0) {
                    plugTimer.start();
                }

                if (myCallback != null) {
                    sEvent.setEvent(headsetState);
                    myCallback.OnSwipeEvent(headsetState, micState, "");
                }

            }
        };

        // Releases SCAN_WAIT when no decoded event arrives within 2 seconds, so startScan can send
        // again.
        scanTimer = new CountDownTimer(pollEarTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Log.e(LOG_TAG, "scanTimer Finished !!!");
                scanStatus = SCAN_READY;
            }
        };

        // Each 2.5 seconds without a response advances to the next pulse-table index. With
        // simpleProbe 1 it stops once every index has been sent. Otherwise each pass moves to the
        // next noise level and, after the last level, the next sample rate: with maxLevel 2 and
        // maxRate 1 the pulse table is walked four times before giving up.
        autoTimer = new CountDownTimer(PROBE_TIMEOUT, PROBE_TIMEOUT) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                ++dongleMode;
                if (logmask > 0) {
                    Log.e(LOG_TAG, "autoTimer Finished :"
                            + dongleMode + ":" + confCount + ":"
                            + loopLevel + ":" + loopRate);
                }
                if (dongleMode == confCount) {
                    if (simpleProbe == 1) {
                        cancel();
                        dongleMode = -1;
                        if (probe_mode != 0) {
                            sEvent.setEvent(162);
                            myCallback.OnSwipeEvent(sEvent.getEvent(), dongleMode,
                                    null);
                        } else {
                            failReason = 32;
                            sEvent.setEvent(160);
                            myCallback
                                    .OnSwipeEvent(sEvent.getEvent(), 0, null);
                        }

                    } else {
                        ++loopLevel;
                        if (loopLevel == maxLevel && loopRate == maxRate) {
                            cancel();
                            dongleMode = -1;
                            if (probe_mode != 0) {
                                sEvent.setEvent(162);
                                myCallback.OnSwipeEvent(sEvent.getEvent(), dongleMode, null);
                            } else {
                                failReason = 32;
                                sEvent.setEvent(160);
                                myCallback.OnSwipeEvent(sEvent.getEvent(), 0, null);
                            }
                        } else {
                            dongleMode = 0;
                            // Changing the sample rate restarts the recorder, which blocks this
                            // timer callback for the one-second wait in StopWatching.
                            if (loopLevel == maxLevel) {
                                loopLevel = 0;
                                SetSampleRate(samplingTable.GetTable(loopRate));
                                StopWatching();
                                StartWatching();
                                loopRate++;
                            }
                            setNoiseLevel(levelTable
                                    .GetTable(loopLevel));
                            if (probe_mode != 0) {
                                sEvent.setEvent(161);
                                myCallback.OnSwipeEvent(sEvent.getEvent(), dongleMode, null);
                            }
                            sendDetectData((byte) 32, dongleMode);
                            autoTimer.start();
                        }
                    }
                } else {
                    if (probe_mode != 0) {
                        sEvent.setEvent(161);
                        myCallback.OnSwipeEvent(sEvent.getEvent(), dongleMode, null);
                    }
                    sendDetectData((byte) 32, dongleMode);
                    autoTimer.start();
                }
            }
        };

        // Replays the saved defaultMode until confCount timeouts have passed: with a retry count
        // of 3, the command goes out three times and the third timeout reports event 160.
        connectTimer = new CountDownTimer(PROBE_TIMEOUT, PROBE_TIMEOUT) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                ++dongleMode;
                if (dongleMode == confCount) {
                    cancel();
                    dongleMode = -1;

                    failReason = 32;
                    sEvent.setEvent(160);
                    myCallback.OnSwipeEvent(sEvent.getEvent(), 0, null);
                } else {
                    sendDetectData((byte) 32, defaultMode);
                    connectTimer.start();
                }
            }
        };

        // Resends the stored command until AckTimeoutCnt reaches RETRY_ACK_CNT, then hands over to
        // waitTimer for the final report.
        AckTimer = new CountDownTimer(ACK_TIMEOUT, ACK_TIMEOUT) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                cancel();
                ++AckTimeoutCnt;
                if (AckTimeoutCnt < RETRY_ACK_CNT) {
                    Log.e(LOG_TAG, "AckTimer Retry " + AckTimeoutCnt);
                    sendData(retry_cmd, retry_data);
                } else {
                    Log.e(LOG_TAG, "AckTimer Finished !!!");
                    waitTimer.start();
                }
            }
        };

        // Gives a new plug 100 ms before raising volume and reporting the plug event.
        VolumeTimer = new CountDownTimer(VOLUME_TIMEOUT, VOLUME_TIMEOUT) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                cancel();
                Log.e(LOG_TAG, "Volume Timer ");
                volumeControl();
                if (myCallback != null) {
                    sEvent.setEvent(headsetState + 1);
                    myCallback.OnSwipeEvent(headsetState + 1,
                            micState, "");
                }
            }
        };

        // Shares AckTimeoutCnt with AckTimer; once the count reaches RETRY_ACK_CNT it only logs
        // and reports nothing.
        ApduTimer = new CountDownTimer(APDU_TIMEOUT, APDU_TIMEOUT) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                cancel();
                ++AckTimeoutCnt;
                if (AckTimeoutCnt < RETRY_ACK_CNT) {
                    Log.e(LOG_TAG, "ApduTimer Retry " + AckTimeoutCnt);
                    sendData(retry_cmd, retry_data);
                } else {
                    Log.e(LOG_TAG, "ApduTimer Finished !!!");
                }
            }
        };

        // Three seconds after the resends are used up it reports event 160 with the unanswered
        // command in failReason; a sendData or plug change cancels it first.
        waitTimer = new CountDownTimer(3000, 3000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                cancel();
                Log.e(LOG_TAG, "waitTimer Finished !!!");
                failReason = retry_cmd;
                sEvent.setEvent(160);
                myCallback.OnSwipeEvent(sEvent.getEvent(), 0, null);
            }
        };

        statusTimer = new CountDownTimer(STATUS_TIMEOUT, STATUS_TIMEOUT) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                cancel();
                failReason = 17;
                sEvent.setEvent(160);
                myCallback.OnSwipeEvent(sEvent.getEvent(), 0, null);
            }
        };
    }

    public void setLog(int mask) {
        logmask = mask;
    }

    /**
     * An interrupt only ends the wait early, so the watch thread stops solely when isWatching
     * turns false.
     */
    public void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
        }
    }

    public void setSdkMode(int mode) {
        Log.e(LOG_TAG, "SDK Mode = " + mode);
        gSdkMode = mode;
    }

    /**
     * Flags and timeouts go back to defaults before the per-target changes, so DongleConfigure and
     * DongleTimeout must be called after this method.
     */
    public void setTarget(int mode) {

        gTargetMode = mode;
        msrTimeout = DEFAULT_MSR_TIMEOUT;
        hostTimeout = DEFAULT_HOST_TIMEOUT;
        configureEnable = true;
        autoPowerOff = true;
        reversalEnable = false;
        refundEnable = false;
        skip2ndAC = false;

        switch (gTargetMode) {
            case TARGET_MCP:
            case TARGET_UMOBILE:
                refundEnable = true;

                targetCountry = new CountryCode(CountryCode.MYS);
                targetCurrency = new CurrencyCode(CurrencyCode.MYR);
                break;
            case TARGET_TDB:
                reversalEnable = true;

                targetCountry = new CountryCode(CountryCode.MNG);
                targetCurrency = new CurrencyCode(CurrencyCode.MNT);
                break;
            default:
                targetCountry = new CountryCode(CountryCode.KOR);
                targetCurrency = new CurrencyCode(CurrencyCode.KRW);
                break;
        }

        jniSetTarget(gTargetMode, targetCountry.getCountryValue(), targetCurrency.getCurrencyValue());
    }

    /**
     * Keeps the current currency and mode; a later setTarget replaces both country and currency
     * again.
     */
    public void setCountry(CountryCode.Country country) {

        targetCountry = new CountryCode(country);
        jniSetTarget(gTargetMode, targetCountry.getCountryValue(), targetCurrency.getCurrencyValue());
    }

    public void setCurrency(CurrencyCode.Currency currency) {

        targetCurrency = new CurrencyCode(currency);
        jniSetTarget(gTargetMode, targetCountry.getCountryValue(), targetCurrency.getCurrencyValue());
    }

    public void SetEmvParameter(int local_phone, int local_service, int local_deploy) {

        jniSetEmvParameter(local_phone, local_service, local_deploy);
    }

    /**
     * For a 15-step stream the target is 14 on every model except the one named in the check.
     */
    private int getMaxVolume(int max) {
        // LG-F120 keeps the full maximum, other models use one step below it.

        int maxVolume = max;
        if (Build.MODEL.contains("LG-F120") == false) {
            maxVolume = max - 1;
        }
        Log.e(LOG_TAG, "MaxVol " + max + " => " + maxVolume);

        return maxVolume;
    }

    /**
     * Turns system sound effects off, records the current music volume for Destroy, then sets the
     * target and re-reads it, retrying up to seven times 100 ms apart, so it can block for about
     * 0.7 seconds.
     */
    private void setVolume() {
        int currVol;
        int i = 0;

        mAudioManager.loadSoundEffects();
        try {
            soundEffect = android.provider.Settings.System.getInt(gContext.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (soundEffect != 0) {
            android.provider.Settings.System.putInt(gContext.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 0);
        }

        volumeCurrent = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        volumeMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Log.e(LOG_TAG, "Max Volume=" + volumeMax);

        volumeMax = getMaxVolume(volumeMax);

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeMax, -2);

        currVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        for (; ; ) {
            if (currVol == volumeMax) {
                break;
            }
            Log.e(LOG_TAG, "Max Volume=" + volumeMax + "Curr:" + currVol);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeMax, -2);
            sleep(100);
            currVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (i++ > 5) {
                break;
            }
        }
    }

    /**
     * Later, higher rates overwrite earlier ones, so the result is the highest listed rate for
     * which getMinBufferSize returns anything other than ERROR_BAD_VALUE, and 44100 if none does.
     */
    public int getValidSampleRates() {
        int samplerate = 44100;
        int[] rate = {8000, 16000, 22050, 44100};

        for (int i = 0; i < rate.length; i++) {
            int buffer = AudioRecord.getMinBufferSize(rate[i], RECORDER_CHANNELS,
                    RECORDER_AUDIO_ENCODING);

            if (buffer != AudioRecord.ERROR_BAD_VALUE) {
                samplerate = rate[i];
            }
        }
        Log.e(LOG_TAG, "Max Samperate =" + samplerate);

        return samplerate;
    }

    private void putSharedPreference(Context context, String key, String value) {

        Log.e(LOG_TAG, "putData:" + key + "=" + value);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns an empty string when the key is absent.
     */
    private String getSharedPreference(Context context, String key) {
        String rc = "";

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        rc = prefs.getString(key, "");

        Log.e(LOG_TAG, "getData:" + key + "=" + rc);

        return rc;
    }

    public int GetCurrentLavel() {

        return levelTable.GetCurrentTable();
    }

    public int GetCurrentRate() {

        return samplingTable.GetCurrentTable();
    }

    public int[] GetCurrentPulse() {

        return pulseTable.GetCurrentTable();
    }

    /**
     * Configuration depends on decodeType, so it is rerun whenever the type changes; a missing or
     * non-numeric entry makes Integer.valueOf throw out of this method and out of its caller.
     */
    private void SetConfigure() {

        HashMap<String, String> hashMap = androidDevice.GetConfigure(decodeType);

        String strModel = hashMap.get("model");
        String strNoise = hashMap.get("noise");
        String strSampling = hashMap.get("sampling");
        String strDiscard = hashMap.get("discard");
        String strNoiseR = hashMap.get("noiseR");

        Log.e("FPLib", "model=" + strModel);
        Log.e("FPLib", "noise  =" + strNoise);
        Log.e("FPLib", "sampling  =" + strSampling);
        Log.e("FPLib", "discard  =" + strDiscard);
        Log.e("FPLib", "noiseR  =" + strNoiseR);
        Log.e("FPLib", "frameSize =" + frameSize);

        MIC_SAMPLERATE = Integer.valueOf(strSampling);

        jniSetParameter(strModel,
                Integer.valueOf(strNoise),
                Integer.valueOf(strSampling),
                Integer.valueOf(strDiscard),
                Integer.valueOf(strNoiseR));
    }

    /**
     * Blocks about one second in StopWatching and releases the output track, after which sendData
     * and startScan can no longer play; the receiver stays registered until FreeAction.
     */
    public void Destroy() {

        Log.e(LOG_TAG, "Curr Volume=" + volumeCurrent);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeCurrent, -2);

        if (soundEffect != 0) {
            android.provider.Settings.System.putInt(gContext.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 1);
        }

        StopWatching();
        audioCommander.track.release();
        mp.release();
    }

    /**
     * The native side learns the type before the configuration reload; for the volume-driven
     * types, saved detection results replace the defaults only when nonzero, then the volume is
     * raised and the scan packet is built.
     */
    public void SetDecodeType(byte setType) {

        Log.e(LOG_TAG, "Decode Type:" + setType);

        decodeType = setType;
        jniSetDecodeType(setType);

        SetConfigure();

        if (decodeType == DECODE_BARCODE
                || decodeType == DECODE_CHIP
                || decodeType == DECODE_PAYBAR) {

            SharedPreferences mypreferences = gContext.getSharedPreferences("SwipeLib", Context.MODE_PRIVATE);

            defaultRate = mypreferences.getInt("Sample Rate", 0);
            defaultLevel = mypreferences.getInt("Noise Level", 0);
            defaultDuration = mypreferences.getInt("Duration", 0);
            frameSize = mypreferences.getInt("frameSize", 256);
            defaultMode = mypreferences.getInt("Pulse Table", 0);

            if (defaultRate != 0) {
                SetMicRate(defaultRate);
            }

            if (defaultLevel != 0) {
                setNoiseLevel(defaultLevel);
            }

            // Called even when the saved level is 0, in which case the force level sent is 0.
            setForce(defaultLevel, defaultDuration, 0);

            volumeControl();
            scanData = MakeScanPacket();
            scanLength = scanData.length;

        } else {
            setForce(0, 0, 0);
        }
    }

    public int getEvent() {
        return sEvent.getEvent();
    }

    public int getIcError() {
        return icError.getIcError();
    }

    /**
     * Callbacks arrive on the swipe thread for decoded events and on the timer and receiver thread
     * for plug, probe and timeout events.
     */
    public void setOnEventSwipeCallback(OnSwipeEventCallback callback) {
        Log.e(LOG_TAG, "Attach Callback !!!");

        myCallback = callback;
    }

    public int GetConfCount() {
        return confCount;
    }

    public int getFailReason() {
        return failReason;
    }

    public void HookAction(Context context) {

        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        context.registerReceiver(mReceiver, filter);
    }

    /**
     * Stops the recorder first; unregisterReceiver throws if HookAction was not called on the same
     * context beforehand.
     */
    public void FreeAction(Context context) {

        StopWatching();
        context.unregisterReceiver(mReceiver);
    }

    /**
     * The argument only labels the log line; the timers themselves take no parameter.
     */
    private void AckTimerCancel(int para) {
        Log.e(LOG_TAG, "AckTimer Cancel:" + para);
        AckTimer.cancel();
    }

    private void AckTimerStart(int para) {
        AckTimer.start();
    }

    private void ApduTimerStart(int para) {
        ApduTimer.start();
    }

    private void ApduTimerCancel(int para) {
        ApduTimer.cancel();
    }

    /**
     * Only records the rate and returns whether it changed; callers must restart the recorder
     * themselves, and SetMicRate is not called.
     */
    public Boolean SetSampleRate(int recSamplerate) {
        Boolean bRet = false;

        if (recSamplerate != MIC_SAMPLERATE) {
            MIC_SAMPLERATE = recSamplerate;
            Log.e(LOG_TAG, "Mic Sample Rate Changed : " + MIC_SAMPLERATE);
            bRet = true;
        }

        return bRet;
    }

    /**
     * Overwrites recorder and swipeThread without stopping the previous ones, so callers run
     * StopWatching first. Returns STATE_INITIALIZED on success and 0 on failure.
     */
    public int StartWatching() {

        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                MIC_SAMPLERATE, RECORDER_CHANNELS,
                RECORDER_AUDIO_ENCODING, bufferSize);

        int rc = recorder.getState();

        if (rc == AudioRecord.STATE_INITIALIZED) {
            Log.e(LOG_TAG, "AudioRecord Initialized !!!");
            recorder.startRecording();

            isWatching = true;
            swipeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    WatchCardReader();
                }
            }, "swipe Thread");

            swipeThread.start();  // watching start

            // Seeds headsetState here so sending works without waiting for a plug broadcast.
            if (mAudioManager.isWiredHeadsetOn()) {
                headsetState = 1;
            } else {
                headsetState = 0;
            }
        } else {
            Log.e(LOG_TAG, "AudioRecord Initialized Fail !!!");
            recorder.release();
            recorder = null;
            rc = 0;
        }
        return rc;
    }

    /**
     * Blocks the caller for one second so the loop can see the cleared flag before the recorder is
     * stopped; stopping the recorder also ends a pending read.
     */
    public void StopWatching() { // thread unregister

        isWatching = false;

        sleep(1000);

        if (recorder != null) {

            try {
                recorder.stop();
                recorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder = null;
        }

        if (swipeThread != null) {

            swipeThread.interrupt();
        }

        swipeThread = null;
    }

    /**
     * Runs on the swipe thread until isWatching is false. Buffers read while unplugged are
     * discarded without decoding.
     */
    private void WatchCardReader() {

        int ret = 0;
        int readSize = 0;

        while (isWatching) {

            readSize = recorder.read(micBuffer, 0, bufferSize);

            if (headsetState != 0) {
                ret = jniScanData(micBuffer, readSize);

                if (ret != 0) {

                    Log.e(LOG_TAG, "Event=" + ret + "GetEvent()=" + GetEvent() + " GetResult=" + GetResult());

                    // Events 25, 27, 28 and 32 bypass the repeat check; for any other event a
                    // swipe count equal to the last one, such as 4 followed by 4, is acknowledged
                    // with -91 and dropped.
                    switch (GetEvent()) {
                        case 25:
                        case 27:
                        case 28:
                        case 32:
                            break;
                        default:
                            int swipeCount_old = swipeCount;
                            int swipeRetry_old = swipeRetry;
                            swipeCount = GetSwipeCount();
                            swipeRetry = GetRetryCount();

                            // same swipe counter as before: repeated packet, just acknowledge it
                            if (swipeCount == swipeCount_old) {
                                sleep(200);
                                sendData((byte) -91, Utils.toBytesR(0));
                                ClearEvent();
                                continue;
                            }

                            break;
                    }

                    // Events 3, 5, 17, 18, 20, 23 and 29 are only recorded and forwarded.
                    switch (GetEvent()) {
                        case 3:
                        case 5:
                        case 17:
                        case 18:
                        case 20:
                        case 23:
                        case 29:
                            sEvent.setEvent(GetEvent());
                            sResult.setResult(GetResult());


                            if (myCallback != null) {
                                myCallback.OnSwipeEvent(sEvent.getEvent(),
                                        0, null);
                            }

                            break;
                        case 16:

                            icError.setIcError(GetIcError());

                            sEvent.setEvent(GetEvent());
                            sResult.setResult(GetResult());

                            Log.e(LOG_TAG, "SEVENT_EMV_CONTROL :" + GetResult());

                            // Result 15 answers a pending command and stops its resends; only a
                            // reply to command 36 is forwarded, every other result is. Any event
                            // 16 also stops ApduTimer.
                            if (GetResult() == 15) {
                                Log.e(LOG_TAG, "Ack Received :" + Utils.toHexString(retry_cmd));
                                AckTimerCancel(2);
                                if (retry_cmd == 36) {
                                    myCallback.OnSwipeEvent(sEvent.getEvent(),
                                            0, null);
                                }
                            } else {
                                if (myCallback != null) {
                                    myCallback.OnSwipeEvent(sEvent.getEvent(),
                                            0, null);
                                }
                            }
                            ApduTimerCancel(2);

                            break;
                        case 19:
                            sEvent.setEvent(GetEvent());
                            sResult.setResult(GetResult());
                            // Event 19 is recorded for every result but forwarded only for results
                            // 7 and 8.
                            switch (GetResult()) {
                                case 7:
                                case 8:
                                    if (myCallback != null) {
                                        myCallback.OnSwipeEvent(sEvent.getEvent(),
                                                0, null);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 24:
                            sEvent.setEvent(GetEvent());

                            int emvEvent = GetEmvEvent();
                            Log.e(LOG_TAG, "EMV Event=" + emvEvent);

                            // EMV sub-event 9 is the probe response when dongleMode is not -1;
                            // otherwise it is acknowledged and forwarded like the default case.
                            switch (emvEvent) {
                                case 9:
                                    Log.e(LOG_TAG, "RESP CONF " + dongleMode);
                                    if (dongleMode == -1) {
                                        sleep(50);
                                        AckTimerCancel(8);
                                        sendData((byte) -91, Utils.toBytesR(0));
                                        if (myCallback != null) {
                                            myCallback.OnSwipeEvent(sEvent.getEvent(),
                                                    0, null);
                                        }
                                    } else {
                                        // In probe mode the index is reported as event 163 while
                                        // autoTimer keeps running, so the caller sees every index
                                        // that answers.
                                        if (probe_mode != 0) {
                                            sEvent.setEvent(163);
                                            myCallback.OnSwipeEvent(sEvent.getEvent(),
                                                    dongleMode, null);
                                        } else {
                                            Log.e(LOG_TAG, "Detect = " + dongleMode);
                                            autoTimer.cancel();
                                            connectTimer.cancel();

                                            // Outside connect mode the answering index is
                                            // confirmed with command 37 and saved with the current
                                            // rate, noise level, duration and frame size for
                                            // SetDecodeType to reuse.
                                            if (simpleProbe != 2) {
                                                sendDetectData((byte) 37, dongleMode);

                                                defaultMode = dongleMode;

                                                SharedPreferences mypreferences = gContext.getSharedPreferences("SwipeLib", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = mypreferences.edit();

                                                defaultRate = MIC_SAMPLERATE;
                                                defaultLevel = getNoiseLevel();
                                                editor.putInt("Pulse Table", defaultMode);
                                                editor.putInt("Sample Rate", defaultRate);
                                                editor.putInt("Noise Level", defaultLevel);
                                                editor.putInt("Duration", defaultDuration);
                                                editor.putInt("frameSize", frameSize);
                                                editor.commit();
                                            }

                                            dongleMode = -1;

                                            if (myCallback != null) {
                                                myCallback.OnSwipeEvent(sEvent.getEvent(),
                                                        0, null);
                                            }
                                        }
                                    }
                                    break;
                                case 34:
                                    AckTimerCancel(8);
                                    sendData((byte) -91, Utils.toBytesR(0));
                                    if (myCallback != null) {
                                        myCallback.OnSwipeEvent(sEvent.getEvent(), 0, null);
                                    }
                                    break;
                                // Sub-events 35 and 36 are answered with native EMV data under
                                // commands 50 and 51 and are not forwarded.
                                case 35:
                                    Log.e(LOG_TAG, "SCMD_REQ_PARA");
                                    sleep(200);
                                    sendData((byte) 50, GetEmvData());
                                    break;
                                case 36:
                                    Log.e(LOG_TAG, "SCMD_REQ_CAPK");
                                    sleep(200);
                                    sendData((byte) 51, GetEmvData());
                                    break;
                                // Sub-events 37 and 38 are forwarded without acknowledgement,
                                // after a 200 ms pause only when a callback exists.
                                case 37:
                                case 38:
                                    if (myCallback != null) {
                                        sleep(200);
                                        myCallback.OnSwipeEvent(sEvent.getEvent(), 0, null);
                                    }
                                    break;
                                default:
                                    sleep(50);
                                    sendData((byte) -91, Utils.toBytesR(0));
                                    if (myCallback != null) {
                                        myCallback.OnSwipeEvent(sEvent.getEvent(),
                                                0, null);
                                    }
                                    break;
                            }

                            break;
                        case 25:
                            ApduTimerCancel(3);

                            sEvent.setEvent(GetEvent());
                            sResult.setResult(GetResult());

                            // The 200 ms pauses around the acknowledgement leave time between the
                            // reception and the next transmission.
                            if (bypassAck) {
                                sleep(200);
                                sendData((byte) -91, Utils.toBytesR(0));
                                sleep(100);
                            }
                            if (myCallback != null) {
                                myCallback.OnSwipeEvent(sEvent.getEvent(),
                                        0, null);
                            }

                            break;

                        case 27:
                        case 32:
                            ApduTimerCancel(4);

                            sEvent.setEvent(GetEvent());
                            sResult.setResult(GetResult());

                            if (IdcardAck) {
                                sleep(200);
                                sendData((byte) -91, Utils.toBytesR(0));
                            }

                            if (myCallback != null) {
                                myCallback.OnSwipeEvent(sEvent.getEvent(),
                                        0, null);
                            }

                            break;

                        // Event 28 is acknowledged but never forwarded.
                        case 28:
                            sleep(200);
                            sendData((byte) -91, Utils.toBytesR(0));
                            break;
                        case 26:
                            // For TARGET_PAYNOW with result 2 the native decrypted data is
                            // zero-padded to 128 bytes, RSA-encrypted, handed back and reported as
                            // event 23; if encryption throws, event 26 is reported as usual.
                            if (gTargetMode == TARGET_PAYNOW && GetResult() == 2) {
                                byte[] data = GetAesDecryptData();
                                byte buffer[] = new byte[128];

                                System.arraycopy(data, 0, buffer, 0, data.length);
                                try {
                                    byte[] enc_track = RsaManager.Encrypt(buffer);

                                    SetRasEncryptedTrack2(enc_track);

                                    sEvent.setEvent(23);
                                    sResult.setResult(GetResult());

                                    if (myCallback != null) {
                                        myCallback.OnSwipeEvent(23, 0, null);
                                    }
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            sEvent.setEvent(GetEvent());
                            sResult.setResult(GetResult());


                            if (myCallback != null) {
                                myCallback.OnSwipeEvent(sEvent.getEvent(),
                                        0, null);
                            }
                            break;
                        default:
                            break;
                    }

                    // Runs after every dispatched event but not after a dropped repeat, which
                    // skips it through continue.
                    ClearEvent();
                    scanTimer.cancel();
                    scanStatus = SCAN_READY;
                }
            }
        }

        // The loop's own cleanup can overlap with StopWatching, so both sides catch exceptions
        // from stop and release.
        if (recorder != null) {

            try {
                recorder.stop();
                recorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        recorder = null;
    }

    /**
     * Returns false and does nothing unless idle and plugged in. Otherwise it reloads
     * configuration, restarts the recorder, sends index 0 and leaves the walk to autoTimer;
     * probeSpeed performs the same steps.
     */
    public boolean probeDongle() {
        boolean rc = false;
        if ((dongleMode == -1) && (headsetState == 1)) {
            rc = true;
            loopRate = 0;
            loopLevel = 0;
            simpleProbe = 1;

            SetConfigure();
            MIC_SAMPLERATE = androidDevice.getSamplingRate();
            int MAX_SAMPLERATE = getValidSampleRates();
            if (MIC_SAMPLERATE > MAX_SAMPLERATE) {
                MIC_SAMPLERATE = MAX_SAMPLERATE;
                SetMicRate(MIC_SAMPLERATE);
            }

            StopWatching();
            StartWatching();

            dongleMode = 0;
            sendDetectData((byte) 32, dongleMode);

            autoTimer.start();

        }
        return rc;
    }

    /**
     * Retries only the saved defaultMode, retry times, without reloading configuration, and skips
     * saving settings when the dongle answers.
     */
    public boolean connectDongle(int retry) {

        boolean rc = false;
        if ((dongleMode == -1) && (headsetState == 1)) {

            rc = true;
            loopRate = 0;
            loopLevel = 0;
            confCount = retry;
            simpleProbe = 2;

            StopWatching();
            StartWatching();

            dongleMode = 0;
            sendDetectData((byte) 32, defaultMode);

            connectTimer.start();
        }
        return rc;
    }

    public boolean probeSpeed() {

        boolean rc = false;
        if ((dongleMode == -1) && (headsetState == 1)) {

            rc = true;

            loopRate = 0;
            loopLevel = 0;
            simpleProbe = 1;

            SetConfigure();
            MIC_SAMPLERATE = androidDevice.getSamplingRate();
            int MAX_SAMPLERATE = getValidSampleRates();
            if (MIC_SAMPLERATE > MAX_SAMPLERATE) {
                MIC_SAMPLERATE = MAX_SAMPLERATE;
                SetMicRate(MIC_SAMPLERATE);
            }

            StopWatching();
            StartWatching();

            dongleMode = 0;
            sendDetectData((byte) 32, dongleMode);

            autoTimer.start();
        }
        return rc;
    }

    /**
     * Same start as probeDongle but with simpleProbe 0, so autoTimer also steps through the
     * noise-level and sample-rate tables.
     */
    public boolean probeDetail() {

        boolean rc = false;
        if ((dongleMode == -1) && (headsetState == 1)) {

            rc = true;

            loopRate = 0;
            loopLevel = 0;
            simpleProbe = 0;

            SetConfigure();
            MIC_SAMPLERATE = androidDevice.getSamplingRate();
            int MAX_SAMPLERATE = getValidSampleRates();
            if (MIC_SAMPLERATE > MAX_SAMPLERATE) {
                MIC_SAMPLERATE = MAX_SAMPLERATE;
                SetMicRate(MIC_SAMPLERATE);
            }

            StopWatching();
            StartWatching();

            dongleMode = 0;
            sendDetectData((byte) 32, dongleMode);

            autoTimer.start();
        }
        return rc;
    }

    public void setProbeMode(byte mode) {
        probe_mode = mode;
    }

    /**
     * The scan packet is played directly, without the ack or resend tracking of sendData.
     */
    public void startScan() {
        Log.e(LOG_TAG, "startScan:" + scanStatus);

        if (scanStatus != SCAN_READY) {
            Log.e(LOG_TAG, "Scan wait for result");
        } else {
            scanStatus = SCAN_WAIT;
            scanTimer.start();

            try {
                audioCommander.send(scanData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Packs pulse entries 0 to 5 as 4 bytes each at offsets 0 to 20, the SDK mode at 24 and entry
     * 8 at 28; entries 6, 7, 8 and 9 also set duration, sample rate, frame size and level. Entry 8
     * of 0 means frame size 256 locally but 0 is still sent. An entry 7 of 22050 while recording
     * at 44100 restarts the recorder before sending.
     */
    private boolean sendDetectData(byte cmd, int index) {
        boolean rc = false;
        int i = 0;
        byte data[] = new byte[32];
        byte temp[];

        int pTable[] = pulseTable.GetTable(index);
        for (i = 0; i < 6; i++) {
            temp = Utils.toBytesR(pTable[i]);
            System.arraycopy(temp, 0, data, i * 4, 4);
        }

        System.arraycopy(Utils.toBytesR(gSdkMode), 0, data, 24, 4);

        defaultDuration = pTable[6];

        if (pTable[9] != 0) {
            defaultLevel = pTable[9];
        }

        setForce(defaultLevel, defaultDuration, 0);

        if (pTable[8] == 0) {
            frameSize = 256;
        } else {
            frameSize = pTable[8];
        }

        System.arraycopy(Utils.toBytesR(pTable[8]), 0, data, 28, 4);

        if (pTable[7] != 0) {
            if (SetSampleRate(pTable[7])) {
                StopWatching();
                StartWatching();
            }
        }
        rc = sendData(cmd, data);

        return rc;
    }

    /**
     * The ack flag is stored before sending, because sendData reads it to decide whether command
     * 64 arms ApduTimer.
     */
    public boolean readThaiIdcard(int readAll, int ack) {

        byte data[] = SwipeCmd.MakeThaiIdCardParameter(readAll, ack);

        if (ack == 0) {
            IdcardAck = false;
        } else {
            IdcardAck = true;
        }
        return sendData((byte) 64, data);
    }

    public boolean sendBypassCmd(int ack) {

        if (ack == 0) {
            bypassAck = false;
        } else {
            bypassAck = true;
        }

        return sendData((byte) 16, Utils.toBytes(ack));
    }

    /**
     * Returns false without sending when unplugged. Playback blocks the caller until the audio is
     * written. A command other than -91 cancels the ack timer, so acknowledgements leave a pending
     * command's resends running.
     */
    public boolean sendData(byte cmd, byte[] data) {

        boolean rc = false;

        if (headsetState != 0) {

            if (cmd != (byte) -91) {
                AckTimerCancel(5);
            }

            waitTimer.cancel();
            ApduTimerCancel(6);

            byte audioData[] = null;
            if (data == null) {
                audioData = jniGetSendData(cmd, data, 0);
            } else {
                audioData = jniGetSendData(cmd, data, data.length);
            }
            try {
                audioCommander.send(audioData);
            } catch (Exception e) {
                e.printStackTrace();
            }

            switch (cmd) {
                case 1:
                case 2:
                case 11:
                case 17:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 49:
                    // The counter resets only when the command changes, so a resend of the same
                    // command keeps counting towards RETRY_ACK_CNT.
                    if (cmd != retry_cmd) {
                        AckTimeoutCnt = 0;
                    }
                    retry_cmd = cmd;
                    retry_data = data;
                    AckTimerStart(1);
                    break;
                case 16:
                    if (cmd != retry_cmd) {
                        AckTimeoutCnt = 0;
                    }
                    if (bypassAck) {
                        retry_cmd = cmd;
                        retry_data = data;
                        ApduTimerStart(2);
                    }
                    break;
                case 64:
                    if (cmd != retry_cmd) {
                        AckTimeoutCnt = 0;
                    }
                    if (IdcardAck) {
                        retry_cmd = cmd;
                        retry_data = data;
                        ApduTimerStart(3);
                    }
                    break;
                case 65:

                    if (cmd != retry_cmd) {
                        AckTimeoutCnt = 0;
                    }
                    if (bypassAck) {
                        retry_cmd = cmd;
                        retry_data = data;
                        ApduTimerStart(2);
                    }
                    break;
                // Every other command, including the -91 acknowledgement, resets the resend
                // counter without changing the stored command.
                default:
                    AckTimeoutCnt = 0;
                    break;
            }

            rc = true;
        }


        return rc;
    }

    /**
     * Returns true when the music stream is already at the target, one step below maximum except
     * on the model named in the check; otherwise it sets the target and returns false.
     */
    private boolean VolumeMax() {
        int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        boolean rc = false;

        Log.e(LOG_TAG, "VolumeMax:[" + current + "][" + maxVolume + "]");

        // HTC One S keeps the full maximum, other models use one step below it.
        if (Build.MODEL.contains("HTC One S") == false) {
            maxVolume = maxVolume - 1;
        }

        if (current >= maxVolume) {
            rc = true;
        } else {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0x00);
        }
        return rc;
    }

    /**
     * Plays command -1 with 128 zero bytes only when VolumeMax reports the volume was not already
     * at target.
     */
    private void volumeControl() {

        byte[] data = new byte[128];
        byte cmd = (byte) -1;

        if (headsetState != 0) {

            AckTimerCancel(6);
            waitTimer.cancel();
            ApduTimerCancel(6);
            if (VolumeMax() == false) {
                byte[] audioData = jniGetSendData(cmd, data, data.length);
                try {
                    audioCommander.setVolume(audioData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Moves one step at a time and stops at the stream's full maximum, not at the target VolumeMax
     * uses.
     */
    private void VolumeUP() {

        int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        Log.e(LOG_TAG, "VOL UP = " + current + ", MAX VOL = " + maxVolume);

        if (current < maxVolume) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ++current, 0x00);
        }
    }

    private void VolumeDOWN() {

        int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        Log.e(LOG_TAG, "VOL DN = " + current + ", MAX VOL = " + maxVolume);

        if (current > 0) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, --current, 0x00);
        }
    }

    /**
     * Returns true when the key is consumed. In chip mode the action is not checked, so a press
     * and its release each move the volume one step.
     */
    public boolean HookKeyEvent(KeyEvent event) {
        boolean rc = false;
        int keyCode = 0;
        int action = 0;

        Log.e(LOG_TAG, "Headset=" + headsetState + "Type:" + decodeType);

        action = event.getAction();
        keyCode = event.getKeyCode();

        switch (decodeType) {
            case DECODE_BARCODE:
            case DECODE_PAYBAR:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_VOLUME_UP:
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                        if (action == KeyEvent.ACTION_DOWN) {
                            Log.d("Volume", "Up Pressed");
                            startScan();
                        }
                        rc = true;
                        break;
                    default:
                        break;
                }
                break;
            case DECODE_CHIP:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_VOLUME_UP:
                        VolumeUP();
                        rc = true;
                        break;
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                        VolumeDOWN();
                        rc = true;
                        break;
                    default:
                        break;
                }
                break;
            case DECODE_RSA:
                rc = true;
                break;
            default:
                break;
        }

        return rc;
    }

    public char getSwipeMode() {
        char rc = 'U';

        int mode = GetSwipeMode();

        switch (mode) {
            case 0:
                rc = 'A';
                break;
            case 1:
                rc = 'B';
                break;
            case 2:
                rc = 'C';
                break;
            default:
                rc = 'U';
                break;
        }

        return rc;
    }

    /**
     * configureEnable is always set back to true here, whatever the arguments.
     */
    public void DongleConfigure(Boolean autoPower, Boolean reversal, Boolean refund, Boolean skip2ndAc) {

        configureEnable = true;
        reversalEnable = reversal;
        refundEnable = refund;
        skip2ndAC = skip2ndAc;
        autoPowerOff = autoPower;
    }

    public void enableCashIC(Boolean enable) {

        cashICEnable = enable;
    }

    public void SetUserVerify(Boolean pin, Boolean otp) {
        otpEnable = otp;
        pinEnable = pin;
    }

    /**
     * Only values above the defaults are taken: an msr of 5 is ignored while 20 replaces the
     * current value, and only setTarget brings them back down.
     */
    public void DongleTimeout(int msr, int host) {

        if (msr > DEFAULT_MSR_TIMEOUT) {
            msrTimeout = msr;
        }

        if (host > DEFAULT_HOST_TIMEOUT) {
            hostTimeout = host;
        }
    }

    /**
     * Byte 0 holds the low byte of type, byte 1 the flag bits, byte 2 the host timeout and byte 3
     * the MSR timeout, each cut to 8 bits; with defaults and autoPowerOff, byte 1 is 0x11, byte 2
     * is 30 and byte 3 is 10.
     */
    public int getTransType(int type) {

        byte data[] = new byte[4];
        int rc = 0;

        data[3] = (byte) msrTimeout;
        data[2] = (byte) hostTimeout;
        data[1] = 0;
        data[0] = (byte) (type & 0xFF);

        if (configureEnable) {
            data[1] |= 0x01;
        }

        if (reversalEnable) {
            data[1] |= 0x02;
        }

        if (refundEnable) {
            data[1] |= 0x04;
        }

        if (skip2ndAC) {
            data[1] |= 0x08;
        }

        if (autoPowerOff) {
            data[1] |= 0x10;
        }

        if (pinEnable) {
            data[1] |= 0x20;
        }

        if (otpEnable) {
            data[1] |= 0x40;
        }

        if (cashICEnable) {
            data[1] |= 0x80;
        }

        rc = Utils.toIntR(data);

        Log.e("SwipeLib", "getTransType:" + Utils.toHexString(data) + ":" + type);

        return rc;
    }

    /**
     * result carries the table index for probe events 161 to 163, micState for plug events and 0
     * elsewhere; msg is an empty string or null.
     */
    public interface OnSwipeEventCallback {
        void OnSwipeEvent(int event, int result, String msg);
    }

    /**
     * Each Encrypt call reparses the embedded key into the static m_PubKey before encrypting, and
     * without padding the input length must match the key, so the caller pads to 128 bytes.
     */
    private static class RsaManager {
        static PublicKey m_PubKey = null;
        static PrivateKey m_PriKey = null;

        /**
         * Expects hex of an X.509 encoded RSA public key; it returns 0 on success and throws on
         * any parse error.
         */
        public static int SetPublicKey(String hex) throws Exception {
            byte[] pub = Utils.toBytesFromHexString(hex);

            X509EncodedKeySpec pubSpec = new X509EncodedKeySpec(pub);
            KeyFactory kf = KeyFactory.getInstance("RSA");

            m_PubKey = kf.generatePublic(pubSpec);
            return 0;
        }

        public static byte[] Encrypt(byte[] data) throws Exception {
            byte[] encrypted = null;
            String publicKey = "30819F300D06092A864886F70D010101050003818D0030818902818100E871639567380D39AE11B48539AE0A5E242AD7A92DEBD65B25BD944FD1756A7579A04C997D7B441919CC77D4F3AD2D953C2FAAFD8BB3E91F4FE33F8BD4D20031A0E894CC3808961E41191DF1AAA5E5CF20CFC59C2E641A81DEAE8D4B333E48115756B0699FF7C71D1DA17D999A37DD7B17A1B1A3F9F0D485D06E681A102EDD370203010001";

            try {
                SetPublicKey(publicKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, m_PubKey);

            encrypted = cipher.doFinal(data);

            return encrypted;
        }
    }
}
