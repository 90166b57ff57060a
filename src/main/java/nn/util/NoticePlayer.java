/*
 * Plays one sound resource once or in a loop through a MediaPlayer that each start() call creates,
 * and lets the caller end it early. start() builds the player and registers a listener that
 * releases it when playback completes. stopPlay() stops and releases the current player and sets
 * mStop, which the next start() clears again. Errors are logged, not thrown.
 */
package nn.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class NoticePlayer
{
	private int					mSndId		= 0;
	private android.content.Context	mCtx		= null;
	private boolean				mStop		= false;
	private boolean				mPlaying	= false;
	private int					mDelaySec	= 5;
	private int					mPlayId		= 0;
	private int					mSound		= 0;
	private MediaPlayer			mMP			= null;
	private boolean				mLooping = false;

	public NoticePlayer(android.content.Context ctx, int sndId, int delaySec, boolean isLooping)
	{
		mCtx = ctx;
		mSndId = sndId;
		mDelaySec = delaySec;
		mLooping = isLooping;
	}

	public void start()
	{
		try
		{
			mStop = false;
			// MediaPlayer.create prepares the player synchronously and returns null for an
			// unusable resource; the next call then throws into the catch below, so nothing plays.
			mMP = MediaPlayer.create(mCtx, mSndId);
			mMP.setLooping(mLooping);
			// 재생이 끝났을 때 호출되는 리스너
			mMP.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					// 미디어 플레이어를 해제합니다.
					try
					{
						mp.release();
						mPlaying = false;
					} catch (Exception e)
					{
						logUtil.w(e);
						Log.e("NoticePlayer", "", e);
					}
				}
			});
			mMP.start();
		} catch (Exception e)
		{
			logUtil.w(e);
			Log.d("NoticePlayer", "", e);
		}
	}

	private boolean isStop()
	{
		return mStop;
	}

	public void stopPlay()
	{
		try
		{
			if (mMP != null)
			{
				if (mPlaying)
				{
					if (mMP.isPlaying())
					{
						mMP.stop();
					}
				}
				// mStop is false from start() until this first runs, so the release here happens
				// once per start().
				if (! mStop)
				{
					mMP.release();
				}
				// Dropping the reference lets a later start() build a fresh player.
				mMP = null;
			}
			mStop = true;
		} catch (Exception e)
		{
			logUtil.w(e);
			Log.e("NoticePlayer", "", e);
		}
	}

}
