/*
 * Shows six tajweed rules, each with a sample line read from an asset file, an explanation string
 * and a button that plays a raw audio clip. The constants index both btnSample and the clip choice
 * in mPlay. who remembers the last pressed button, so pressing it again while its clip plays stops
 * playback. One MediaPlayer is replaced for each new clip, stopped in onStop and released in
 * onDestroy. setBtnFormat must fill btnSample before init attaches the listeners.
 */
package com.prilavel.activity;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prilavel.base.BaseActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.TajweedscreenBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import appconfig.AppConfig;

public class TajweedScreenActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener
{
    private TajweedscreenBinding mBinding;

    private final Button[] btnSample = new Button[6];

    private static final int ghunna = 0;
    private static final int ikhfa = 1;
    private static final int idgham = 2;
    private static final int idghamwg = 3;
    private static final int iqlab = 4;
    private static final int qalqala = 5;

    /**
     * Index of the last pressed button, or -1 before any press.
     */
    private int who = -1;

    /**
     * The first mPlay stops and releases this initial player before creating one for the chosen
     * clip.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mBinding = TajweedscreenBinding.inflate(getLayoutInflater());
        setLayoutView(mBinding, R.layout.tajweedscreen, "View_Tajweed");

        initView();
        setInitSampleText();
        setInitCommentText();
        setBtnFormat();
        init();
    }

    private void init()
    {
        btnSample[ghunna].setOnClickListener(this::playGhunna);
        btnSample[ikhfa].setOnClickListener(this::playIkhfa);
        btnSample[idgham].setOnClickListener(this::playIdgham);
        btnSample[idghamwg].setOnClickListener(this::playIdghamWg);
        btnSample[iqlab].setOnClickListener(this::playIqlab);
        btnSample[qalqala].setOnClickListener(this::playQalqala);
    }

    private void initView()
    {
        TextView titr = currView.findViewById(R.id.titr_quranTab);
        titr.setText(getString(R.string.tajvid_screen));

        int[] itemIds = {
                R.id.toolbar_back_button
        };

        for (int id : itemIds)
        {
            TextView button = currView.findViewById(id);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
    }

    private void playGhunna(View view)
    {
        // mPlay compares against the previous who, so who is updated only after the call.
        mPlay(ghunna);
        who = ghunna;
    }

    private void playIkhfa(View view)
    {
        mPlay(ikhfa);
        who = ikhfa;
    }

    private void playIdgham(View view)
    {
        mPlay(idgham);
        who = idgham;
    }

    private void playIdghamWg(View view)
    {
        mPlay(idghamwg);
        who = idghamwg;
    }

    private void playIqlab(View view)
    {
        mPlay(iqlab);
        who = iqlab;
    }

    private void playQalqala(View view)
    {
        mPlay(qalqala);
        who = qalqala;
    }

    /**
     * Maps the button index to its raw clip; an index outside 0 to 5 leaves i at 0.
     */
    private void mPlay(int index)
    {
        int i = 0;

        switch (index)
        {
            case ghunna:
                i = R.raw.one;
                break;
            case qalqala:
                i = R.raw.qalqala;
                break;
            case idgham:
                i = R.raw.idgham;
                break;
            case idghamwg:
                i = R.raw.idhamwg;
                break;
            case iqlab:
                i = R.raw.iqlab;
                break;
            case ikhfa:
                i = R.raw.ikhfa;
                break;
        }

        // Pressing the same button while its clip plays stops the player and resets every icon to
        // play. The player is not released here; the next press goes to the else branch, which
        // releases it.
        if (who == index && mediaPlayer.isPlaying())
        {
            mediaPlayer.stop();
            setDrawableBtn();
        } else
        {
            // Otherwise, the old player is stopped and released, all icons are reset, the pressed
            // button shows stop, and a new player is created and started. onCompletion resets the
            // icons when the clip ends.
            mediaPlayer.stop();
            mediaPlayer.release();
            setDrawableBtn();
            setActiveADrawableBtn(btnSample[index]);

            mediaPlayer = MediaPlayer.create(TajweedScreenActivity.this, i);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer arg0)
    {
        setDrawableBtn();
    }

    private void setBtnFormat()
    {
        btnSample[ghunna] = findViewById(R.id.LLsampleText1);
        btnSample[ikhfa] = findViewById(R.id.LLsampleText2);
        btnSample[idgham] = findViewById(R.id.LLsampleText3);
        btnSample[idghamwg] = findViewById(R.id.LLsampleText4);
        btnSample[iqlab] = findViewById(R.id.LLsampleText5);
        btnSample[qalqala] = findViewById(R.id.LLsampleText6);
    }

    private void setDrawableBtn()
    {
        for (int i = 0; i < btnSample.length; i++)
            btnSample[i].setBackgroundResource(R.drawable.play);
    }

    private void setInitCommentText()
    {
        mBinding.tvGhunnaText.setText(getString(R.string.tajvid_ghunna_text));
        mBinding.tvIkhfaText.setText(getString(R.string.tajvid_ikhfa_text));
        mBinding.tvIdghamText.setText(getString(R.string.tajvid_idgham_text));
        mBinding.tvIdghamWGText.setText(getString(R.string.tajvid_idghamwg_text));
        mBinding.tvIqlabText.setText(getString(R.string.tajvid_iqlab_text));
        mBinding.tvQalqalaText.setText(getString(R.string.tajvid_qalqala_text));
    }

    /**
     * Reads the first six lines of samples_tajweed.txt as UTF-8 and sets each one, parsed as HTML,
     * into the sample views in order. An IOException is only logged.
     */
    private void setInitSampleText()
    {

        final int TOTAL_ITEM_COUNT = 6;
        TextView[] sampleText = new TextView[TOTAL_ITEM_COUNT];

        int index = 0;
        sampleText[index++] = findViewById(R.id.textViewSampleText1);
        sampleText[index++] = findViewById(R.id.textViewSampleText2);
        sampleText[index++] = findViewById(R.id.textViewSampleText3);
        sampleText[index++] = findViewById(R.id.textViewSampleText4);
        sampleText[index++] = findViewById(R.id.textViewSampleText5);
        sampleText[index] = findViewById(R.id.textViewSampleText6);


        AssetManager manager = getAssets();
        try
        {
            InputStream fileInputStream = manager.open("mth.da/samples_tajweed.txt");
            InputStreamReader isr = new InputStreamReader(fileInputStream, "UTF8");
            BufferedReader br = new BufferedReader(isr);

            index = 0;
            String textLine;
            textLine = br.readLine();
            sampleText[index++].setText(Html.fromHtml(textLine));
            textLine = br.readLine();
            sampleText[index++].setText(Html.fromHtml(textLine));
            textLine = br.readLine();
            sampleText[index++].setText(Html.fromHtml(textLine));
            textLine = br.readLine();
            sampleText[index++].setText(Html.fromHtml(textLine));
            textLine = br.readLine();
            sampleText[index++].setText(Html.fromHtml(textLine));
            textLine = br.readLine();
            sampleText[index].setText(Html.fromHtml(textLine.toString()));

            br.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.toolbar_back_button)
            finish();
    }

    private void setActiveADrawableBtn(Button view)
    {
        view.setBackgroundResource(R.drawable.stop);
    }

    @Override
    public void onStop()
    {
        // Stops playback but keeps the player, so a later press can still replace it; onDestroy
        // releases it and sets it to null.
        super.onStop();

        if (mediaPlayer != null)
        {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
        }
    }

    @Override
    public void onDestroy()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reapplies the window theme every time the screen comes back.
        AppConfig.getInstance().setWindowTheme(getWindow(), this);
    }

    @Override
    public void onConfigurationChanged(final Configuration config)
    {
        super.onConfigurationChanged(config);
    }
}
