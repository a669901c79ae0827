/*
 * Plays short sound effects by file name through a SoundPool. fnInit creates the pool and must run
 * before fnSoundLoad, which loads the two bundled clips and records each under its name.
 * fnPlaySound looks the name up and plays the matching clip. Calling it before fnSoundLoad, or
 * with an unknown name, does nothing.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.Vector;

public class MySound
{
    private SoundPool m_SoundPool = null;
    private Vector<tagPlayingSoundInfo> m_vSound = null;
    private Context  m_context = null;

    public class tagPlayingSoundInfo
    {
        public String m_czFileName = null;
        public int m_nLodingNumber = 0;

        public void  fnInit(String czFileName, int nLoadIndex)
        {
            m_czFileName = czFileName;
            m_nLodingNumber=nLoadIndex;
        }
    }

    public void fnInit(Context ccontext)
    {
        // 최대 스트림 5개 , 음악 스트림 사용
        m_SoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        m_context= ccontext;
    }


    public void fnPlaySound(String czSound , float fVolume)
    {
        Log.d("Sound Check", "playSound(): " + czSound + "  " + fVolume);

        if(m_vSound == null)
        {return ;}

        if(m_vSound.size() == 0)
        {
            return ;
        }

        // Linear search that plays the first entry with an equal name. For example,
        // "sound/foward2.ogg" matches the second entry and plays its sample id.
        for(int i=0; i< m_vSound.size(); i++)
        {
            tagPlayingSoundInfo aPlayingSoundInfo = m_vSound.elementAt(i);

            if (aPlayingSoundInfo != null)
            {
                if (aPlayingSoundInfo.m_czFileName.equals(czSound) == true)
                {
                    // fVolume is the left and right volume; the rate stays at 1.
                    m_SoundPool.play(aPlayingSoundInfo.m_nLodingNumber, fVolume, fVolume, 0, 0, 1);
                    return;
                }
            }
        }
    }

    public void fnSoundLoad()
    {
        m_vSound = new Vector<tagPlayingSoundInfo>();

        tagPlayingSoundInfo aSound1 = new tagPlayingSoundInfo();
        // load returns a sample id at once while decoding continues in the background, so a clip
        // played before decoding finishes may stay silent.
        aSound1.fnInit("sound/foward.ogg", m_SoundPool.load(m_context, R.raw.foward, 1)) ;
        m_vSound.add(aSound1);

        tagPlayingSoundInfo aSound2 = new tagPlayingSoundInfo();
        aSound2.fnInit("sound/foward2.ogg", m_SoundPool.load(m_context, R.raw.foward2, 1)) ;
        m_vSound.add(aSound2);
    }

}
